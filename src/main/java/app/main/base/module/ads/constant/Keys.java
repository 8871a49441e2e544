/*
 * Holds six string keys, each filled once during class initialisation from AdShowHelper.decode
 * with a fixed index. The first read of any key runs every decode call in this block, in order.
 */
package app.main.base.module.ads.constant;

import app.main.base.module.ads.config.AdShowHelper;

public class Keys {
    public static final String keyOne;
    public static final String keyTwo;
    public static final String keyThree;
    public static final String keyFour;
    public static final String keyFive;
    public static final String keySix;

    static {
        AdShowHelper.decode(36);
        AdShowHelper.decode(37);
        keyOne = AdShowHelper.decode(69);
        keyTwo = AdShowHelper.decode(70);
        AdShowHelper.decode(41);
        AdShowHelper.decode(42);
        keyThree = AdShowHelper.decode(43);
        keyFour = AdShowHelper.decode(44);
        keyFive = AdShowHelper.decode(60);
        keySix = AdShowHelper.decode(61);
    }
}
