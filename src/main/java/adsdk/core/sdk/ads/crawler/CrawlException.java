package adsdk.core.sdk.ads.crawler;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CrawlException extends Exception {

    public CrawlException(final String reason) {
        super(reason);
    }
}
