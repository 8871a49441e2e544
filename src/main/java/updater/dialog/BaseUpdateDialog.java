package updater.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import sdk.update.Callback;
import sdk.update.UpdateCallbacks;
import sdk.update.UpdatePrompt;
import updater.client.manager.AppUpdateReceiver;
import sdk.update.model.UpdateInfo;

import java.lang.ref.WeakReference;

@SuppressLint("LongLogTag")
public abstract class BaseUpdateDialog implements UpdatePrompt {

    /**
     * Static and weak, so one slot is shared by all instances without keeping a closed dialog
     * alive.
     */
    public static WeakReference<Dialog> currentDialog = new WeakReference<>(null);
    public final boolean dismissPrevious;
    public final boolean keepReference;

    /**
     * The callback to run when OK (positive option) is chosen in the dialog
     */
    public Callback<Context> positiveCallback;

    /**
     * The callback to run when the dialog is cancelled
     */
    public Callback<Context> cancelCallback;

    /**
     * 对话框显示时的回调
     */
    public Callback<Context> showCallback;

    public long createdAt = System.currentTimeMillis();

    public final Callback<Context> getShowCallback() {
        return showCallback;
    }


    /**
     * The global onConfirm hook runs before this dialog's own positive callback. The callback
     * receives the context passed in here.
     */
    public DialogInterface.OnClickListener createPositiveListener(final Context context) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UpdateCallbacks callbacks = AppUpdateReceiver.getInstance().getConfig().getUpdateCallbacks();
                if (callbacks != null) {
                    callbacks.onConfirm();
                }
                getPositiveCallback().call(context);
            }
        };
    }

    /**
     * Constructor
     *
     * @param dismissPrevious whether to dismiss previous dialog
     * @param keepReference   whether to keep the reference to the current dialog
     */
    public BaseUpdateDialog(boolean dismissPrevious, boolean keepReference) {
        this.dismissPrevious = dismissPrevious;
        this.keepReference = keepReference;
    }

    ///////////////////////////////////////
    ///////// Callback Interfaces /////////
    ///////////////////////////////////////

    /**
     * @param callback the callback to run when OK (positive option) is chosen in the dialog
     */
    @Override
    public final void setPositiveCallback(Callback<Context> callback) {
        this.positiveCallback = callback;
    }

    /**
     * The negative callback is not used by this dialog.
     *
     * @param callback ignored
     */
    @Override
    public final void setNegativeCallback(Callback<Context> callback) {
        // Do nothing
    }

    @Override
    public final void setCancelCallback(Callback<Context> callback) {
        cancelCallback = callback;
    }

    /**
     * Set the callback to run when dialog show.
     *
     * @param callback the callback to run when dialog show
     */
    @Override
    public final void onDismiss(Callback<Context> callback) {
        showCallback = callback;
    }

    @Override
    public final long getCreatedAt() {
        return createdAt;
    }

    ///////////////////////////////////////
    /////////// Getters ///////////////////
    ///////////////////////////////////////

    public final Callback<Context> getPositiveCallback() {
        return positiveCallback;
    }

    public final Callback<Context> getCancelCallback() {
        return cancelCallback;
    }

    //////////////////////////////
    ///////// UI Launcher //////
    //////////////////////////////

    @Override
    public final Dialog showDialog(Activity activity, final UpdateInfo info) {
        // Callbacks get the application context, so they don't hold the Activity that owns the
        // dialog.
        final Context appContext = activity.getApplicationContext();
        Dialog dialog = createDialog(activity, info);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                UpdateCallbacks callbacks = AppUpdateReceiver.getInstance().getConfig().getUpdateCallbacks();
                if (callbacks != null) {
                    callbacks.onCancel();
                }
                getCancelCallback().call(appContext);
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                getShowCallback().call(appContext);
            }
        });
        // The back key can still cancel the dialog, which fires the cancel listener, but touches
        // outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // If there's another dialog, get rid of that one
        if (dismissPrevious) {
            Dialog previous = currentDialog.get();
            if (previous != null && previous.isShowing()) {
                // The dismiss is allowed to fail silently, because the earlier dialog's window may
                // already be gone.
                try {
                    previous.dismiss();
                } catch (Exception e) {
                }
            }
        }

        // The reference is stored before show(), so it is kept even if showing throws.
        if (keepReference) {
            currentDialog = new WeakReference<>(dialog);
        }

        // Actually try to show the dialog!
        try {
            // A failed show is swallowed, and the dialog is still returned to the caller.
            dialog.show();
        } catch (Exception e) {
        }
        return dialog;
    }

    public abstract Dialog createDialog(Activity activity, UpdateInfo info);
}
