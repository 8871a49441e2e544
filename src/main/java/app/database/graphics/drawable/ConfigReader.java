/*
 * Reads two settings through Api.getConfig, choosing one key when type is 1 and another key for
 * any other type.
 */
package app.database.graphics.drawable;

import android.text.TextUtils;

import jalrito.wslo.deassof.Api;

public class ConfigReader {
    public static String[] getPidList(int type) {
        String pidConfig = Api.getConfig("hulk_b_e_c.prop", type == 1 ? "i_e_e_pid" : "n_e_e_pid", "");
        if (TextUtils.isEmpty(pidConfig)) {
            return null;
        }
        // Splits on semicolons; an empty or missing value yields null rather than an array.
        return pidConfig.split(";");
    }

    public static int getCountLimit(int type) {
        int limit;
        String limitText = Api.getConfig("hulk_b_e_c.prop", type == 1 ? "i_e_i_k" : "n_e_i_k", "0");
        try {
            // Unparsable text falls back to 0. For example, type 0 with a value of 3 returns 0,
            // while type 2 with 3 returns 3.
            limit = Integer.parseInt(limitText);
        } catch (NumberFormatException e) {
            limit = 0;
        }
        // for type 0, values above 2 fall back to 0
        return (type != 0 || limit <= 2) ? limit : 0;
    }
}
