/*
 * Answers sign-in and VIP questions from two sources: the account client (AccountService) for the
 * signed-in account and token, and shared-preference files for VIP status, VIP end time and a
 * privilege start time. One shared INSTANCE serves every caller. The static vipOverride flag lives
 * only in process memory, so it is false again after a restart. login signs in, then installs a
 * login listener and clears the stored VIP state before reporting success. Many reads swallow
 * exceptions and fall back to null, false or 0.
 */
package app.account.core.session;

import sdk.account.core.data.login.LoginState;

import org.json.JSONObject;

import android.content.Context;

import com.filter.camera.common.pref.CommonSharedPrefs;

import app.account.core.common.ContextProvider;
import app.main.base.module.ads.click.ClickConfig;
import sdk.account.core.request.callback.RequestCallback;
import jalrito.oflfjased.deassof.deassof.sssiswod.LoginListener;
import sdk.account.core.internal.model.AccountInfo;
import sdk.account.core.session.model.Account;
import sdk.account.core.session.service.AccountService;
import jalrito.wslo.deassof.Api;

public final class SessionManager {
    /**
     * Shared instance; the static helpers isVipUser and Companion route through it, so every
     * access path reads the same state.
     */
    public static final SessionManager INSTANCE = new SessionManager();
    /**
     * Forces isPrivileged to true while set; it is static, so every SessionManager shares it, and
     * it is never written to preferences.
     */
    public static boolean vipOverride;
    public String getToken() {
        if (Api.getContext() == null) return null;
        String token = null;
        try {
            Account account = AccountService.getAccount(Api.getContext());
            if (account == null) {
                // With no account, the login listener is cleared by passing null, and the method
                // returns null.
                AccountService.setListener(Api.getContext(), null);
            } else {
                token = account.accountKey;
            }
        } catch (Exception ignored) {}
        return token;
    }

    /** A session the total control's prop file marks restricted ("session_restricted" = 1) gets the gated features off. */
    public boolean isRestricted() {
        // Only the exact value 1 restricts. A missing key reads as 0, and any other number, such
        // as 2, leaves the session unrestricted.
        return jalrito.dosf.deassof.RemoteConfig.getIntWithDefault(TotalControlSwitch.CONFIG_FILE_NAME, "session_restricted", 0) == 1;
    }

    /** The gated home extras (the photo to-do card) stay off for a restricted session. */
    public boolean shouldSkip() {
        return isRestricted();
    }

    /** Whether someone is signed in (the account client has an account). */
    public boolean isEnabled() {
        return hasLoginInfo();
    }

    public boolean hasLoginInfo() {
        try {
            if (Api.getContext() == null) return false;
            // Signed in here means only that an account exists; expiry is not checked, unlike
            // isSessionValid.
            return AccountService.getAccount(Api.getContext()) != null;
        } catch (Exception | AssertionError ignored) {
            return false;
        }
    }

    public boolean isSessionValid() {
        try {
            // Reads the account through ContextProvider's context, not Api's as hasLoginInfo does.
            Account account = AccountService.getAccount(ContextProvider.getContext());
            return account != null && !account.isExpired();
        } catch (Exception | AssertionError ignored) {
            return false;
        }
    }

    /** Whether the 72-hour ad-free window from the recorded start time is running. */
    public boolean isTrialActive() {
        long startTime = CommonSharedPrefs.readLong(
                "privilege_sp",
                Api.getContext(),
                "key_privilege_start_time",
                0L
        );
        // The window is 72*60*60*1000 = 259,200,000 ms. With no recorded start, the default 0
        // makes the difference the full clock value, so the result is false; a start time later
        // than now gives a negative difference and true.
        return System.currentTimeMillis() - startTime < 72 * 60 * 60 * 1000L;
    }

    /** The stored VIP status level (0: none). */
    public int getVipLevel() {
        // Reads the same key as getVipStatus, but exceptions from the read are not caught here.
        return CommonSharedPrefs.readInt("vip_status_sp", Api.getContext(), "key_vip_status", 0);
    }

    public boolean isPrivileged() {
        // Checks run in this order: privilege window, override, VIP end time, then status. The
        // first two grant VIP whatever the stored status is.
        if (isTrialActive()) {
            return true;
        }

        if (vipOverride) return true;

        long vipEndTime = CommonSharedPrefs.readLong(
                "vip_status_sp",
                Api.getContext(),
                "key_vip_end_time",
                0L
        );
        // An end time of 0, as clearSession writes it, is already past, so stored VIP stops
        // counting at once.
        if (System.currentTimeMillis() >= vipEndTime) return false;

        int status = CommonSharedPrefs.readInt(
                "vip_status_sp",
                Api.getContext(),
                "key_vip_status",
                0
        );
        // Only status 1 counts as paid VIP; 0 or any other level gives false even before the end
        // time.
        return status == 1;
    }

    /** Whether the user counts as VIP now (paid VIP, the override, or the privilege window). */
    /** How the user is signed in: null while nobody is; an account of the account client is a real one. */
    public LoginState getLoginState() {
        // Signed in yields a LoginState built with false; signed out yields null, so callers must
        // null-check.
        return hasLoginInfo() ? new LoginState(false) : null;
    }

    /** Whether the user has VIP (same as isVipUser). */
    public boolean isVip() {
        return isVipUser();
    }

