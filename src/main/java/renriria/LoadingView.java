/*
 * Shows a loading overlay with a Lottie animation, a progress label and alternative hint texts,
 * all taken from an inflated ad-loading layout. Callers start it with showLoading and then pass
 * percentages to setLoadingProgress. AdConfig, read once in the constructor, chooses the animation
 * and whether the new style swaps which hint shows while preparing.
 */
package renriria;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import core.common.base.module.ad.AdColorRes;
import app.client.core.ads.manager.AdConfig;
import app.client.core.ads.manager.AdConstants;
import app.client.core.ads.manager.AdIdRes;
import core.common.base.module.ad.AdLayoutRes;

public class LoadingView extends LinearLayout {

    public View lottieLayout;
    public TextView processText;
    public TextView loadingText;
    public LottieAnimationView lottieView;
    public TextView maybeSeeAdText;
    public TextView adLoadingTips;
    /**
     * Copied from AdConfig once at construction, so later config changes do not affect an existing
     * view.
     */
    public boolean useNewStyle = false;

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, AdLayoutRes.ad_loading_view, this);
        // ViewGroups skip their own drawing by default; this clears that flag.
        setWillNotDraw(false);
        lottieLayout = findViewById(AdIdRes.lottie_layout);
        processText = findViewById(AdIdRes.tv_process);
        loadingText = findViewById(AdIdRes.loading_text);
        maybeSeeAdText = findViewById(AdIdRes.tv_maybe_see_ad);
        adLoadingTips = findViewById(AdIdRes.ad_loading_tips);
        lottieView = (LottieAnimationView) findViewById(AdIdRes.lottie_view);
        // Image assets used by the animation are loaded from the "anim" assets folder.
        lottieView.setImageAssetsFolder("anim");
        lottieView.setAnimation(AdConfig.getInstance().getAnimationName());
        useNewStyle = AdConfig.getInstance().isNewStyle();
    }

    /**
     * Ad tips are hidden either way and the progress label always shows. The animation starts
     * only when it is not already running.
     */
    public void showLoading(boolean show) {
        if (show) {
            loadingText.setVisibility(VISIBLE);
            adLoadingTips.setVisibility(GONE);
        } else {
            loadingText.setVisibility(GONE);
            adLoadingTips.setVisibility(GONE);
        }
        processText.setVisibility(VISIBLE);
        // The translucent backdrop is set each time the overlay is shown.
        setBackgroundColor(getResources().getColor(AdColorRes.credit_black_40));
        if (!lottieView.isAnimating()) {
            lottieView.playAnimation();
        }
    }

    public void setLoadingProgress(int percent) {
        // Zero or a negative value counts as not started: the text reads "preparing" and the style
        // flag picks which hint shows. For example, 42 shows "42%" and leaves the hints alone;
        // values are not capped at 100.
        if (percent <= 0) {
            processText.setText(AdConstants.preparing);
            if (useNewStyle) {
                maybeSeeAdText.setVisibility(GONE);
                loadingText.setVisibility(VISIBLE);
            } else {
                maybeSeeAdText.setVisibility(VISIBLE);
                loadingText.setVisibility(GONE);
            }
            adLoadingTips.setVisibility(GONE);
        } else {
            processText.setText(percent + "%");
        }
    }

    public void setLoadingText(String text) {
        // A null text is ignored, so the previous text stays.
        if (null != text) {
            loadingText.setText(text);
        }
    }
}
