/*
 * Implements the age-setting preview on top of PreviewFunction, asking for one face with no
 * multi-face mode. prepareFaceStore picks a face and shifts its rate by the parsed age input to
 * build a FaceStore. buildCandidate reads that store and returns the first preview item under the
 * store's key. buildFaceId passes the chosen item's label, key, age text and tag to
 * FaceImageProcessor.fuseAge, together with the first analysis result's checksum and sex, and
 * returns the resulting identifier.
 */
package app.norvora.core.feature.preview.function;

import app.camera.core.data.changeface.AgeParser;
import app.camera.core.data.changeface.FaceAnalysisResult;
import app.norvora.core.feature.preview.FaceImageProcessor;
import app.camera.core.data.changeface.FaceModelMapper;
import app.camera.core.data.changeface.FusionStrategy;
import app.camera.core.data.changeface.PlayTypeConfig;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class AgePreviewFunction extends PreviewFunction {

    public AgePreviewFunction(String functionType) {
        super(functionType);
    }

    @Override
    public int getMinFaceCount() {
        // The minimum is tied to the maximum, so the accepted face count is one fixed value.
        return getMaxFaceCount();
    }

    @Override
    public int getFaceCountNeeded() {
        return 1;
    }

    @Override
    public boolean isPremium() {
        return true;
    }

    @Override
    public boolean isVipUser() {
        return true;
    }

    @Override
    public int getMinFaces() {
        return 0;
    }

    @Override
    public boolean isMultiFace() {
        return false;
    }

    @Override
    public boolean isFaceRequired() {
        return true;
    }

    @Override
    public int getDelay() {
        return PlayTypeConfig.getDelayGrowOld();
    }

    @Override
    public String buildFaceId(FunctionInput param) {
        /*
         * 方法: buildFaceId
         * 功能: 构建年龄预览所需的标识字符串。
         * 入参:
         *   - param: 功能输入参数
         * 返回: String
         */
        String ageText;
        PreviewItem previewItem2 = param.getPreviewItem();
        // A missing preview item leaves suffix null, which makes indexOf -1 and ageText null.
        String suffix = previewItem2 == null ? null : previewItem2.getSuffix();
        // 取“岁”之前的部分作为年龄
        int indexOf = suffix == null ? -1 : suffix.indexOf("岁");
        // Only a 岁 after the first character is trimmed: "30岁" gives "30", while "岁" alone or a
        // suffix without it passes through unchanged.
        if (indexOf > 0 && suffix != null) {
            String substring = suffix.substring(0, indexOf);
            ageText = substring;
        } else {
            ageText = suffix;
        }
        // Reads element 0 of the analysis results, so that list must not be empty. The first
        // gender argument comes from the item's tag: tag 2 gives "female", and any other tag, or a
        // null item or tag (compared as 1), gives "male". The last argument comes from the
        // detected sex of the first face.
        return FaceImageProcessor.INSTANCE.fuseAge(param.getAnalysisResults().get(0).getChecksum(), (param.getPreviewItem() == null ? null : param.getPreviewItem().getLabel()), (param.getPreviewItem() == null ? null : param.getPreviewItem().getKey()), FaceModelMapper.INSTANCE.getFaceTypeCode("cartoon_face"), ageText, (getSelectedFace() == null ? null : String.valueOf(getSelectedFace().getRate())), Objects.equals(param.getPreviewItem() != null && param.getPreviewItem().getTag() != null ? param.getPreviewItem().getTag() : (Object) 1, 2) ? "female" : "male", param.getAnalysisResults().get(0).isMale() ? "male" : "female");
    }

    @Override
    public PreviewItem buildCandidate(List<FaceAnalysisResult> faceResults) {
        PreviewItem previewItem = null;
        List<PreviewItem> list;
        // With faces the candidate comes from the face map, otherwise from the groups map; both
        // are looked up by the store's key, and only the first item is taken.
        if (hasFaces()) {
            Map<String, List<PreviewItem>> faceMap = getFaceStore() == null ? null : getFaceStore().getFaceMap();
            if (faceMap != null && (list = faceMap.get(getFaceStore() == null ? null : getFaceStore().getKey())) != null) {
                previewItem = list.isEmpty() ? null : list.get(0);
            }
        } else {
            Map<String, List<PreviewItem>> groups = getFaceStore() == null ? null : getFaceStore().getGroups();
            if (groups != null) {
                List<PreviewItem> list2 = groups.get(getFaceStore() == null ? null : getFaceStore().getKey());
                if (list2 != null) {
                    previewItem = list2.isEmpty() ? null : list2.get(0);
                }
            }
        }
        // Never returns null: a missing store, map or key entry, or an empty list, falls back to a
        // fresh PreviewItem.
        return previewItem != null ? previewItem : new PreviewItem();
    }

    @Override
    public boolean addCandidate(PreviewItem candidate, boolean isCache) {
        return tryAddCandidate(candidate, isCache);
    }

    @Override
    public FaceStore prepareFaceStore() {
        /*
         * 方法: prepareFaceStore
         * 功能: 根据当前输入生成年龄预览的人脸存储。
         * 入参:
         *   - 无
         * 返回: FaceStore
         */
        FaceAnalysisResult selectFaceResult = selectFaceResult(getFaceList());
        int parseNumber = AgeParser.parseNumber(getAgeInput());
        // A zero or negative parse result becomes 0, so the input never reverses the direction of
        // the shift.
        int i = parseNumber > 0 ? parseNumber : 0;
        FusionStrategy fusionStrategy = FaceModelMapper.INSTANCE.getFusionStrategy();
        // isReady() 为真时从人脸的值中减去输入值（不小于 0），否则相加
        setFaceStore(fusionStrategy == null ? null : fusionStrategy.buildFaceStore(getFunctionType(), getSessionId(), isFaceChecked(), isReady(), (isReady() ? Math.max((selectFaceResult == null ? 0 : selectFaceResult.getRate()) - i, 0) : (selectFaceResult == null ? 0 : selectFaceResult.getRate()) + i)));
        FaceStore faceStore = getFaceStore();
        // Callers always get a non-null store, even when the stored value is null.
        return faceStore == null ? new FaceStore() : faceStore;
    }

    @Override
    public String getEventPrefix() {
        return "age";
    }

}
