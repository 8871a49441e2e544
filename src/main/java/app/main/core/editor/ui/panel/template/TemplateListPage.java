/*
 * Template page for a SelectionView presenter, with two layouts chosen once per bind by
 * ToolMenuProvider.isEnabled. With it off, it shows a title and the template picker. With it on,
 * tabs switch between the picker and a horizontal list of local templates built from
 * FileUtils.listTemplates. Picking from the picker sends the sticker to the presenter. Picking a
 * local template unzips it in the background and loads its config; the detail then either goes to
 * the presenter or triggers an install prompt.
 */
package app.main.core.editor.ui.panel.template;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.widget.tab.SlidingTabLayout;

import com.solvidor.xprojects.R;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.base.page.BasePage;
import app.core.common.util.view.DialogUtils;
import app.studio.core.editor.feature.sticker.ToolMenuProvider;
import app.editor.core.feature.ui.contract.SelectionView;
import app.photo.editor.common.ui.template.picker.adapter.LocalTemplateAdapter;
import app.main.core.editor.ui.panel.template.listener.TemplateSelectListener;
import soldenor.oflfjased.deassof.mimerel.gameplay.AppLauncher;
import soldenor.oflfjased.deassof.mimerel.gameplay.FileUtils;
import soldenor.oflfjased.deassof.mimerel.guide.NotSupportDialog;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.main.tab.entity.TabItem;
import app.main.tab.listener.TabEntity;
import widgets.menu.core.api.ValueListener;

import java.util.ArrayList;
import java.util.List;

import renriria.ExceptionLayout;
import renriria.TemplatePickerView;

