/*
 * Holds one exposure record as plain public fields. They are filled either from a database cursor
 * row keyed by short column names or from an UpdateInfoTable. The two constructors differ in the
 * timestamp. A cursor row supplies its saved ts value, while building from the table stamps the
 * current time.
 */
package app.database;

import android.database.Cursor;

public final class ExposureRecord {

    public String pkgName;
    public String versionName;
    public int versionCode;

    public String downloadUrl;
    public String deviceModel;
    public int deviceSdk;
    public String mobileData;
    public String brand;

    public String text1;
    public String text2;
    public String iconUrl;
    public String action;
    public int flagBits;
    public String statusText;

    public String notifyIconUrl;
    public String notifyText1;
    public String notifyText2;
    public String actionLink;

    public String appInstallId;

    // Time the record was stored or created
    public long timestamp;

    /**
     * Reads the row the cursor is already positioned on, and neither moves nor closes the cursor.
     * getColumnIndex returns -1 for an absent column, so the query must project every column named
     * here.
     */
    public ExposureRecord(Cursor cursor) {
        this.pkgName = cursor.getString(cursor.getColumnIndex("p"));
        this.versionName = cursor.getString(cursor.getColumnIndex("vn"));
        this.versionCode = cursor.getInt(cursor.getColumnIndex("vc"));

        this.downloadUrl = cursor.getString(cursor.getColumnIndex("d_u"));
        this.deviceModel = cursor.getString(cursor.getColumnIndex("d_m"));
        this.deviceSdk = cursor.getInt(cursor.getColumnIndex("d_s"));

        this.mobileData = cursor.getString(cursor.getColumnIndex("m_d"));

        this.text1 = cursor.getString(cursor.getColumnIndex("t1"));
        this.text2 = cursor.getString(cursor.getColumnIndex("t2"));
        this.iconUrl = cursor.getString(cursor.getColumnIndex("i_u"));

        this.brand = cursor.getString(cursor.getColumnIndex("b"));
        this.action = cursor.getString(cursor.getColumnIndex("a"));
        // Keeps the raw int from column f, without decoding its bits.
        this.flagBits = cursor.getInt(cursor.getColumnIndex("f"));

        this.timestamp = cursor.getLong(cursor.getColumnIndex("ts"));

        this.notifyIconUrl = cursor.getString(cursor.getColumnIndex("n_i_u"));
        this.notifyText1 = cursor.getString(cursor.getColumnIndex("n_t1"));
        this.notifyText2 = cursor.getString(cursor.getColumnIndex("n_t2"));

        this.actionLink = cursor.getString(cursor.getColumnIndex("a_l"));
        this.appInstallId = cursor.getString(cursor.getColumnIndex("a_i"));
        this.statusText = cursor.getString(cursor.getColumnIndex("s"));
    }

    /**
     * Copies each field from the table accessor of matching meaning. The set of fields filled is
     * the same as in the cursor constructor, apart from the timestamp.
     */
    public ExposureRecord(UpdateInfoTable table) {
        this.pkgName = table.packageName();
        this.versionCode = table.versionCode();
        this.versionName = table.versionName();

        this.downloadUrl = table.downloadUrl();
        this.deviceModel = table.deviceModel();
        this.deviceSdk = table.deviceSdk();

        this.mobileData = table.mobileData();

        this.text1 = table.text1();
        this.text2 = table.text2();
        this.iconUrl = table.iconUrl();

        this.brand = table.brand();
        this.action = table.action();
        this.statusText = table.statusText();

        this.notifyIconUrl = table.notifyIconUrl();
        this.notifyText1 = table.notifyText1();
        this.notifyText2 = table.notifyText2();
        this.actionLink = table.actionLink();

        this.appInstallId = table.appInstallId();
        this.flagBits = table.flagBits();

        // Unlike the cursor path, the time is the moment this record is built, in epoch
        // milliseconds.
        this.timestamp = System.currentTimeMillis();
    }
}
