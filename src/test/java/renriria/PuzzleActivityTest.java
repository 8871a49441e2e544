package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.widget.TextView;

import app.gallery.core.media.model.Picture;
import app.ui.home.main.common.IdRes2;
import cn.renriria.MainActivity;
import collage.puzzle.core.lib.widget.view.CollageView;
import com.app.editor.main.ui.display.DisplayPageFragment;
import common.deeplink.core.routing.handler.LinkHandler;

/**
 * The collage notice: the running home handles its tag by the collage link, which opens the collage
 * picker; two photos picked there go to the collage editor, whose save writes one picture with both
 * photos in the layout's pieces and opens the photo editor on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A solid photo in the media store's "Trips" album. */
    private String photo(String name, int color) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Trips/");
        ContentResolver resolver = app.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            file = new File(c.getString(0));
        }
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    private static DisplayPageFragment page(PuzzleActivity picker) {
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DisplayPageFragment && fragment.getView() != null) {
                return (DisplayPageFragment) fragment;
            }
        }
        return null;
    }

    private Intent started(java.util.function.Predicate<Intent> wanted) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            // The clocks go on too: a save's loading shows for its full duration (no interstitial fills).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (wanted.test(next)) {
                    return next;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void collageNoticeOpensThePickerAndTheSavedCollageHoldsBothPhotos() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        String red = photo("red.jpg", Color.RED);
        String blue = photo("blue.jpg", Color.BLUE);

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        home.newIntent(new Intent(app, MainActivity.class).putExtra("notification_extra_tag", "collage"));
        Intent link = started(i -> i.getData() != null && "/collage".equals(i.getData().getPath()));
        assertNotNull(link);
        // The link goes where Android sends it: the activity registered for it.
        Intent target = LinkHandler.instance.resolve(app, link);
        assertEquals(PuzzleActivity.class.getName(), target.getComponent().getClassName());

        PuzzleActivity picker = Robolectric.buildActivity(PuzzleActivity.class, target).setup().get();
        waitFor(() -> page(picker) != null && page(picker).adapter.getItemCount() == 2);
        RecyclerView grid = page(picker).getView().findViewById(IdRes2.recyclerView);
        // The album page asks for its native ads (the collage page's slots); none fills, so no ad row
        // (the FlowAdItemView card) stands among the photos.
        assertNotNull(page(picker).pageLoader);
        assertEquals(0, grid.getAdapter().getItemViewType(0));
        assertEquals(0, grid.getAdapter().getItemViewType(1));
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 900);
        grid.getChildAt(0).performClick();
        grid.getChildAt(1).performClick();
        android.widget.TextView count = picker.findViewById(IdRes2.tv_selected_sheets);
        waitFor(() -> "2".contentEquals(count.getText()));

        picker.findViewById(IdRes2.tv_next_step).performClick();
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals(PuzzleEditActivity.class.getName(), edit.getComponent().getClassName());
        ArrayList<String> paths = edit.getStringArrayListExtra("photo_path");
        assertTrue(paths.contains(red) && paths.contains(blue));

        PuzzleEditActivity editor = Robolectric.buildActivity(PuzzleEditActivity.class, edit).setup().get();
        CollageView collage = editor.findViewById(IdRes2.puzzle_view);
        collage.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        collage.layout(0, 0, 400, 400);
        waitFor(() -> collage.getPieces().size() == 2);

        editor.findViewById(IdRes2.save_button).performClick();
        Intent opened = started(i -> i.hasExtra("image_path"));
        assertNotNull(opened);
        Bitmap saved = BitmapFactory.decodeFile(opened.getStringExtra("image_path"));
        assertNotNull(saved);
        // The two-photo layout the picker takes first: one photo above the other.
        int top = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 4);
        int bottom = saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 3 / 4);
        assertNotEquals(top, bottom);
        for (int pixel : new int[]{top, bottom}) {
            assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 60 || Color.blue(pixel) > 200 && Color.red(pixel) < 60);
        }
    }

    /** Lays the list out and taps its row that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 200);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(IdRes2.tv_name);
            if (name != null && text.contentEquals(name.getText())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void homeKeyDuringTheSaveHoldsItsResultUntilTheEditorIsBack() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        Intent edit = new Intent(app, PuzzleEditActivity.class).putExtra("form_source", "collage_page")
                .putStringArrayListExtra("photo_path", new ArrayList<>(Arrays.asList(photo("red.jpg", Color.RED), photo("blue.jpg", Color.BLUE))))
                .putExtra("type", 1).putExtra("piece_size", 2).putExtra("theme_id", 0).putExtra("version", "v2");
        ActivityController<PuzzleEditActivity> controller = Robolectric.buildActivity(PuzzleEditActivity.class, edit).setup();
        CollageView collage = controller.get().findViewById(IdRes2.puzzle_view);
        waitFor(() -> collage.getPieces().size() == 2);

        controller.get().findViewById(IdRes2.save_button).performClick();
        // The editor's save registered the home-key receiver; the system says the home key closed its dialogs.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        controller.pause().stop();
        assertEquals(null, started(i -> i.hasExtra("image_path")));

        controller.restart().resume();
        assertNotNull(started(i -> i.hasExtra("image_path")));
    }

    @Test
    public void theEditorKeepsItsPhotosWhenRecreated() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        Intent edit = new Intent(app, PuzzleEditActivity.class).putExtra("form_source", "collage_page")
                .putStringArrayListExtra("photo_path", new ArrayList<>(Arrays.asList(photo("red.jpg", Color.RED), photo("blue.jpg", Color.BLUE))))
                .putExtra("type", 1).putExtra("piece_size", 2).putExtra("theme_id", 0).putExtra("version", "v2");
        ActivityController<PuzzleEditActivity> controller = Robolectric.buildActivity(PuzzleEditActivity.class, edit).setup();
        // A turn of the device: the page is built again from the same intent.
        controller.recreate();
        assertTrue(!controller.get().isFinishing());
        CollageView collage = controller.get().findViewById(IdRes2.puzzle_view);
        waitFor(() -> collage.getPieces().size() == 2);
    }

    @Test
    public void replaceOpensThePickerAndThePickedPhotoTakesTheChosenPiece() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        String red = photo("red.jpg", Color.RED);
        String blue = photo("blue.jpg", Color.BLUE);
        String green = photo("green.jpg", Color.GREEN);
        // The editor as the collage picker opens it for two photos (the first two-photo layout).
        Intent edit = new Intent(app, PuzzleEditActivity.class).putExtra("form_source", "collage_page")
                .putStringArrayListExtra("photo_path", new ArrayList<>(Arrays.asList(red, blue)))
                .putExtra("type", 1).putExtra("piece_size", 2).putExtra("theme_id", 0).putExtra("version", "v2");
        PuzzleEditActivity editor = Robolectric.buildActivity(PuzzleEditActivity.class, edit).setup().get();
        CollageView collage = editor.findViewById(IdRes2.puzzle_view);
        waitFor(() -> collage.getPieces().size() == 2);
        assertEquals(0, collage.getHandlingPiecePosition());

        tapRow(editor.findViewById(IdRes2.rcv_bottom_edit), editor.getString(com.solvidor.xprojects.R.string.replace));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaSelectActivity.class.getName(), pick.getComponent().getClassName());

        Field lastClick = app.common.base.ui.gameplay.ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        MediaSelectActivity picker = Robolectric.buildActivity(MediaSelectActivity.class, pick).setup().get();
        waitFor(() -> picker.mediaFragment.albumFragment != null && picker.mediaFragment.albumFragment.adapter.getItems().size() >= 3);
        RecyclerView grid = picker.mediaFragment.albumFragment.getView().findViewById(com.solvidor.xprojects.R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        List<Object> cells = picker.mediaFragment.albumFragment.adapter.getItems();
        int cell = -1;
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i) instanceof Picture && green.equals(((Picture) cells.get(i)).path)) {
                cell = i;
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
        waitFor(picker::isFinishing);
        // The picker answers under the session's request code, with the photo's uri.
        assertEquals(PuzzleEditActivity.RESULT_REQUEST_CODE_PHOTO_EDIT, shadowOf(picker).getResultCode());
        assertNotNull(shadowOf(picker).getResultIntent().getData());

        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> {
            Bitmap first = collage.getPieces().get(0).bitmap;
            int pixel = first.getPixel(first.getWidth() / 2, first.getHeight() / 2);
            return Color.green(pixel) > 200 && Color.red(pixel) < 60;
        });
    }
}
