package app.vip.feature.ui.model;

/**
 * The statistics a play's result hands to the editor it opens: the play, where it came from, the
 * style picked and how many pictures.
 */
public class DeviceInfo extends app.base.common.util.support.DeviceInfo {
    public String type;
    public String source;
    public String extraType;
    public String selectedStyleId;
    public boolean flag;
    public int count;
}
