package adsdk.ads.core.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;

/**
 * Creates mediation adapter instances by class name through reflection.
 */
public class AdapterFactory {

    public static AdapterFactory instance = new AdapterFactory();

    public static BaseCustomNetWork create(@Nullable String className) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

        if (className != null) {
            Class<? extends BaseCustomNetWork> vastAdapter = Class.forName(className).asSubclass(BaseCustomNetWork.class);
            return instance.instantiate(vastAdapter);
        }

        return null;
    }

    @NonNull
    public final BaseCustomNetWork instantiate(@NonNull Class<? extends BaseCustomNetWork> mediationAdapterClass)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Preconditions.checkNotNull(mediationAdapterClass);
        Constructor<? extends BaseCustomNetWork> classConstructor = mediationAdapterClass.getDeclaredConstructor();
        classConstructor.setAccessible(true);
        return classConstructor.newInstance();
    }

}
