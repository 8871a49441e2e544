package sdk.platform.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

import jalrito.wslo.deassof.Api;

/** The app's platform identity sent with service requests: its signing certificate digest and its channel. */
public final class PlatformInfo {

    private PlatformInfo() {
    }

    /** SHA-1 of the app's signing certificate in hex, or null when it can't be read. */
    @SuppressWarnings("deprecation")
    public static String getPlatformSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getChannelId(Context context) {
        return Api.getChannelId2();
    }
}
