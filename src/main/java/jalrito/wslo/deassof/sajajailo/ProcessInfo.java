package jalrito.wslo.deassof.sajajailo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

import jalrito.wslo.deassof.Api;

/**
 * Name of the running process and of the app package.
 */
public final class ProcessInfo {
    private static String processName;

    private ProcessInfo() {
    }

    public static String getPackageName() {
        Context context = Api.getContext();
        return context == null ? "" : context.getPackageName();
    }

    public static synchronized String getProcessName() {
        if (processName != null) {
            return processName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            Context context = Api.getContext();
            ActivityManager am = context == null ? null
                    : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        processName = info.processName;
                    }
                }
            }
        }
        if (processName == null) {
            processName = getPackageName();
        }
        return processName;
    }

    /** "name(pid)" of the running process, for log lines. */
    public static String describe() {
        return getProcessName() + "(" + Process.myPid() + ")";
    }
}
