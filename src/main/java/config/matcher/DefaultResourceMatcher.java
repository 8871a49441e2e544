package config.matcher;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.lib.common.util.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class DefaultResourceMatcher implements ResourceMatcher {

    @Override
    public boolean matchPage(@NonNull Webpage webpage) {
        Log.w(StringDecoder.decode(""),StringDecoder.decode("")+webpage);
        List<String> tags = webpage.getTags();
        for (String tag : tags) {
            if (tag.equals(StringDecoder.decode(""))) {
                return true;
            }
            if (tag.equals(StringDecoder.decode(""))) {
                return true;
            }
            if (tag.equals(StringDecoder.decode(""))) {
                return true;
            }
            if (tag.equals(StringDecoder.decode(""))) {
                return true;
            }
            if (tag.equals(StringDecoder.decode(""))) {
                return true;
            }
            if (tag.equals(StringDecoder.decode(""))) {
                return true;
            }
            if (tag.equals(StringDecoder.decode(""))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean matchStream(@NonNull InputStream in, @Nullable String sourceUrl) throws IOException {
        return true;
    }
}
