package search.web.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.browser.web.WebLayoutIds;
import com.solvidor.xprojects.R;
import search.web.core.dialog.WebPermissionDialog;
import search.web.core.upload.FileChooserHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web pages' permission dialog, and the upload files the file chooser hands out through UploadFileProvider. */
@RunWith(RobolectricTestRunner.class)
public class WebPermissionAndUploadTest {

    @Test
    public void permissionDialogShowsItsTextsAndAnswersEachButton() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        WebPermissionDialog.Listener listener = new WebPermissionDialog.Listener() {
            @Override
            public void onCancel() {
                answers.add("cancel");
            }

            @Override
            public void onConfirm() {
                answers.add("confirm");
            }
        };
        for (int button : new int[]{WebLayoutIds.search_web_permission_confirm, WebLayoutIds.search_web_permission_cancel}) {
            WebPermissionDialog dialog = new WebPermissionDialog(page);
            dialog.setListener(listener);
            dialog.show();
            dialog.setTitle(R.string.web_permission_confirm);
            dialog.setDescription("camera for the upload");
            assertEquals("camera for the upload",
                    ((TextView) dialog.findViewById(WebLayoutIds.search_web_permission_desc)).getText().toString());
            dialog.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("confirm", "cancel"), answers);
    }

    /** A page asks to upload a file and no app takes the chooser: the page's upload is answered (with nothing), so it can ask again. */
    @Test
    public void uploadThatNoAppTakesIsAnswered() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(page.getApplication()).checkActivities(true);
        List<Uri[]> answers = new ArrayList<>();
        FileChooserHandler chooser = new FileChooserHandler(page);
        chooser.multiCallback = answers::add;
        chooser.launchIntent(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null));
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void chooserTempFileIsServedByTheUploadProvider() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Uri uri = new FileChooserHandler(page).createTempUri(".jpg");
        assertEquals(page.getPackageName(), uri.getAuthority());
        assertTrue(uri.getLastPathSegment().endsWith(".jpg"));
        File file = new File(page.getFilesDir(), uri.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("photo".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = page.getContentResolver().openInputStream(uri)) {
            assertEquals("photo", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
