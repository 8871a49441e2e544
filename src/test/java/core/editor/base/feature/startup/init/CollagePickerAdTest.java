package core.editor.base.feature.startup.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.feature.impl.misc.FeedNativeAdController;
import app.ui.home.main.common.CallbackHolder;
import gallery.picker.lib.album.select.PictureSelectHelper;
import gallery.picker.lib.album.select.SelectionState;
import renriria.MediaSelectActivity;

/** The collage's photo pick (the callback the start sets, as the puzzle editor asks it) opens the picker with its page ads. */
@RunWith(RobolectricTestRunner.class)
public class CollagePickerAdTest {

    @Test
    public void pickImageOpensThePickerWithTheAlbumGridsNativeAds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallbackHolder.callback().pickImage(activity, 7);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaSelectActivity.class.getName(), next.getComponent().getClassName());
        PictureSelectHelper helper = SelectionState.helpers.remove(SelectionState.helpers.size() - 1);
        assertTrue(helper.getAdConfig().getAdController() instanceof FeedNativeAdController);
    }
}
