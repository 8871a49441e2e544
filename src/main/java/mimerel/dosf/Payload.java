package mimerel.dosf;

public abstract class Payload {

    // 是否明文
    public boolean isPlain() {
        return false;
    }

    public abstract String getKey();

    public abstract byte[] toBytes();

}
