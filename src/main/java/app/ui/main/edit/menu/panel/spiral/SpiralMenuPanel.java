/*
 * Shows a fixed-height spiral menu panel whose list sends picks and close requests to its
 * CategoryView listener. onBind wires the close and done buttons and the error layout's reload
 * action, sets the title, calls setupSpiralMenu and then notifies the listener with show.
 * setupSpiralMenu loads the list around selectedId, installs the pick and close callbacks as
 * Kotlin function objects and clears the list's selection; a reload runs it again. onRelease
 * resets the list.
 */
package app.ui.main.edit.menu.panel.spiral;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.ui.operation.DismissListener;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.base.panel.BasePanel;
import app.common.base.display.DisplayUtils;
import app.editor.main.ui.filter.view.CategoryView;

import renriria.ExceptionLayout;
import renriria.SpiralListViewLayout;

public final class SpiralMenuPanel extends BasePanel<CategoryView> {
    public TextView titleView;
    public SpiralListViewLayout spiralView;
    public ExceptionLayout reloadView;
    /**
     * Passed to loadData each time setupSpiralMenu runs, so it must be set before onBind or before
     * a reload to take effect.
     */
    public int selectedId;


    /**
     * The static helpers take the panel as an argument; the click and reload handlers in onBind
     * call them.
     */
    public static final void onCloseClick(SpiralMenuPanel spiralMenuPanel, View view) {
        spiralMenuPanel.dismissWithAnimation();
    }

    public static final void onDismissClick(SpiralMenuPanel spiralMenuPanel, View view) {
        spiralMenuPanel.dismiss();
    }

    /**
     * Done hides through listener.onHidden at once, while close first animates the panel out and
     * only then calls listener.close.
     */
    public final void dismiss() {
        DismissListener dr = (CategoryView) this.listener;
        if (dr != null) {
            dr.onHidden();
        }
    }

    public static final void closeDialog(SpiralMenuPanel spiralMenuPanel) {
        CategoryView dr = spiralMenuPanel.listener;
        if (dr != null) {
            dr.close();
        }
    }

    public final void dismissWithAnimation() {
        // closeDialog is passed to animateOutDown as its completion callback instead of being
        // called directly.
        app.ui.anim.AnimUtils.animateOutDown(this.rootView, () -> closeDialog(this));
    }

    public static final void onReloadClick(SpiralMenuPanel spiralMenuPanel) {
        spiralMenuPanel.setupSpiralMenu();
    }

    @Override
    public int getPanelHeight(View rootView) {
        Context context = rootView.getContext();
        // Fixed at 160 dp converted to pixels, so unlike percentage-based panels the height does
        // not depend on the root's measured height.
        return (int) DisplayUtils.dpToPx(context, 160.0F);
    }

    public final void setSelectedId(int i) {
        this.selectedId = i;
    }

    public final void setupSpiralMenu() {
        ExceptionLayout exceptionLayout = this.reloadView;
        // Loads only when both the error layout and the list exist; the error layout is handed to
        // loadData along with selectedId.
        if (!(exceptionLayout == null || this.spiralView == null)) {
            SpiralListViewLayout spiralListViewLayout = this.spiralView;
            if (!(spiralListViewLayout == null)) {
                spiralListViewLayout.loadData(exceptionLayout, selectedId);
            }
        }
        SpiralListViewLayout spiralListViewLayout2 = this.spiralView;
        if (spiralListViewLayout2 != null) {
            // A Kotlin Function1 written as a local class; invoke casts its argument to AgeItem
            // and returns Unit because Kotlin callers expect a return value.
            final class SpiralClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                public SpiralClickHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    onSpiralClick((AgeItem) obj);
                    return kotlin.Unit.INSTANCE;
                }

                public final void onSpiralClick(AgeItem effect) {
                    // The listener is read when the click happens, so a listener attached after
                    // setup is still reached.
                    CategoryView dr = listener;
                    if (dr != null) {
                        dr.bind(effect);
                    }
                }
            }
            spiralListViewLayout2.setOnSpiralClick(new SpiralClickHandler());
        }
        SpiralListViewLayout spiralListViewLayout3 = this.spiralView;
        if (spiralListViewLayout3 != null) {
            // A zero-argument Kotlin function the list calls to close the menu; it forwards to
            // listener.close when a listener is set.
            final class CloseMenuHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                public CloseMenuHandler() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    doInvoke();
                    return kotlin.Unit.INSTANCE;
                }

                public final void doInvoke() {
                    CategoryView dr = listener;
                    if (dr != null) {
                        dr.close();
                    }
                }
            }
            spiralListViewLayout3.setCloseMenu(new CloseMenuHandler());
        }
        SpiralListViewLayout spiralListViewLayout4 = this.spiralView;
        if (spiralListViewLayout4 != null) {
            // Start with no spiral selected
            spiralListViewLayout4.setSpiralSelectId(null);
        }
    }

    @Override
    public void onBind() {
        // Close goes through the out animation; done hides without any animation.
        this.rootView.findViewById(R.id.close_view).setOnClickListener((view) -> onCloseClick(this, view));
        this.rootView.findViewById(R.id.done_view).setOnClickListener((view) -> onDismissClick(this, view));
        this.titleView = this.rootView.findViewById(R.id.title_view);
        this.spiralView = this.rootView.findViewById(R.id.spiral_list_view);
        this.reloadView = this.rootView.findViewById(R.id.exception_layout);

        ExceptionLayout errorLayout = this.reloadView;
        if (errorLayout != null) {
            errorLayout.setReloadOnclickListener(new ExceptionLayout.ReloadListener() {
                @Override
                public void onReloadClick() {
                    SpiralMenuPanel.onReloadClick(SpiralMenuPanel.this);
                }
            });
        }

        ProviderResult controller1 = this.controller;
        if (controller1 != null) {
            TextView textView = this.titleView;
            if (!(textView == null)) {
                // Uses the controller's titleRes.
                textView.setText(controller1.titleRes);
            }
        }
        // The menu is set up before listener.show is called.
        setupSpiralMenu();

        CategoryView dr = this.listener;
        if (dr != null) {
            dr.show();
        }
    }

    @Override
    public void onRelease() {
        SpiralListViewLayout spiralListViewLayout = this.spiralView;
        if (spiralListViewLayout != null) {
            // Resets the list when the panel is released; this does nothing if onBind never found
            // the view.
            spiralListViewLayout.reset();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.panel_spiral;
    }
}
