package app.network;

public class BitFlags {
    public long bits;

    public static final BitFlags EMPTY = initEmpty();

    public BitFlags(long bits) {
        this.bits = bits;
    }

    public static BitFlags create() {
        return new BitFlags(0);
    }

    public static BitFlags initEmpty() {
        return BitFlags.create();
    }

    public BitFlags with(int flag) {
        bits |= (long) flag;
        return this;
    }

    public boolean contains(int flag) {
        return (bits & (long) flag) == (long) flag;
    }
}
