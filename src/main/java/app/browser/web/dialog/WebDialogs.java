package app.browser.web.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.EditText;
import android.webkit.PermissionRequest;

import app.browser.web.StringIds;
import search.web.core.dialog.WebPermissionDialog;

import core.util.text.codec.StringCodec;

import java.util.Enumeration;
import java.util.Vector;

public class WebDialogs
{
    public interface SslDialogListener
    {
        public void onProceed();

        public void onCancel();

        public void onDeny();
    }

    public static void showJsAlert(Context context, String message, String title, final JsResult result)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(message))
        {
            builder.setTitle(message);
        }
        if (!TextUtils.isEmpty(title))
        {
            builder.setMessage(title);
        }
        builder.setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                result.confirm();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                                    {
                                        @Override
                                        public void onCancel(DialogInterface dialog)
                                        {
                                            result.cancel();
                                        }
                                    }
        );
        builder.show();
    }

    public static void showJsPrompt(Context context, String message, String title, final JsPromptResult result)
    {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context).setTitle(message).setMessage(title).setView(input)
                .setPositiveButton(StringIds.ok, (dialog, which) -> result.confirm(input.getText().toString()))
                .setNegativeButton(StringIds.cancel, (dialog, which) -> result.cancel())
                .setOnCancelListener(dialog -> result.cancel())
                .show();
    }

    public static final void showJsConfirm(Context context, String message, String title, final JsResult result)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(message))
        {
            builder.setTitle(message);
        }
        if (!TextUtils.isEmpty(title))
        {
            builder.setMessage(title);
        }
        builder.setPositiveButton(StringIds.common_yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                result.confirm();
            }
        });
        builder.setNegativeButton(StringIds.common_no, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                result.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener()
                                    {
                                        @Override
                                        public void onCancel(DialogInterface dialog)
                                        {
                                            result.cancel();
                                        }
                                    }
        );
        builder.show();
    }

    public static final void showGeolocationPermissionsPrompt(Activity activity, final String origin,
                                                              final GeolocationPermissions.Callback geolocationCallback)
    {
        final WebPermissionDialog dialog = new WebPermissionDialog(activity);
        dialog.show();
        String message = activity.getResources().getString(StringIds.geolocation_permissions_prompt_message);
        message = origin + " " + message;
        dialog.setDescription(message);
        dialog.setConfirmText(StringIds.geolocation_permissions_prompt_share);
        dialog.setCancelText(StringIds.geolocation_permissions_prompt_dont_share);
        dialog.resizeLayout();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) ->
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                dialog.dismiss();
                if (geolocationCallback != null)
                {
                    geolocationCallback.invoke(origin, false, false);
                }
            }
            return false;
        });
        dialog.setListener(new WebPermissionDialog.Listener()
        {
            @Override
            public void onConfirm()
            {
                if (geolocationCallback != null)
                {
                    geolocationCallback.invoke(origin, true, true);
                }
            }

            @Override
            public void onCancel()
            {
                if (geolocationCallback != null)
                {
                    geolocationCallback.invoke(origin, false, false);
                }
            }
        }
        );
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static final void showPermissionRequest(Activity activity, final PermissionRequest permissionRequest)
    {
        if (permissionRequest == null)
        {
            return;
        }
        String[] resources = permissionRequest.getResources();
        Vector<String> permissionList = new Vector<>();
        final Vector<String> grantedResources = new Vector<>();
        for (String resource : resources)
        {
            if (resource.equals(StringCodec.decode("")))
            {
                permissionList.add(activity.getResources().getString(StringIds.resource_video_capture));
            } else if (resource.equals(StringCodec.decode("")))
            {
                permissionList.add(activity.getResources().getString(StringIds.resource_audio_capture));
            } else if (resource.equals(StringCodec.decode("")))
            {
                permissionList.add(activity.getResources().getString(StringIds.resource_protected_media_id));
            }
            if (permissionList.size() > grantedResources.size())
            {
                grantedResources.add(resource);
            }
        }
        if (permissionList.isEmpty())
        {
            return;
        }
        Enumeration<String> e1 = permissionList.elements();
        StringBuilder stringBuilder = new StringBuilder(e1.nextElement());
        if (e1.hasMoreElements())
        {
            stringBuilder.append(StringCodec.decode(""));
            stringBuilder.append(e1.nextElement());
        }
        String message = permissionRequest.getOrigin() + stringBuilder.toString();

        final WebPermissionDialog dialog = new WebPermissionDialog(activity);
        dialog.show();
        dialog.setDescription(message);
        dialog.setConfirmText(StringIds.common_accept);
        dialog.setCancelText(StringIds.common_decline);
        dialog.resizeLayout();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) ->
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                dialog.dismiss();
                permissionRequest.deny();
            }
            return false;
        });
        dialog.setListener(new WebPermissionDialog.Listener()
        {
            @Override
            public void onConfirm()
            {
                permissionRequest.grant(grantedResources.toArray(new String[0]));
            }

            @Override
            public void onCancel()
            {
                permissionRequest.deny();
            }
        }
        );
    }

    public static void showSslErrorDialog(Context context, final SslDialogListener listener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(StringIds.ssl_dialog_error_title));
        builder.setMessage(context.getString(StringIds.ssl_dialog_error_message));
        builder.setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                listener.onProceed();
            }
        });
        builder.setNegativeButton(StringIds.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                listener.onDeny();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                listener.onCancel();
            }
        });
        builder.show();
    }
}
