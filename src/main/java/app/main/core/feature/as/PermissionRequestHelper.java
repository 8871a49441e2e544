/*
 * Wraps PermissionManager to request runtime permissions, pass the outcome to a PermissionCallback
 * and log each permission to Analytics under the caller's source tag. requestPermissions merges
 * several PermissionItem groups into one request, while requestPermission handles a single item.
 * When the user chose never to be asked again, requestPermission can show a dialog that opens the
 * system settings. Both take the shared PermissionManager for the context and set its permissions
 * and listener before execute(). showNoPermissionDialog builds a settings prompt that lists the
 * subtitles of the given items.
 */
package app.main.core.feature.as;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import app.studio.core.base.util.ShowHelper;
import soldenor.oflfjased.deassof.mimerel.guide.ConfirmDialog;

import lib.permission.core.PermissionListener;
import jalrito.sajajailo.deassof.PermissionManager;
import jalrito.wslo.deassof.Api;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("LongLogTag")
public class PermissionRequestHelper {
    /**
     * Logs one request event per permission; a null array logs nothing.
     */
    public static void reportPermissions(String[] permissions, String source) {
        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                Analytics.getInstance().logEvent(permissions[i], "permission_action_request", source, "");
            }
        }
    }

    /**
     * Permissions from all items are added in item order, so a permission listed by two items
     * appears twice; every item's permissions array must be non-null. Callback.onDone runs only on
     * the never-ask path.
     */
    public static void requestPermissions(final String source, final Context context, final List<PermissionItem> items, final Callback callback, final PermissionCallback listener) {
        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            PermissionItem item = items.get(i);
            for (int j = 0; j < item.permissions.length; j++) {
                permissionList.add(item.permissions[j]);
            }
        }
        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
        // Request events are logged before the manager runs, so they are recorded even if no
        // result ever arrives.
        reportPermissions(permissions, source);
        PermissionManager manager = PermissionManager.getInstance(context);
        // The permission list and the listener are both set on the manager before execute() below
        // starts the request.
        manager.setPermissions(permissions);
        manager.setTarget(new PermissionListener() {
            @Override
            public void onResult(String[] denied) {
                // onResult passes the array it receives to onGranted unchanged and logs each entry
                // as accepted.
                if (listener != null) {
                    listener.onGranted(denied);
                }
                if (denied != null) {
                    for (int i = 0; i < denied.length; i++) {
                        Analytics.getInstance().logEvent(denied[i], "permission_action_accepted", source, "");
                    }
                }
            }

            @Override
            public void onNeverAsk(String[] denied) {
                super.onNeverAsk(denied);
                // When the app is not in the foreground, the listener gets the denied array, a
                // short toast is shown and the method returns, so the callback, the required-item
                // check and the analytics below are skipped.
                if (!Api.isForeground()) {
                    if (listener != null) {
                        listener.onDenied(denied);
                    }
                    Toast.makeText(context, "请在系统设置中获取相应权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    // Only required items are matched, and only by their first permission: a
                    // required item {CAMERA, X} triggers onDenied when CAMERA is among the denied,
                    // but not when only X is. Each matching required item calls onDenied again
                    // with the whole array.
                    for (int i = 0; i < items.size(); i++) {
                        PermissionItem item = items.get(i);
                        if (item.required) {
                            for (int j = 0; j < denied.length; j++) {
                                if (denied[j].equals(item.permissions[0])) {
                                    listener.onDenied(denied);
                                }
                            }
                        }
                    }
                }
                // callback.onDone runs whether or not any required item matched.
                if (callback != null) {
                    callback.onDone(context);
                }
                Analytics.getInstance().logSimpleEvent("access_permission", "settings");
                if (denied != null) {
                    for (int i = 0; i < denied.length; i++) {
                        Analytics.getInstance().logEvent(denied[i], "permission_action_no_remind", source, "");
                    }
                }
            }

            @Override
            public void onDenied(String[] denied) {
                if (listener != null) {
                    listener.onDenied(denied);
                }
                if (denied != null) {
                    for (int i = 0; i < denied.length; i++) {
                        Analytics.getInstance().logEvent(denied[i], "permission_action_denied", source, "");
                    }
                }
            }
        });
        manager.execute();
    }

    /**
     * Returns the dialog already shown, so the caller can keep or dismiss it.
     */
    public static ConfirmDialog showNoPermissionDialog(final Context context, List<PermissionItem> items, final PermissionCallback listener) {
        String tips = context.getResources().getString(AppResources.tips);
        String subText;
        // With no items, the text falls back to the camera and storage subtitles joined by a
        // full-width comma.
        if (items == null || items.size() == 0) {
            subText = context.getResources().getString(AppResources.permission_camera_title_sub)
                    + "，"
                    + context.getResources().getString(AppResources.permission_storage_title_sub);
        } else {
            StringBuilder builder = new StringBuilder();
            for (PermissionItem item : items) {
                // Item subtitles are joined with an ASCII comma, so two items give "A,B".
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(context.getString(item.subtitleRes));
            }
            subText = builder.toString();
        }
        // The joined subtitles are passed as the only format argument to the no_permission_tip
        // string.
        String message = String.format(
                context.getResources().getString(AppResources.no_permission_tip),
                subText
        );
        final ConfirmDialog dlg = new ConfirmDialog(context, tips, message, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                Analytics.getInstance().logCompletion("access_permission_done", "settings");
                // Confirming opens the manufacturer settings with request code 1100 and then
                // reports onGranted(null) straight away, without checking the permission state;
                // cancelling reports onDenied(null).
                PermissionManager.getInstance(context).openManufacturerSettings(context, 1100);
                if (listener != null) {
                    listener.onGranted(null);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onDenied(null);
                }
            }
        });
        dlg.show();

        return dlg;
    }

    /**
     * Unlike requestPermissions, this takes no Callback and requests a single item.
     */
    public static void requestPermission(final String source, final Context context, final PermissionItem item, final PermissionCallback listener) {
        reportPermissions(item.permissions, source);
        PermissionManager manager = PermissionManager.getInstance(context);
        manager.setPermissions(item.permissions);
        manager.setTarget(new PermissionListener() {
            @Override
            public void onResult(String[] denied) {
                if (listener != null) {
                    listener.onGranted(denied);
                }
            }

            @Override
            public void onNeverAsk(final String[] denied) {
                super.onNeverAsk(denied);
                // A non-required item reports onDenied at once; a required item reports it only if
                // the user cancels the dialog below.
                if (!item.required) {
                    if (listener != null) {
                        listener.onDenied(denied);
                    }
                }
                // In the background nothing more happens: no dialog and no analytics.
                if (!Api.isForeground()) {
                    return;
                }
                // quick goto settings
                String title = context.getResources().getString(AppResources.tips);
                String message = context.getResources().getString(AppResources.permission_reject_no_remind);
                // If ShowHelper says something is already showing for this context, the method
                // returns before the dialog and before any logging.
                if (ShowHelper.isShowing(context)) {
                    return;
                }
                new ConfirmDialog(context, title, message, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Analytics.getInstance().logCompletion("access_permission_done", "settings");
                        PermissionManager.getInstance(context)
                                .openManufacturerSettings(context, 1100);
                    }

                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onDenied(denied);
                        }
                    }
                }).show();
                // On this path, never-ask permissions are logged under the denied action.
                Analytics.getInstance().logSimpleEvent("access_permission", "settings");
                if (denied != null) {
                    for (int i = 0; i < denied.length; i++) {
                        Analytics.getInstance().logEvent(denied[i], "permission_action_denied", source, "");
                    }
                }
            }

            @Override
            public void onDenied(String[] denied) {
                if (listener != null) {
                    listener.onDenied(denied);
                }
                if (denied != null) {
                    for (int i = 0; i < denied.length; i++) {
                        Analytics.getInstance().logEvent(denied[i], "permission_action_denied", source, "");
                    }
                }
            }
        });
        manager.execute();
    }

    /**
     * Called only from the never-ask branch of requestPermissions, with the context given to that
     * call.
     */
    public interface Callback {
        void onDone(Context context);
    }
}
