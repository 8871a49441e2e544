/*
 * Bottom panel that shows a frame list and forwards the user's actions to the inherited presenter.
 * Tapping a frame calls selectFrame, and the list's close action calls close; the close button
 * reaches close through confirmClose, and the hide button calls onHidden. onBind looks up the
 * views, sets the title from the controller and wires the listeners before setupFrameMenu loads
 * the frames. The reload button of the exception layout repeats that setup, and releaseFrames
 * frees the list.
 */
package app.editor.core.common.store.resource.frame;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.ui.anim.AnimUtils;
import app.base.fragment.LayoutFragment;
import app.ui.operation.DismissListener;
import soldenor.solsaro.wsjsd.ProviderResult;

import app.editor.main.ui.filter.view.ActionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import renriria.ExceptionLayout;
import renriria.FrameListView;

public final class FramePickerFragment extends LayoutFragment<ActionView> {
    
    public TextView titleView;


    public FrameListView frameMenu;

    public ExceptionLayout reloadView;

    /**
     * Column count passed to the frame list. setupFrameMenu runs inside onBind, so this should be
     * set before binding for the first load to use it.
     */
    public int spanCount;

    public final void hidePresenter() {
        // The presenter is read into a local once, so the null check and the call see the same
        // object.
        DismissListener listener = presenter;
        if (listener != null) {
            listener.onHidden();
        }
    }

    public final void confirmClose() {
        // closePresenter is handed to the animation as its callback rather than called here, so
        // the presenter's close runs only when AnimUtils invokes it.
        AnimUtils.animateOutDown(rootView, () -> closePresenter(this));
    }

    @Override
    public int getItemWidth(View rootView) {
        Context context = rootView.getContext();
        // The item width is fixed at 160 dp, converted to pixels for the root view's context.
        return app.core.common.util.display.DensityUtils.dpToPx(context, 160.0f);
    }

    public final void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public final void setupFrameMenu() {
        // Loading needs both the list and the reload layout. If only the list was found, the
        // frames are not loaded, but its listeners are still attached below.
        if (this.reloadView != null && this.frameMenu != null) {
            this.frameMenu.loadFrames(this.reloadView, this.spanCount);
        }
        if (this.frameMenu != null) {
            this.frameMenu.setOnFrameClick(new Function1<PhotoFrame, Unit>() {
                @Override
                public Unit invoke(PhotoFrame photoFrame) {
                    ActionView actionView = presenter;
                    if (actionView != null) {
                        actionView.selectFrame(photoFrame);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
        if (this.frameMenu != null) {
            this.frameMenu.setCloseMenu(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ActionView actionView = presenter;
                    if (actionView != null) {
                        actionView.close();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void onBind() {
        rootView.findViewById(R.id.ja).setOnClickListener(view -> onCloseClick(FramePickerFragment.this, view));
        rootView.findViewById(R.id.an6).setOnClickListener(view -> onHideClick(FramePickerFragment.this, view));
        this.titleView = (TextView) rootView.findViewById(R.id.b0p);
        this.frameMenu = (FrameListView) rootView.findViewById(R.id.t0);
        this.reloadView = (ExceptionLayout) rootView.findViewById(R.id.of);
        ExceptionLayout exceptionLayout = this.reloadView;
        if (exceptionLayout != null) {
            exceptionLayout.setReloadOnclickListener(new ExceptionLayout.OnReloadClickListener() {
                @Override
                public void onReloadClick() {
                    FramePickerFragment.onReloadClick(FramePickerFragment.this);
                }
            });
        }
        // Without a controller, the title keeps whatever text the layout gives it.
        if (this.controller != null) {
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setText(controller.titleRes);
            }
        }
        setupFrameMenu();
        ActionView actionView = presenter;
        if (actionView != null) {
            // The presenter is hidden as the last step of binding, after the panel's own listeners
            // are in place.
            actionView.hide();
        }
    }

    @Override
    public void releaseFrames() {
        FrameListView frameListView = this.frameMenu;
        if (frameListView != null) {
            frameListView.release();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ym;
    }

    public static final void onCloseClick(FramePickerFragment frameMenuFragment, View view) {
        frameMenuFragment.confirmClose();
    }

    public static final void onHideClick(FramePickerFragment frameMenuFragment, View view) {
        frameMenuFragment.hidePresenter();
    }

    public static final void closePresenter(FramePickerFragment frameMenuFragment) {
        ActionView actionView = frameMenuFragment.presenter;
        if (actionView != null) {
            actionView.close();
        }
    }

    public static final void onReloadClick(FramePickerFragment frameMenuFragment) {
        frameMenuFragment.setupFrameMenu();
    }
}
