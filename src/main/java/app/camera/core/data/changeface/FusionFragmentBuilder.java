/*
 * Collects launch options for the fusion page through chained setters, and build packs them into
 * the argument bundle of a new FusionFragment. The loader, strategy and exit-dialog setters leave
 * builder state alone. They hand their argument to FaceModelMapper.Companion, so that call happens
 * at once rather than at build. build also derives is_younger and rewrites the function type
 * through FusionTypeMapper before creating the fragment.
 */
package app.camera.core.data.changeface;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.BundleKt;

import app.client.base.core.config.FeatureFlags;

public final class FusionFragmentBuilder {
    /**
     * These defaults are what the bundle carries when a setter is skipped; functionType and
     * formSource stay null.
     */
    public String strKey = "";
    public String functionType;
    public String formSource;
    public boolean hasTopicId;
    public boolean extraArg2;
    public boolean hasCate;
    public boolean hasManual;
    public boolean hasUploaded;
    public int faceCount = 1;
    public String imagePath = "";
    public String topicId = "";
    public String cate = "";
    public String increase = "0";
    public ExitDialogHelper exitCallback;

    public FusionFragmentBuilder setStrKey(String strKey) {
        Intrinsics.checkNotNullParameter(strKey, "key");
        this.strKey = strKey;
        return this;
    }

    public FusionFragmentBuilder setFormSource(String formSource) {
        Intrinsics.checkNotNullParameter(formSource, "mFromSource");
        this.formSource = formSource;
        return this;
    }

    public FusionFragmentBuilder functionType(String functionType) {
        Intrinsics.checkNotNullParameter(functionType, "functionType");
        this.functionType = functionType;
        return this;
    }

    public FusionFragmentBuilder setExtraArg1(boolean hasTopicId) {
        this.hasTopicId = hasTopicId;
        return this;
    }

    public FusionFragmentBuilder extraArg2(boolean extraArg2) {
        this.extraArg2 = extraArg2;
        return this;
    }

    public FusionFragmentBuilder setImagePath(boolean hasManual, String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "path");
        this.imagePath = imagePath;
        this.hasManual = hasManual;
        return this;
    }

    public FusionFragmentBuilder setFaceCount(int faceCount) {
        this.faceCount = faceCount;
        return this;
    }

    /**
     * The flag is kept in hasUploaded and sent as exchange_gender.
     */
    public FusionFragmentBuilder exchangeGender(boolean exchangeGender) {
        this.hasUploaded = exchangeGender;
        return this;
    }

    /**
     * Stores the name in topicId, which build sends as extra_id.
     */
    public FusionFragmentBuilder topicName(String topicName) {
        Intrinsics.checkNotNullParameter(topicName, "mTopicName");
        this.topicId = topicName;
        return this;
    }

    public FusionFragmentBuilder hasCate(boolean hasCate) {
        this.hasCate = hasCate;
        return this;
    }

    /**
     * Saved in cate and sent as extra_age.
     */
    public FusionFragmentBuilder extraAge(String age) {
        Intrinsics.checkNotNullParameter(age, "age");
        this.cate = age;
        return this;
    }

    public FusionFragmentBuilder setExtraIncrease(String i) {
        Intrinsics.checkNotNullParameter(i, "i");
        this.increase = i;
        return this;
    }

    public FusionFragmentBuilder bitmapLoader(BitmapProvider loader) {
        FaceModelMapper.Companion.setResultConfig(loader);
        return this;
    }

    public FusionFragmentBuilder strategy(FusionStrategy strategy) {
        FaceModelMapper.Companion.setSceneConfig(strategy);
        return this;
    }

    public FusionFragmentBuilder setExitDialog(ExitDialogProvider exitDialogProvider) {
        FaceModelMapper.Companion.setFaceConfig(exitDialogProvider);
        return this;
    }

    public FusionFragmentBuilder setExitCallback(ExitDialogHelper exitCallback) {
        this.exitCallback = exitCallback;
        return this;
    }

    /**
     * is_younger is true only when the sticker flag is on and the type is one of the three younger
     * variants. It is worked out before mapFunctionType, which can rewrite those types to age_set.
     * Example: with the flag on, "younger_fusion" gives is_younger true and extra_type "age_set".
     */
    public BaseTricksFragment build() {
        boolean isYounger = FeatureFlags.isStickerEnabled();
        // Switching on a null String would throw, so null goes straight to false.
        if (functionType != null) {
            switch (functionType) {
                case "younger_fusion":
                case "younger_fusion_v3":
                case "younger":
                    break;
                default:
                    isYounger = false;
            }
        } else {
            isYounger = false;
        }
        functionType = FusionTypeMapper.mapFunctionType(functionType);
        FusionFragment fragment = new FusionFragment();
        fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("key_str", strKey), TuplesKt.to("form_source", formSource), TuplesKt.to("extra_type", functionType), TuplesKt.to("extra_arg1", hasTopicId), TuplesKt.to("extra_arg2", extraArg2), TuplesKt.to("extra_arg3", hasManual), TuplesKt.to("image_path", imagePath), TuplesKt.to("hasCate", hasCate), TuplesKt.to("exchange_gender", hasUploaded), TuplesKt.to("face_count", faceCount), TuplesKt.to("extra_id", topicId), TuplesKt.to("is_younger", isYounger), TuplesKt.to("extra_age", cate), TuplesKt.to("extra_increase", increase)));
        // The exit callback is set as a field, not in the bundle, so it lives only on this
        // fragment instance, outside its arguments.
        fragment.exitCallback = exitCallback;
        return fragment;
    }
}
