package sdk.push.core.core.notification;

import android.app.Activity;
import android.os.Bundle;

import sdk.push.core.core.notification.helper.ClickHandler;

/** The page a push notification opens: it hands the click to ClickHandler, which closes it. */
public class ClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClickHandler.handleIntent(this);
    }
}
