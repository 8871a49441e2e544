package app.base.common.util.support.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.shared.core.text.StringCodec;

@SuppressWarnings({"deprecation"})
public class DialogUtils
{
    static
    {
        StringCodec.decode("");
    }

    public static void dismissSafely(@Nullable Dialog dialog)
    {
        if (dialog == null)
        {
            return;
        }

        try
        {
            Window window = dialog.getWindow();
            boolean isAlive = window != null;

            if (!isAlive)
            {
                return;
            }

            boolean requireActivityAlive = window.getAttributes().type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;

            if (requireActivityAlive)
            {
                Context dialogContext = dialog.getContext();
                if (dialogContext instanceof ContextWrapper)
                {
                    dialogContext = ((ContextWrapper) dialogContext).getBaseContext();
                }

                // check context, should be instance of Activity
                if (dialogContext instanceof Activity)
                {
                    boolean finishing = ((Activity) dialogContext).isFinishing();
                    if (finishing)
                    {
                        return;
                    }
                }
            }
            if (dialog.isShowing())
            {
                dialog.dismiss();

                dialog.setOnDismissListener(null);
                dialog.setOnShowListener(null);
                dialog.setOnKeyListener(null);
                dialog.setOnCancelListener(null);

            }
        }
        catch (Throwable ignore)
        {
        }
    }

    public static boolean showSafely(@Nullable Dialog dialog)
    {
        if (dialog == null)
        {
            return false;
        }
        try
        {
            boolean requireActivityAlive = dialog.getWindow().getAttributes().type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            if (requireActivityAlive)
            {
                Context dialogContext = dialog.getContext();
                if (dialogContext instanceof ContextWrapper)
                {
                    dialogContext = ((ContextWrapper) dialogContext).getBaseContext();
                }

                // check context, should be instance of Activity
                if (!(dialogContext instanceof Activity))
                {
                    return false;
                }

                Activity activity = (Activity) dialogContext;

                boolean valid = !(activity.isFinishing() || activity.isDestroyed());

                if (!valid)
                {
                    return false;
                }
            }

            if (!dialog.isShowing())
            {
                dialog.show();
                return true;
            }

            return false;
        }
        catch (Throwable ignore)
        {
            return false;
        }
    }
}
