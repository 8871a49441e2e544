/*
 * Holds guide state for the whole process. Every field is static, so the INSTANCE accessors and
 * any direct field access read and write the same values. A caller stores a leave time for each
 * stage and picks the current stage with setLeaveStage. reportLeaveStage then logs that stage's
 * show event if it is called within a minute of the stage's leave time. A stage logs only once,
 * because its shown flag is set and never cleared in this class. markNewGuiderFinished stores a
 * separate completion flag in shared preferences.
 */
package app.media.picker.album.common;

import kotlin.jvm.internal.Intrinsics;

import com.filter.camera.common.pref.CommonSharedPrefs;

import jalrito.wslo.deassof.Api;
import gallery.picker.lib.album.select.LeaverType;

import app.main.base.common.BannerAdapter2;

public final class GuideState {

    /**
     * Carries the instance methods only; the state lives in static fields, not in this object.
     */
    public static final GuideState INSTANCE = new GuideState();

    /**
     * The pending flags are only stored and read through their accessors; nothing in this class
     * acts on them.
     */
    public static boolean pendingFirstGuide = false;

    public static boolean pendingSecondGuide = false;

    public static boolean pendingThirdGuide = false;

    public final boolean isAutoGuideDisabled() {
        // Always returns false, whatever the state.
        return false;
    }

    /**
     * Set to true by reportLeaveStage once its event is logged and never reset here, which blocks
     * duplicate events for a stage.
     */
    public static boolean firstGuideShown = false;
    public static boolean secondGuideShown = false;
    public static boolean thirdGuideShown = false;

    public static boolean guideLeaveFlag = false;

    /**
     * Milliseconds from System.currentTimeMillis(); 0 means no time was recorded and makes
     * reportLeaveStage skip the stage.
     */
    public static long firstLeaveTime = 0;

    public static long secondLeaveTime = 0;
    public static long thirdLeaveTime = 0;


    /**
     * Starts at the first stage. The setter rejects null, but the public field can still be
     * assigned directly.
     */
    public static LeaverType leaveStage = LeaverType.FIREST_LEAVER;

    public final void setLeaveStage(LeaverType leaveStage) {
        Intrinsics.checkNotNullParameter(leaveStage, "<set-?>");
        GuideState.leaveStage = leaveStage;
    }

    public final void setFirstLeaveTime(long firstLeaveTime) {
        GuideState.firstLeaveTime = firstLeaveTime;
    }

    public final void setSecondLeaveTime(long secondLeaveTime) {
        GuideState.secondLeaveTime = secondLeaveTime;
    }

    public final void setThirdLeaveTime(long thirdLeaveTime) {
        GuideState.thirdLeaveTime = thirdLeaveTime;
    }

    public final boolean isPendingFirstGuide() {
        return pendingFirstGuide;
    }

    public final void setPendingFirstGuide(boolean pendingFirstGuide) {
        GuideState.pendingFirstGuide = pendingFirstGuide;
    }

    public final boolean isPendingSecondGuide() {
        return pendingSecondGuide;
    }

    public final void setPendingSecondGuide(boolean pendingSecondGuide) {
        GuideState.pendingSecondGuide = pendingSecondGuide;
    }

    public final boolean isPendingThirdGuide() {
        return pendingThirdGuide;
    }

    public final void setPendingThirdGuide(boolean pendingThirdGuide) {
        GuideState.pendingThirdGuide = pendingThirdGuide;
    }

    // Reports the current stage's guide once, if it shows within a minute of the recorded leave time.
    public final void reportLeaveStage() {
        switch (leaveStage) {
            case FIREST_LEAVER:
                if (firstGuideShown) {
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                long firstElapsed = currentTimeMillis - firstLeaveTime;
                // Example: a leave time of 1000 with now at 31000 gives 30000 ms, which is under
                // 60000, so the event logs "30000"; with now at 70000 the 69000 ms gap is too
                // long, and nothing is logged or marked.
                if (firstLeaveTime > 0 && firstElapsed < 60000) {
                    firstGuideShown = true;
                    // The elapsed milliseconds go in as a string in the tenth argument; the other
                    // string slots are null.
                    BannerAdapter2.INSTANCE.logEvent(
                            "first_guide_h5_show", (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, String.valueOf(currentTimeMillis - firstLeaveTime), (String) null, (String) null, (String) null, (String) null, (String) null, 32254, (Object) null);
                }
                return;
            case SECOND_LEAVER:
                if (secondGuideShown) {
                    return;
                }
                long secondTimeMillis = System.currentTimeMillis();
                long secondElapsed = secondTimeMillis - secondLeaveTime;
                // Applies the same one-minute window and once-only rule as the first stage, using
                // the second stage's own time and flag.
                if (secondLeaveTime > 0 && secondElapsed < 60000) {
                    secondGuideShown = true;
                    BannerAdapter2.INSTANCE.logEvent(
                            "second_guide_h5_show", (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, String.valueOf(secondTimeMillis - secondLeaveTime), (String) null, (String) null, (String) null, (String) null, (String) null, 32254, (Object) null);
                }
                return;
            case THIRED_LEAVER:
                if (thirdGuideShown) {
                    return;
                }
                long thirdTimeMillis = System.currentTimeMillis();
                long thirdElapsed = thirdTimeMillis - thirdLeaveTime;
                if (thirdLeaveTime > 0 && thirdElapsed < 60000) {
                    thirdGuideShown = true;
                    BannerAdapter2.INSTANCE.logEvent(
                            "third_guide_h5_show", (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, String.valueOf(thirdTimeMillis - thirdLeaveTime), (String) null, (String) null, (String) null, (String) null, (String) null, 32254, (Object) null);
                }
                return;
            // Any other stage value logs nothing.
            default:
                break;
        }
    }

    public final boolean isGuideLeaveFlag() {
        return guideLeaveFlag;
    }

    public final void setGuideLeaveFlag(boolean guideLeaveFlag) {
        GuideState.guideLeaveFlag = guideLeaveFlag;
    }

    public final void markNewGuiderFinished() {
        // Writes true under new_guider_finished in the new_guider preferences, using the context
        // from Api.getContext(); nothing in this class reads it back.
        CommonSharedPrefs.writeBoolean("new_guider", Api.getContext(), "new_guider_finished", true);
    }
}
