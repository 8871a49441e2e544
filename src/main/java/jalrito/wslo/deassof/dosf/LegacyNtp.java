package jalrito.wslo.deassof.dosf;

import android.content.Context;

@Deprecated
public class LegacyNtp {

    public static boolean isAvailable(Context c) {

        return account.base.util.NetworkUtils.isNetworkAvailable(c);

    }

}
