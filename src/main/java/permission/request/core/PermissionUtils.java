package permission.request.core;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class PermissionUtils {
    /**
     * 1 when the denied permission may be asked for again, 0 when not.
     */
    public static int checkPermission(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ? 1 : 0;
    }

    /**
     * Calls the receiver's methods that carry the annotation with the request code as value.
     */
    public static void invokeAnnotated(Object receiver, int requestCode, Class<? extends Annotation> annotationClass, String[] permissions) {
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(annotationClass);
            if (annotation == null) {
                continue;
            }
            try {
                int value = (int) annotationClass.getMethod("value").invoke(annotation);
                if (value != requestCode) {
                    continue;
                }
                method.setAccessible(true);
                if (method.getParameterTypes().length == 1) {
                    method.invoke(receiver, (Object) permissions);
                } else {
                    method.invoke(receiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
