package app.core.main.module.magic.tricks.face.page;

import app.core.main.module.magic.tricks.face.EffectBean;

/**
 * Callbacks from the trick list page. onConfirm fires after the transform tap has started the ad
 * preload.
 */
public interface TricksListener {

    public void onTrickSelected(EffectBean bean);

    public void onConfirm();
}
