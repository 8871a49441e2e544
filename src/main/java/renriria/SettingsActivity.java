package renriria;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;

/** The settings screen; faceDetectSwitch is the face-detection switch that FaceAgreeListener turns back off. */
public class SettingsActivity extends Activity {
    public Switch faceDetectSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        faceDetectSwitch = new Switch(this);
        faceDetectSwitch.setText("Face detection");
        root.addView(faceDetectSwitch);
        setContentView(root);
    }
}
