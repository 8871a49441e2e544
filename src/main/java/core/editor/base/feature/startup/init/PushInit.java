/*
 * Holds a singleton Holder, created in the static initializer, whose register method sets up the
 * push client. It first initialises PushClient with its ids and endpoint, then attaches the
 * notification listener, then registers a DefaultHandler.
 */
package core.editor.base.feature.startup.init;

import app.camera.core.data.changeface.AgeParser;

public final class PushInit
{
    public static final class Holder
    {
        public Holder()
        {
        }

        public final void register()
        {
            // When Api.isForeground() returns false, register returns at once and nothing is
            // initialised or attached.
            if (!jalrito.wslo.deassof.Api.isForeground())
            {
                return;
            }
            core.push.sdk.client.PushClient.init(AgeParser.parseIntSafe("0"), AgeParser.parseIntSafe("YOUR_APP_ID"), AgeParser.parseIntSafe("0"), "https://push.photoapp.example/v1/");
            core.push.sdk.client.notify.NotificationCenter.setListener(new core.editor.base.feature.startup.init.PushNotificationListener());
            core.push.sdk.client.PushClient.registerHandler(new core.push.sdk.client.notify.DefaultHandler());
        }
    }

    public static final Holder INSTANCE;

    static
    {
        INSTANCE = new Holder();
    }
}
