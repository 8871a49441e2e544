package app.template.main.feed.page;

/**
 * The home template page's switches. No remote config answers here, so the defaults hold: the
 * banner area is on, the trick images (the "senary" flag) are off.
 */
public final class TemplateSwitches {
    public static final TemplateSwitches INSTANCE = new TemplateSwitches();

    private TemplateSwitches() {
    }

    public boolean isBannerEnabled() {
        return true;
    }

    public boolean isSenaryFlagSet() {
        return false;
    }
}
