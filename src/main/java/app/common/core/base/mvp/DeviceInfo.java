package app.common.core.base.mvp;

/** The device details sent with a face-play analytics event. */
public class DeviceInfo {
}
