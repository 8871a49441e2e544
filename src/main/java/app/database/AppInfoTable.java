package app.database;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * App information table for flatbuffer deserialization.
 */
public final class AppInfoTable extends Table {
    /**
     * Initializes the table with buffer and position.
     *
     * @param bb_pos Position in buffer
     * @param bb ByteBuffer containing data
     * @return Current instance
     */
    public final AppInfoTable init(int bb_pos, ByteBuffer bb) {
        // Must be called before any getter; bb_pos is where the table starts in bb.
        __reset(bb_pos, bb);
        return this;
    }

    /**
     * Gets the app name.
     *
     * @return App name string
     */
    public final String getAppName() {
        // Vtable offsets map to fields as 4 + 2 × field id. So 4 is field 0 (package name), 6 is
        // status, 8 is version name, 10 is label, 12 is version code, 14 is device model, 16 is
        // app name and 18 is the timestamp.
        int offset = __offset(16);
        // An absent field reads as null for strings and as 0 for numbers.
        return offset != 0 ? __string(offset + this.bb_pos) : null;
    }

    /**
     * Gets the app status.
     *
     * @return App status byte
     */
    public final byte getStatus() {
        int offset = __offset(6);
        // The byte is signed, so stored values above 127 come back negative.
        return offset != 0 ? this.bb.get(offset + this.bb_pos) : (byte) 0;
    }

    /**
     * Gets the app version code.
     *
     * @return App version code integer
     */
    public final int getVersionCode() {
        int offset = __offset(12);
        return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
    }

    /**
     * Gets the device model.
     *
     * @return Device model string
     */
    public final String getDeviceModel() {
        int offset = __offset(14);
        return offset != 0 ? __string(offset + this.bb_pos) : null;
    }

    /**
     * Gets the timestamp.
     *
     * @return Timestamp long value
     */
    public final long getTimestamp() {
        int offset = __offset(18);
        return offset != 0 ? this.bb.getLong(offset + this.bb_pos) : 0L;
    }

    /**
     * Gets the app version name.
     *
     * @return App version name string
     */
    public final String getVersionName() {
        int offset = __offset(8);
        return offset != 0 ? __string(offset + this.bb_pos) : null;
    }

    /**
     * Gets the app label.
     *
     * @return App label string
     */
    public final String getAppLabel() {
        int offset = __offset(10);
        return offset != 0 ? __string(offset + this.bb_pos) : null;
    }

    /**
     * Gets the package name.
     *
     * @return Package name string
     */
    public final String getPackageName() {
        int offset = __offset(4);
        return offset != 0 ? __string(offset + this.bb_pos) : null;
    }
}
