package org.lorvaria.mediation.baidu;

import androidx.annotation.CheckResult;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;

import common.util.text.crypto.StringDecryptor;

@Keep
public abstract class BaiduConfiguration {

    public static final String IMPL_CLASS_QUALIFIED_NAME = StringDecryptor.decrypt("");

    public static final String PARENT_CLASS_QUALIFIED_NAME = StringDecryptor.decrypt("");

    @Nullable
    public static volatile BaiduConfiguration sBaiduConfiguration;

    @NonNull
    public static final Object mLock = new Object();

    @Keep
    @NonNull
    public static BaiduConfiguration getInstance() {
        if (sBaiduConfiguration == null) {
            synchronized (mLock) {
                if (sBaiduConfiguration == null) {
                    try {
                        Class<?> implClass = Class.forName(IMPL_CLASS_QUALIFIED_NAME);
                        Object object = implClass.newInstance();
                        Preconditions.checkArgument(object instanceof BaiduConfiguration,
                                StringDecryptor.decrypt(""));
                        sBaiduConfiguration = (BaiduConfiguration) object;
                    } catch (ClassNotFoundException | IllegalAccessException
                            | InstantiationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return sBaiduConfiguration;
    }

    @Keep
    @CheckResult
    @NonNull
    public abstract String getAppKey();
}
