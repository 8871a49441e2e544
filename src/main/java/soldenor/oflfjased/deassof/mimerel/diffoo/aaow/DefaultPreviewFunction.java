/*
 * Fallback preview function with nothing to choose: min 0, max 1, taps off, no auto select and not
 * premium. buildCandidate and buildPreviewGroups return new empty objects without touching the
 * candidate list.
 */
package soldenor.oflfjased.deassof.mimerel.diffoo.aaow;

import app.camera.core.data.changeface.FaceAnalysisResult;

import java.util.List;

public final class DefaultPreviewFunction extends PreviewFunction {
	
	public DefaultPreviewFunction(String functionType) {
		super(functionType);
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(functionType, "functionType");
	}
	
	@Override
	public int getMinCount() {
		return 0;
	}
	
	@Override
	public int getMaxCount() {
		return 1;
	}
	
	@Override
	public boolean isAutoSelect() {
		return false;
	}
	
	@Override
	public boolean isTapEnabled() {
		return false;
	}
	
	@Override
	public String buildFaceId(SelectorItem param) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(param, "param");
		// Returns an empty face ID after the null check, so no processing request is built.
		return "";
	}
	
	@Override
	public int getStep() {
		return 1;
	}
	
	@Override
	public boolean isPremium() {
		return false;
	}
	
	@Override
	public int getPlayType() {
		return 5;
	}
	
	@Override
	public boolean isVipUser() {
		return false;
	}
	
	@Override
	public PreviewItem buildCandidate(List<FaceAnalysisResult> list) {
		return new PreviewItem();
	}
	
	@Override
	public PreviewGroup buildPreviewGroups() {
		return new PreviewGroup();
	}

	@Override
	public String getEventPrefix() {
		return "default";
	}
}
