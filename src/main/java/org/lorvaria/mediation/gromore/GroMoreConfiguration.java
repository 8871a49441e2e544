package org.lorvaria.mediation.gromore;

import androidx.annotation.CheckResult;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;

import textcodec.runtime.core.decoder.StringDecoder;

@Keep
public abstract class GroMoreConfiguration {
    public static final String IMPL_CLASS_QUALIFIED_NAME =
            StringDecoder.decode("");

    public static final String PARENT_CLASS_QUALIFIED_NAME =
            StringDecoder.decode("");

    @Nullable
    public static volatile GroMoreConfiguration sGroMoreConfiguration;

    @NonNull
    public static final Object mLock = new Object();

    @Keep
    @CheckResult
    @NonNull
    public abstract String getAppId();


    /**
     * Lazily instantiates the implementation class by reflection.
     */
    @Keep
    @NonNull
    public static GroMoreConfiguration getInstance() {
        if (sGroMoreConfiguration == null) {
            synchronized (mLock) {
                if (sGroMoreConfiguration == null) {
                    try {
                        final Class configurationClass = Class.forName(IMPL_CLASS_QUALIFIED_NAME);
                        final Object configuration = configurationClass.newInstance();
                        Preconditions.checkArgument(configuration instanceof GroMoreConfiguration,
                                StringDecoder.decode(""));

                        sGroMoreConfiguration = (GroMoreConfiguration) configuration;
                    } catch (final ClassNotFoundException
                            | IllegalAccessException
                            | InstantiationException exception) {
                        throw new RuntimeException(exception);
                    }
                }
            }
        }
        return sGroMoreConfiguration;
    }
}
