package app.ui.main.widget.camera;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solvidor.xprojects.R;

import app.core.common.util.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatedHintView extends LinearLayout {
    public LottieAnimationView animationView;

    public AnimatedHintView(Context context) {
        super(context);
        animationView = (LottieAnimationView) View.inflate(context, R.layout.a8v, this).findViewById(R.id.a97);
        setupAnimation();
    }

    public final void setupAnimation() {
        LottieAnimationView lottieAnimationView = animationView;
        if (lottieAnimationView == null) {
            return;
        }
        lottieAnimationView.setImageAssetsFolder(StringDecoder.decode(""));
        lottieAnimationView.setAnimation(R.raw.g);
        if (lottieAnimationView.isAnimating()) {
            return;
        }
        LottieAnimationView lottieAnimationView2 = animationView;
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.playAnimation();
        }
    }

    @Override 
    public boolean dispatchTouchEvent(MotionEvent event) {
        playAnimationIfIdle();
        return false;
    }

    public final void playAnimationIfIdle() {
        LottieAnimationView lottieAnimationView = animationView;
        if (Intrinsics.areEqual((Object) (lottieAnimationView == null ? null : Boolean.valueOf(lottieAnimationView.isAnimating())), (Object) false)) {
            LottieAnimationView lottieAnimationView2 = animationView;
            if (lottieAnimationView2 != null) {
                lottieAnimationView2.resumeAnimation();
            }
        }
    }
}
