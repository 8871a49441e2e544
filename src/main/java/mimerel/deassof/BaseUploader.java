package mimerel.deassof;

public abstract class BaseUploader {

    public abstract String getStoreName();

    public abstract String getThreadName();

    public abstract int getSchemaVersion();

}
