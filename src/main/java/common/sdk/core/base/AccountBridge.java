package common.sdk.core.base;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import common.sdk.core.R;

/** Between the login screen and the app: the agreement text it shows and the login state it sets. */
public final class AccountBridge {
    private static final AccountBridge INSTANCE = new AccountBridge();
    private static final String PREFS = "account_bridge";

    private Context context;

    public static AccountBridge getInstance() {
        return INSTANCE;
    }

    /** Fills in the agreement the user accepts on the login screen. */
    public void setCallback(Activity activity, TextView agreeText) {
        this.context = activity.getApplicationContext();
        agreeText.setText(R.string.p01_login_agreement);
    }

    public void setLoginState(int state) {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("login_state", state).apply();
        }
    }

    public int getLoginState() {
        return context == null ? 0 : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("login_state", 0);
    }
}
