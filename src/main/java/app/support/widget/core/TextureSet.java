package app.support.widget.core;

import android.widget.Toast;

import jalrito.wslo.deassof.Api;

/** Short notices of the picker's permission steps. */
public final class TextureSet {
    private TextureSet() {
    }

    /** Shows the message as a short toast (nothing for an empty one). */
    public static void canLoad(String message) {
        if (message == null || message.isEmpty() || Api.getContext() == null) {
            return;
        }
        Toast.makeText(Api.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
