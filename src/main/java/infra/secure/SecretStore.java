package infra.secure;

import android.content.Context;

import jalrito.wslo.deassof.Api;

/** Keeps the push token, apart from the other push settings. */
public final class SecretStore {
    private SecretStore() {
    }

    public static void saveToken(String token) {
        Api.getContext().getSharedPreferences("push_secret", Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }
}
