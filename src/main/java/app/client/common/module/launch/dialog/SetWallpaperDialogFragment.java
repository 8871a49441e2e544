/*
 * Bottom sheet offering three choices, lock screen, wallpaper or both, each of which dismisses the
 * dialog and then runs a caller-supplied Function0 callback. The callback field is read at click
 * time, and a null callback is skipped, so the click then only dismisses. onActivityCreated pins
 * the window to the bottom at full width, onCreateView inflates the layout and onViewCreated wires
 * the three TextViews to their handlers. show adds the fragment only when it is not yet added and
 * reports the "pg_setbg" event on each such add.
 */
package app.client.common.module.launch.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solvidor.xprojects.R;

import app.main.base.common.BannerAdapter2;

/**
 * 选择设为锁屏、壁纸或两者的底部对话框。
 */
public final class SetWallpaperDialogFragment extends DialogFragment {

    /**
     * Callbacks for the three buttons; each may stay null, in which case its button only closes
     * the sheet.
     */
    public Function0<Unit> wallpaperAction;
    public Function0<Unit> bothAction;
    public Function0<Unit> lockScreenAction;

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Window layout runs here, after the dialog exists; with no dialog or no window the method
        // returns early and the default layout stays.
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes != null) {
            // MATCH_PARENT width, WRAP_CONTENT height and Gravity.BOTTOM, so
            // the dialog sits at the bottom edge at full width.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
            // setAttributes hands the edited params back to the window so the new size and gravity
            // take effect.
            window.setAttributes(attributes);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Only inflates the sheet layout; all button wiring waits until onViewCreated.
        return inflater.inflate(R.layout.ua, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each button id maps to one static handler: tv_set_lock_screen to onLockScreenClick,
        // tv_set_as_wallpaper to onWallpaperClick and tv_set_both to onBothClick.
        View lockRoot = getView();
        ((TextView) (lockRoot == null ? null : lockRoot.findViewById(com.filter.camera.lite.R.id.tv_set_lock_screen))).setOnClickListener(v -> {
            onLockScreenClick(this, v);
        });
        View wallpaperRoot = getView();
        ((TextView) (wallpaperRoot == null ? null : wallpaperRoot.findViewById(com.filter.camera.lite.R.id.tv_set_as_wallpaper))).setOnClickListener(v-> {
            onWallpaperClick(this, v);
        });
        View bothRoot = getView();
        ((TextView) (bothRoot == null ? null : bothRoot.findViewById(com.filter.camera.lite.R.id.tv_set_both))).setOnClickListener(v -> {
            onBothClick(this, v);
        });
    }

    /**
     * Dismisses first and then runs the callback, so the callback runs with the dismissal already
     * requested; the three handlers differ only in which field they read.
     */
    public static final void onLockScreenClick(final SetWallpaperDialogFragment thisRef, View view) {
        Intrinsics.checkNotNullParameter(thisRef, "this$0");
        thisRef.dismissAllowingStateLoss();
        Function0<Unit> lockScreenAction = thisRef.getLockScreenAction();
        if (lockScreenAction != null) {
            lockScreenAction.invoke();
        }
    }

    /**
     * Same dismiss-then-invoke order as onLockScreenClick, reading bothAction through its getter.
     */
    public static final void onBothClick(final SetWallpaperDialogFragment thisRef, View view) {
        Intrinsics.checkNotNullParameter(thisRef, "this$0");
        thisRef.dismissAllowingStateLoss();
        Function0<Unit> bothAction = thisRef.getBothAction();
        if (bothAction != null) {
            bothAction.invoke();
        }
    }

    public static final void onWallpaperClick(final SetWallpaperDialogFragment thisRef, View view) {
        Intrinsics.checkNotNullParameter(thisRef, "this$0");
        thisRef.dismissAllowingStateLoss();
        Function0<Unit> wallpaperAction = thisRef.getWallpaperAction();
        if (wallpaperAction != null) {
            wallpaperAction.invoke();
        }
    }

    /**
     * The handlers read the callbacks through these getters, so a callback replaced while the
     * sheet is open is the one that runs on the next click.
     */
    public final void setLockScreenAction(Function0<Unit> action) {
        this.lockScreenAction = action;
    }

    public final Function0<Unit> getLockScreenAction() {
        return this.lockScreenAction;
    }

    public final void setWallpaperAction(Function0<Unit> action) {
        this.wallpaperAction = action;
    }

    public final Function0<Unit> getWallpaperAction() {
        return this.wallpaperAction;
    }

    public final void setBothAction(Function0<Unit> action) {
        this.bothAction = action;
    }

    public final Function0<Unit> getBothAction() {
        return this.bothAction;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // isAdded() stops a second show of the same instance from adding the fragment twice, and a
        // repeated call returns without reporting.
        if (isAdded()) {
            return;
        }
        FragmentTransaction fragmentTransactionBeginTransaction = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(fragmentTransactionBeginTransaction, "manager.beginTransaction()");
        // Unlike the default DialogFragment.show, this commits with commitAllowingStateLoss, so
        // showing after the host has saved its state does not throw.
        fragmentTransactionBeginTransaction.add(this, tag);
        fragmentTransactionBeginTransaction.commitAllowingStateLoss();
        // The "pg_setbg" event is reported only on a show that actually adds the fragment, never
        // on a repeated call.
        BannerAdapter2.report$default("pg_setbg", null, null, null, null, null, null, null, null, null, null, 2046, null);
    }
}
