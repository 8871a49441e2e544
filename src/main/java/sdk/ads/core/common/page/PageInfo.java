package sdk.ads.core.common.page;

/**
 * The page an ad request was made for.
 */
public class PageInfo {
    public String pageUrl;
}
