/*
 * Bottom-anchored guide dialog with cancel and confirm buttons, which are the only way to close
 * it. Callers create it through the companion, set the public confirmListener or call
 * setCancelListener, then show it. onCreateView styles the dialog window and inflates the layout,
 * and onViewCreated wires the buttons and, when the feature switch allows, records the shown
 * event. Each click dismisses first and then calls its listener; cancel also sets the shared
 * cancelled flag in GuideStatus. Listeners are cleared in onDestroyView, so they must be set again
 * for a new view.
 */
package soldenor.oflfjased.deassof.mimerel.guide;

import kotlin.jvm.internal.DefaultConstructorMarker;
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

import app.camera.base.config.FeatureSwitch;
import app.camera.base.feature.GuideStatus;
import app.camera.base.feature.record.GuideRecorder;

import org.lorvaria.mediation.ssp.R;

/**
 * 底部引导弹窗。
 */
public final class BottomDialogFragment
        extends DialogFragment
{
    public static final Companion companion=new Companion(null);
    public View.OnClickListener confirmListener;

    private  void onConfirmClick(View v)
    {
        // Dismissing while allowing state loss does not throw when the host's state is already
        // saved; the listener runs afterwards.
        dismissAllowingStateLoss();
        if(this.confirmListener!=null)
        {
            this.confirmListener.onClick(v);
        }
    }

    private void onCancelClick(View v)
    {
        // The global cancelled flag is set before the dialog goes away and before the caller's
        // listener runs.
        GuideStatus.companion.setGuideCancelled(true);
        dismissAllowingStateLoss();
        if(this.cancelListener!=null)
        {
            this.cancelListener.onClick(v);
        }
    }

    public final void setCancelListener(View.OnClickListener cancelListener)
    {
        this.cancelListener=cancelListener;
    }

    public View.OnClickListener cancelListener;

    public static final class Companion
    {
        public Companion(){}
        public final BottomDialogFragment newInstance()
        {
            return new BottomDialogFragment();
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

    }

    public final int getLayoutId()
    {
        return com.solvidor.xprojects.R.layout.ti;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE; it is requested here, before the inflated
            // content is attached to the dialog.
            dialog.requestWindowFeature(1);
        }

        Dialog windowDialog = this.getDialog();
        Window window = windowDialog == null?null: windowDialog.getWindow();
        // Without a dialog window nothing is inflated, so onViewCreated is not called and neither
        // button gets a listener.
        if (window == null) {
            return null;
        } else {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributesParam = window.getAttributes();
            attributesParam.windowAnimations = R.style.Animation_Design_BottomSheetDialog;
            attributesParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributesParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributesParam.gravity = Gravity.BOTTOM;
            // A zero color is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setAttributes(attributesParam);
            Dialog cancelableDialog = this.getDialog();


            // With cancelable set to false and outside-touch cancel off, back presses and outside
            // taps leave the dialog open.
            if (cancelableDialog != null) {
                cancelableDialog.setCancelable(false);
            }

            Dialog v = this.getDialog();
            if (v != null) {
                v.setCanceledOnTouchOutside(false);
            }

            return inflater.inflate(this.getLayoutId(), container, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listeners releases the references to the caller once the view is gone.
        this.confirmListener = null;
        this.cancelListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View v = this.getView();
        TextView tvCancel = (TextView) (v == null ? null : v.findViewById(com.filter.camera.lite.R.id.tvCancel));
        if (tvCancel != null) {
            tvCancel.setOnClickListener((v1) -> {
                onCancelClick(v1);
            });
        }

        v = this.getView();
        TextView tvConfirm = (TextView) (v == null ? null : v.findViewById(com.filter.camera.lite.R.id.tvConfirm));
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener((v1) -> {
                onConfirmClick(v1);
            });
        }

        if (FeatureSwitch.isRecordEnabled())
        {
            GuideRecorder.recordShown(this.getActivity(), 110);
        }
    }

}
