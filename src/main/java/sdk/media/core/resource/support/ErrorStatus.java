package sdk.media.core.resource.support;

import sdk.media.core.common.base.ErrorKind;

import stringguard.runtime.core.codec.StringDecoder;

public class ErrorStatus extends Throwable {
    public static final String TYPE_3 = StringDecoder.decode("");
    public static final String TYPE_4 = StringDecoder.decode("");
    public static final String TYPE_0 = StringDecoder.decode("");
    public static final String TYPE_1 = StringDecoder.decode("");
    public static final String TYPE_2 = StringDecoder.decode("");
    public static final String TYPE_7 = StringDecoder.decode("");
    public static final String TYPE_8 = StringDecoder.decode("");
    public static final String TYPE_9 = StringDecoder.decode("");
    public static final String TYPE_10 = StringDecoder.decode("");
    public static final String TYPE_6 = StringDecoder.decode("");
    public static final String TYPE_5 = StringDecoder.decode("");
    public static final String TYPE_11 = StringDecoder.decode("");
    public static final String TYPE_12 = StringDecoder.decode("");
    public static final String TYPE_13 = StringDecoder.decode("");
    public static final String TYPE_16 = StringDecoder.decode("");
    public static final String TYPE_15 = StringDecoder.decode("");
    public static final String TYPE_18 = StringDecoder.decode("");
    public static final String TYPE_14 = StringDecoder.decode("");
    public static final String TYPE_17 = StringDecoder.decode("");

    public static String prefix = "";

    public String type;
    public String value;

    public ErrorStatus(String type) {
        this(type, "");
    }

    public ErrorStatus(String type, String value) {
        this.type = type;
        this.value = value;
    }

    // Maps the status type to its error kind.
    public ErrorKind toKind() {
        if (type.equals(TYPE_0)) {
            return ErrorKind.TYPE_0;
        } else if (type.equals(TYPE_1)) {
            return ErrorKind.TYPE_1;
        } else if (type.equals(TYPE_2)) {
            return ErrorKind.TYPE_2;
        } else if (type.equals(TYPE_3)) {
            return ErrorKind.TYPE_3;
        } else if (type.equals(TYPE_4) || type.equals(TYPE_5)) {
            return ErrorKind.TYPE_4;
        } else if (type.equals(TYPE_6)) {
            return ErrorKind.TYPE_6;
        } else if (type.equals(TYPE_7)) {
            return ErrorKind.TYPE_7;
        } else if (type.equals(TYPE_8)) {
            return ErrorKind.TYPE_8;
        } else if (type.equals(TYPE_9)) {
            return ErrorKind.TYPE_9;
        } else if (type.equals(TYPE_10)) {
            return ErrorKind.TYPE_10;
        } else if (type.equals(TYPE_11)) {
            return ErrorKind.TYPE_11;
        } else if (type.equals(TYPE_12)) {
            return ErrorKind.TYPE_12;
        } else if (type.equals(TYPE_13)) {
            return ErrorKind.TYPE_13;
        } else if (type.equals(TYPE_14)) {
            return ErrorKind.TYPE_14;
        } else if (type.equals(TYPE_15)) {
            return ErrorKind.TYPE_15;
        } else if (type.equals(TYPE_16)) {
            return ErrorKind.TYPE_16;
        } else if (type.equals(TYPE_17)) {
            return ErrorKind.TYPE_17;
        } else if (type.equals(TYPE_18)) {
            return ErrorKind.TYPE_18;
        } else {
            return ErrorKind.OTHER;
        }
    }

    @Override
    public String toString() {
        return prefix + StringDecoder.decode("") + type + StringDecoder.decode("") + value + StringDecoder.decode("");
    }
}
