package app.database;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * An update notice as received (FlatBuffers), read into an ExposureRecord. Its fields in slot order: package name,
 * version name, version code, download url, device model, device sdk, mobile data, brand, text 1, text 2, icon url,
 * action, flag bits, status text, notice icon url, notice text 1, notice text 2, action link, app install id.
 */
public final class UpdateInfoTable extends Table {
    public UpdateInfoTable init(int bbPos, ByteBuffer bb) {
        __reset(bbPos, bb);
        return this;
    }

    // Slot n is at vtable offset 4 + 2n; an absent field reads as null or 0.
    private String text(int slot) {
        int offset = __offset(4 + 2 * slot);
        return offset != 0 ? __string(offset + bb_pos) : null;
    }

    private int number(int slot) {
        int offset = __offset(4 + 2 * slot);
        return offset != 0 ? bb.getInt(offset + bb_pos) : 0;
    }

    public String packageName() {
        return text(0);
    }

    public String versionName() {
        return text(1);
    }

    public int versionCode() {
        return number(2);
    }

    public String downloadUrl() {
        return text(3);
    }

    public String deviceModel() {
        return text(4);
    }

    public int deviceSdk() {
        return number(5);
    }

    public String mobileData() {
        return text(6);
    }

    public String brand() {
        return text(7);
    }

    public String text1() {
        return text(8);
    }

    public String text2() {
        return text(9);
    }

    public String iconUrl() {
        return text(10);
    }

    public String action() {
        return text(11);
    }

    public int flagBits() {
        return number(12);
    }

    public String statusText() {
        return text(13);
    }

    public String notifyIconUrl() {
        return text(14);
    }

    public String notifyText1() {
        return text(15);
    }

    public String notifyText2() {
        return text(16);
    }

    public String actionLink() {
        return text(17);
    }

    public String appInstallId() {
        return text(18);
    }
}
