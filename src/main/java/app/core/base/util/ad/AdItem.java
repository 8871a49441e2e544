package app.core.base.util.ad;

/** An ad shown as one item of a banner. */
public class AdItem {
}
