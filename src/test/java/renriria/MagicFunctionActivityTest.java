package renriria;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.solvidor.xprojects.R;

import app.core.main.module.magic.tricks.face.page.ResultPageFragment;
import app.core.main.module.magic.tricks.face.page.TricksFragment;
import app.core.main.module.magic.tricks.face.page.TricksPreviewFragment;
import app.main.core.feature.face.tricks.select.ui.TricksSelectFragment;

/** A magic play from its unlock guide: the magic-play screen shows the tricks picker. */
@RunWith(RobolectricTestRunner.class)
public class MagicFunctionActivityTest {

    @After
    public void resetDebounce() {
        UnlockGuideActivity.setLastClickTime(0L);
        jalrito.dosf.deassof.RemoteConfig.getFile("magic_fusion.json").delete();
    }

    /** The picker lists the plays of the remote config file magic_fusion.json and selects the one of the page's topic. */
    @Test
    public void magicPlayOpensTheTricksPicker() throws Exception {
        java.io.File plays = jalrito.dosf.deassof.RemoteConfig.getFile("magic_fusion.json");
        plays.getParentFile().mkdirs();
        java.nio.file.Files.write(plays.toPath(), ("{\"id\":\"fusion\",\"data\":[{\"id\":\"p1\",\"title\":\"Pirate\",\"icon\":\"i1\"},"
                + "{\"id\":\"p2\",\"title\":\"Astronaut\",\"icon\":\"i2\"}]}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        UnlockGuideActivity.setLastClickTime(0L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnlockGuideActivity.class);
        intent.putExtra("function", "magic_fusion");
        intent.putExtra("topicId", "p2");
        UnlockGuideActivity guide = Robolectric.buildActivity(UnlockGuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull("the magic play skips its guide and opens its screen", next);
        assertEquals(MagicFunctionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("magic_fusion", next.getStringExtra("extra_type"));

        MagicFunctionActivity magic = Robolectric.buildActivity(MagicFunctionActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = magic.getSupportFragmentManager().findFragmentById(R.id.fl_magic_function);
        assertTrue(host instanceof TricksPreviewFragment);
        Fragment picker = host.getChildFragmentManager().findFragmentById(R.id.fl_preview_tricks);
        assertTrue(picker instanceof TricksSelectFragment);
        assertEquals("magic_fusion", ((TricksSelectFragment) picker).extraType);
        assertTrue(((TricksSelectFragment) picker).getListener() == host);
        View list = picker.getView().findViewById(R.id.rvComicType);
        assertNotNull(list);
        assertTrue(list.isShown());
        app.main.core.feature.face.tricks.select.adapter.TricksSelectAdapter adapter = ((TricksSelectFragment) picker).adapter;
        testing.LocalHost.waitFor(() -> adapter.getSelected() != null);
        assertEquals(2, adapter.getItemCount());
        assertEquals("Astronaut", adapter.getSelected().getName());
        assertEquals("p2", ((TricksPreviewFragment) host).id);

        // The picker's back button is reported on the list page under the play's scene type (ResultTracker).
        picker.getView().findViewById(R.id.iv_preview_back).performClick();
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Stats").stream().anyMatch(log -> log.msg.startsWith("fun_list_page ")
                && log.msg.contains("p1=back") && log.msg.contains("p9=faceswap")));
    }

    /**
     * The result page's presenter (ShareFragment) and its loader: the picked photo's best face (the face service's score)
     * is fused with the chosen play (p2), its record's picture is fetched and stamped, and the editor opens on it.
     */
    @Test
    public void pickedPhotoIsFusedWithThePlayAndOpensInTheEditor() throws Exception {
        java.io.File plays = jalrito.dosf.deassof.RemoteConfig.getFile("magic_fusion.json");
        plays.getParentFile().mkdirs();
        java.nio.file.Files.write(plays.toPath(), "{\"id\":\"fusion\",\"data\":[{\"id\":\"p2\",\"title\":\"Astronaut\",\"icon\":\"i2\"}]}"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        testing.LocalHost service = new testing.LocalHost("tricks.host");
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.RED);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        service.answer("/v1/camera/changeface/appearance/score", "{\"code\":1,\"data\":{\"checksum\":\"c1\",\"scores\":["
                        + "{\"id\":1,\"location\":{\"x1\":2,\"y1\":2,\"x2\":20,\"y2\":20}}]}}")
                .answer("/v2/camera/changeface/fusion", "{\"code\":1,\"data\":{\"id\":\"f1\"}}")
                .answer("/v2/camera/changeface/record/result", () -> new sdk.core.common.network.api.PayloadWriter(
                        ("{\"code\":1,\"data\":{\"id\":\"f1\",\"changeImages\":[{\"url\":\"" + service.base + "r1.png\",\"coeff\":0}]}}")
                                .getBytes(java.nio.charset.StandardCharsets.UTF_8)).deflate().prefixShortLength().toBytes())
                .answer("/r1.png", png::toByteArray);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagicFunctionActivity.class);
        intent.putExtra("extra_type", "magic_fusion");
        intent.putExtra("topicId", "p2");
        MagicFunctionActivity magic = Robolectric.buildActivity(MagicFunctionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TricksPreviewFragment host = (TricksPreviewFragment) magic.getSupportFragmentManager().findFragmentById(R.id.fl_magic_function);
        testing.LocalHost.waitFor(() -> "p2".equals(host.id));
        host.getChildFragmentManager().findFragmentById(R.id.fl_preview_tricks).getView().findViewById(R.id.tvTransformation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(magic).getNextStartedActivityForResult();
        shadowOf(magic).getNextStartedActivity();   // the gallery
        String photo = testing.LocalHost.bluePhoto().getPath();
        shadowOf(magic).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        ResultPageFragment result = (ResultPageFragment) host.getChildFragmentManager().findFragmentById(R.id.fl_preview_tricks);
        assertTrue(result.presenter instanceof app.studio.core.feature.media.result.main.share.ShareFragment);
        // magic_fusion's result view is the list of plays; it shows what the loading does.
        assertTrue(result.resultList instanceof app.photo.core.module.face.magic.result.view.ResultListView);
        assertEquals(magic.getString(R.string.transfer_desc),
                ((android.widget.TextView) result.resultList.findViewById(R.id.tv_desc)).getText().toString());

        // The fused result waits the play's least loading time (4 s) before its record is asked for.
        for (int i = 0; i < 300 && service.requests.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        testing.LocalHost.waitFor(() -> service.requests.size() == 4 && shadowOf(magic).peekNextStartedActivity() != null);
        Intent editor = shadowOf(magic).getNextStartedActivity();
        assertEquals(CutoutResultActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(new java.io.File(editor.getStringExtra("image_path")).exists());
        assertTrue(service.requests.get(1).startsWith("/v2/camera/changeface/fusion "));
        assertTrue(service.requests.get(1).contains("c1") && service.requests.get(1).contains("p2"));
        service.stop();
    }

    /**
     * With the cloud's privacy switch on, the result page asks first (the change-face privacy dialog): cancel stores no
     * consent; continue stores it and loads (without a play the load fails and the loading goes).
     */
    @Test
    public void resultPageAsksForPrivacyFirst() throws Exception {
        java.io.File config = jalrito.dosf.deassof.RemoteConfig.getFile(jalrito.dosf.deassof.RemoteConfig.DEFAULT_FILE);
        config.getParentFile().mkdirs();
        java.nio.file.Files.write(config.toPath(), "GHKLrUi=1\n".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        jalrito.dosf.deassof.RemoteConfig.onFileUpdated(jalrito.dosf.deassof.RemoteConfig.DEFAULT_FILE, "");
        try {
            for (int id : new int[]{R.id.tv_cancel, R.id.tv_continue}) {
                ResultPageFragment result = resultPage("file:///sdcard/face.jpg");
                androidx.fragment.app.FragmentManager fm = result.requireActivity().getSupportFragmentManager();
                androidx.fragment.app.DialogFragment privacy = (androidx.fragment.app.DialogFragment) fm.findFragmentByTag("UploadPrivacyDialog");
                assertTrue(privacy instanceof app.camera.core.data.changeface.PrivacyDialogFragment);
                privacy.requireView().findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertNull(fm.findFragmentByTag("UploadPrivacyDialog"));
                assertEquals(id == R.id.tv_continue, com.filter.camera.common.pref.CommonSharedPrefs.readBoolean("sp_play_game_name",
                        RuntimeEnvironment.getApplication(), "key_user_privacy", false));
            }
        } finally {
            config.delete();
            jalrito.dosf.deassof.RemoteConfig.onFileUpdated(jalrito.dosf.deassof.RemoteConfig.DEFAULT_FILE, "");
        }
    }

    private ResultPageFragment resultPage(String photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagicFunctionActivity.class);
        intent.putExtra("extra_type", "magic_face_value");
        intent.putExtra("crop", "1");
        MagicFunctionActivity magic = Robolectric.buildActivity(MagicFunctionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TricksPreviewFragment host = (TricksPreviewFragment) magic.getSupportFragmentManager().findFragmentById(R.id.fl_magic_function);
        Fragment page = host.getChildFragmentManager().findFragmentById(R.id.fl_preview_tricks);
        assertTrue(page instanceof TricksFragment);

        page.getView().findViewById(R.id.tvTransformation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(magic).getNextStartedActivityForResult();
        assertNotNull("the transform opens the gallery", pick);
        assertEquals(MediaSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(60001, pick.requestCode);

        shadowOf(magic).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment result = host.getChildFragmentManager().findFragmentById(R.id.fl_preview_tricks);
        assertTrue(result instanceof ResultPageFragment);
        assertEquals(photo, host.imagePath);
        return (ResultPageFragment) result;
    }
}
