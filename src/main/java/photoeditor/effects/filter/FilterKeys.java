/*
 * String keys that the setParameter methods compare against, and integer type codes that
 * FilterChain uses to pick its lookup filter.
 */
package photoeditor.effects.filter;

public class FilterKeys {
    public static String saturationKey = "saturation";
    public static String contrastKey = "contrast";
    public static String brightnessKey = "brightness";
    public static String levelsKey = "levels";
    public static int typeAdvanced = 2;
    public static int typeBasic = 1;

}
