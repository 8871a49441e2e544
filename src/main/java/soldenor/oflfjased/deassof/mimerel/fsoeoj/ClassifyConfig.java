/*
 * Provides store classification endpoints. Each URL is the cut-store host from HostConfig plus a
 * path read from camera_solid_store.prop, with a built-in default path. One shared instance is
 * created lazily by getInstance.
 */
package soldenor.oflfjased.deassof.mimerel.fsoeoj;

import android.content.Context;

import camera.app.base.common.host.HostConfig;

import jalrito.wslo.deassof.sssiswod.SimpleCloudConfig;

public class ClassifyConfig extends SimpleCloudConfig {

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile ClassifyConfig instance;

    public ClassifyConfig(Context context) {
        super(context, "camera_solid_store.prop");
    }

    public static ClassifyConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (ClassifyConfig.class) {
                if (instance == null) {
                    // Built with the application context, so the shared instance does not keep the
                    // caller's context.
                    instance = new ClassifyConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 三级分类列表
     */
    public String getThirdClassifyListPath() {
        return getString("path.ace.m.third.classify.list", "ace/thirdClassifyList");
    }

    public String getThirdClassifyListUrl() {
        // The path has no leading slash and is appended straight to the host, which ends in "/"
        // for resolved and default shop hosts, e.g. host + "ace/thirdClassifyList".
        return getHost() + getThirdClassifyListPath();
    }

    /**
     * 材料列表
     */
    public String getMaterialListPath() {
        return getString("path.ace.m.material.list", "ace/specialMaterialList");
    }

    public String getMaterialListUrl() {
        return getHost() + getMaterialListPath();
    }

    /**
     * 分类树
     */
    public String getClassifyTreeListPath() {
        return getString("path.ace.m.classify.tree.list", "ace/classifyTreeList");
    }

    public String getClassifyTreeUrl() {
        return getHost() + getClassifyTreeListPath();
    }

    public String getHost() {
        return HostConfig.getCutStoreHost();
    }
}
