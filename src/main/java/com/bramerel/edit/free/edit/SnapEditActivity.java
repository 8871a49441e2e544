package com.bramerel.edit.free.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvidor.xprojects.R;

import java.io.File;

/**
 * The snap editor screen: opened on a picked image (path), with the source that opened it and the
 * tool tab to start on. It shows the given image.
 */
public class SnapEditActivity extends Activity {
    public static final String EXTRA_IMAGE_PATH = "image_path";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_TAB = "tab";

    /** Opens the editor on imagePath from source, on tool tab tab. */
    public static void start(Context context, String imagePath, String source, int tab) {
        Intent intent = new Intent(context, SnapEditActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_TAB, tab);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the editor on filePath for a result; key is the source, requestCode also the tab. */
    public static void launch(Activity activity, String filePath, String key, int requestCode) {
        Intent intent = new Intent(activity, SnapEditActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, filePath);
        intent.putExtra(EXTRA_SOURCE, key);
        intent.putExtra(EXTRA_TAB, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snap_edit);
        String imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        ImageView image = findViewById(R.id.snap_edit_image);
        if (imagePath != null) {
            Glide.with(this).load(new File(imagePath)).into(image);
        }
    }
}
