package sdk.core.base.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import strings.codec.core.decoder.StringDecoder;

@SuppressLint("LongLogTag")
public class AppContextHolder {
    static {
        StringDecoder.decode("");
    }

    public static AppContextHolder instance;
    public static Application application;
    @NonNull
    public WeakReference<Activity> activityRef = new WeakReference<>(null);

    @NonNull
    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }

        return instance;
    }

    public Application getApplication() {
        return application;
    }

    public WeakReference<Activity> getActivity() {
        return activityRef;
    }

    public void setActivity(@Nullable Activity activity) {
        if (activity != null) {
            if (activityRef != null) {
                activityRef.clear();
            }

            activityRef = new WeakReference<>(activity);
        }
    }

    public void setApplication(Application application) {
        AppContextHolder.application = application;
    }
}
