/*
 * Default TagSource that allows collection based on root/foreground state, Android version and a
 * device flag, and supplies a source key decoded from a byte array, with no primary or secondary
 * key and no registration.
 */
package sdk.modules.usertag;

import android.os.Build;

import jalrito.wslo.deassof.Api;
import sdk.core.runtime.codec.ByteDecoder;
import jalrito.wslo.deassof.sajajailo.DeviceFlags;
import app.sdk.core.config.SettingsStore;

import shared.text.codec.strings.StringDecoder;

public class DefaultTagSource implements TagSource {

    public static final byte[] EMPTY_KEY = {};

    @Override
    public boolean isEligible() {
        // 1) root 状态下要求“有UI才放行”
        if (Api.isRooted() && !Api.isForeground()) {
            return false;
        }

        // 2) 低于 Android O 不可用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        // 3) 设备标记开启时，需要已保存的时间戳才放行
        if (DeviceFlags.isLimited()) {
            // When the device is flagged as limited, eligibility needs a positive stored
            // timestamp; a missing entry reads as the default 0, which makes the source
            // ineligible.
            long lastTs = SettingsStore.getLong(StringDecoder.decode(""), 0L);
            return lastTs > 0;
        }
        return true;
    }

    @Override
    public String getSourceKey() {
        return ByteDecoder.decode(EMPTY_KEY);
    }

    @Override
    public String getPrimaryKey() {
        return null;
    }

    @Override
    public String getSecondaryKey() {
        return null;
    }

    @Override
    public boolean isRegistered() {
        return false;
    }
}
