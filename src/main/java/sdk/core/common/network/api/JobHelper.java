package sdk.core.common.network.api;

import java.io.FilterInputStream;
import java.io.InputStream;

/** The stream of a reply body, read through by HttpClient and NetworkApi (unzipped on top when gzip-encoded). */
public class JobHelper extends FilterInputStream {
    public JobHelper(InputStream in) {
        super(in);
    }
}
