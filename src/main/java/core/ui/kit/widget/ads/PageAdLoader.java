package core.ui.kit.widget.ads;

/**
 * The native ad of a picker page. The ad side has no fill, so it loads nothing.
 */
public class PageAdLoader {
}
