/*
 * Holds one promotion banner parsed from a JSON object, decides whether it may be shown, and sends
 * a tap to the opener its operationType selects. The JSON constructor fills every field, and the
 * no-argument constructor reaches it with null, so all fields start null there. isValid gates
 * display by combining the operationType range, a non-empty link, isValidTime and the UGC flag.
 * jump and open dispatch on the codes 0, 1, 2 and 5, and getTypeName labels the same codes as
 * strings. Factory supplies a built-in tutorial banner that passes isValid.
 */
package app.home.feed.activity.promotion.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;

import app.studio.core.base.deeplink.DeepLinks;
import app.common.core.util.ForegroundInfo;
import soldenor.oflfjased.deassof.mimerel.gameplay.AppLauncher;
import app.camera.core.main.router.DeepLinkNavigator;
import app.common.base.util.res.JobHelper;
import app.home.feed.activity.promotion.InstagramHelper;
import jalrito.wslo.deassof.Api;

import java.io.Serializable;

import org.json.JSONObject;
import app.main.base.common.BannerAdapter2;

public final class PromotionBanner implements Serializable {
    /**
     * Shared factory instance; it keeps no state, so one instance serves every caller.
     */
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);
    public String bannerUrl;
    public Integer bannerActivityId;
    public String description;
    public String extraInfo;
    public String icon;
    public String link;
    public Long publishEnd;
    public Long publishStart;
    /**
     * The 1.0 start value never survives construction: every constructor runs the JSON one, which
     * reassigns ratio to null without JSON, or to the parsed value (NaN when the key is missing).
     */
    public Float ratio = Float.valueOf(1.0f);
    /**
     * True only when the JSON supportUGC value is exactly 2; isValid rejects such banners.
     */
    public boolean supportUgc;
    public String title;
    /**
     * Codes handled here: 0 opens a tutorial page, 1 an in-app deep link, 2 goes through
     * AppLauncher and 5 an Instagram profile; isValid also admits 3 and 4.
     */
    public Integer operationType;
    public String color;

    public final String getBannerUrl() {
        return this.bannerUrl;
    }

    public final void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final boolean isSupportUgc() {
        return this.supportUgc;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final Float getRatio() {
        return this.ratio;
    }

    public final boolean isDeeplink() {
        Integer type = this.operationType;
        return type != null && type.intValue() == 1;
    }

    public final boolean isTutorial() {
        Integer type = this.operationType;
        return type != null && type.intValue() == 0;
    }

    /**
     * Dispatches on operationType: 0 opens the link with the description through DeepLinks, 1
     * navigates to the link tagged with fromSource, 2 hands the raw link, possibly null, to
     * AppLauncher, and 5 opens an Instagram profile. A null type or any other code does nothing.
     * context and fromSource must be non-null or the checks throw.
     */
    public final void jump(Context context, String fromSource) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fromSource, "fromSource");
        Integer type = this.operationType;
        if (type != null && type.intValue() == 0) {
            DeepLinks.Companion deepLinks = DeepLinks.Companion;
            String description = this.description;
            String link = this.link;
            // A null link becomes an empty string so the opener never receives null; codes 0 and 1
            // do this, code 2 does not.
            if (link == null) {
                link = "";
            }
            deepLinks.openActivity(context, description, link);
        } else if (type != null && type.intValue() == 1) {
            DeepLinkNavigator.Companion deepLinkNavigator = DeepLinkNavigator.companion;
            String link = this.link;
            if (link == null) {
                link = "";
            }
            deepLinkNavigator.navigate(link, context, fromSource);
        } else if (type != null && type.intValue() == 2) {
            AppLauncher.launch(context, this.link);
        } else if (type != null && type.intValue() == 5) {
            // The profile name is extracted from the link; when it comes back empty the tap is
            // dropped without opening anything.
            String extractProfileName = InstagramHelper.extractProfileName(this.link);
            if (!TextUtils.isEmpty(extractProfileName)) {
                InstagramHelper.openInstagramProfile(context, extractProfileName);
            }
        }
    }

    /** Opens the banner as jump does; the second value is passed on as the source. */
    public final void open(Context context, String fromSource) {
        jump(context, fromSource);
    }

    public final Integer getBannerActivityId() {
        return this.bannerActivityId;
    }

    /** The banner's id (the camera home feed's name for the activity id). */
    public final Integer getId() {
        return this.bannerActivityId;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getExtraInfo() {
        return this.extraInfo;
    }

    public final String getLink() {
        return this.link;
    }

    public final void setSupportUgc(boolean supportUgc) {
        this.supportUgc = supportUgc;
    }

    /**
     * Maps codes to labels: 1 gives "deeplink", 2 "gp", 5 "ins", and everything else, including
     * tutorial code 0, 3, 4 and null, falls through to "url".
     */
    public final String getTypeName() {
        Integer type = this.operationType;
        if (type != null && type.intValue() == 1) {
            return "deeplink";
        }
        if (type != null && type.intValue() == 2) {
            return "gp";
        }
        return (type != null && type.intValue() == 5) ? "ins" : "url";
    }

    /** The banner's name is its title. */
    public final String getName() {
        return this.title;
    }

    public final String getBgColor() {
        return this.color;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setColor(String color) {
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.color = color;
    }

    public final void setButtonText(String buttonText) {
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    /**
     * Shown only when operationType is within 0..5, the link is non-empty, the publish window
     * holds and supportUgc is false. Example: type 3 with link "x", no publish bounds and
     * supportUgc false returns true. A banner built without JSON has a null type and stays invalid
     * until setOperationType is called.
     */
    public final boolean isValid() {
        boolean usable;
        if (this.operationType == null) {
            return false;
        }
        Integer type = this.operationType;
        Intrinsics.checkNotNull(type);
        if (type.intValue() >= 0) {
            Integer checkedType = this.operationType;
            Intrinsics.checkNotNull(checkedType);
            if (checkedType.intValue() <= 5) {
                // usable folds the link and time checks together; a UGC banner is then rejected
                // even when usable is true.
                if (TextUtils.isEmpty(this.link) || !isValidTime()) {
                    usable = false;
                } else {
                    usable = true;
                }
                if (!usable || this.supportUgc) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    // Publish times are in seconds.
    public final boolean isValidTime() {
        // Bounds are compared with the current epoch second; when either bound is null the time
        // check passes. With both set, the window is start <= now <= end and it also needs start <
        // end. A JSON banner lacking both keys reads 0 and 0, so start >= end and it fails.
        if (this.publishStart != null && this.publishEnd != null) {
            Long start = this.publishStart;
            Intrinsics.checkNotNull(start);
            long longValue = start.longValue();
            Long end = this.publishEnd;
            Intrinsics.checkNotNull(end);
            if (longValue >= end.longValue()) {
                return false;
            }
            Long startAgain = this.publishStart;
            Intrinsics.checkNotNull(startAgain);
            // Integer division truncates the milliseconds, e.g. 12,999 ms becomes 12 s, so a
            // banner is live from the full second of publishStart.
            if (startAgain.longValue() > System.currentTimeMillis() / ((long) 1000)) {
                return false;
            }
            Long endAgain = this.publishEnd;
            Intrinsics.checkNotNull(endAgain);
            if (endAgain.longValue() < System.currentTimeMillis() / ((long) 1000)) {
                return false;
            }
        }
        return true;
    }

    public final Integer getOperationType() {
        return this.operationType;
    }

    public final String getTitle() {
        return this.title;
    }

    /** Reports a click on this banner (its id and title) from the given screen to the app's event log. */
    public final void trackClick(Context context, String fromSource) {
        BannerAdapter2.trackEvent("promotion_click", this.bannerActivityId, this.title, fromSource);
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Builds the built-in tutorial banner. Both publish bounds stay null and a link is always
         * set, so isValid returns true for it. The branch picks a web tutorial page with type 0
         * when ForegroundInfo reports the PICKU brand, and otherwise an app deep link with type 1.
         * The description comes from the same string resource either way.
         */
        public final PromotionBanner createDefault() {
            PromotionBanner promotionBanner = new PromotionBanner();
            promotionBanner.setTitle("Tutorial");
            if (ForegroundInfo.containsPackage(ForegroundInfo.AppBrand.PICKU)) {
                promotionBanner.setLink("https://static.example/tutorial/tutorial.html");
                promotionBanner.setDescription(Api.getContext().getString(JobHelper.home_banner_dec));
                promotionBanner.setOperationType(0);
            } else {
                promotionBanner.setLink("xapplink://camera.example/gallery_page?EnableCameraIcon=true&EDIT_MODE=21");
                promotionBanner.setDescription(Api.getContext().getString(JobHelper.home_banner_dec));
                promotionBanner.setOperationType(1);
            }
            promotionBanner.setButtonText("Check Now");
            promotionBanner.setSupportUgc(false);
            promotionBanner.setColor("#000000");
            return promotionBanner;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Reads fields with the org.json opt methods, so missing keys yield defaults rather than
     * exceptions: 0 for ints and longs, an empty string for strings, NaN for ratio. With null JSON
     * every boxed field and color stay null and supportUgc is false.
     */
    public PromotionBanner(JSONObject json) {
        Boolean colorValid;
        Boolean buttonColorValid;
        boolean isUgc;
        Integer supportUgcValue;
        String color;
        String buttonColor;
        this.bannerActivityId = json == null ? null : Integer.valueOf(json.optInt("bannerActivityId"));
        this.title = json == null ? null : json.optString("title");
        this.bannerUrl = json == null ? null : json.optString("bannerUrl");
        this.icon = json == null ? null : json.optString("icon");
        if (json != null) {
            json.optString("language");
        }
        this.description = json == null ? null : json.optString("des");
        this.operationType = json == null ? null : Integer.valueOf(json.optInt("operationType"));
        this.link = json == null ? null : json.optString("link");
        if (json != null) {
            json.optString("buttonText");
        }
        this.publishStart = json == null ? null : Long.valueOf(json.optLong("publishStart"));
        this.publishEnd = json == null ? null : Long.valueOf(json.optLong("publishEnd"));
        if (json == null) {
            supportUgcValue = null;
        } else {
            supportUgcValue = Integer.valueOf(json.optInt("supportUGC"));
        }
        // Only supportUGC 2 marks the banner as UGC; 0, 1 or a missing key leave it false.
        if (supportUgcValue != null && supportUgcValue.intValue() == 2) {
            isUgc = true;
        } else {
            isUgc = false;
        }
        this.supportUgc = isUgc;
        this.ratio = json == null ? null : Float.valueOf((float) json.optDouble("ratio"));
        if (json == null) {
            color = null;
        } else {
            color = json.optString("color");
        }
        this.color = color;
        // The color checks are evaluated but their results are not used.
        if (color == null) {
            colorValid = null;
        } else {
            colorValid = Boolean.valueOf(new kotlin.text.Regex("^#[0-9a-fA-F]{6}$").matches(color));
        }
        Intrinsics.areEqual(colorValid, (Object) true);
        if (json == null) {
            buttonColor = null;
        } else {
            buttonColor = json.optString("buttonColor");
        }
        if (buttonColor == null) {
            buttonColorValid = null;
        } else {
            buttonColorValid = Boolean.valueOf(new kotlin.text.Regex("^#[0-9a-fA-F]{6}$").matches(buttonColor));
        }
        Intrinsics.areEqual(buttonColorValid, (Object) true);
    }

    /**
     * Delegates with null JSON, giving a banner with null fields that the setters or Factory then
     * fill.
     */
    public PromotionBanner() {
        this((JSONObject) null);
    }
}
