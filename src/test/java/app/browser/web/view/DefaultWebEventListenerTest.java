package app.browser.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The web library's default page listener: the page's JS dialogs and SSL errors, answered through WebDialogs. */
@RunWith(RobolectricTestRunner.class)
public class DefaultWebEventListenerTest {
    private final List<String> answers = new ArrayList<>();

    private AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private SslErrorHandler handler() {
        return new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
    }

    @Test
    public void jsAlertAndPromptAreAnsweredByTheUser() {
        DefaultWebEventListener listener = new DefaultWebEventListener();
        listener.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        JsResult alert = new JsResult(result -> answers.add("alert confirmed"));
        assertTrue(listener.onJsAlert(null, "https://page.test", "hello", alert));
        click(DialogInterface.BUTTON_POSITIVE);
        JsPromptResult prompt = new JsPromptResult(result -> answers.add("prompt " + ((JsPromptResult) result).getStringResult()));
        assertTrue(listener.onJsPrompt(null, "https://page.test", "name?", "anna", prompt));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("name?", shadowOf(dialog).getMessage().toString());
        input.setText("bert");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("alert confirmed", "prompt bert"), answers);
        assertFalse(new DefaultWebEventListener().onJsConfirm(null, "u", "m", alert));
    }

    @Test
    public void sslErrorIsTrustedForItsOriginOnceProceeded() {
        DefaultWebEventListener listener = new DefaultWebEventListener();
        listener.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        listener.onReceivedSslError(null, handler(), null, "https://Trusted.test/a?x=1");
        AlertDialog first = click(DialogInterface.BUTTON_POSITIVE);
        listener.onReceivedSslError(null, handler(), null, "https://trusted.test/other");
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
        listener.onReceivedSslError(null, handler(), null, "https://trusted.test:8443/a");
        assertNotSame(first, click(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(List.of("proceed", "proceed", "cancel"), answers);
    }
}
