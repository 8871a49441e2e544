package com.abc.camera.text;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The text layer editor, opened as its caller opens it: it shows the text and Done hands back the typed one. */
@RunWith(RobolectricTestRunner.class)
public class TextEditorActivityTest {
    @Test
    public void doneHandsBackTheTypedText() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TextEditorActivity.companion.start(caller, "cutout_edit_page", 1001, "hello");
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);

        TextEditorActivity editor = Robolectric.buildActivity(TextEditorActivity.class, started.intent).setup().get();
        assertEquals("hello", editor.input.getText().toString());
        editor.input.setText("hello there");
        ((LinearLayout) editor.input.getParent()).getChildAt(1).performClick();

        ShadowActivity shadow = shadowOf(editor);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("hello there", result.getStringExtra("text"));
    }
}
