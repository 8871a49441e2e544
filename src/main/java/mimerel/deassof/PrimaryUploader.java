package mimerel.deassof;

import base.stats.core.store.StoreDirs;

import text.util.codec.core.StringDecoder;

public class PrimaryUploader extends BatchUploader {

    public static PrimaryUploader newInstance() {
        return new PrimaryUploader();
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
        return 5;
    }

}
