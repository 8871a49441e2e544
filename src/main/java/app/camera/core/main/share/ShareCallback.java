package app.camera.core.main.share;

import app.sdk.core.policy.config.Checker;

/**
 * The share-policy checker as the host writes it: check is the host's share.
 */
public abstract class ShareCallback implements Checker {

    public abstract boolean share(String shareActionInfo, String img);

    @Override
    public boolean check(String shareActionInfo, String img) {
        return share(shareActionInfo, img);
    }
}
