package app.client.common.module.launch.market;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 跳转应用市场
 */
public final class JumpAppMarket {

    public final static JumpAppMarket INSTANCE = new JumpAppMarket();
    private final static String TAG = JumpAppMarket.class.getName();

    /**
     * 获取应用市场名称
     */
    public final String getMarketName(String marketPackage) {
        // A null package is switched as an empty string, so it lands in default instead of
        // throwing; two different packages map to the same label.
        switch (marketPackage != null ? marketPackage : "") {
            case "com.huawei.appmarket":
                return "HUAWEI";
            case "com.xiaomi.market":
                return "XIAOMI";
            case "com.oppo.market":
            case "com.heytap.market":
                return "OPPO";
            case "com.bbk.appstore":
                return "VIVO";
            default:
                return "";
        }
    }

    /**
     * 打开应用市场
     */
    public final void openMarket(Context context, String marketPkg) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(marketPkg, "marketPkg");

        try {
            // The link carries this app's own package name, so the store opens this app's page.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(marketPkg);
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context such as an application context
            // start the store.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 验证 Intent
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 检查应用是否已安装
     */
    public final boolean isPackageInstalled(Context context, String pkg) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pkg, "pkg");

        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for an absent package, which the catch
            // turns into false.
            pm.getPackageInfo(pkg, PackageManager.GET_GIDS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 查找已安装的应用市场
     */
    public final String findInstalledMarket(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // 优先级：华为 > OPPO > VIVO > XIAOMI > 腾讯
        if (isPackageInstalled(context, "com.huawei.appmarket")) {
            return "com.huawei.appmarket";
        }
        if (isPackageInstalled(context, "com.oppo.market")) {
            return "com.oppo.market";
        }
        if (isPackageInstalled(context, "com.heytap.market")) {
            return "com.heytap.market";
        }
        if (isPackageInstalled(context, "com.bbk.appstore")) {
            return "com.bbk.appstore";
        }
        if (isPackageInstalled(context, "com.xiaomi.market")) {
            return "com.xiaomi.market";
        }
        if (isPackageInstalled(context, "com.tencent.android.qqdownloader")) {
            return "com.tencent.android.qqdownloader";
        }
        // An empty string means none of the six checked packages is installed.
        return "";
    }
}
