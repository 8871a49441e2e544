package solsaro.wsjsd;

public class ExtraPayload {

    public final byte[] meta;

    public final byte[] extra;

    public ExtraPayload(byte[] meta, byte[] extra) {
        this.meta = meta;
        this.extra = extra;
    }
}