    public static boolean isVipUser() {
        return INSTANCE.isPrivileged();
    }

    public UserInfo getUserInfo() {
        try {
            Account account = AccountService.getAccount(ContextProvider.getContext());
            if (account == null) return null;
            String accountKey = account.accountKey;
            if (accountKey == null) return null;
            // A missing name or url becomes an empty string. The remaining positional arguments
            // are fixed values, so only the key, name and url vary per account.
            return new UserInfo(accountKey,
                    account.name  != null ? account.name  : "",
                    account.url   != null ? account.url   : "", false, 0, 0, 0, null, null, false, 0, 0, 0, null, 16376, null
            );
        } catch (Exception | AssertionError ignored) {
            return null;
        }
    }

    /**
     * Gives the same result as getUserInfo, but returns null once the account is expired. It is
     * synchronized together with clearSession, and it reads the account a second time after the
     * validity check.
     */
    public synchronized UserInfo getValidUserInfo() {
        if (!isSessionValid()) return null;
        try {
            Account account = AccountService.getAccount(ContextProvider.getContext());
            if (account == null) return null;
            String accountKey = account.accountKey;
            if (accountKey == null) return null;
            return new UserInfo(accountKey,
                    account.name != null ? account.name : "",
                    account.url  != null ? account.url  : "", false, 0, 0, 0, null, null, false, 0, 0, 0, null, 16376, null
            );
        } catch (Exception e) {
            return null;
        } catch (AssertionError assertionError) {
            return null;
        }
    }

    public synchronized void clearSession(Context context) {
        ClickConfig.setVipFree(true);
        CommonSharedPrefs.remove("u_i_f_n", ContextProvider.getContext(), "u_i_s_k");
        // Zeroing status and end time leaves isPrivileged with only the privilege window and
        // vipOverride, which this method does not touch.
        CommonSharedPrefs.writeInt("vip_status_sp", Api.getContext(), "key_vip_status", 0);
        CommonSharedPrefs.writeLong("vip_status_sp", Api.getContext(), "key_vip_end_time", 0L);
    }

    public void setVipOverride(boolean override) {
        vipOverride = override;
    }

    public int getVipStatus() {
        try {
            // Same key as getVipLevel, but a failing read yields 0 instead of throwing.
            return CommonSharedPrefs.readInt(
                    "vip_status_sp", Api.getContext(),
                    "key_vip_status", 0
            );
        } catch (Exception ignored) {
            return 0;
        }
    }

    public void reset(Context context) {
        // Replaces any listener set before. On login success it calls showCode(1) on the
        // DialogCallbacks callback, which must already be set because the result is used without a
        // null check.
        AccountService.setListener(context, new LoginListener() {
            @Override
            public void onPrePrepare(int login) {}
            @Override
            public void onPreLogin(int finish) {}
            @Override
            public void onLoginSuccess(AccountInfo account) {
                DialogCallbacks.getCallback().showCode(1);
            }
            @Override
            public void onLoginFailed(int code, String msg) {}
            @Override
            public void onPrepareFinish() {}
        });
    }

    public void login(Context context, LoginCallback callback) {
        // A null context returns without calling any callback method, so the caller gets neither
        // onStart nor onError.
        if (context == null) return;
        // Sign-in runs through the application context, and each RequestCallback event is
        // forwarded to callback, which may be null.
        AccountService.signIn(context.getApplicationContext(), new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (callback != null) callback.onStart();
            }
            @Override
            public void onFinish() {
                if (callback != null) callback.onFinish();
            }
            @Override
            public void onSuccess(String result) {
                AccountService.setListener(context.getApplicationContext(), new LoginListener() {
                    @Override
                    public void onPrePrepare(int login) {}
                    @Override
                    public void onPreLogin(int finish) {}
                    @Override
                    public void onLoginSuccess(AccountInfo account) {
                        DialogCallbacks.getCallback().showCode(1);
                    }
                    @Override
                    public void onLoginFailed(int code, String msg) {}
                    @Override
                    public void onPrepareFinish() {}
                });
                // Stored VIP status and end time are cleared before the caller's onSuccess runs,
                // so the caller already sees the reset state.
                INSTANCE.clearSession(context);
                if (callback != null) callback.onSuccess(result);
            }
            @Override
            public void onError(int errorCode, String msg) {
                if (callback != null) callback.onError(errorCode, msg);
            }
        });
    }

    /**
     * Sees every API response (ConfigInit routes them here). The server's session codes are not
     * known to this build, so no response changes the session.
     */
    public void onResponse(Context context, JSONObject response) {
    }

    public String queryParams(Context context, String params) {
        return null;
    }

    public void validateFileName(String fileName) {
    }

    public Account getAccount() {
        // Only Exception is caught here; an AssertionError propagates, unlike in hasLoginInfo.
        try { return AccountService.getAccount(ContextProvider.getContext()); }
        catch (Exception ignored) { return null; }
    }

    /** Static access under the Kotlin companion name. */
    public static final class Companion {
        private Companion() {
        }

        public static UserInfo getUserInfo() {
            return INSTANCE.getUserInfo();
        }

        public static boolean isVip() {
            // Delegates through isVipUser, so it gives the same answer as INSTANCE.isPrivileged().
            return isVipUser();
        }
    }
}
