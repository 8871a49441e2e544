/*
 * Returns the named SharedPreferences file from the application context when there is one, else
 * from the given context, opened in MODE_MULTI_PROCESS.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdManager {
    public static final SharedPreferences prefs(Context context, String prefFile) {
        Context appc = context.getApplicationContext();
        Context pfcontext = (appc != null ? appc : context);
        return pfcontext.getSharedPreferences(prefFile, Context.MODE_MULTI_PROCESS);
    }

}
