package renriria;

import android.widget.Switch;

import cn.renriria.RenririaSettingActivity;

/**
 * The settings screen that the home, the mine page and the camera menus open: the settings page of
 * RenririaSettingActivity under the name they use. faceDetectSwitch is the face-detection switch that
 * FaceAgreeListener turns back off; nothing opens that listener, and the page shows no such switch.
 */
public class SettingsActivity extends RenririaSettingActivity {
    public Switch faceDetectSwitch;
}
