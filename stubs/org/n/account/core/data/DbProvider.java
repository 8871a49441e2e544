// Stand-in for org.n.account.core.data.DbProvider of the n-account SDK (served by no registry):
// the content URI of the account SDK's key/value table, under the app's own authority.
package org.n.account.core.data;

import android.content.Context;
import android.net.Uri;

public final class DbProvider {
    private DbProvider() {
    }

    public static Uri getMapUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".account.provider/map");
    }
}
