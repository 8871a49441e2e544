package camera.app.base.common.material.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The material upload dialog (nothing in the tree shows it yet), shown as its factory implies. */
@RunWith(RobolectricTestRunner.class)
public class UploadDialogTest {

    @Test
    public void failedUploadOffersRetryAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        UploadDialog dialog = UploadDialog.create(activity);
        dialog.setListener(new UploadDialog.UploadListener() {
            @Override
            public void onCloseRequested() {
                heard.add("close");
            }

            @Override
            public void onClickRetry() {
                heard.add("retry");
            }

            @Override
            public void onCancelled() {
                heard.add("cancel");
            }
        });
        dialog.show();
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());

        dialog.showUploadFailed();
        assertEquals(View.GONE, dialog.progressBar.getVisibility());
        assertEquals(View.VISIBLE, dialog.operationView.getVisibility());
        assertEquals(View.GONE, dialog.cancelView.getVisibility());
        assertTrue(((TextView) dialog.stateTextView).getText().toString().contains(","));

        dialog.retryView.performClick();
        dialog.noRetryView.performClick();
        assertEquals(List.of("retry", "close"), heard);
        assertTrue(dialog.isShowing());
    }
}
