package photoeditor.effects.support.graphics;

/**
 * Read when a chain is built, so changes only affect chains built afterwards.
 */
public class FeatureFlags {

    public static boolean useFancyFilter = true; // FilterChain uses BlurFilter when true, ParamFilter otherwise
}
