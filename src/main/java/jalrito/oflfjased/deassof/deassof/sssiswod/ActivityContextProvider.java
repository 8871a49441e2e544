package jalrito.oflfjased.deassof.deassof.sssiswod;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class ActivityContextProvider implements ContextProvider {
    public Activity activity;

    @TargetApi(23)
    public void requestPermissions(@NonNull String[] strArr, int i) {
        this.activity.requestPermissions(strArr, i);
    }

    public void startActivity(Intent intent) {
        this.activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int i) {
        this.activity.startActivityForResult(intent, i);
    }

    public ActivityContextProvider(Context context) {
        this.activity = (Activity) context;
    }

    @Override // jalrito.oflfjased.deassof.deassof.sssiswod.ContextProvider
    public Context getContext() {
        return this.activity;
    }
}
