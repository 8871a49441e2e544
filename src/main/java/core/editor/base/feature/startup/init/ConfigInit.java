/*
 * Configures the storage module with settings backed by AppSettings. It then gives two network
 * clients, ApiClient and ApiConfig, the same BaseInfo filler for outgoing parameters and the same
 * SessionManager response handler. An Exception thrown while the storage module is built is
 * swallowed, so the network setup below still runs.
 */
package core.editor.base.feature.startup.init;

import core.editor.base.feature.gameplay.BaseInfo;

public class ConfigInit
{
    public static void init(android.content.Context context)
    {
        try
        {
            core.editor.base.common.StorageModule.Builder callback = core.editor.base.common.StorageModule.with(context);
            // Every settings method reads or writes the AppSettings singleton at the time it is
            // called, so nothing is cached in the storage module from startup.
            callback.setSettings(new core.editor.base.common.StorageSettings()
            {
                @Override
                public boolean isSaveInSdcard()
                {
                    return app.photo.camera.common.AppSettings.getInstance().isSaveToSdCard();
                }

                @Override
                public String getBaseUri()
                {
                    return app.photo.camera.common.AppSettings.getInstance().getSdCardTreeUri();
                }

                @Override
                public void setBaseUri(String baseUri)
                {
                    app.photo.camera.common.AppSettings.getInstance().setSdCardTreeUri(baseUri);
                }

                @Override
                public void setAppMain(boolean isAppMain)
                {
                    app.photo.camera.common.AppSettings.getInstance().setAppMain(isAppMain);
                }
            });
            callback.setAdapter(new core.editor.base.feature.adapter.HostAdapter());
            callback.build();
        }
        catch (Exception ignore)
        {

        }
        // Both response handlers capture the context passed to init and hand each JSON response to
        // SessionManager.onResponse.
        sdk.core.common.network.api.ApiClient.setBaseInfoProvider(BaseInfo::fill);
        sdk.core.common.network.api.ApiClient.setResponseHandler(jsonObject ->
                app.account.core.session.SessionManager.INSTANCE.onResponse(context, jsonObject));
        // Each call builds a new JSONObject. If BaseInfo.fill throws JSONException, the stack
        // trace is printed and the partly filled object is still returned.
        core.editor.base.feature.net.ApiConfig.setParamsProvider(() -> {
            org.json.JSONObject params = new org.json.JSONObject();
            try
            {
                BaseInfo.fill(params);
            }
            catch (org.json.JSONException e)
            {
                e.printStackTrace();
            }
            return params;
        });
        core.editor.base.feature.net.ApiConfig.setResponseHandler(jsonObject ->
                app.account.core.session.SessionManager.INSTANCE.onResponse(context, jsonObject));
    }
}
