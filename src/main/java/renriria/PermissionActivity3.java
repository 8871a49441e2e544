package renriria;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import permission.request.core.AdManager;
import permission.request.core.EventLogger;
import permission.request.core.PermissionListener;
import jalrito.sajajailo.deassof.PermissionManager;
import permission.request.core.PermissionUtils;
import jalrito.sajajailo.deassof.dosf.MethodIntTagD;
import permission.request.core.annotation.PermissionGranted;

import shared.utils.process.token.TokenHelper;

import java.util.ArrayList;

public class PermissionActivity3 extends Activity {

    public long requestKey = 0L; // primary key
    public String token = ""; // token key
    public String[] requestedPermissions; // 申请PM权限列表
    public ArrayList<String> manufacturerDenied = new ArrayList<>(); // 用户申请的权限中被厂商拒绝的列表

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.markBusy(getClass());
        // 优先处理入参
        if (this.getIntent() == null) {
            this.finish();
            return;
        } else {
            // 先拿出主键
            requestKey = this.getIntent().getLongExtra(EventLogger.primaryKey, 0l);

            // 进行申请权限列表处理
            if (this.getIntent().getExtras() != null) {
                requestedPermissions = this.getIntent().getExtras().getStringArray(EventLogger.permissionsKey);
                token = this.getIntent().getExtras().getString(EventLogger.tokenKey);
            }
        }

        if (requestedPermissions != null && requestedPermissions.length > 0) {
            ActivityCompat.requestPermissions(this, requestedPermissions, 0);
        } else {
            finishRequest();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.markIdle(getClass());
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean manufacturerpermission = false;
        // 1. 处理同意的权限
        // 2. 处理拒绝的权限
        // 3. 处理厂商拒绝但是还有机会同意的权限
        ArrayList<String> grant = new ArrayList<>();
        ArrayList<String> deny = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) { // 如果用户同意
                // double-check是否有厂商权限处理
                if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    grant.add(permissions[i]);
                } else {
                    manufacturerDenied.add(permissions[i]);
                    manufacturerpermission = true;
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) { // 如果用户拒绝
                // double-check是否有厂商权限处理
                if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    grant.add(permissions[i]);
                } else {
                    deny.add(permissions[i]);
                }
            }
        }
        // 开始查询当前的accptor
        Object ssseevent = EventLogger.getInstance().getValue(requestKey);

        // 对于被拒绝的权限，区分可以再次申请的和不可申请的
        ArrayList<String> canRequest = new ArrayList<>();
        ArrayList<String> notRequest = new ArrayList<>();
        for (String denyPermission : deny) {
            if (PermissionUtils.checkPermission(this, denyPermission) == 1) {
                canRequest.add(denyPermission);
            } else {
                notRequest.add(denyPermission);
            }
        }
        int hasRationale = 0;
        // 回调可以再次申请的权限
        if (canRequest.size() != 0 && ssseevent != null) {
            // 普通类型的回调直接调用
            if (ssseevent instanceof PermissionListener) {
                PermissionListener eventAccpetor = (PermissionListener) ssseevent;
                eventAccpetor.onRationale(canRequest.toArray(new String[canRequest.size()]));
                hasRationale = eventAccpetor.rationaleState();
            } else {
                // 如果是注解回调
                PermissionUtils.invokeAnnotated(ssseevent, requestCode, permission.request.core.annotation.PermissionRationale.class, canRequest.toArray(new String[canRequest.size()]));
            }
        }

        if (deny.size() > 0 && ssseevent != null) {
            String[] deny_helper;
            if (isTokenMatched()) {
                deny_helper = deny.toArray(new String[deny.size()]);
            } else {
                deny_helper = notRequest.toArray(new String[notRequest.size()]);
            }
            if (deny_helper != null && deny_helper.length > 0) {
                if (ssseevent instanceof PermissionListener) {
                    // token一致或没有给出说明时才回调拒绝
                    if (isTokenMatched() || hasRationale == 0)
                        ((PermissionListener) ssseevent).onResult(deny_helper);
                } else {
                    PermissionUtils.invokeAnnotated(ssseevent, requestCode, MethodIntTagD.class, deny_helper);
                }
            }
        }

        // 通知accepter
        if (grant.size() > 0 && ssseevent != null) {
            // 调用通知
            try {
                // 普通类型的回调直接调用，否则按注解回调
                if (ssseevent instanceof PermissionListener) {
                    if (hasRationale == 0)
                        ((PermissionListener) ssseevent).onGranted(grant.toArray(new String[grant.size()]));
                } else {
                    //根据注解回调
                    PermissionUtils.invokeAnnotated(ssseevent, requestCode, PermissionGranted.class, grant.toArray(new String[grant.size()]));

                }
            } catch (Exception e) {

            }

        }

        if (manufacturerpermission) { // 如果厂商拒绝了权限
            PermissionManager.create(this).openManufacturerSettings(this, 151);
        } else {
            finishRequest();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public final boolean isTokenMatched() {
        return TokenHelper.getToken("").equals(token);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 151) {
            ArrayList<String> grant = new ArrayList<>();
            ArrayList<String> deny = new ArrayList<>();
            // 判断是否有用户同意
            for (String permission : manufacturerDenied) {
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    grant.add(permission);
                } else {
                    deny.add(permission);
                }
            }
            // 开始查询当前的accptor
            Object ssseevent = EventLogger.getInstance().getValue(requestKey);
            // 通知accepter
            if (grant.size() > 0 && ssseevent != null) {
                // 调用通知
                try {
                    // 普通类型的回调直接调用，否则按注解回调
                    if (ssseevent instanceof PermissionListener) {
                        ((PermissionListener) ssseevent).onGranted(grant.toArray(new String[grant.size()]));
                    } else {
                        //根据注解回调
                        PermissionUtils.invokeAnnotated(ssseevent, requestCode, PermissionGranted.class, grant.toArray(new String[grant.size()]));
                    }
                } catch (Exception e) {
                }
            }
            // 通知被拒绝的权限
            if (deny.size() > 0 && ssseevent != null) {
                if (ssseevent instanceof PermissionListener) {
                    ((PermissionListener) ssseevent).onResult(deny.toArray(new String[deny.size()]));
                } else {
                    PermissionUtils.invokeAnnotated(ssseevent, requestCode, MethodIntTagD.class, deny.toArray(new String[deny.size()]));
                }
            }
            // 通知，完成
            finishRequest();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 统一处理结束请求操作
    public final void finishRequest() {
        // 移除当前List中的事件K
        EventLogger.getInstance().removeValue(requestKey);
        this.finish();
    }
}
