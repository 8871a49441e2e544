/*
 * BaseView contract that both adds and sends a share, each given a ProviderResult.
 */
package app.editor.core.feature.ui.contract;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.framework.view.BaseView;

public interface ShareView extends BaseView {
        void addShare(ProviderResult page);

        void sendShare(ProviderResult page);

}
