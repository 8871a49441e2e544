package app.ads.core.session;

import kotlin.jvm.internal.Intrinsics;

import common.text.crypto.decode.StringDecoder;

public final class KeyValue {

    public final String key;

    public final String value;

    public KeyValue(String key, String value) {

        this.key = key;

        this.value = value;

    }

    @Override

    public boolean equals(Object obj) {

        if (this == obj) return true;

        if (!(obj instanceof KeyValue)) return false;

        KeyValue other = (KeyValue) obj;

        if (!Intrinsics.areEqual(key, other.key)) return false;

        if (!Intrinsics.areEqual(value, other.value)) return false;

        return true;

    }

    @Override

    public int hashCode() {

        int result = key != null ? key.hashCode() : 0;

        result = 31 * result + (value != null ? value.hashCode() : 0);

        return result;

    }

    @Override

    public String toString() {

        return StringDecoder.decode("") + key + StringDecoder.decode("") + value + "";

    }

}
