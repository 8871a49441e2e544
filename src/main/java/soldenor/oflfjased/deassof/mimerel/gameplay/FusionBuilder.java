/*
 * Collects launch options for a photo or fusion result screen in mutable fields, then builds the
 * matching Fragment. Callers chain the null-tolerant setters, each returning this, and finish with
 * createFragment: without the new flow it yields a PhotoEditFragment; with it, fusionType is first
 * rewritten by resolveFusionType, then "photo_age" yields a GrowOldPreviewFragment, face fusion
 * types a FaceFusionFragment, and anything else a fragment built by FusionFragmentBuilder. Each
 * create method copies the current field values into arguments or the builder, except
 * resultCallback, which the exit callback reads when it fires.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import app.camera.core.ui.capture.result.PhotoEditFragment;
import app.client.base.core.config.FeatureFlags;
import app.camera.core.data.changeface.BaseTricksFragment;
import app.camera.core.data.changeface.BitmapBlurProvider;
import app.camera.core.data.changeface.ExitDialogHelper;
import app.camera.core.data.changeface.FusionFragmentBuilder;
import app.camera.core.data.changeface.FusionStrategyFactory;
import app.editor.feature.fusion.FaceFusionFragment;
import app.editor.feature.fusion.GrowOldPreviewFragment;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FusionBuilder {
    /**
     * Read only when the exit callback of a FusionFragmentBuilder fragment fires, so it may be set
     * after createFragment; the other fragment kinds never use it.
     */
    public Function1<? super Boolean, Unit> resultCallback;
    public boolean extraArg1;
    public boolean hasCategory;
    public boolean galleryToCamera;
    public int editMode;
    public boolean autoFinish;
    public boolean exchangeGender;
    public boolean extraArg2;
    public int filterId;
    public boolean useNewFlow;
    /**
     * String fields start empty and their setters map null back to empty, so setters alone never
     * leave a null string for the create methods.
     */
    public String imagePath = "";
    public String noWatermarkImagePath = "";
    public String keyStr = "";
    public String fusionType = "";
    public String modelVersion = "";
    public String extraId = "";
    /**
     * Starts at 1, but setFaceCount(null) gives 0; resolveFusionType reacts only to exactly 2.
     */
    public int faceCount = 1;
    public String formSource = "";
    public String extraData = "";
    /**
     * Starts at "0", but setExtraValue(null) gives an empty string.
     */
    public String extraValue = "0";

    /**
     * With the sticker flag on, only face_fusion and multi_face_fusion count, so resolved aging
     * types such as old_fusion or younger_fusion_v3 fall through to createFusionFragment; with it
     * off, those types also go to FaceFusionFragment.
     */
    public final boolean isFaceFusion(String type) {
        return FeatureFlags.isStickerEnabled()
                ? Intrinsics.areEqual(type, "face_fusion") || Intrinsics.areEqual(type, "multi_face_fusion")
                : Intrinsics.areEqual(type, "face_fusion") || Intrinsics.areEqual(type, "old_fusion") || Intrinsics.areEqual(type, "younger_fusion") || Intrinsics.areEqual(type, "old_fusion_v3") || Intrinsics.areEqual(type, "younger_fusion_v3") || Intrinsics.areEqual(type, "multi_face_fusion");
    }

    /**
     * Only this fragment receives the filter id, edit mode, auto-finish flag, gallery_to_camera
     * and the no-watermark path itself.
     */
    public final PhotoEditFragment createPhotoEditFragment() {
        PhotoEditFragment photoEditFragment = new PhotoEditFragment();
        photoEditFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("image_path", imagePath), TuplesKt.to("no_water_mark_image_path", noWatermarkImagePath),
                TuplesKt.to("key_str", keyStr), TuplesKt.to("form_source", formSource),
                TuplesKt.to("filter_id", filterId), TuplesKt.to("gallery_to_camera", galleryToCamera),
                TuplesKt.to("EDIT_MODE", editMode), TuplesKt.to("isAutoFinish", autoFinish)));

        return photoEditFragment;
    }

    public final FaceFusionFragment createFaceFusionFragment() {
        FaceFusionFragment faceFusionFragment = new FaceFusionFragment();
        // extra_arg3 is true only when noWatermarkImagePath equals "come_from_album", so that
        // field serves as an origin marker here rather than a path.
        faceFusionFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("image_path", imagePath),
                TuplesKt.to("key_str", keyStr), TuplesKt.to("form_source", formSource),
                TuplesKt.to("extra_type", fusionType), TuplesKt.to("extra_arg1", extraArg1),
                TuplesKt.to("extra_arg2", extraArg2), TuplesKt.to("extra_id", extraId), TuplesKt.to("hasCate", hasCategory),
                TuplesKt.to("exchange_gender", exchangeGender),
                TuplesKt.to("face_count", faceCount),
                TuplesKt.to("extra_arg3", Intrinsics.areEqual("come_from_album", noWatermarkImagePath))));
        return faceFusionFragment;
    }

    public final BaseTricksFragment createFusionFragment() {
        FusionFragmentBuilder fusionFragmentBuilder = new FusionFragmentBuilder();
        fusionFragmentBuilder.functionType(fusionType);
        fusionFragmentBuilder.bitmapLoader(new BitmapBlurProvider());
        // The exit helper keeps its own behaviour via super, then passes the skip flag to
        // resultCallback, read at that moment, when one is set.
        fusionFragmentBuilder.setExitCallback(new ExitDialogHelper() {
            @Override
            public void setSkipAnimation(boolean skip) {
                super.setSkipAnimation(skip);
                Function1<? super Boolean, Unit> callback = resultCallback;
                if (callback != null) {
                    callback.invoke(skip);
                }
            }
        });
        // The strategy is chosen from fusionType, so this expects the resolved type that
        // createFragment stores before calling here.
        fusionFragmentBuilder.strategy(FusionStrategyFactory.createStrategy(fusionType));
        fusionFragmentBuilder.setFormSource(formSource);
        fusionFragmentBuilder.setExtraArg1(extraArg1);
        fusionFragmentBuilder.setStrKey(keyStr);
        fusionFragmentBuilder.extraArg2(extraArg2);
        // Same origin test as extra_arg3: the album marker becomes the boolean and imagePath
        // supplies the path.
        fusionFragmentBuilder.setImagePath(Intrinsics.areEqual("come_from_album", noWatermarkImagePath), imagePath);
        fusionFragmentBuilder.hasCate(hasCategory);
        fusionFragmentBuilder.exchangeGender(exchangeGender);
        fusionFragmentBuilder.topicName(extraId);
        fusionFragmentBuilder.setFaceCount(faceCount);
        fusionFragmentBuilder.extraAge(extraData);
        fusionFragmentBuilder.setExtraIncrease(extraValue);
        return fusionFragmentBuilder.build();
    }

    public final GrowOldPreviewFragment createPreviewFragment() {
        GrowOldPreviewFragment growOldPreviewFragment = new GrowOldPreviewFragment();
        growOldPreviewFragment.setArguments(BundleKt.bundleOf(TuplesKt.to("image_path", imagePath),
                TuplesKt.to("key_str", keyStr), TuplesKt.to("form_source", formSource),
                TuplesKt.to("extra_type", fusionType), TuplesKt.to("extra_arg1", extraArg1),
                TuplesKt.to("extra_arg2", extraArg2), TuplesKt.to("extra_arg3", Intrinsics.areEqual("come_from_album", noWatermarkImagePath))));
        return growOldPreviewFragment;
    }

    public final Fragment createFragment() {
        Fragment fragment;
        if (!useNewFlow) {
            fragment = createPhotoEditFragment();
        } else {
            // The resolved type is stored back, and resolving it again leaves it unchanged because
            // the mapped names match none of the rewrite rules, so a second createFragment call
            // picks the same fragment.
            fusionType = resolveFusionType();
            if (Intrinsics.areEqual(fusionType, "photo_age")) {
                fragment = createPreviewFragment();
            } else {
                fragment = isFaceFusion(fusionType) ? createFaceFusionFragment() : createFusionFragment();
            }
        }
        return fragment;
    }

    public final String resolveFusionType() {
        // Example: "grow_old" with modelVersion "3" returns "old_fusion_v3"; with a version other
        // than "2" or "3" it is returned unchanged. These four cases return without touching the
        // field.
        if (Intrinsics.areEqual(fusionType, "grow_old") && Intrinsics.areEqual("2", modelVersion)) {
            return "old_fusion";
        }
        if (Intrinsics.areEqual(fusionType, "grow_old") && Intrinsics.areEqual("3", modelVersion)) {
            return "old_fusion_v3";
        }
        if (Intrinsics.areEqual(fusionType, "younger") && Intrinsics.areEqual("2", modelVersion)) {
            return "younger_fusion";
        }
        if (Intrinsics.areEqual(fusionType, "younger") && Intrinsics.areEqual("3", modelVersion)) {
            return "younger_fusion_v3";
        }
        // Two faces turn face_fusion into multi_face_fusion, written to the field as well as
        // returned.
        if (Intrinsics.areEqual(fusionType, "face_fusion") && faceCount == 2) {
            fusionType = "multi_face_fusion";
        }
        return fusionType;
    }

    public final FusionBuilder setAutoFinish(Boolean value) {
        autoFinish = value != null ? value : false;
        return this;
    }

    public final FusionBuilder setEditMode(Integer value) {
        editMode = value != null ? value : 0;
        return this;
    }

    public final FusionBuilder setExchangeGender(Boolean value) {
        exchangeGender = value != null ? value : false;
        return this;
    }

    public final FusionBuilder setExtraArg1(Boolean value) {
        extraArg1 = value != null ? value : false;
        return this;
    }

    public final FusionBuilder setExtraArg2(Boolean value) {
        extraArg2 = value != null ? value : false;
        return this;
    }

    public final FusionBuilder setExtraData(String value) {
        extraData = value != null ? value : "";
        return this;
    }

    public final FusionBuilder setExtraId(String value) {
        extraId = value != null ? value : "";
        return this;
    }

    public final FusionBuilder setExtraValue(String value) {
        extraValue = value != null ? value : "";
        return this;
    }

    public final FusionBuilder setFaceCount(Integer value) {
        faceCount = value != null ? value : 0;
        return this;
    }

    public final FusionBuilder setFilterId(Integer value) {
        filterId = value != null ? value : 0;
        return this;
    }

    public final FusionBuilder setFormSource(String value) {
        formSource = value != null ? value : "";
        return this;
    }

    public final FusionBuilder setFusionType(String value) {
        fusionType = value != null ? value : "";
        return this;
    }

    public final FusionBuilder setGalleryToCamera(Boolean value) {
        galleryToCamera = value != null ? value : false;
        return this;
    }

    public final FusionBuilder setImagePath(String value) {
        imagePath = value != null ? value : "";
        return this;
    }

    public final FusionBuilder setKeyStr(String value) {
        keyStr = value != null ? value : "";
        return this;
    }

    public final FusionBuilder setModelVersion(String value) {
        modelVersion = value != null ? value : "";
        return this;
    }

    public final FusionBuilder setNoWatermarkImagePath(String value) {
        noWatermarkImagePath = value != null ? value : "";
        return this;
    }

    public final FusionBuilder setResultCallback(Function1<? super Boolean, Unit> callback) {
        resultCallback = callback;
        return this;
    }

    /**
     * Sets hasCategory, which reaches fragments as the "hasCate" argument or through hasCate on
     * the builder.
     */
    public final FusionBuilder setSettingsFlag(Boolean value) {
        hasCategory = value != null ? value : false;
        return this;
    }

    /**
     * Null maps to false, which sends createFragment down the PhotoEditFragment path.
     */
    public final FusionBuilder setUseNewFlow(Boolean value) {
        useNewFlow = value != null ? value : false;
        return this;
    }
}
