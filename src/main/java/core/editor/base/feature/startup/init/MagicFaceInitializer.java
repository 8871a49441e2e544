/*
 * Installs one FusionUi implementation into AppSessionHolder, through which the face-fusion
 * feature calls back into the app. It covers privacy text, random name notices, launching the
 * editor, style resolution, saving bitmaps, opening the media picker, image checks and two raw
 * resource ids. Each call to init installs a new anonymous instance. Most methods only delegate,
 * so their behaviour lives in the helpers they call.
 */
package core.editor.base.feature.startup.init;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvidor.xprojects.R;

import app.gallery.core.media.model.AdConfig;
import app.home.feature.impl.misc.FeedNativeAdController;
import app.home.feature.impl.misc.OverlayAdLoader;
import app.base.common.util.support.DeviceInfo;
import app.gallery.core.ui.privacy.PrivacyText;
import app.camera.core.data.changeface.AppSessionHolder;
import app.camera.core.data.changeface.FusionUi;
import app.camera.core.data.changeface.MaterialFilter;
import app.camera.core.data.changeface.StyleResolver;
import app.common.core.data.image.core.PictureLoader;
import app.camera.core.main.storage.image.ImageSaver;
import soldenor.oflfjased.deassof.mimerel.launch.EditorLauncher;
import app.editor.feature.fusion.FaceValueConfig;

import java.util.List;

import renriria.MediaSelectActivity;

/**
 * 魔法脸初始化类
 */
public final class MagicFaceInitializer {
    public static final MagicFaceInitializer INSTANCE = new MagicFaceInitializer();

    /**
     * 初始化魔法脸 UI 实现
     */
    public final void init() {
        AppSessionHolder.INSTANCE.setFusionUi(new FusionUi() {
            @Override
            public void bindHint(@NonNull Context cxt, @NonNull TextView tv) {
                // Exceptions are swallowed, so a failure leaves the hint text unchanged instead of
                // crashing.
                try {
                    PrivacyText.showPrivacyText(cxt, tv);
                } catch (Exception ignore) {
                }
            }

            @Override
            public @NonNull String getNoticeText(boolean isMale) {
                String name;
                if (isMale) {
                    List<String> males = FaceValueConfig.InstanceHolder.INSTANCE.get().getMales();
                    int index = (int) (Math.random() * males.size());
                    name = males.get(index);
                } else {
                    List<String> females = FaceValueConfig.InstanceHolder.INSTANCE.get().getFemales();
                    int index = (int) (Math.random() * females.size());
                    name = females.get(index);
                }
                return name;
            }

            @Override
            public void sendAnalytics(
                    @NonNull Context cxt,
                    @NonNull String path,
                    @NonNull String fxName,
                    @NonNull DeviceInfo device,
                    @Nullable String source
            ) {
                // A source of "photo_age" sets the corresponding launch argument to 1, and any
                // other source, including null, sets it to 0. The launch is skipped when cxt is
                // null.
                boolean fromPhotoAge = "photo_age".equals(source);
                if (cxt != null) {
                    EditorLauncher.startEditorWithArgs$default(
                            cxt,
                            path,
                            fxName,
                            device,
                            null,
                            1,
                            1,
                            fromPhotoAge ? 1 : 0,
                            16,
                            null
                    );
                }
            }

            @Override
            public @NonNull StyleResolver resolveStyle(@NonNull String fxName) {
                // Returns a new MaterialFilter whatever fxName is given.
                return new MaterialFilter();
            }

            @Override
            public @NonNull String saveBitmap(
                    @NonNull Context cxt,
                    @NonNull Bitmap bitmap,
                    boolean useShowName
            ) {
                return ImageSaver.saveBitmap(cxt, bitmap, useShowName);
            }

            @Override
            public void startPicker(@NonNull Activity cxt, int limit, boolean isInternational) {
                Intrinsics.checkNotNullParameter(cxt, "cxt");
                MediaSelectActivity.Launcher launcher = MediaSelectActivity.launcher;
                AdConfig.Builder builder = new AdConfig.Builder();
                builder.setMaxWidth(limit);
                builder.setSkippable(true);
                builder.setAutoRefresh(true);
                builder.setEnabled(true);
                builder.setSize(isInternational, 3, 4);
                builder.setTitle("magic_face");
                builder.setListener(new FeedNativeAdController());
                builder.setFiller(new OverlayAdLoader());
                builder.setMaxHeight(1);
                builder.setDismissable(true);
                launcher.start(cxt, builder.build());
            }

            @Override
            public boolean isValidImage(@NonNull Bitmap bitmap) {
                return PictureLoader.isValidBitmap(bitmap);
            }

            @Override
            public int getMaxFaces() {
                // Returns the raw resource id R.raw.f as the int result; getMinFaces likewise
                // returns R.raw.i.
                return R.raw.f;
            }

            @Override
            public int getMinFaces() {
                return R.raw.i;
            }
        });
    }
}
