package org.lorvaria.mediation.pangolin;

import androidx.annotation.CheckResult;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;

import textcodec.runtime.base.util.StringDecoder;

@Keep
public abstract class PangolinConfiguration {

    public static final String IMPL_CLASS_QUALIFIED_NAME = StringDecoder.decode("");

    public static final String PARENT_CLASS_QUALIFIED_NAME = StringDecoder.decode("");

    @Nullable
    public static volatile PangolinConfiguration sPangolinConfiguration;

    @NonNull
    public static final Object mLock = new Object();

    @Keep
    @NonNull
    public static PangolinConfiguration getInstance(){
        if(sPangolinConfiguration == null){
            synchronized (mLock) {
                if(sPangolinConfiguration == null) {
                    try {
                        Class<?> clazz = Class.forName(IMPL_CLASS_QUALIFIED_NAME);
                        Object instance = clazz.newInstance();
                        Preconditions.checkArgument((instance instanceof PangolinConfiguration), StringDecoder.decode(""));
                        sPangolinConfiguration = (PangolinConfiguration) instance;
                        return sPangolinConfiguration;
                    } catch (ClassNotFoundException | IllegalAccessException | InstantiationException ex) {
                        throw new RuntimeException(ex);
                    }
                }
            }
        }

        return sPangolinConfiguration;
    }

    @CheckResult
    @Keep
    @NonNull
    public abstract String getAppKey();

}
