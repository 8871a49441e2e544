package app.database.graphics.drawable;

import android.text.TextUtils;

import jalrito.wslo.deassof.Api;

public class ConfigReader {
    public static String[] getPidList(int i) {
        // Yields null, not an empty array, when the key is unset or empty; 1 selects the i_ key,
        // any other value the n_ key.
        String str2 = Api.getConfig("hulk_b_e_c.prop", i == 1 ? "i_e_e_pid" : "n_e_e_pid", "");
        if (TextUtils.isEmpty(str2)) {
            return null;
        }
        return str2.split(";");
    }

    public static int getCountLimit(int i) {
        int i2;
        String str = Api.getConfig("hulk_b_e_c.prop", i == 1 ? "i_e_i_k" : "n_e_i_k", "0");
        try {
            i2 = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            // Non-numeric text counts as 0.
            i2 = 0;
        }
        // for type 0, values above 2 fall back to 0
        return (i != 0 || i2 <= 2) ? i2 : 0;
    }
}
