/*
 * Declares the callbacks a host uses to start a share, with or without a chosen target, and to
 * hand over image paths.
 */
package app.sdk.core.policy.config;

import app.editor.base.common.share.model.AppInfo;

import java.util.ArrayList;

public interface ShareCallback {

    void shareWithoutTarget(boolean timeline);

    void shareToTarget(AppInfo policy, String shareText, boolean timeLine);

    void setImagePaths(ArrayList<String> imagePaths);
}
