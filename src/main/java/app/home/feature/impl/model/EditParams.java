package app.home.feature.impl.model;

import app.base.common.util.support.DeviceInfo;

/** The statistic a home launcher hands to the cutout editor (CutoutLauncher): a DeviceInfo with the entry's title. */
public class EditParams extends DeviceInfo {
    public String title;
}
