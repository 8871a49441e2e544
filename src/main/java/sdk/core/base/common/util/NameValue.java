package sdk.core.base.common.util;

import androidx.annotation.NonNull;

import strings.codec.core.decoder.StringDecoder;

public class NameValue {
    @NonNull
    public String value;
    @NonNull
    public String name;

    public NameValue(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public NameValue(String value, String name, String s, String s1) {
        this.value = value;
        this.name = name;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("")  + name  + '\'' +
                StringDecoder.decode("")  + value + '\'' +
                '}';
    }
}
