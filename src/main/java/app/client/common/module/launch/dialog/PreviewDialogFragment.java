/*
 * Shows one image full-screen in a dialog with no decor padding, loaded by Glide from the
 * "image_path" string argument with disk caching turned off. onCreateView sets up the window and a
 * key listener before inflating the layout, and onViewCreated then wires the close button and
 * starts the image load. The back key, the close button and dismissDialog all end in
 * dismissAllowingStateLoss, and show discards any exception thrown while adding the fragment.
 */
package app.client.common.module.launch.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solvidor.xprojects.R;

/**
 * 全屏图片预览对话框。
 */
public final class PreviewDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Each getDialog() result is null-checked, so with no dialog the window and key setup are
        // skipped and only the layout is inflated.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(1);
        }
        Dialog dialog2 = getDialog();
        Window it;
        if (dialog2 != null && (it = dialog2.getWindow()) != null) {
            // Clearing the decor view's padding lets the content reach the window edges instead of
            // sitting inside the default inset.
            it.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = it.getAttributes();
            // MATCH_PARENT makes the dialog fill the screen.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.CENTER;
            it.setBackgroundDrawable(new ColorDrawable(-1));
        }

        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // The lambda only forwards to the static onKeyBack, which takes the fragment as
            // thisRef.
            dialog3.setOnKeyListener((di, keyCode, event) -> onKeyBack(this, di, keyCode, event));
        }

        return inflater.inflate(R.layout.td, container, false);
    }

    /**
     * Static body of the dialog's key listener; a back key closes the dialog through
     * dismissDialog.
     */
    public static final boolean onKeyBack(final PreviewDialogFragment thisRef, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(thisRef, "this$0");
        // The listener returns true for every key, so all keys are consumed,
        // not only back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            thisRef.dismissDialog();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both lookups null-check getView() and the found view, so a missing view or id skips that
        // step instead of throwing.
        View close = getView();
        ImageView close2 = (ImageView) (close == null ? null : close.findViewById(com.filter.camera.lite.R.id.iv_complete_preview_close));

        if (close2 != null) {
            close2.setOnClickListener(v -> onCloseClick(this, v));
        }
        View preview = getView();
        ImageView preview2 = (ImageView) (preview == null ? null : preview.findViewById(com.filter.camera.lite.R.id.iv_complete_preview));
        // The path is null when no arguments were set; DiskCacheStrategy.NONE keeps Glide from
        // caching the image on disk, so the file is read fresh on each load.
        if (preview2 != null) {
            ((RequestBuilder) Glide.with(view.getContext()).load(getArguments() != null ? getArguments().getString("image_path") : null).diskCacheStrategy(DiskCacheStrategy.NONE)).into(preview2);
        }
    }

    /**
     * Close-button handler; like onKeyBack, it is static and receives the fragment as thisRef.
     */
    public static final void onCloseClick(final PreviewDialogFragment thisRef, View it) {
        Intrinsics.checkNotNullParameter(thisRef, "this$0");
        thisRef.dismissDialog();
    }

    public final void dismissDialog() {
        // dismissAllowingStateLoss does not throw when the host has already saved its state, so
        // closing still works after onSaveInstanceState.
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Any exception from super.show, such as the IllegalStateException a commit raises after
        // state is saved, is dropped, so callers never see show fail.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }
}
