package renriria;

import com.solvidor.xprojects.R;

import app.camera.core.ui.BaseActivity;

/**
 * 魔法玩法页: host screen of the magic plays (magic_face_value, magic_fusion, magic_gender,
 * magic_face, magic_age). UnlockGuideActivity starts it with the play's extras (extra_type,
 * extra_menu_id, crop, extra_gender, mTopicId ...), which are TricksPreviewFragment's arguments.
 */
public final class MagicFunctionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_magic_function;
    }
}
