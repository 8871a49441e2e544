package app.browser.web;

public final class StyleIds {
    public static final int tersearch_dialog = 2131887037;
}
