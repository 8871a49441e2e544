package com.abc.camera.text;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solvidor.xprojects.R;

/**
 * Edits a text layer's text: shows the text it is started with, and Done hands the typed text back
 * to the caller (RESULT_OK, extra "text"). Back leaves it unchanged.
 */
public class TextEditorActivity extends Activity {
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_SOURCE = "source";
    public static final Companion companion = new Companion();

    public EditText input;

    public static final class Companion {
        public void start(Activity activity, String source, int requestCode, String text) {
            Intent intent = new Intent(activity, TextEditorActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_TEXT, text);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        input.setText(getIntent().getStringExtra(EXTRA_TEXT));
        Button done = new Button(this);
        done.setText(R.string.p08c_text_done);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TEXT, input.getText().toString()));
            finish();
        });
        root.addView(input);
        root.addView(done);
        setContentView(root);
    }
}
