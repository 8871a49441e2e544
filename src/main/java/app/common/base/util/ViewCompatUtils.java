/*
 * View helpers for three jobs: clearing InputMethodManager view references that point at a given
 * context, a reflective OS brand check, and growing a view's fixed height by the status bar
 * height. fixInputMethodLeak and isHarmonyOs read private or vendor members by reflection and
 * return quietly when anything fails. The two adjust methods differ only in where the status bar
 * height comes from: a Context or a Fragment.
 */
package app.common.base.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import app.screen.util.StatusBarHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewCompatUtils {
    /**
     * 将 InputMethodManager 中仍引用该 context 的 View 字段置为 null。
     */
    public static void fixInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }

        // getSystemService can return null, and the method then has nothing to clear.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        // 需要检查并置空的字段名称
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        Field f = null;
        Object obj_get = null;
        // The declared fields are read once and then matched by name, ignoring case, for each name
        // in arr.
        Field[] declaredFields = inputMethodManager.getClass().getDeclaredFields();
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                // 遍历 declaredFields 按名称（忽略大小写）查找，而不是直接调用 getDeclaredField
                for (Field field : declaredFields) {
                    if (field.getName().toLowerCase().compareTo(param.toLowerCase()) == 0) {
                        f = field;
                        break;
                    }
                }

                if (f == null) {
                    continue;
                }

                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(inputMethodManager);
                if (obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Only a view whose context is this exact context object is cleared; views
                    // belonging to other contexts stay referenced.
                    if (v_get.getContext() == context) {
                        f.set(inputMethodManager, null);
                    }
                }
            } catch (Throwable t) {
                //捕获所有的异常
            }
        }
    }

    public static boolean isHarmonyOs() {
        try {
            // When the named class does not exist, forName throws and the catch returns false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            ClassLoader bootLoader = buildExClass.getClassLoader();
            // For a static method invoke ignores the receiver, and the check also requires that
            // the class's loader is non-null and has no parent.
            return bootLoader != null && bootLoader.getParent() == null && "harmony".equals(getOsBrand.invoke(buildExClass));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Adds the status bar height to the view's layout height when it is a fixed size; a wrap-content
     * or match-parent height stays. Each call adds it again. Params must be MarginLayoutParams or
     * null, otherwise the cast throws.
     */
    public static void adjustViewMargin(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams props = (ViewGroup.MarginLayoutParams) params;
        if (props == null) {
            // When the view has no params, width is match-parent and height wrap-content;
            // wrap-content is negative, so no status bar height is added and the view just gets
            // these params.
            props = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // For example, a fixed height of 48 px with a 24 px status bar becomes 72 px.
        if (props.height >= 0) {
            props.height += StatusBarHelper.getStatusBarHeight(context);
        }
        view.setLayoutParams(props);
    }

    /**
     * Same rules as adjustViewMargin, including the cast and the repeated addition, but the status
     * bar height comes from StatusBarHelper for the fragment.
     */
    public static void adjustFragmentViewMargin(Fragment fragment, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams props = (ViewGroup.MarginLayoutParams) params;
        if (props == null) {
            props = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (props.height >= 0) {
            props.height += StatusBarHelper.getFragmentStatusBarHeight(fragment);
        }
        view.setLayoutParams(props);
    }
}
