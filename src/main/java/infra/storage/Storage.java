package infra.storage;

import android.content.Context;

import jalrito.wslo.deassof.Api;

/** The push client's small key-value store. */
public final class Storage {
    private static final String FILE = "push_storage";

    private Storage() {
    }

    public static String read(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void write(String key, String value) {
        Api.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
