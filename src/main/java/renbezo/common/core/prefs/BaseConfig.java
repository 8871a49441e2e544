package renbezo.common.core.prefs;

import android.content.Context;

import jalrito.wslo.deassof.sssiswod.SimpleCloudConfig;

/** The mediation's typed reads of one cloud config file: the tree's SimpleCloudConfig under the name its rules extend. */
public class BaseConfig extends SimpleCloudConfig {
    public BaseConfig(Context context, String fileName) {
        super(context, fileName);
    }
}
