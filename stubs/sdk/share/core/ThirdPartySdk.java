// Stand-in for the third-party share SDK (outside code no registry serves): keeps what the app
// registers; it shares nothing by itself.
package sdk.share.core;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class ThirdPartySdk {
    private static Class<?> entryClass;
    private static Object config;
    private static final List<Class<?>> classes = new ArrayList<>();

    private ThirdPartySdk() {
    }

    public static void register(Application application, Class<?> entry) {
        entryClass = entry;
    }

    public static void setConfig(Object value) {
        config = value;
    }

    public static void registerClass(Class<?> cls) {
        classes.add(cls);
    }
}
