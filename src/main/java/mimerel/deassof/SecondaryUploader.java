package mimerel.deassof;

import base.stats.core.store.StoreDirs;

import text.util.codec.core.StringDecoder;

public class SecondaryUploader extends BatchUploader {

    public static SecondaryUploader newInstance() {
        return new SecondaryUploader();
    }

    @Override
    public String getThreadName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getStoreName() {
        return StoreDirs.getRoot() + StringDecoder.decode("") + StringDecoder.decode("");
    }

    @Override
    public String getChannel() {
        return StringDecoder.decode("");
    }

    @Override
    public int getSchemaVersion() {
        return 4;
    }

}
