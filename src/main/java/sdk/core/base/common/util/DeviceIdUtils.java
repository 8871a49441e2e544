package sdk.core.base.common.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.bun.mittmdid.help.MiitHelper;

import jalrito.wslo.deassof.Api;
import sdk.api.device.DeviceInfo;
import sdk.core.base.dl.AdManager;
import sdk.core.base.encode.Encoder;
import strings.codec.core.decoder.StringDecoder;

public class DeviceIdUtils {
    static {
        StringDecoder.decode("");
        Collections.synchronizedSet(new HashSet<String>());
    }

    public static String getDeviceId() {
        if (!AdManager.isDeviceIdAllowed()){
            return null;
        }

        String e = null;
        List<String> ids = null;

        try {
            final Context context = Api.getContext();
            ids = DeviceInfo.getDeviceIds(context);
        } catch (Exception ignored) {
        }

        if (ids != null && ids.size() > 0) {
            e = ids.get(0);
        }

        return TextUtils.isEmpty(e) ? StringDecoder.decode("") : e;
    }

    public static String generateId() {
        Context context = Api.getContext();

        String uuid = UUID.randomUUID().toString();
        String time = String.valueOf(System.nanoTime());
        String e = getDeviceId();

        StringBuilder builder = new StringBuilder(uuid + time);

        if (!TextUtils.isEmpty(e) && (!e.equals(StringDecoder.decode("")))) {
            builder.append(e);
        } else {
            String setting = Settings.System.getString(context.getContentResolver(), StringDecoder.decode(""));
            builder.append(setting);
        }

        return Encoder.encode(builder.toString());
    }

    public static String getOaid() {
        String oaid = null;

        try {
            oaid = MiitHelper.getOAID();
        } catch (Exception ignored) {
        }

        if (oaid != null && oaid.length() > 0 && !oaid.equals(StringDecoder.decode(""))) {
            return oaid;
        }

        return StringDecoder.decode("");
    }
}
