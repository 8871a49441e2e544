package renriria;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import permission.request.core.AdManager;
import permission.request.core.EventLogger;
import permission.request.core.PermissionListener;

import shared.utils.process.token.TokenHelper;

import java.util.HashMap;

import org.hercules.prm.IResultCallback;
import org.hercules.prm.IServerBinder;

public class PermissionService extends Service {

    public final HashMap<Long, RemoteCallbackList<IResultCallback>> callbacks = new HashMap<>();

    public final IServerBinder.Stub binder = new IServerBinder.Stub() {
        @Override
        public void registerCallback(long requestKey, IResultCallback clientCallback) {
            if (clientCallback != null) {
                RemoteCallbackList remoteCallbackList = new RemoteCallbackList();
                remoteCallbackList.register(clientCallback);
                // 存放callback
                callbacks.put(requestKey, remoteCallbackList);
            }
        }

        @Override
        public void requestpermission(long ipcKey, String[] permissions) {
            dispatchRequest(PermissionService.this, ipcKey, permissions);
        }

        @Override
        public void unregisterCallback(IResultCallback clientCallback) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        if (null == intent) {
            return binder;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            long ipcKey = bundle.getLong(EventLogger.primaryKey, 0L);
            String[] permissions = bundle.getStringArray(EventLogger.permissionsKey);
            startRequest(ipcKey, permissions);
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("LongLogTag")
    public final void startRequest(long ipcKey, String[] permissions) {
        // 代理接收回调
        PermissionListener ssseevent = new PermissionListener() {
            @Override
            public void onGranted(String[] granted) {
                RemoteCallbackList remoteCallbackList = callbacks.get(ipcKey);
                try {
                    remoteCallbackList.beginBroadcast();
                    IResultCallback result = (IResultCallback) remoteCallbackList.getBroadcastItem(0);
                    result.accept(granted);
                    remoteCallbackList.unregister((IResultCallback) remoteCallbackList.getBroadcastItem(0));
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    remoteCallbackList.finishBroadcast();
                }
            }

            @Override
            public void onResult(String[] denied) {
                RemoteCallbackList remoteCallbackList = callbacks.get(ipcKey);
                try {
                    remoteCallbackList.beginBroadcast();
                    IResultCallback result = (IResultCallback) remoteCallbackList.getBroadcastItem(0);
                    result.deny(denied);
                    // 全部权限都被拒绝时才注销回调
                    if (denied.length == permissions.length) {
                        remoteCallbackList.unregister((IResultCallback) remoteCallbackList.getBroadcastItem(0));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    remoteCallbackList.finishBroadcast();
                }
            }
        };
        // 将接收者加入到list中等待回调处理
        EventLogger.getInstance().putValue(ipcKey, ssseevent);
        // 拉起Host进程完成权限申请
        Intent intent = new Intent();
        intent.setClass(this, AdManager.getActivityClass());
        intent.setPackage(this.getPackageName());
        intent.putExtra(EventLogger.primaryKey, ipcKey);
        intent.putExtra(EventLogger.tokenKey, TokenHelper.getToken(""));
        intent.putExtra(EventLogger.permissionsKey, permissions);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    public static void dispatchRequest(PermissionService permissionService, long requestKey, String[] permissions) {
        permissionService.startRequest(requestKey, permissions);
    }
}