public class TemplateListPage extends BasePage<SelectionView>
        implements View.OnClickListener, TemplateSelectListener {
    public TextView    titleView;
    public ExceptionLayout stateView;
    public TemplatePickerView templateView;
    public RecyclerView listView;
    public LocalTemplateAdapter adapter;
    public SlidingTabLayout tabLayout;
    /**
     * These static accessors let the anonymous tab listener in initTabs reach this page's views.
     */
    public static RecyclerView getListView(TemplateListPage page) { return page.listView; }
    public static LocalTemplateAdapter getAdapter(TemplateListPage page) { return page.adapter; }
    public static ExceptionLayout getStateView(TemplateListPage page) { return page.stateView; }
    public static TemplatePickerView getTemplateView(TemplateListPage page) { return page.templateView; }
    @Override public void onTemplateSelected(Sticker sticker) {
        if (presenter != null)
            presenter.setSticker(sticker);
    }
    /**
     * Tab index 0 shows the picker and reloads it. Any other index hides the picker and shows the
     * list only if the adapter has items. The listener reads the adapter that initList creates,
     * and setPageMode calls initList right after initTabs.
     */
    public final void initTabs() {
        ArrayList<TabEntity> mTabs = new ArrayList<>();
        Resources resources = rootView.getContext().getResources();
        mTabs.add(new TabItem(1, resources.getString(R.string.anz), 0, 0));
        mTabs.add(new TabItem(2, resources.getString(R.string.a19), 0, 0));
        tabLayout.setTabData(mTabs);
        tabLayout.setOnTabSelectListener(new ValueListener() {
            @Override
            public void onValueSelected(int index) {
                if (index == 0) {
                    getListView(TemplateListPage.this).setVisibility(View.GONE);
                    getTemplateView(TemplateListPage.this).setVisibility(View.VISIBLE);
                    getTemplateView(TemplateListPage.this).loadTemplates();
                } else {
                    getTemplateView(TemplateListPage.this).setVisibility(View.GONE);
                    // With no local templates, the list stays hidden and the state view is left as
                    // it was.
                    if (getAdapter(TemplateListPage.this).getItemCount() == 0)
                        getListView(TemplateListPage.this).setVisibility(View.GONE);
                    else {
                        getListView(TemplateListPage.this).setVisibility(View.VISIBLE);
                        getStateView(TemplateListPage.this).setLayoutState(ExceptionLayout.LayoutState.DATA);
                    }
                }
            }
            @Override public void onPositionChanged(int position) {
            }
        });
    }
    @Override public int getLayoutId() {
        return R.layout.z_;
    }
    /**
     * Gives 30 percent of the view height; for example, a 1000 px view peeks 300 px.
     */
    @Override public int getPeekHeight(View view) {
        return view.getHeight() * 30 / 100;
    }
    /**
     * Before onBind, only the controller is stored; onBind then applies its title.
     */
    @Override public void setController(ProviderResult controller) {
        this.controller = controller;
        if (controller != null && titleView != null) titleView.setText(controller.title);
    }
    public void setCurrentTemplate(Sticker data) {
        if (this.templateView != null && data != null)
            this.templateView.setCurrentTemplate(data);
    }
    /**
     * The two bound ids call the presenter's more or close action. Other ids do nothing.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.an6:
                if (presenter != null) presenter.onMoreClicked();
                break;
            case R.id.ja:
                if (presenter != null) presenter.close();
                break;
            default:
        }
    }

    /**
     * setPageMode uses titleView, tabLayout, listView and templateView, so all lookups come first.
     * reload runs after the mode is set.
     */
    @Override public void onBind() {
        View cancel = rootView.findViewById(R.id.ja);
        View more   = rootView.findViewById(R.id.an6);
        titleView   = rootView.findViewById(R.id.b0p);
        tabLayout   = rootView.findViewById(R.id.f0);
        listView    = rootView.findViewById(R.id.amh);
        templateView= rootView.findViewById(R.id.qi);
        templateView.setOnTemplateHandleListener(this);
        stateView   = rootView.findViewById(R.id.of);
        stateView.setReloadOnclickListener(this::reload);
        setPageMode(ToolMenuProvider.isEnabled());
        more.setOnClickListener(this);
        cancel.setOnClickListener(this);

        if (this.controller != null)
            titleView.setText(this.controller.title);
        reload();
        if (presenter != null)
            presenter.onShow();
    }

    /**
     * Clearing rootView also makes the local-template callback skip its install prompt once the
     * page is gone.
     */
    @Override public void onUnbind() {
        rootView = null;
    }
    /**
     * Also the state view's retry action. The current selection is applied before the picker
     * loads.
     */
    public final void reload() {
        bindCurrentTemplate();
        templateView.setExceptionLayout(stateView);
        templateView.loadTemplates();
    }
    /**
     * Calls presenter.getSelection() directly, so a presenter must be set whenever reload runs.
     */
    public final void bindCurrentTemplate() {
        Sticker template = presenter.getSelection();
        templateView.setCurrentTemplate(template);
    }
    /**
     * When enabled, the title is hidden and the tabs and local list are built. When disabled, the
     * title and picker show and the list stays hidden.
     */
    public final void setPageMode(boolean enabled) {
        FileUtils.instance.listTemplates();
        if (enabled) {
            titleView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            initTabs();
            initList();
        } else {
            titleView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            templateView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }
    /**
     * The list scrolls horizontally. The adapter holds the templates found by
     * FileUtils.listTemplates at bind time.
     */
    public final void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        listView.setLayoutManager(manager);
        List<LocalTemplate> localTemplateBeans = FileUtils.instance.listTemplates();
        adapter = new LocalTemplateAdapter(rootView.getContext(), localTemplateBeans,
                template -> {
                    // Without a presenter, the click is ignored. The callback returns null in
                    // either case.
                    if (presenter == null) return null;
                    // The unzipped path goes to loadConfig. A detail that needs installing shows
                    // the prompt, if the page is still bound, and is not attached to the
                    // presenter.
                    TemplateLoader.unzipInBackground(template, (path) -> {
                        TemplateDetail detail = TemplateLoader.loadConfig(path);
                        if (detail.needsInstall) {
                            if (rootView != null) showInstallPrompt(rootView.getContext());
                            return;
                        }
                        presenter.attachSection(detail);
                    });
                    return null;
                });
        listView.setAdapter(adapter);
    }
    /**
     * Confirming launches the app whose package name is given here. Closing the dialog does
     * nothing.
     */
    public static void showInstallPrompt(Context context) {
        showNotSupportDialog(context, new NotSupportDialog.Listener() {
            @Override public void onConfirm() {
               AppLauncher.launchApp(context, "com.solvidor.xprojects");
            }
            @Override public void onClose() { }
        });
    }
    public static void showNotSupportDialog(Context context, NotSupportDialog.Listener listener) {
        NotSupportDialog notSupportDialog = new NotSupportDialog(context);
        notSupportDialog.setListener(listener);
        // The description text and title image are set on the dialog after DialogUtils.show has
        // been called.
        DialogUtils.show(notSupportDialog);
        notSupportDialog.setDescText(R.string.ao7);
        notSupportDialog.setTitleImage(R.drawable.a7v);
    }
}
