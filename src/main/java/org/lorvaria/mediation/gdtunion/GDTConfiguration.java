package org.lorvaria.mediation.gdtunion;

import androidx.annotation.CheckResult;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;

import textcrypt.core.lib.util.StringCipher;

@Keep
public abstract class GDTConfiguration {

    public static final String IMPL_CLASS_QUALIFIED_NAME = StringCipher.decode("");
    public static final String PARENT_CLASS_QUALIFIED_NAME = StringCipher.decode("");

    @Nullable
    public static volatile GDTConfiguration sGDTConfiguration;

    @NonNull
    public static final Object mLock = new Object();

    @Keep
    @CheckResult
    @NonNull
    public abstract String getAppKey();

    @Keep
    @NonNull
    public static GDTConfiguration getInstance() {
        if (sGDTConfiguration == null) {
            synchronized (mLock) {
                if (sGDTConfiguration == null) {
                    try {

                        Class<?> clazz = Class.forName(IMPL_CLASS_QUALIFIED_NAME);
                        Object instance = clazz.newInstance();

                        Preconditions.checkArgument(instance instanceof GDTConfiguration,
                                StringCipher.decode(""));

                        sGDTConfiguration = (GDTConfiguration) instance;

                    } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return sGDTConfiguration;
    }


}
