package org.lorvaria.mediation.kwad;

import androidx.annotation.CheckResult;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;

import text.codec.core.util.StringDecoder;

@Keep
public abstract class KwadConfiguration {

    public static final String IMPL_CLASS_QUALIFIED_NAME =
            StringDecoder.decode("");
    public static final String PARENT_CLASS_QUALIFIED_NAME =
            StringDecoder.decode("");

    @CheckResult
    @Keep
    @NonNull
    public abstract String getAppKey();

    @Nullable
    public static volatile KwadConfiguration sKwadConfiguration;

    @NonNull
    public static final Object mLock = new Object();

    @Keep
    @NonNull
    public static KwadConfiguration getInstance() {
        if (sKwadConfiguration == null) {
            synchronized (mLock) {
                if (sKwadConfiguration == null) {
                    try {
                        Class<?> clazz = Class.forName(IMPL_CLASS_QUALIFIED_NAME);
                        Object instance = clazz.newInstance();
                        Preconditions.checkArgument(instance instanceof KwadConfiguration,
                                StringDecoder.decode(""));
                        sKwadConfiguration = (KwadConfiguration) instance;
                    } catch (ClassNotFoundException
                            | IllegalAccessException
                            | InstantiationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return sKwadConfiguration;
    }
}
