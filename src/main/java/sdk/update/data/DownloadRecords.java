package sdk.update.data;

import android.content.Context;

import com.google.gson.Gson;

/** The kept download records, one a package. */
public final class DownloadRecords {
    static final String PREFS = "nox_downloads";

    private DownloadRecords() {
    }

    /** The package's record; one with status -1 when none is kept. */
    public static DownloadRecord find(Context context, String packageName) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(packageName, null);
        DownloadRecord record = json == null ? null : new Gson().fromJson(json, DownloadRecord.class);
        if (record == null) {
            record = new DownloadRecord();
            record.packageName = packageName;
        }
        return record;
    }
}
