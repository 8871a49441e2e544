package jalrito.wslo.deassof;

import android.content.Context;
import android.text.TextUtils;

import jalrito.wslo.deassof.sajajailo.Checksums;
import jalrito.wslo.deassof.sajajailo.PrefsStore;
import jalrito.wslo.deassof.sajajailo.ProviderQuery;

import protect.strings.core.codec.StringDecoder;

import java.util.HashMap;
import java.util.UUID;

/**
 * Device identifiers
 */
public class DeviceIds {

    /**
     * Create ID
     *
     * @return id
     */
    public static String newId() {
        String uuid = UUID.randomUUID().toString();
        return Checksums.hash(uuid);
    }

    /**
     * Get IDS
     *
     * @param context context
     * @return ids
     */
    public static HashMap<String, String> getIds(Context context) {
        HashMap<String, String> ids = new HashMap<>();
        boolean imeiprr = ProviderQuery.isEnabled(context);
        ids.put(StringDecoder.decode(""), StringDecoder.decode(
                imeiprr ? "" : ""));
        boolean imeiPrr = PrefsStore.getBoolean(context,
                StringDecoder.decode(""), false);
        String id = PrefsStore.getString(context,
                StringDecoder.decode(""), null);
        boolean update = false;
        // A changed flag invalidates the stored id
        if (imeiPrr != imeiprr) {
            id = newId();
            PrefsStore.putBoolean(context,
                    StringDecoder.decode(""), imeiprr);
            update = true;
        }
        if (TextUtils.isEmpty(id)) {
            id = newId();
            update = true;
        }
        if (update) {
            PrefsStore.putString(context,
                    StringDecoder.decode(""), id);
        }
        ids.put(StringDecoder.decode(""), id);
        return ids;
    }
}
