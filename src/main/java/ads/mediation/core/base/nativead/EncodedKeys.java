package ads.mediation.core.base.nativead;

import lib.strings.codec.util.StringDecoder;

public class EncodedKeys {
    public static String firstKey = StringDecoder.decode("UQ==");
    public static String secondKey = StringDecoder.decode("UA==");
    public static String thirdKey = StringDecoder.decode("Uw==");
    public static String fourthKey = StringDecoder.decode("Ug==");
    public static String fifthKey = StringDecoder.decode("VQ==");
    public static String sixthKey = StringDecoder.decode("VA==");

    public EncodedKeys() {
    }
}
