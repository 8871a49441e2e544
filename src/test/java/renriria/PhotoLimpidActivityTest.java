package renriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.bramerel.edit.free.vip.VipBuyActivity;
import com.filter.camera.common.pref.CommonSharedPrefs;
import com.filter.camera.lite.limpid.PhotoToDo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import base.app.core.common.prefs.PrefsHelper;
import app.client.base.core.config.FeatureFlags;
import com.bramerel.app.ui.dialog.ImageProcessDialog;
import com.bramerel.app.ui.dialog.UnlockDialog;
import testing.RemoteConfigFile;
import jalrito.wslo.deassof.Api;

/** The clarity-enhance page, opened as Android would with a photo made here. */
@RunWith(RobolectricTestRunner.class)
public class PhotoLimpidActivityTest {

    private static Intent photoIntent() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "limpid.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent(RuntimeEnvironment.getApplication(), PhotoLimpidActivity.class)
                .putExtra("image_path", photo.getPath());
    }

    @Test
    public void unpaidUserIsSentToThePurchaseScreenAndLeavingKeepsARecord() throws Exception {
        Intent intent = photoIntent();
        PhotoLimpidActivity activity = Robolectric.buildActivity(PhotoLimpidActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipBuyActivity.class.getName(), started.getComponent().getClassName());

        VipBuyActivity.closeCallback.invoke(); // the purchase screen closes, nothing bought
        assertTrue(activity.isFinishing());
        PhotoToDo todo = new Gson().fromJson(PrefsHelper.getString("key_photo_limpid_todo", ""), PhotoToDo.class);
        assertEquals(intent.getStringExtra("image_path"), todo.getOriginalFilePath());
        assertTrue(new File(todo.getOriginalCacheFilePath()).exists());
    }

    @Test
    public void withoutAPhotoThePageCloses() {
        PhotoLimpidActivity activity = Robolectric.buildActivity(PhotoLimpidActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipUploadFailsWithoutTheServerAndThePageCloses() throws Exception {
        CommonSharedPrefs.writeInt("vip_status_sp", Api.getContext(), "key_vip_status", 1);
        CommonSharedPrefs.writeLong("vip_status_sp", Api.getContext(), "key_vip_end_time", System.currentTimeMillis() + 600_000L);
        PhotoLimpidActivity activity = Robolectric.buildActivity(PhotoLimpidActivity.class, photoIntent()).setup().get();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(activity.isFinishing());
        assertTrue(activity.viewModel.getLimpidImagePath().isEmpty());
        assertEquals("上传失败，请重新选择图片", ShadowToast.getTextOfLatestToast());
    }

    /** With the share switch on, an unpaid user sees the processing dialog, then the unlock offer; closing it asks to stay. */
    @Test
    public void shareSwitchShowsTheUnlockOfferThenAsksToStay() throws Exception {
        RemoteConfigFile.write("aPe3j0m=1\n");
        try {
            assertTrue(FeatureFlags.isShareEnabled());
            PhotoLimpidActivity activity = Robolectric.buildActivity(PhotoLimpidActivity.class, photoIntent()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PhotoLimpidLoadingDialog") != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PhotoLimpidLoadingDialog") == null);
            UnlockDialog unlock = (UnlockDialog) activity.getSupportFragmentManager().findFragmentByTag("PhotoLimpidUnlockVipDialog");
            unlock.listener.onDismiss();
            shadowOf(Looper.getMainLooper()).idle();
            ImageProcessDialog askStay = (ImageProcessDialog) activity.getSupportFragmentManager().findFragmentByTag("PhotoLimpidAskStayDialog");
            askStay.getView().findViewById(com.filter.camera.lite.R.id.btn_cancel).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            RemoteConfigFile.clear();
        }
    }
}
