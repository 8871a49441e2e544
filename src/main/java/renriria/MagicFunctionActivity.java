package renriria;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.solvidor.xprojects.R;

import app.camera.core.data.changeface.BackPressHandler;
import app.camera.core.ui.BaseActivity;
import app.core.main.module.magic.tricks.face.page.TricksPreviewFragment;

/**
 * 魔法玩法页: host screen of the magic plays (magic_face_value, magic_fusion, magic_gender,
 * magic_face, magic_age). UnlockGuideActivity starts it with the play's extras (extra_type,
 * extra_menu_id, crop, extra_gender, mTopicId ...), which are TricksPreviewFragment's arguments:
 * that page fills the screen and gets the back press first.
 */
public final class MagicFunctionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_magic_function;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            TricksPreviewFragment page = new TricksPreviewFragment();
            Bundle args = getIntent().getExtras();
            page.setArguments(args == null ? new Bundle() : new Bundle(args));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_magic_function, page)
                    .commitNow();
        }
    }

    /** The photo picked in the gallery (FusionUi.startPicker, request 60001) goes to the page that asked. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fl_magic_function);
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fl_magic_function);
        if (page instanceof BackPressHandler && ((BackPressHandler) page).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
