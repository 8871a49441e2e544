package lib.common.base.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

import jalrito.wslo.deassof.sajajailo.PackageUtils;
import sdk.text.base.codec.StringCodec;

public class MarketUtils {

	public static final String PACKAGE_NAME = StringCodec.decode("");

	public static boolean isAdbEnabled(Context ctx) {
		int enabled = -1;
		try {
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
				enabled = Settings.Global.getInt(ctx.getContentResolver(), StringCodec.decode(""));
			} else {
				enabled = Settings.Secure.getInt(ctx.getContentResolver(), StringCodec.decode(""));
			}
		} catch (Exception e) {
		}
		return enabled == 1;
	}

	public static boolean hasRequiredAccount(Context context) {
		boolean result = false;
		if (context != null) {
			ApplicationInfo applicationInfo = context.getApplicationInfo();
			if (applicationInfo != null) {
				if (applicationInfo.targetSdkVersion < Build.VERSION_CODES.M) {
					try {
						AccountManager am = AccountManager.get(context);
						Account[] accounts = am.getAccountsByType(StringCodec.decode(""));
						if ((accounts == null) || (accounts.length <= 0)) {
							return false;
						}
					} catch (Exception e) {
					}
				}
				result = true;
			}
		}
		return result;
	}

	public static boolean isStoreInstalled(Context context) {
		return PackageUtils.isInstalled(context, PACKAGE_NAME);
	}

	public static boolean isMarketUrl(String pckgUri) {

		if (TextUtils.isEmpty(pckgUri)) {
			return false;
		}

		String lowerUri = pckgUri.toLowerCase(Locale.US).trim();
		Uri extrUri = Uri.parse(lowerUri);
		String sch = extrUri.getScheme();

		if (StringCodec.decode("").equals(sch)) {

			String host = extrUri.getAuthority();

			return StringCodec.decode("").equalsIgnoreCase(host);

		} else if (StringCodec.decode("").equals(sch) || StringCodec.decode("").equals(sch)) {

			String host = extrUri.getHost();

			try {

				if (StringCodec.decode("").equals(host)) {

					String store = extrUri.getQueryParameter(StringCodec.decode(""));

					if (!TextUtils.isEmpty(store)) {
						return true;
					}
				}
			} catch (Exception e) {
			}
		}

		return false;
	}

	public static boolean launchPackageUri(Context context, String packageUri, boolean animate, int enterAnim, int exitAnim) {
		boolean result = false;
		boolean installed = isStoreInstalled(context);
		boolean hasAccount = hasRequiredAccount(context);
		if (installed && hasAccount) {
			try {
				Intent i = new Intent(StringCodec.decode(""), Uri.parse(packageUri));
				i.setPackage(PACKAGE_NAME);

				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(i);
				if (context instanceof Activity) {
					if (animate) {
						((Activity) context).overridePendingTransition(enterAnim, exitAnim);
					}
				}
				result = true;
			} catch (Exception e) {
			}
		}
		return result;
	}
}
