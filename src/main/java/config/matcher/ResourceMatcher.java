package config.matcher;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public interface ResourceMatcher {

    /**
     * 是否支持在当前 page 执行
     *
     * @param webpage 某一页面
     * @return true 支持
     */
    @AnyThread
    boolean matchPage(@NonNull Webpage webpage);

    /**
     * 是否支持在当前 stream 执行
     *
     * @return true 支持
     */
    @AnyThread
    boolean matchStream(@NonNull InputStream in,@Nullable String sourceUrl) throws IOException;


}
