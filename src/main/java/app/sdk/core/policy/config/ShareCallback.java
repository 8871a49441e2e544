package app.sdk.core.policy.config;

import app.social.client.common.share.policy.SharePolicy;

import java.util.ArrayList;

/**
 * Share actions a host forwards to its presenter.
 */
public interface ShareCallback {

    void shareWithoutTarget(boolean timeline);

    void shareToTarget(SharePolicy policy, String shareText, boolean timeLine);

    void setImagePaths(ArrayList<String> imagePaths);
}
