/*
 * Abstract page with a template picker that forwards the chosen sticker to a CameraView2
 * presenter. Subclasses supply refresh and setPageState. onBind looks up the views, sets page
 * state 0, runs reload, and then lets the presenter apply its simple-play flag. reload marks the
 * presenter's preview as current before the picker loads its templates. onUnbind clears rootView,
 * so onBind must run again before any view lookup.
 */
package app.main.core.editor.ui.panel.template;

import android.view.View;

import com.solvidor.xprojects.R;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.base.page.BasePage;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.main.core.editor.ui.panel.template.listener.TemplateSelectListener;
import app.editor.core.feature.ui.contract.CameraView2;

import renriria.ExceptionLayout;
import renriria.TemplatePickerView;

public abstract class TemplateDetailPage extends BasePage<CameraView2>
        implements View.OnClickListener, TemplateSelectListener {
    public View contentView;
    public View moreButton;
    public View playButton;
    public View backButton;
    public TemplatePickerView templateView;
    public ExceptionLayout stateView;
    public abstract void refresh();
    public abstract void setPageState(int state);
    /**
     * Also used as the state view's retry action. The current template is set before loading, so
     * the loaded list can show it selected.
     */
    public final void  reload() {
        bindTemplate();
        templateView.setExceptionLayout(stateView);
        templateView.loadTemplates();
    }
    /**
     * Returns true for every back press, with no other action.
     */
    @Override public boolean onBackPressed() {
        return true;
    }
    @Override public void onTemplateSelected(Sticker sticker) {
        if (presenter != null)
            presenter.setSticker(sticker);
    }
    @Override public int getLayoutId() {
        return R.layout.za;
    }
    @Override public int getPeekHeight(View view) {
        return view.getHeight() * 30 / 100;
    }
    /**
     * Does nothing when the picker is not bound yet or the sticker is null.
     */
    public void applyTemplate(Sticker query) {
        if (this.templateView != null && query != null)
            this.templateView.setCurrentTemplate(query);
    }
    /**
     * Without a presenter, the picker's selection is left unchanged. Otherwise the preview is
     * passed on as it is, even when null.
     */
    public void bindTemplate() {
        if (presenter != null) {
            Sticker query = presenter.getPreview();
            this.templateView.setCurrentTemplate(query);
        }
    }
    @Override public void setController(ProviderResult controller) {
        this.controller = controller;
    }
    /**
     * templateView and stateView must be found before reload uses them. setPageState(0) runs
     * before loading starts.
     */
    @Override public void onBind() {
        backButton  = rootView.findViewById(R.id.aoz);
        moreButton  = rootView.findViewById(R.id.an6);
        playButton  = rootView.findViewById(R.id.a80);
        contentView = rootView.findViewById(R.id.et);
        templateView= rootView.findViewById(R.id.qi);
        templateView.setOnTemplateHandleListener(this);
        stateView = rootView.findViewById(R.id.of);
        stateView.setReloadOnclickListener(this::reload);
        moreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        setPageState(0);
        reload();
        if (presenter != null) {
            presenter.onShow();
            templateView.setSimplePlay(presenter.isSimplePlay());
        }
    }
    @Override public void onUnbind() {
        rootView = null;
    }
}
