/*
 * Decides whether to show an unlock guide before opening a face-effect page. onCreate copies
 * intent extras into fields, rewrites function from the deep-link path, version and face count,
 * logs a show event, then either launches the target page at once or fills the views for that
 * function. The try button launches without a reward; the get button and Lottie view load a
 * rewarded ad whose onRewarded callback launches with unlock set. launchFunctionPage packs the
 * fields into a Bundle behind a 2.5 second debounce on the static lastClickTime. Event id and
 * reward code are lazies fixed from function on first read.
 */
package renriria;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ads.mediation.core.base.error.AdError;

import app.common.ui.base.BaseActivity;
import app.main.base.common.BannerAdapter2.StatsLogger;
import app.client.core.ads.manager.InterstitialAdManager;
import app.camera.core.data.changeface.FaceModelMapper;
import app.camera.core.data.changeface.PlayTypeConfig;
import app.common.base.ui.gameplay.ClickGuard;
import app.camera.core.feature.gameplay.GamelyPlayManager;
import app.client.base.core.config.FeatureFlags;
import app.common.base.util.ViewCompatUtils;
import app.common.base.util.AppToastHelper;
import app.statusbar.core.SystemBarStyler;

import com.airbnb.lottie.LottieAnimationView;
import com.filter.camera.lite.R;
import com.bramerel.edit.free.CameraApp;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class UnlockGuideActivity extends BaseActivity {
    /**
     * Millisecond timestamp of the last launch that passed the debounce in
     * Companion.isOutsideDebounce. Being static, it is shared by every instance of this activity
     * and by startYoungerPage callers' neighbours, so a launch from one guide screen blocks
     * launches from another for 2.5 seconds. It starts at 0, so the first launch after process
     * start passes because the current time is far more than 2500 ms away.
     */
    public static long lastClickTime;

    public static final Companion companion = new Companion(null);
    /**
     * Evaluated at most once per activity instance, on the first isAvailable() call; a later
     * change in AccessChecker is not seen by this instance.
     */
    public final Lazy availability = LazyKt.lazy(UnlockGuideActivity$AvailabilityCheck.INSTANCE);
    public String crop;
    public String formSource;
    public String function;
    /**
     * Both lazies read function when first asked for a value, not at construction, because
     * function is still null until onCreate fills it; whatever function holds at that first read
     * is cached for the rest of the activity's life.
     */
    public final Lazy lazyEventId;
    public final Lazy lazyRewardCode;
    /**
     * True only when the play_stimulate extra is exactly "1"; any other value or a missing extra
     * gives false. Passed on as extra_arg2.
     */
    public boolean playStimulate;
    public String shortcutFreead;
    public String title;
    /**
     * Created on the first startUnlock call and reused on later ones, so a second tap
     * re-initializes the same manager; onBackPressed cancels the pending load through this same
     * reference.
     */
    public InterstitialAdManager unlockDialog;
    public String version;
    public String increase = "0";
    public String subType = "";
    /**
     * Parsed from the face_count extra in onCreate; the face_fusion and multi_face_fusion cases
     * there raise it to at least 1 and 2 respectively.
     */
    public int faceCount = 1;
    public String isCameraFullCover = "";
    public String age = "";
    public String gender = "";
    /**
     * The value "camera" makes canSkipGuide return true; onCreate sets it for magic_face.
     */
    public String type = "";
    /**
     * Kept as the raw "0"/"1" string from the intent; launchFunctionPage turns it into extra_arg3,
     * true only for "1".
     */
    public String onlyTcCategory;
    /**
     * Note the inversion: launchFunctionPage sends exchange_gender as true only when this string
     * is "0", so the default "1" yields false.
     */
    public String exchangeGender;
    public String topicId;

    /**
     * Builds the two lazies and sets the constructor-time defaults for formSource and
     * shortcutFreead; everything else read from the intent is filled in onCreate.
     */
    public UnlockGuideActivity() {
        final class EventIdInitializer extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                // Goes through the static accessor to read function at first evaluation, so the
                // event code matches the function after onCreate's rewrites as long as getEventId
                // is first called after them.
                return UnlockGuideActivity.companion.getEventCode(UnlockGuideActivity.access$getFunction$p(UnlockGuideActivity.this));
            }

            public EventIdInitializer() {
                super(0);
            }
        }
        this.lazyEventId = LazyKt.lazy(new EventIdInitializer());
        final class RewardCodeInitializer extends Lambda<String> implements Function0<String> {
            @Override
            public final String invoke() {
                // Same timing rule as the event id: the reward code is chosen from whatever
                // function holds when getRewardCode is first called.
                return UnlockGuideActivity.companion.getRewardCode(UnlockGuideActivity.access$getFunction$p(UnlockGuideActivity.this));
            }

            public RewardCodeInitializer() {
                super(0);
            }
        }
        this.lazyRewardCode = LazyKt.lazy(new RewardCodeInitializer());
        String stringExtra;
        Intent intent = getIntent();
        // Falls back to "deeplink" when there is no intent or no form_source extra; onCreate reads
        // the extra again and overwrites this only when the extra is present.
        this.formSource = (intent == null || (stringExtra = intent.getStringExtra("form_source")) == null) ? "deeplink" : stringExtra;
        this.shortcutFreead = "0";
    }

    /**
     * Default-argument helper: when bit 0 of mask is set, unlock is forced to false, otherwise the
     * given value is used. Example: mask 1 gives launchFunctionPage(false) whatever unlock holds;
     * mask 0 passes unlock through.
     */
    public static void launchFunctionPage$default(UnlockGuideActivity activity, boolean unlock, int mask, Object marker) {
        activity.launchFunctionPage((mask & 1) != 0 ? false : unlock);
    }

    public static final long getLastClickTime() {
        return lastClickTime;
    }

    public static final void setLastClickTime(long time) {
        lastClickTime = time;
    }

    /**
     * Static accessors that let the anonymous ad listener and the lazy initializers reach private
     * state; each simply returns or forwards to the instance member.
     */
    public static final String access$getTitle$p(UnlockGuideActivity activity) {
        return activity.title;
    }

    public static final void access$launchFunctionPage(UnlockGuideActivity activity, boolean unlock) {
        activity.launchFunctionPage(unlock);
    }

    public static final String access$getFunction$p(UnlockGuideActivity activity) {
        return activity.function;
    }

    /**
     * Unboxes the cached Boolean; the first call triggers AccessChecker.isAvailable() through the
     * lazy.
     */
    public final boolean isAvailable() {
        return ((Boolean) this.availability.getValue()).booleanValue();
    }

    /**
     * True when the guide should be bypassed: the feature is available, type is "camera", function
     * is one of the six magic or baby prediction functions, or GamelyPlayManager reports three or
     * more tries for function.
     */
    public final boolean canSkipGuide() {
        if (isAvailable()) {
            return true;
        }
        if (Intrinsics.areEqual("camera", this.type)) {
            return true;
        }
        // Worked case: function "younger" with a try count of 2 returns false, so the guide is
        // shown; each try tap increments the count, so after the third try the count is 3 and the
        // guide is skipped.
        if (!Intrinsics.areEqual("baby_prediction", this.function) && !Intrinsics.areEqual("magic_fusion", this.function) && !Intrinsics.areEqual("magic_face", this.function) && !Intrinsics.areEqual("magic_age", this.function) && !Intrinsics.areEqual("magic_face_value", this.function) && !Intrinsics.areEqual("magic_gender", this.function) && GamelyPlayManager.INSTANCE.getTryCount(this.function) < 3) {
            return false;
        }
        return true;
    }

    public final String getEventId() {
        return (String) this.lazyEventId.getValue();
    }

    /**
     * Returns a color resource id, not a color value, for setTextColors to resolve; the title is
     * compared with string resource wm, so a title from the intent that differs in any character
     * gets color eb.
     */
    public final int getGiftTitleColor() {
        return Intrinsics.areEqual(this.title, getString(com.solvidor.xprojects.R.string.wm)) ? com.solvidor.xprojects.R.color.dj : com.solvidor.xprojects.R.color.eb;
    }

    /**
     * Uses the same title test as getGiftTitleColor, so the icon and color always switch together.
     */
    public final int getIconDrawable() {
        return Intrinsics.areEqual(this.title, getString(com.solvidor.xprojects.R.string.wm)) ? com.solvidor.xprojects.R.drawable.an1 : com.solvidor.xprojects.R.drawable.ain;
    }

    @Override
    public void setupStatusBar() {
        SystemBarStyler eventLogger = SystemBarStyler.with(this);
        eventLogger.statusBarColor(org.lorvaria.mediation.ssp.R.color.colorAccent);
        eventLogger.statusBarDarkFont(false);
        eventLogger.navigationBarColor(com.solvidor.xprojects.R.color.sm);
        eventLogger.fitsSystemWindows(true);
        eventLogger.init();
    }

    /**
     * Called only from onCreate when the guide is not skipped. It chooses the text color, picture,
     * title and content text from function, then wires the try, get, close and Lottie click
     * handlers.
     */
    public final void setupContentViews() {
        ((TextView) findViewById(R.id.tvContent)).setOnClickListener(v -> onTryClick(this, v));
        // age_set and grow_old share one look; fusion variants and the final fallback reuse
        // several of the same resources.
        if (Intrinsics.areEqual("age_set", this.function) || Intrinsics.areEqual("grow_old", this.function)) {
            setTextColors(com.solvidor.xprojects.R.color.f1);
            TextView tvGiftTitle = (TextView) findViewById(R.id.tvGiftTitle);
            if (tvGiftTitle != null) {
                tvGiftTitle.setText(com.solvidor.xprojects.R.string.wn);
            }
            ImageView ivPic = (ImageView) findViewById(R.id.ivPic);
            if (ivPic != null) {
                ivPic.setImageResource(com.solvidor.xprojects.R.drawable.aho);
            }
            TextView tvGiftContent = (TextView) findViewById(R.id.tvGiftContent);
            if (tvGiftContent != null) {
                tvGiftContent.setText(com.solvidor.xprojects.R.string.ar1);
            }
        } else if (Intrinsics.areEqual("younger", this.function)) {
            setTextColors(com.solvidor.xprojects.R.color.d2);
            ImageView ivPic2 = (ImageView) findViewById(R.id.ivPic);
            if (ivPic2 != null) {
                ivPic2.setImageResource(com.solvidor.xprojects.R.drawable.an5);
            }
            TextView tvGiftTitle2 = (TextView) findViewById(R.id.tvGiftTitle);
            if (tvGiftTitle2 != null) {
                tvGiftTitle2.setText(com.solvidor.xprojects.R.string.wq);
            }
            TextView tvGiftContent2 = (TextView) findViewById(R.id.tvGiftContent);
            if (tvGiftContent2 != null) {
                tvGiftContent2.setText(com.solvidor.xprojects.R.string.ar1);
            }
        } else if (Intrinsics.areEqual("change_gender", this.function)) {
            setTextColors(com.solvidor.xprojects.R.color.dd);
            ImageView ivPic3 = (ImageView) findViewById(R.id.ivPic);
            if (ivPic3 != null) {
                ivPic3.setImageResource(com.solvidor.xprojects.R.drawable.afo);
            }
            TextView tvGiftTitle3 = (TextView) findViewById(R.id.tvGiftTitle);
            if (tvGiftTitle3 != null) {
                tvGiftTitle3.setText(com.solvidor.xprojects.R.string.wk);
            }
            TextView tvGiftContent3 = (TextView) findViewById(R.id.tvGiftContent);
            if (tvGiftContent3 != null) {
                tvGiftContent3.setText(com.solvidor.xprojects.R.string.ar1);
            }
        } else if (Intrinsics.areEqual("cartoon_face", this.function)) {
            setTextColors(com.solvidor.xprojects.R.color.dj);
            ImageView ivPic4 = (ImageView) findViewById(R.id.ivPic);
            if (ivPic4 != null) {
                ivPic4.setImageResource(com.solvidor.xprojects.R.drawable.afl);
            }
            TextView tvGiftTitle4 = (TextView) findViewById(R.id.tvGiftTitle);
            if (tvGiftTitle4 != null) {
                tvGiftTitle4.setText(com.solvidor.xprojects.R.string.wi);
            }
            TextView tvGiftContent4 = (TextView) findViewById(R.id.tvGiftContent);
            if (tvGiftContent4 != null) {
                tvGiftContent4.setText(com.solvidor.xprojects.R.string.ar1);
            }
        } else if (Intrinsics.areEqual("cartoon_face_3d", this.function)) {
            setTextColors(org.lorvaria.mediation.ssp.R.color.white);
            ImageView ivPic5 = (ImageView) findViewById(R.id.ivPic);
            if (ivPic5 != null) {
                ivPic5.setImageResource(com.solvidor.xprojects.R.drawable.afj);
            }
            TextView tvGiftTitle5 = (TextView) findViewById(R.id.tvGiftTitle);
            if (tvGiftTitle5 != null) {
                tvGiftTitle5.setText(com.solvidor.xprojects.R.string.wj);
            }
            TextView tvGiftContent5 = (TextView) findViewById(R.id.tvGiftContent);
            if (tvGiftContent5 != null) {
                tvGiftContent5.setText(com.solvidor.xprojects.R.string.ar1);
            }
        } else if (Intrinsics.areEqual("cartoon_face_two_dimensional", this.function)) {
            setTextColors(org.lorvaria.mediation.ssp.R.color.white);
            ImageView ivPic6 = (ImageView) findViewById(R.id.ivPic);
            if (ivPic6 != null) {
                ivPic6.setImageResource(com.solvidor.xprojects.R.drawable.afk);
            }
            TextView tvGiftTitle6 = (TextView) findViewById(R.id.tvGiftTitle);
            if (tvGiftTitle6 != null) {
                tvGiftTitle6.setText(com.solvidor.xprojects.R.string.e6);
            }
            TextView tvGiftContent6 = (TextView) findViewById(R.id.tvGiftContent);
            if (tvGiftContent6 != null) {
                tvGiftContent6.setText(com.solvidor.xprojects.R.string.ar1);
            }
        } else if (Intrinsics.areEqual("photo_age", this.function)) {
            setTextColors(com.solvidor.xprojects.R.color.f3);
            ImageView ivPic7 = (ImageView) findViewById(R.id.ivPic);
            if (ivPic7 != null) {
                ivPic7.setImageResource(com.solvidor.xprojects.R.drawable.ajv);
            }
            TextView tvGiftTitle7 = (TextView) findViewById(R.id.tvGiftTitle);
            if (tvGiftTitle7 != null) {
                tvGiftTitle7.setText(com.solvidor.xprojects.R.string.wp);
            }
            TextView tvGiftContent7 = (TextView) findViewById(R.id.tvGiftContent);
            if (tvGiftContent7 != null) {
                tvGiftContent7.setText(com.solvidor.xprojects.R.string.ar1);
            }
        } else {
            // For the face fusion functions the title shown is the one taken from the intent or
            // string ua, not a fixed string resource.
            if (Intrinsics.areEqual("multi_face_fusion", this.function)) {
                setTextColors(getGiftTitleColor());
                ImageView ivPic8 = (ImageView) findViewById(R.id.ivPic);
                if (ivPic8 != null) {
                    ivPic8.setImageResource(getIconDrawable());
                }
                // Two content texts: when unlocking by category, string ud gets the title
                // substituted; otherwise string uc gets the unlock count from PlayTypeConfig. The
                // content view is made visible in both cases.
                if (PlayTypeConfig.isMultiFaceFusionUnlockCategory()) {
                    StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                    String string = getString(com.solvidor.xprojects.R.string.ud);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.face_fusion_reward_unlock_category_indicate)");
                    // Example: with title "Party", the single placeholder in ud is replaced by
                    // "Party"; the one-element array matches the one argument the format string
                    // takes.
                    String format = String.format(string, Arrays.copyOf(new Object[]{this.title}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    TextView tvGiftContent8 = (TextView) findViewById(R.id.tvGiftContent);
                    if (tvGiftContent8 != null) {
                        tvGiftContent8.setText(format);
                        tvGiftContent8.setVisibility(View.VISIBLE);
                    }
                } else {
                    StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
                    String string2 = getString(com.solvidor.xprojects.R.string.uc);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.face_fusion_reward_indicate)");
                    // The count is turned into a String before formatting, so the placeholder in
                    // uc is filled as text; a count of 5 appears as "5".
                    String format2 = String.format(string2, Arrays.copyOf(new Object[]{String.valueOf(PlayTypeConfig.getMultiFusionUnlockCount())}, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                    TextView tvGiftContent9 = (TextView) findViewById(R.id.tvGiftContent);
                    if (tvGiftContent9 != null) {
                        tvGiftContent9.setText(format2);
                        tvGiftContent9.setVisibility(View.VISIBLE);
                    }
                }
                TextView tvGiftTitle8 = (TextView) findViewById(R.id.tvGiftTitle);
                if (tvGiftTitle8 != null) {
                    tvGiftTitle8.setText(this.title);
                }
            } else if (Intrinsics.areEqual("face_fusion", this.function)) {
                setTextColors(com.solvidor.xprojects.R.color.eb);
                ImageView ivPic9 = (ImageView) findViewById(R.id.ivPic);
                if (ivPic9 != null) {
                    ivPic9.setImageResource(com.solvidor.xprojects.R.drawable.ah4);
                }
                if (PlayTypeConfig.isFaceFusionUnlockCategory()) {
                    StringCompanionObject stringCompanionObject3 = StringCompanionObject.INSTANCE;
                    String string3 = getString(com.solvidor.xprojects.R.string.ud);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.face_fusion_reward_unlock_category_indicate)");
                    String format3 = String.format(string3, Arrays.copyOf(new Object[]{this.title}, 1));
                    Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
                    TextView tvGiftContent10 = (TextView) findViewById(R.id.tvGiftContent);
                    if (tvGiftContent10 != null) {
                        tvGiftContent10.setText(format3);
                        tvGiftContent10.setVisibility(View.VISIBLE);
                    }
                } else {
                    StringCompanionObject stringCompanionObject4 = StringCompanionObject.INSTANCE;
                    String string4 = getString(com.solvidor.xprojects.R.string.uc);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.face_fusion_reward_indicate)");
                    String format4 = String.format(string4, Arrays.copyOf(new Object[]{String.valueOf(PlayTypeConfig.getFaceFusionUnlockCount())}, 1));
                    Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
                    TextView tvGiftContent11 = (TextView) findViewById(R.id.tvGiftContent);
                    if (tvGiftContent11 != null) {
                        tvGiftContent11.setText(format4);
                        tvGiftContent11.setVisibility(View.VISIBLE);
                    }
                }
                TextView tvGiftTitle9 = (TextView) findViewById(R.id.tvGiftTitle);
                if (tvGiftTitle9 != null) {
                    tvGiftTitle9.setText(this.title);
                }
            } else if (Intrinsics.areEqual("younger_fusion", this.function)) {
                // The unlock count is read once and used both for the test and for the text.
                int fusionAgeYoungerUnlockCount = PlayTypeConfig.getFusionAgeYoungerUnlockCount();
                setTextColors(com.solvidor.xprojects.R.color.d2);
                ImageView ivPic10 = (ImageView) findViewById(R.id.ivPic);
                if (ivPic10 != null) {
                    ivPic10.setImageResource(com.solvidor.xprojects.R.drawable.an5);
                }
                TextView tvGiftTitle10 = (TextView) findViewById(R.id.tvGiftTitle);
                if (tvGiftTitle10 != null) {
                    tvGiftTitle10.setText(com.solvidor.xprojects.R.string.wq);
                }
                // Only counts above 1 get the formatted uc text: a count of 3 shows "3" in it,
                // while a count of 1 or 0 shows the generic ar1 text. Unlike the face fusion
                // branches, this branch leaves the content view's visibility as the layout sets
                // it.
                if (fusionAgeYoungerUnlockCount > 1) {
                    StringCompanionObject stringCompanionObject5 = StringCompanionObject.INSTANCE;
                    String string5 = getString(com.solvidor.xprojects.R.string.uc);
                    Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.face_fusion_reward_indicate)");
                    String format5 = String.format(string5, Arrays.copyOf(new Object[]{String.valueOf(fusionAgeYoungerUnlockCount)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format5, "format(format, *args)");
                    TextView tvGiftContent12 = (TextView) findViewById(R.id.tvGiftContent);
                    if (tvGiftContent12 != null) {
                        tvGiftContent12.setText(format5);
                    }
                } else {
                    TextView tvGiftContent13 = (TextView) findViewById(R.id.tvGiftContent);
                    if (tvGiftContent13 != null) {
                        tvGiftContent13.setText(com.solvidor.xprojects.R.string.ar1);
                    }
                }
            } else if (Intrinsics.areEqual("younger_fusion_v3", this.function)) {
                int fusionAgeYoungerV3UnlockCount = PlayTypeConfig.getFusionYoungerV3UnlockCount();
                setTextColors(com.solvidor.xprojects.R.color.d2);
                ImageView ivPic11 = (ImageView) findViewById(R.id.ivPic);
                if (ivPic11 != null) {
                    ivPic11.setImageResource(com.solvidor.xprojects.R.drawable.an5);
                }
                TextView tvGiftTitle11 = (TextView) findViewById(R.id.tvGiftTitle);
                if (tvGiftTitle11 != null) {
                    tvGiftTitle11.setText(com.solvidor.xprojects.R.string.wq);
                }
                // Same rule as younger_fusion, with the v3 count from PlayTypeConfig.
                if (fusionAgeYoungerV3UnlockCount > 1) {
                    StringCompanionObject stringCompanionObject6 = StringCompanionObject.INSTANCE;
                    String string6 = getString(com.solvidor.xprojects.R.string.uc);
                    Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.face_fusion_reward_indicate)");
                    String format6 = String.format(string6, Arrays.copyOf(new Object[]{String.valueOf(fusionAgeYoungerV3UnlockCount)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format6, "format(format, *args)");
                    TextView tvGiftContent14 = (TextView) findViewById(R.id.tvGiftContent);
                    if (tvGiftContent14 != null) {
                        tvGiftContent14.setText(format6);
                    }
                } else {
                    TextView tvGiftContent15 = (TextView) findViewById(R.id.tvGiftContent);
                    if (tvGiftContent15 != null) {
                        tvGiftContent15.setText(com.solvidor.xprojects.R.string.ar1);
                    }
                }
            } else if (Intrinsics.areEqual("old_fusion", this.function)) {
                int fusionAgeOldUnlockCount = PlayTypeConfig.getFusionAgeOldUnlockCount();
                setTextColors(com.solvidor.xprojects.R.color.f1);
                ImageView ivPic12 = (ImageView) findViewById(R.id.ivPic);
                if (ivPic12 != null) {
                    ivPic12.setImageResource(com.solvidor.xprojects.R.drawable.aho);
                }
                TextView tvGiftTitle12 = (TextView) findViewById(R.id.tvGiftTitle);
                if (tvGiftTitle12 != null) {
                    tvGiftTitle12.setText(com.solvidor.xprojects.R.string.wn);
                }
                // Same rule again for old_fusion: above 1 uses the formatted count, otherwise ar1.
                if (fusionAgeOldUnlockCount > 1) {
                    StringCompanionObject stringCompanionObject7 = StringCompanionObject.INSTANCE;
                    String string7 = getString(com.solvidor.xprojects.R.string.uc);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.face_fusion_reward_indicate)");
                    String format7 = String.format(string7, Arrays.copyOf(new Object[]{String.valueOf(fusionAgeOldUnlockCount)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format7, "format(format, *args)");
                    TextView tvGiftContent16 = (TextView) findViewById(R.id.tvGiftContent);
                    if (tvGiftContent16 != null) {
                        tvGiftContent16.setText(format7);
                    }
                } else {
                    TextView tvGiftContent17 = (TextView) findViewById(R.id.tvGiftContent);
                    if (tvGiftContent17 != null) {
                        tvGiftContent17.setText(com.solvidor.xprojects.R.string.ar1);
                    }
                }
            } else if (Intrinsics.areEqual("old_fusion_v3", this.function)) {
                int fusionOldV3UnlockCount = PlayTypeConfig.getFusionOldV3UnlockCount();
                setTextColors(com.solvidor.xprojects.R.color.f1);
                ImageView ivPic13 = (ImageView) findViewById(R.id.ivPic);
                if (ivPic13 != null) {
                    ivPic13.setImageResource(com.solvidor.xprojects.R.drawable.aho);
                }
                TextView tvGiftTitle13 = (TextView) findViewById(R.id.tvGiftTitle);
                if (tvGiftTitle13 != null) {
                    tvGiftTitle13.setText(com.solvidor.xprojects.R.string.wn);
                }
                // Same rule for old_fusion_v3.
                if (fusionOldV3UnlockCount > 1) {
                    StringCompanionObject stringCompanionObject8 = StringCompanionObject.INSTANCE;
                    String string8 = getString(com.solvidor.xprojects.R.string.uc);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.face_fusion_reward_indicate)");
                    String format8 = String.format(string8, Arrays.copyOf(new Object[]{String.valueOf(fusionOldV3UnlockCount)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format8, "format(format, *args)");
                    TextView tvGiftContent18 = (TextView) findViewById(R.id.tvGiftContent);
                    if (tvGiftContent18 != null) {
                        tvGiftContent18.setText(format8);
                    }
                } else {
                    TextView tvGiftContent19 = (TextView) findViewById(R.id.tvGiftContent);
                    if (tvGiftContent19 != null) {
                        tvGiftContent19.setText(com.solvidor.xprojects.R.string.ar1);
                    }
                }
            } else {
                // Reached by any function not matched above, for example the empty string that
                // onCreate stores when the function extra is missing and no deep link sets one.
                setTextColors(com.solvidor.xprojects.R.color.f1);
                TextView tvGiftTitle15 = (TextView) findViewById(R.id.tvGiftTitle);
                if (tvGiftTitle15 != null) {
                    tvGiftTitle15.setText(com.solvidor.xprojects.R.string.wn);
                }
                ImageView ivPic15 = (ImageView) findViewById(R.id.ivPic);
                if (ivPic15 != null) {
                    ivPic15.setImageResource(com.solvidor.xprojects.R.drawable.aho);
                }
                TextView tvGiftContent21 = (TextView) findViewById(R.id.tvGiftContent);
                if (tvGiftContent21 != null) {
                    tvGiftContent21.setText(com.solvidor.xprojects.R.string.ar1);
                }
            }
        }
        // The get button is optional in the layout; the close button likewise.
        TextView tvGet = (TextView) findViewById(R.id.tvGet);
        if (tvGet != null) {
            tvGet.setOnClickListener(v -> onGetClick(this, v));
        }
        FrameLayout ivClose = (FrameLayout) findViewById(R.id.ivClose);
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> onCloseClick(this, v));
        }
        // Shown and loaded here only when the guide is displayed; onStart and onStop later resume
        // or pause it.
        DelayedLottieView dly = (DelayedLottieView) findViewById(R.id.lottieView);
        dly.setOnClickListener(v -> onLottieClick(this, v));
        dly.setVisibility(View.VISIBLE);
        // Set before setAnimation so image references inside the animation resolve under the anim
        // assets folder.
        dly.setImageAssetsFolder("anim");
        ((DelayedLottieView) findViewById(R.id.lottieView)).setAnimation(com.solvidor.xprojects.R.raw.g);
        ((TextView) findViewById(R.id.tvContent)).setVisibility(View.VISIBLE);
    }

    /**
     * Counts the try before launching, so the next guide opening for this function sees the raised
     * count. The activity finishes and logs even when the debounce inside launchFunctionPage drops
     * the launch.
     */
    public static final void onTryClick(UnlockGuideActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        GamelyPlayManager.INSTANCE.incrementTryCount(this$0.function);
        this$0.launchFunctionPage(false);
        this$0.finish();
        // All logAction calls pass the event id, which is the lazy cached after onCreate's
        // function rewrites.
        StatsLogger.logAction("fun_unlock_guide", this$0.formSource, "try", null, null, null, null, null, null, null, this$0.getEventId(), null, null, null, null, null, null, 130040, null);
    }

    /**
     * ClickGuard.canClick() gates repeated taps so startUnlock does not begin several ad loads.
     */
    public static final void onGetClick(UnlockGuideActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (ClickGuard.canClick()) {
            this$0.startUnlock();
        }
    }

    /**
     * Leaves without launching anything; the close action is logged after finish() is requested.
     */
    public static final void onCloseClick(UnlockGuideActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
        StatsLogger.logAction("fun_unlock_guide", this$0.formSource, "close", null, null, null, null, null, null, null, this$0.getEventId(), null, null, null, null, null, null, 130040, null);
    }

    /**
     * Same unlock path as the get button, but the animation is hidden and paused even when
     * ClickGuard rejects the tap.
     */
    public static final void onLottieClick(UnlockGuideActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (ClickGuard.canClick()) {
            this$0.startUnlock();
        }
        ((DelayedLottieView) this$0.findViewById(R.id.lottieView)).setVisibility(View.GONE);
        ((DelayedLottieView) this$0.findViewById(R.id.lottieView)).pauseAnimation();
    }

    /**
     * Shows the progress indicator, registers a listener on the reused or new manager, then loads
     * under the reward code. Every callback hides the indicator first; only onRewarded launches
     * the page, with unlock true, and closes this screen.
     */
    public final void startUnlock() {
        ((ProgressBarView) findViewById(R.id.circle_progress_bar)).show();
        InterstitialAdManager interstitialAdManager = this.unlockDialog;
        if (interstitialAdManager == null) {
            interstitialAdManager = new InterstitialAdManager();
        }
        this.unlockDialog = interstitialAdManager;
        interstitialAdManager.initialize(this, new InterstitialAdManager.Listener() {
            @Override
            public void onAdShown() {
                ((ProgressBarView) UnlockGuideActivity.this.findViewById(R.id.circle_progress_bar)).hide();
            }

            @Override
            public void onRewarded() {
                ((ProgressBarView) UnlockGuideActivity.this.findViewById(R.id.circle_progress_bar)).hide();
                // Set for every function that reaches this reward, not only grow_old.
                GamelyPlayManager.INSTANCE.setGrowOldRewardFlag(true);
                // Subject to the 2.5 second debounce; if a launch passed just before, this one is
                // dropped while finish() still runs.
                UnlockGuideActivity.access$launchFunctionPage(UnlockGuideActivity.this, true);
                UnlockGuideActivity.this.finish();
            }

            @Override
            public void onFailed(AdError error) {
                ((ProgressBarView) UnlockGuideActivity.this.findViewById(R.id.circle_progress_bar)).hide();
                // Two literal titles get a literal toast text; every other title gets the message
                // from string resource abs.
                if (Intrinsics.areEqual("单人换脸", UnlockGuideActivity.access$getTitle$p(UnlockGuideActivity.this)) || Intrinsics.areEqual("多人换脸", UnlockGuideActivity.access$getTitle$p(UnlockGuideActivity.this))) {
                    AppToastHelper.showToast(UnlockGuideActivity.this, "加载失败，请重试");
                } else {
                    AppToastHelper.showToast(UnlockGuideActivity.this, com.solvidor.xprojects.R.string.abs);
                }
            }
        });
        // The reward code lazy is usually already cached here, because reportReward in onCreate
        // reads it when the feature is not available.
        interstitialAdManager.load(getRewardCode());
        // Logged as soon as loading starts, before the outcome is known.
        StatsLogger.logAction("fun_unlock_guide", this.formSource, "unlock", null, null, null, null, null, null, null, getEventId(), null, null, null, null, null, null, 130040, null);
    }

    /**
     * Takes a color resource id and resolves it with ContextCompat before applying, so callers
     * must pass R.color ids such as the one from getGiftTitleColor.
     */
    public final void setTextColors(int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        TextView tvFreeUse = (TextView) findViewById(R.id.tvFreeUse);
        if (tvFreeUse != null) {
            tvFreeUse.setTextColor(color);
        }
        TextView tvGiftTitle = (TextView) findViewById(R.id.tvGiftTitle);
        if (tvGiftTitle != null) {
            tvGiftTitle.setTextColor(color);
        }
    }

    @Override
    public int getLayoutId() {
        return com.solvidor.xprojects.R.layout.aj;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String stringExtra;
        String stringExtra2;
        String stringExtra3;
        String stringExtra4;
        String stringExtra5;
        String stringExtra6;
        String stringExtra7;
        String stringExtra8;
        String stringExtra9;
        String stringExtra10;
        String stringExtra11;
        String stringExtra12;
        String stringExtra13;
        String stringExtra14;
        String stringExtra15;
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(CameraApp.Companion.getAppContext(), com.solvidor.xprojects.R.color.sm));
        }
        Window window2 = getWindow();
        View decorView = window2 == null ? null : window2.getDecorView();
        if (decorView != null) {
            decorView.setBackground(ContextCompat.getDrawable(CameraApp.Companion.getAppContext(), com.solvidor.xprojects.R.color.sm));
        }
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent intent = getIntent();
        // Overrides the constructor default only when the extra exists; otherwise formSource keeps
        // "deeplink" or what the constructor found.
        if (intent != null && (stringExtra = intent.getStringExtra("form_source")) != null) {
            this.formSource = stringExtra;
        }
        // stringExtra is reused here; a missing function extra becomes "", which matches none of
        // the named functions.
        if (intent == null || (stringExtra = intent.getStringExtra("function")) == null) {
            stringExtra = "";
        }
        this.function = stringExtra;
        Intent intent2 = getIntent();
        if (intent2 == null || (stringExtra2 = intent2.getStringExtra("topicId")) == null) {
            stringExtra2 = "";
        }
        this.topicId = stringExtra2;
        Intent intent3 = getIntent();
        // A missing title falls back to string ua; later rewrites may still clear it to "".
        this.title = intent3 == null ? null : intent3.getStringExtra("title");
        if (this.title == null) {
            this.title = getString(com.solvidor.xprojects.R.string.ua);
        }
        Intent intent4 = getIntent();
        if (intent4 == null || (stringExtra3 = intent4.getStringExtra("version")) == null) {
            stringExtra3 = "";
        }
        this.version = stringExtra3;
        Intent intent5 = getIntent();
        if (intent5 == null || (stringExtra4 = intent5.getStringExtra("only_tc_category")) == null) {
            stringExtra4 = "0";
        }
        this.onlyTcCategory = stringExtra4;
        Intent intent6 = getIntent();
        if (intent6 == null || (stringExtra5 = intent6.getStringExtra("exchange_gender")) == null) {
            stringExtra5 = "1";
        }
        this.exchangeGender = stringExtra5;
        Intent intent7 = getIntent();
        // Kept as text here and parsed after the other extras are read.
        if (intent7 == null || (stringExtra6 = intent7.getStringExtra("face_count")) == null) {
            stringExtra6 = "1";
        }
        Intent intent8 = getIntent();
        if (intent8 == null || (stringExtra7 = intent8.getStringExtra("crop")) == null) {
            stringExtra7 = "1";
        }
        this.crop = stringExtra7;
        Intent intent9 = getIntent();
        if (intent9 == null || (stringExtra8 = intent9.getStringExtra("age")) == null) {
            stringExtra8 = "";
        }
        this.age = stringExtra8;
        Intent intent10 = getIntent();
        if (intent10 == null || (stringExtra9 = intent10.getStringExtra("is_camera_full_cover")) == null) {
            stringExtra9 = "0";
        }
        this.isCameraFullCover = stringExtra9;
        Intent intent11 = getIntent();
        if (intent11 == null || (stringExtra10 = intent11.getStringExtra("shortcut_freead")) == null) {
            stringExtra10 = "0";
        }
        this.shortcutFreead = stringExtra10;
        Intent intent12 = getIntent();
        if (intent12 == null || (stringExtra11 = intent12.getStringExtra("increase")) == null) {
            stringExtra11 = "0";
        }
        this.increase = stringExtra11;
        Intent intent13 = getIntent();
        this.playStimulate = Intrinsics.areEqual(intent13 == null ? null : intent13.getStringExtra("play_stimulate"), "1");
        Intent intent14 = getIntent();
        if (intent14 == null || (stringExtra12 = intent14.getStringExtra("sub_type")) == null) {
            stringExtra12 = "";
        }
        this.subType = stringExtra12;
        Intent intent15 = getIntent();
        if (intent15 == null || (stringExtra13 = intent15.getStringExtra("type")) == null) {
            stringExtra13 = "";
        }
        this.type = stringExtra13;
        Intent intent16 = getIntent();
        if (intent16 == null || (stringExtra14 = intent16.getStringExtra("gender")) == null) {
            stringExtra14 = "";
        }
        this.gender = stringExtra14;
        // Non-numeric text keeps the default 1: "abc" gives 1, "3" gives 3. A negative value such
        // as "-1" is kept until the face_fusion case raises it to 1; other functions keep it as
        // parsed.
        int i = 1;
        try {
            i = Integer.parseInt(stringExtra6);
        } catch (Exception unused) {
        }
        this.faceCount = i;
        // Deep links into the grow-old or function-play paths pick the function from the link
        Intent intent17 = getIntent();
        Uri dataUri = intent17 == null ? null : intent17.getData();
        String path;
        // A case-sensitive substring test on the URI path: a path containing grow_old forces
        // function to grow_old regardless of the function extra. No intent, no data URI or no path
        // yields null, which skips both deep-link checks.
        Boolean bool = (dataUri != null && (path = dataUri.getPath()) != null) ? StringsKt.contains(path, "grow_old", false) : null;
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            this.function = "grow_old";
        } else {
            Intent intent18 = getIntent();
            Uri dataUri2 = intent18 == null ? null : intent18.getData();
            String path2;
            // A function_play path keeps the function extra only when it names one of the twenty
            // known functions; an empty or unknown name such as "foo" becomes grow_old.
            Boolean bool2 = (dataUri2 != null && (path2 = dataUri2.getPath()) != null) ? StringsKt.contains(path2, "function_play", false) : null;
            if (Intrinsics.areEqual(bool2, Boolean.TRUE)) {
                if (this.function == null || this.function.length() == 0) {
                    this.function = "grow_old";
                }
                if (!Intrinsics.areEqual("grow_old", this.function) && !Intrinsics.areEqual("younger", this.function) && !Intrinsics.areEqual("cartoon_face", this.function) && !Intrinsics.areEqual("cartoon_face_3d", this.function) && !Intrinsics.areEqual("change_gender", this.function) && !Intrinsics.areEqual("photo_age", this.function) && !Intrinsics.areEqual("face_fusion", this.function) && !Intrinsics.areEqual("old_fusion", this.function) && !Intrinsics.areEqual("younger_fusion", this.function) && !Intrinsics.areEqual("multi_face_fusion", this.function) && !Intrinsics.areEqual("younger_fusion_v3", this.function) && !Intrinsics.areEqual("old_fusion_v3", this.function) && !Intrinsics.areEqual("baby_prediction", this.function) && !Intrinsics.areEqual("cartoon_face_two_dimensional", this.function) && !Intrinsics.areEqual("age_set", this.function) && !Intrinsics.areEqual("magic_face", this.function) && !Intrinsics.areEqual("magic_age", this.function) && !Intrinsics.areEqual("magic_face_value", this.function) && !Intrinsics.areEqual("magic_fusion", this.function)) {
                    if (!Intrinsics.areEqual("magic_gender", this.function)) {
                        this.function = "grow_old";
                    }
                }
            }
        }
        // Each case narrows by hash and then confirms with equals, so a hash collision cannot
        // select the wrong branch. The switch runs once, so a rewritten name does not pass through
        // its own case: face_fusion with faceCount 3 becomes multi_face_fusion and the
        // multi_face_fusion floor is not applied, which is harmless since 3 is already above 2.
        String str3 = this.function;
        if (str3 != null) {
            switch (str3.hashCode()) {
                case -1956274138:
                    if (str3.equals("face_fusion")) {
                        // faceCount above 1 turns single fusion into multi_face_fusion; below 1 it
                        // is raised to 1, e.g. 0 becomes 1, and function stays face_fusion.
                        int i2 = this.faceCount;
                        if (i2 > 1) {
                            this.function = "multi_face_fusion";
                        } else if (i2 < 1) {
                            this.faceCount = 1;
                        }
                    }
                    break;
                case -1061434078:
                    if (str3.equals("age_set")) {
                        // Clearing the title sends an empty extra_id to the next page and makes
                        // getGiftTitleColor and getIconDrawable pick their non-wm results.
                        this.title = "";
                        break;
                    }
                    break;
                case -991937339:
                    if (str3.equals("younger")) {
                        String str5 = this.version;
                        // version "2" selects younger_fusion and "3" selects younger_fusion_v3;
                        // any other value, blank or missing, keeps younger. The title is cleared
                        // in all three outcomes.
                        if (Intrinsics.areEqual(str5 == null ? null : Boolean.valueOf(!StringsKt.isBlank(str5)), Boolean.TRUE) && Intrinsics.areEqual(this.version, "2")) {
                            this.function = "younger_fusion";
                        } else {
                            String str6 = this.version;
                            if (Intrinsics.areEqual(str6 == null ? null : Boolean.valueOf(!StringsKt.isBlank(str6)), Boolean.TRUE) && Intrinsics.areEqual(this.version, "3")) {
                                this.function = "younger_fusion_v3";
                            }
                        }
                        this.title = "";
                        break;
                    }
                    break;
                case -350370272:
                    if (str3.equals("multi_face_fusion")) {
                        // Raises a too small face count to 2, e.g. 1 becomes 2; counts of 2 or
                        // more are kept.
                        if (this.faceCount < 2) {
                            this.faceCount = 2;
                            break;
                        }
                    }
                    break;
                case 507717627:
                    if (str3.equals("grow_old")) {
                        String str7 = this.version;
                        // Same version rule as younger: "2" gives old_fusion, "3" gives
                        // old_fusion_v3, anything else stays grow_old, and the title is cleared.
                        if (Intrinsics.areEqual(str7 == null ? null : Boolean.valueOf(!StringsKt.isBlank(str7)), Boolean.TRUE) && Intrinsics.areEqual(this.version, "2")) {
                            this.function = "old_fusion";
                        } else {
                            String str8 = this.version;
                            if (Intrinsics.areEqual(str8 == null ? null : Boolean.valueOf(!StringsKt.isBlank(str8)), Boolean.TRUE) && Intrinsics.areEqual(this.version, "3")) {
                                this.function = "old_fusion_v3";
                            }
                        }
                        this.title = "";
                        break;
                    }
                    break;
                case 1570040239:
                    if (str3.equals("magic_face")) {
                        // Marks the type so canSkipGuide returns true; magic_face is also in the
                        // skip list there.
                        this.type = "camera";
                        break;
                    }
                    break;
            }
        }
        // Usually the first read of getEventId, placed after all function rewrites so the cached
        // event code matches the final function.
        StatsLogger.logShow("fun_unlock_guide", this.formSource, null, null, null, null, null, getEventId(), null, null, null, 1916, null);
        // finish() does not end this method: the skip test below still runs, and a second
        // launchFunctionPage within 2.5 seconds is dropped by the debounce; when the guide is not
        // skipped, setupContentViews still runs on the finishing activity.
        if (Intrinsics.areEqual(this.shortcutFreead, "1")) {
            launchFunctionPage(false);
            finish();
        }
        // The skipped path logs an auto action; the shown path logs nothing more here.
        if (canSkipGuide()) {
            launchFunctionPage(false);
            finish();
            StatsLogger.logAction("fun_unlock_guide", this.formSource, "auto", null, null, null, null, null, null, null, getEventId(), null, null, null, null, null, null, 130040, null);
        } else {
            setupContentViews();
        }
        // When not available, reportReward preloads under the reward code whether or not the guide
        // was shown, which also caches that code for startUnlock.
        if (!isAvailable()) {
            reportReward();
        }
    }

    /**
     * Returns without starting anything when a launch passed less than 2.5 seconds ago; callers
     * still finish the activity afterwards. Otherwise it copies this screen's fields into a Bundle
     * under the keys the next page reads and picks the target activity from function.
     */
    public final void launchFunctionPage(boolean unlock) {
        if (!Companion.access$isOutsideDebounce(companion)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("gallery_to_camera", false);
        // The form source sent onward is the fixed grow_old_page, not this screen's formSource.
        bundle.putString("form_source", "grow_old_page");
        bundle.putString("extra_type", this.function);
        bundle.putBoolean("extra_arg1", unlock);
        bundle.putBoolean("extra_arg2", this.playStimulate);
        // String flags become booleans here: only_tc_category "1" gives true, while
        // exchange_gender is true only for "0".
        bundle.putBoolean("extra_arg3", Intrinsics.areEqual(this.onlyTcCategory, "1"));
        bundle.putBoolean("exchange_gender", Intrinsics.areEqual(this.exchangeGender, "0"));
        bundle.putInt("face_count", this.faceCount);
        bundle.putString("crop", this.crop);
        bundle.putString("is_camera_full_cover", this.isCameraFullCover);
        // The title goes out as extra_id; after the grow_old, younger and age_set rewrites it is
        // the empty string.
        bundle.putString("extra_id", this.title);
        bundle.putString("mTopicId", this.topicId);
        bundle.putString("extra_age", this.age);
        bundle.putString("extra_increase", this.increase);
        bundle.putString("extra_menu_id", this.subType);
        bundle.putString("extra_gender", this.gender);
        Intent intent;
        String str = this.function;
        // Magic functions and baby prediction have their own pages; everything else opens the camera
        if (str != null) {
            // The null check above guards this switch, since switching on a null String throws
            // NullPointerException.
            switch (str) {
                case "magic_face_value":
                case "magic_fusion":
                case "magic_gender":
                case "magic_face":
                case "magic_age":
                    intent = new Intent(this, MagicFunctionActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                case "baby_prediction":
                    intent = new Intent(this, PredictionActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                default:
                    break;
            }
        }
        // Reached for every other function, including an empty or null one.
        intent = new Intent(this, CameraActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Cached after the first call; see the timing note on lazyRewardCode.
     */
    public final String getRewardCode() {
        return (String) this.lazyRewardCode.getValue();
    }

    public final void reportReward() {
        // Uses a fresh manager rather than unlockDialog, so this preload and the later load in
        // startUnlock go through separate objects.
        new InterstitialAdManager().preload(getRewardCode());
    }

    @Override
    public void onBackPressed() {
        // While an ad load is pending, back only hides the indicator and cancels that load,
        // keeping the guide open. Otherwise back is logged and the activity closes only when
        // FeatureFlags.isLoginRequired() is false; when it is true the press is swallowed.
        if (((ProgressBarView) findViewById(R.id.circle_progress_bar)).isShowing()) {
            ((ProgressBarView) findViewById(R.id.circle_progress_bar)).hide();
            InterstitialAdManager interstitialAdManager = this.unlockDialog;
            if (interstitialAdManager != null) {
                interstitialAdManager.cancel(getRewardCode());
            }
            return;
        }
        StatsLogger.logAction("fun_unlock_guide", this.formSource, "back", null, null, null, null, null, null, null, getEventId(), null, null, null, null, null, null, 130040, null);
        if (!FeatureFlags.isLoginRequired()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LottieAnimationView lottieAnimationView = (DelayedLottieView) findViewById(R.id.lottieView);
        // Resumes only when the view exists and is not already animating; a missing view gives
        // null, which fails the TRUE comparison and is then skipped by the null check.
        if (!Intrinsics.areEqual(lottieAnimationView == null ? null : Boolean.valueOf(lottieAnimationView.isAnimating()), Boolean.TRUE)) {
            DelayedLottieView delayedLottieView = (DelayedLottieView) findViewById(R.id.lottieView);
            if (delayedLottieView != null) {
                delayedLottieView.resumeAnimation();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LottieAnimationView lottieAnimationView = (DelayedLottieView) findViewById(R.id.lottieView);
        if (Intrinsics.areEqual(lottieAnimationView == null ? null : Boolean.valueOf(lottieAnimationView.isAnimating()), Boolean.FALSE)) {
            DelayedLottieView delayedLottieView = (DelayedLottieView) findViewById(R.id.lottieView);
            if (delayedLottieView != null) {
                delayedLottieView.pauseAnimation();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown.
        ViewCompatUtils.fixInputMethodLeak(this);
    }

    /**
     * Holds the static helpers: the launch debounce, a direct younger-page launcher, and mappings
     * from a function name to event code, reward code and numeric codes.
     */
    public static final class Companion {
        public Companion() {
        }

        public static final boolean access$isOutsideDebounce(Companion companion) {
            return companion.isOutsideDebounce();
        }

        // Lets a page launch through only once every 2.5 seconds
        public final boolean isOutsideDebounce() {
            long now = System.currentTimeMillis();
            if (Math.abs(now - UnlockGuideActivity.getLastClickTime()) <= 2500L) {
                return false;
            }
            UnlockGuideActivity.setLastClickTime(now);
            return true;
        }

        /**
         * Opens the camera page for younger directly with unlock true and one face, bypassing the
         * guide, the reward ad and the debounce; extra_id is a fixed literal title and several
         * string extras are null.
         */
        public final void startYoungerPage(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Bundle bundle = new Bundle();
            bundle.putBoolean("gallery_to_camera", false);
            bundle.putString("form_source", "grow_old_page");
            bundle.putString("extra_type", "younger");
            bundle.putBoolean("extra_arg1", true);
            bundle.putBoolean("extra_arg2", false);
            bundle.putBoolean("extra_arg3", false);
            bundle.putBoolean("exchange_gender", false);
            bundle.putInt("face_count", 1);
            bundle.putString("crop", "1");
            bundle.putString("is_camera_full_cover", "0");
            bundle.putString("extra_id", "百变换脸");
            bundle.putString("mTopicId", null);
            bundle.putString("extra_age", null);
            bundle.putString("extra_increase", "0");
            bundle.putString("extra_menu_id", null);
            bundle.putString("extra_gender", null);
            Intent intent = new Intent(context, CameraActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        /**
         * Delegates to FaceModelMapper; the event id lazy in the activity calls this once with the
         * final function.
         */
        public final String getEventCode(String function) {
            return FaceModelMapper.INSTANCE.mapToSceneType(function);
        }

        /**
         * Returns 88 only for multi_face_fusion; every other input, including face_fusion and
         * null, gives 76. getCodeB follows the same rule with 89 and 75.
         */
        public final int getCodeA(String function) {
            return Intrinsics.areEqual(function, "face_fusion") || !Intrinsics.areEqual(function, "multi_face_fusion") ? 76 : 88;
        }

        public final int getCodeB(String function) {
            return Intrinsics.areEqual(function, "face_fusion") || !Intrinsics.areEqual(function, "multi_face_fusion") ? 75 : 89;
        }

        /**
         * Delegates to FaceModelMapper with the function name unchanged.
         */
        public final int getRewardIndex(String function) {
            return FaceModelMapper.INSTANCE.getFaceTypeCode(function);
        }

        /**
         * Maps a function to its reward code. Some functions share a code: younger_fusion and
         * younger_fusion_v3, old_fusion and old_fusion_v3, cartoon_face and cartoon_face_3d. Null,
         * unknown names and baby_prediction all get the final fallback code.
         */
        public final String getRewardCode(String function) {
            if (function != null) {
                switch (function.hashCode()) {
                    case -2087169054:
                        if (function.equals("cartoon_face_3d")) {
                            return "PICKU2_CARTOON_FACE_Reward_VC8";
                        }
                        break;
                    case -2073084800:
                        if (function.equals("old_fusion_v3")) {
                            return "PICKU2_OLD_FUSION_Reward_VC27";
                        }
                        break;
                    case -1956274138:
                        if (function.equals("face_fusion")) {
                            return "PICKU2_FACE_FUSION_Reward_VC24";
                        }
                        break;
                    case -1184737744:
                        if (function.equals("change_gender")) {
                            return "PICKU2_CHANGE_SEX_Reward_VC8";
                        }
                        break;
                    case -991937339:
                        if (function.equals("younger")) {
                            return "PICKU2_BECOME_YOUNG_Reward_VC8";
                        }
                        break;
                    case -847676046:
                        if (function.equals("photo_age")) {
                            return "PICKU2_FACE_VALUE_Reward_VC8";
                        }
                        break;
                    case -350370272:
                        if (function.equals("multi_face_fusion")) {
                            return "PICKU2_MULTI_FACE_FUSION_Reward_VC42";
                        }
                        break;
                    case 202421438:
                        if (function.equals("younger_fusion")) {
                            return "PICKU2_YOUNGER_FUSION_Reward_VC27";
                        }
                        break;
                    case 203070878:
                        if (function.equals("younger_fusion_v3")) {
                            return "PICKU2_YOUNGER_FUSION_Reward_VC27";
                        }
                        break;
                    case 396829838:
                        if (function.equals("cartoon_face")) {
                            return "PICKU2_CARTOON_FACE_Reward_VC8";
                        }
                        break;
                    case 507717627:
                        if (function.equals("grow_old")) {
                            return "PICKU2_GROW_OLD_Reward_VC1";
                        }
                        break;
                    case 1657884956:
                        if (function.equals("old_fusion")) {
                            return "PICKU2_OLD_FUSION_Reward_VC27";
                        }
                        break;
                    case 1916606360:
                        // The equals result is not used, so baby_prediction breaks out and
                        // receives the fallback code below.
                        function.equals("baby_prediction");
                        break;
                }
                return "PICKU2_GROW_OLD_Reward_VC8";
            }
            return "PICKU2_GROW_OLD_Reward_VC8";
        }

        /**
         * Marker overload that forwards to the no-argument constructor; the static companion field
         * is built through it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
