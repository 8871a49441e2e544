/*
 * Keeps the current share content for a host screen and runs shares through ShareHelper when the
 * host calls the ShareCallback methods. setText or setImageUri sets the content mode in hasText
 * and pushes the matching target list from ShareTargets to the host. doShare then shares, logs a
 * moment event for text shares and, for timeline shares, closes the host activity with a result.
 * The host must be an Activity or Fragment for shares to start.
 */
package app.sdk.core.policy.config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.social.client.common.analytics.EventLogger;
import soldenor.oflfjased.deassof.mimerel.gameplay.ShareTargets;
import app.editor.base.common.share.model.AppInfo;

import java.util.ArrayList;

public class SharePresenter implements ShareCallback {

    public PolicyListener host;

    public boolean hasText = false;

    public Uri imageUri;

    public ArrayList<String> imagePaths;

    public boolean fromMoment = false;

    /**
     * Registers itself as the host's callback, so the host reaches shares through this object.
     */
    public SharePresenter(PolicyListener host) {
        this.host = host;
        host.setShareCallback(this);
    }

    private Activity getActivity() {
        if (host instanceof Activity) {
            return (Activity) host;
        }
        if (host instanceof Fragment) {
            return ((Fragment)host).getActivity();
        }
        return null;
    }

    @Override
    public void shareWithoutTarget(boolean timeLine) {
        doShare(null, null, timeLine);
    }

    @Override
    public void shareToTarget(AppInfo policy, String shareText, boolean timeLine) {
        doShare(policy, shareText, timeLine);
    }

    @Override
    public void setImagePaths(ArrayList<String> paths) {
        // A null list is ignored and the previous paths are kept.
        if (paths != null) {
            this.imagePaths = paths;
        }
    }

    public void setFromMoment(boolean fromMoment) {
        this.fromMoment = fromMoment;
    }

    /**
     * hasText, not timeLine, picks the extras. timeLine only decides whether the host activity
     * finishes with RESULT_OK and a to_destination of "more" or null. A failed share returns
     * early, and any exception is swallowed.
     */
    public final void doShare(AppInfo policy, String shareText, boolean timeLine) {
        try {
            // hasText makes the share text-only
            boolean success = ShareHelper.share(getActivity(), policy, shareText,
                    imageUri, imagePaths, hasText);
            if (!success)return;

            String to;
            if (policy != null && !TextUtils.isEmpty(policy.getPackageName())) {
                to = null;
            } else {
                to = "more";// no specific target, shared through the system chooser
            }
            if (fromMoment && hasText) {
                EventLogger.logEvent("moment_detail_page", null, null, to);
            }
            if (timeLine) {
                Intent intent = new Intent();
                intent.putExtra("to_destination", to);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Empty text leaves hasText and the host's targets unchanged.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            hasText = true;
            ArrayList<AppInfo> textTargets = ShareTargets.getInstance().getTextTargets();
            if (textTargets != null && !textTargets.isEmpty()) {
                host.onPoliciesLoaded(textTargets);
            }
        }
    }

    /**
     * Always switches to image mode. timeLine chooses the single-image targets, otherwise the
     * multiple-image ones, and an empty list is not pushed.
     */
    public void setImageUri(boolean timeLine, Uri uri) {
        hasText = false;
        imageUri = uri;
        if (timeLine) {
            ArrayList<AppInfo> singleImageTargets = ShareTargets.getInstance().getSingleImageTargets();
            if (singleImageTargets != null && !singleImageTargets.isEmpty()) {
                host.onPoliciesLoaded(singleImageTargets);
            }
        } else {
            ArrayList<AppInfo> multipleImageTargets = ShareTargets.getInstance().getMultipleImageTargets();
            if (multipleImageTargets != null && !multipleImageTargets.isEmpty()) {
                host.onPoliciesLoaded(multipleImageTargets);
            }
        }
    }

}
