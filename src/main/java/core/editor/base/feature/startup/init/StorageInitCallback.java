/*
 * Routes FeatureHost callbacks outward. Jobs go to JobHelper, URL keys are resolved through
 * ConfigCenter's current config on each call, and results go to ResultDispatcher with this
 * callback passed along.
 */
package core.editor.base.feature.startup.init;

public final class StorageInitCallback implements core.editor.base.feature.FeatureHost.Callback {

    @Override
    public void onJob(int requestCode, android.os.Bundle data) {
        core.editor.base.feature.adapter.JobHelper.handle(requestCode, data);
    }

    @Override
    public String resolveUrl(String key) {
        return camera.app.base.common.ConfigCenter.getConfig().resolveUrl(key);
    }

    @Override
    public void onResult(int idType, android.os.Bundle args) {
        app.main.base.common.ResultDispatcher.dispatch(this, idType, args);
    }
}
