/*
 * Shows a list of templates and a confirm view for the head-feed editing step. onBind wires the
 * listeners, loads templates if panelSlide is already set, calls presenter.onShow and records a
 * page event. A selected sticker's name becomes the title and is passed to the presenter, and
 * setting panelSlide reloads the templates using its uid and the title. While the title is empty,
 * the manufacturer from panelSlide is used and then kept as the title.
 */
package studio.beldarex.module.photo.ui.panels.operation;

import android.text.TextUtils;
import android.view.View;

import com.solvidor.xprojects.R;

import studio.account.data.model.user.UserInfo;
import soldenor.solsaro.wsjsd.ProviderResult;
import studio.base.panel.BasePanel;
import app.main.base.common.BannerAdapter2.EventTracker;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.main.core.editor.ui.panel.template.listener.TemplateSelectListener;
import studio.beldarex.module.photo.ui.presenter.HeadFeedPresenter;

import renriria.TemplateHeadListView;

public class TemplateFeedPanel extends BasePanel<HeadFeedPresenter>
        implements View.OnClickListener, TemplateSelectListener {

    public TemplateHeadListView templateView;
    public View tipView;
    public String title = "";

    /**
     * States 0 and 1 both show the tip and 2 hides it but keeps its space; any other value leaves
     * it unchanged, and no state removes it with GONE.
     */
    public void setTipVisible(int state) {
        if (tipView == null) {
            return;
        }
        switch (state) {
            case 2:
                tipView.setVisibility(View.INVISIBLE);
                break;
            case 0:
            case 1:
                tipView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.z5;
    }

    @Override
    public void onBind() {
        // The tip view uses the same id that onClick treats as confirm, so tapping it calls
        // presenter.onConfirm.
        tipView = rootView.findViewById(R.id.an6);
        templateView = rootView.findViewById(R.id.aiv);

        tipView.setOnClickListener(this);
        templateView.setOnTemplateHandleListener(this);
        // Loads templates here only when panelSlide was set before binding; otherwise
        // setPanelSlide loads them later.
        applyTemplateParams();
        if (presenter != null) {
            presenter.onShow();
        }
        EventTracker.trackPage("cutout_edit_page", null, "makehead_feed", null, null, null);
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void setSticker(Sticker sticker) {
        if (presenter != null) {
            // The title changes only when a presenter exists; a null sticker resets it to empty,
            // so the next load uses the manufacturer again.
            title = sticker != null ? sticker.getName() : "";
            presenter.onStickerSelected(sticker);
        }
    }

    @Override
    public void setPanelSlide(UserInfo panelSlide) {
        this.panelSlide = panelSlide;
        applyTemplateParams();
    }

    /**
     * Does nothing until both panelSlide and templateView are set, so setPanelSlide before onBind
     * and onBind itself each trigger at most one load.
     */
    public final void applyTemplateParams() {
        if (panelSlide != null && templateView != null) {
            long uid = 0;
            try {
                // A uid such as "abc" fails to parse and loads with uid 0; a null uid also throws
                // NumberFormatException and ends at 0.
                uid = Long.parseLong(panelSlide.uid);
            } catch (NumberFormatException e) {
                // uid stays 0 when it is not numeric
            }
            // After this fallback the title is no longer empty, so later calls keep the
            // manufacturer until setSticker replaces it.
            if (TextUtils.isEmpty(title)) {
                title = panelSlide.manufacturer;
            }
            templateView.loadTemplates(uid, title);
        }
    }

    public void selectSticker(Sticker sticker) {
        // Only marks the template by sticker name and logs the click; it does not notify the
        // presenter, while setSticker does.
        if (sticker != null && templateView != null) {
            templateView.setSelectTemplate(sticker.getName());
            //点击贴纸素材
            EventTracker.trackClick("edit_makehead_feed",
                    null, null, "sticker", null, null, null, sticker.getName());
        }
    }

    @Override
    public void setController(ProviderResult controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.an6://确定
                if (presenter != null) {
                    presenter.onConfirm();
                }
                break;
        }
    }
}
