/*
 * Hosts a two-stage page in one container: a camera home fragment first, then a preview fragment
 * built from a string map. Each stage is created once and cached, and usingPrimary records which
 * one is shown so that activity results and back presses go to it. onKeyDown sets backKeyPressed
 * for the back key, and onBackPressed hands that flag to the shown fragment, clearing it whenever
 * the fragment consumes the press. The page kind comes from the extra_type extra, defaulting to
 * baby_prediction.
 */
package renriria;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.solvidor.xprojects.R;

import app.ui.common.camera.view.widget.touch.Eligible;
import app.camera.core.ui.BaseActivity;
import app.common.base.ui.LazyFragment;
import app.editor.feature.fusion.CameraHomeFragment;
import app.editor.feature.fusion.PreviewFragment;

import java.util.Map;

/**
 * 宝宝预测页
 */
public final class PredictionActivity extends BaseActivity{
    /**
     * Replaced in readIntentExtras whenever an intent exists.
     */
    public String extraType = "";
    /**
     * True while the camera home fragment is shown; the two show methods switch it, and result and
     * back routing read it.
     */
    public boolean usingPrimary = true;
    public LazyFragment predictionFragment;
    public Fragment secondaryFragment;
    /**
     * Set by onKeyDown for the back key and cleared only when a fragment consumes a press, so it
     * stays true if the activity itself handles back.
     */
    public boolean backKeyPressed;
    public final void showPredictionFragment(){
        LazyFragment currentFragment;
        // Reuses the cached fragment when present; otherwise it creates a CameraHomeFragment
        // whatever extraType holds and caches it.
        if(predictionFragment!=null){
            currentFragment=predictionFragment;
        }else if(Intrinsics.areEqual(extraType,"baby_prediction")){
            currentFragment=new CameraHomeFragment();
            predictionFragment=currentFragment;
        }else{
            currentFragment=new CameraHomeFragment();
            predictionFragment=currentFragment;
        }
        // Commits synchronously, so the fragment is attached before onCreate returns; state loss
        // is tolerated.
        getSupportFragmentManager().beginTransaction().replace(R.id.sj,currentFragment).commitNowAllowingStateLoss();
        usingPrimary=true;
    }
    public final void showResultFragment(String placeholder, Map<String,String> data){
        Intrinsics.checkNotNullParameter(data,"data");

        Fragment currentFragment;
        // A cached preview is reused as is, so data and placeholder apply only on the first call
        // and later calls show the first map. A null placeholder becomes an empty string.
        if(this.secondaryFragment!=null){
            currentFragment=this.secondaryFragment;
        }else if(Intrinsics.areEqual(extraType,"baby_prediction")){
            PreviewFragment previewFragment=new PreviewFragment();
            previewFragment.setDataMap(data);
            String text="";
            if(placeholder!=null){
                text=placeholder;
            }
            previewFragment.setPlaceholder(text);
            currentFragment=previewFragment;
            this.secondaryFragment=currentFragment;
        }else{
            PreviewFragment previewFragment=new PreviewFragment();
            previewFragment.setDataMap(data);
            String text="";
            if(placeholder!=null){
                text=placeholder;
            }
            previewFragment.setPlaceholder(text);
            currentFragment=previewFragment;
            this.secondaryFragment=currentFragment;
        }
        // Uses commit, so a call after state is saved throws, unlike the first stage.
        getSupportFragmentManager().beginTransaction().replace(R.id.sj,currentFragment).commit();
        usingPrimary=false;
    }
    public final void showInitialFragment(){
        showPredictionFragment();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment of the current stage; a missing fragment drops them.
        if(usingPrimary){
            if(predictionFragment!=null){
                predictionFragment.onActivityResult(requestCode, resultCode, data);
            }
        }else if(secondaryFragment!=null)
            secondaryFragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        PreviewFragment previewFragment;
        CameraHomeFragment homeFragment;
        Boolean previewHandled;
        LazyFragment primary;
        Fragment secondary;
        Eligible eligible;
        // In each stage an Eligible fragment answering true consumes the press first; a null or
        // false answer falls through to that stage's own dismiss check.
        if (this.usingPrimary) {
            primary = this.predictionFragment;
            if (primary instanceof Eligible) {
                if (primary instanceof Eligible) {
                    eligible = (Eligible)primary;
                } else {
                    eligible = null;
                }

                if (Intrinsics.areEqual(eligible == null ? null : eligible.isEligible(), true)) {
                    this.backKeyPressed = false;
                    return;
                }
            }

            primary = this.predictionFragment;
            if (primary instanceof CameraHomeFragment) {
                if (primary instanceof CameraHomeFragment) {
                    homeFragment = (CameraHomeFragment)primary;
                } else {
                    homeFragment = null;
                }

                // dismissOverlayIfShown learns whether the back key started this press; only an
                // explicit true consumes it and clears the flag.
                if (Intrinsics.areEqual(homeFragment != null ? homeFragment.dismissOverlayIfShown(this.backKeyPressed) : null, true)) {
                    this.backKeyPressed = false;
                    return;
                }
            }
        } else {
            secondary = this.secondaryFragment;
            if (secondary instanceof Eligible) {
                if (secondary instanceof Eligible) {
                    eligible = (Eligible)secondary;
                } else {
                    eligible = null;
                }

                if (Intrinsics.areEqual(eligible == null ? null : eligible.isEligible(), true)) {
                    this.backKeyPressed = false;
                    return;
                }
            }

            secondary = this.secondaryFragment;
            if (secondary instanceof PreviewFragment) {
                if (secondary instanceof PreviewFragment) {
                    previewFragment = (PreviewFragment)secondary;
                } else {
                    previewFragment = null;
                }

                if (previewFragment != null) {
                    // Same pattern for the preview: only an explicit true from handleBackPress
                    // consumes the press.
                    previewHandled = previewFragment.handleBackPress(this.backKeyPressed);
                } else {
                    previewHandled = null;
                }

                if (Intrinsics.areEqual(previewHandled, true)) {
                    this.backKeyPressed = false;
                    return;
                }
            }
        }

        // Reached when no check consumed the press, including when the shown fragment is neither
        // type; backKeyPressed is left as it was.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the first fragment is chosen, so extraType is already set.
        readIntentExtras();
        showInitialFragment();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Set before the event is passed on, so a back press that follows from this key sees
            // true.
            this.backKeyPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            String extraType = intent.getStringExtra("extra_type");
            // A missing extra_type gives baby_prediction; with no intent at all the field keeps
            // its empty default.
            if (extraType == null) {
                extraType = "baby_prediction";
            }

            this.extraType = extraType;
            intent.getBooleanExtra("extra_arg1", false);
            intent.getBooleanExtra("extra_arg3", true);
            intent.getBooleanExtra("exchange_gender", true);
            intent.getIntExtra("face_count", 1);
            intent.getBooleanExtra("crop", false);
            intent.getStringExtra("extra_id");
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.a6;
    }
}
