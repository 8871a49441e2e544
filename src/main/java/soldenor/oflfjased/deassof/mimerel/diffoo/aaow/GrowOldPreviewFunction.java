/*
 * Drives the aging preview. buildPreviewGroups turns the configured age list into candidates, puts
 * a "now" item with value "0" in front, and keeps the list for later calls. buildCandidate then
 * selects index 1, the first age, and reports it, and buildFaceId sends the chosen age as a
 * one-element list to the age processor. buildPreviewGroups must run before buildCandidate, which
 * reads the list by index. The function type is fixed to "grow_old".
 */
package soldenor.oflfjased.deassof.mimerel.diffoo.aaow;

import kotlin.Unit;

import jalrito.wslo.deassof.Api;

import app.camera.core.data.changeface.FaceAnalysisResult;
import app.camera.core.data.changeface.FaceModelMapper;
import app.camera.core.data.changeface.Drawables;
import app.face.core.feature.effect.ImageProcessor;
import app.camera.core.data.changeface.PlayTypeConfig;
import app.face.core.feature.effect.StringRes;

import java.util.ArrayList;
import java.util.List;

public final class GrowOldPreviewFunction extends PreviewFunction {
	
	public GrowOldPreviewFunction() {
		super("grow_old");
	}
	
	@Override
	public int getMinCount() {
		return getPageIndex();
	}
	
	@Override
	public int getMaxCount() {
		return getFaceCount();
	}
	
	@Override
	public String buildFaceId(SelectorItem param) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(param, "param");
		// The text must parse as an int, or NumberFormatException is thrown. Writing it back
		// normalizes it, so "07" becomes "7".
		int age = Integer.parseInt(param.getText());
		param.setText(String.valueOf(age));
		// Reads the checksum of the first analysis result, so the item needs at least one result.
		return ImageProcessor.processAge(ImageProcessor.FACE_MODE, kotlin.collections.CollectionsKt.listOf(age),
				param.getResults().get(0).getChecksum(), null,
				FaceModelMapper.Companion.getFaceTypeCode("grow_old"), false, 4, null);
	}
	
	@Override
	public PreviewItem buildCandidate(List<FaceAnalysisResult> list) {
		// Index 1 is the first age, because the "now" item is inserted at position 0.
		setPageIndex(1);
		PreviewItem previewItem = getCandidates().get(getPageIndex());
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(previewItem, "tapPosition[firstTapIndex]");
		PreviewItem tapItem = previewItem;
		reportPreview(tapItem, getEventName());
		return tapItem;
	}
	
	@Override
	public PreviewGroup buildPreviewGroups() {
		// Later calls reuse the filled list, so ages and the "now" item are added only once.
		if (!getCandidates().isEmpty()) {
			PreviewGroup group = new PreviewGroup();
			group.setItems(getCandidates());
			return group;
		}
		
		// index counts ages from 0. The check throws if the count wraps negative past
		// Integer.MAX_VALUE.
		int index = 0;
		Iterable old = PlayTypeConfig.getGrowOldAges();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(old, "old");
		for (Object t : old) {
			int i = index + 1;
			if (index < 0) {
				kotlin.collections.CollectionsKt.throwIndexOverflow();
				throw null;
			}
			Integer s = (Integer) t;
			ArrayList<PreviewItem> candidates = getCandidates();
			PreviewItem previewItem = new PreviewItem();
			previewItem.setValue(String.valueOf(s));
			// Only the first three ages get an icon and title. A fourth or later age keeps icon 0
			// and an empty title, though it is still added.
			if (index != 0) {
				if (index != 1) {
					if (index == 2) {
						previewItem.setIcon(Drawables.icon_grow_old_3);
						String text = Api.getContext().getString(StringRes.forty_years_later);
						kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "getContext().getString(R.string.forty_years_later)");
						previewItem.setTitle(text);
					}
				} else {
					previewItem.setIcon(Drawables.icon_grow_old_2);
					String text = Api.getContext().getString(StringRes.thirty_years_later);
					kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "getContext().getString(R.string.thirty_years_later)");
					previewItem.setTitle(text);
				}
			} else {
				previewItem.setIcon(Drawables.icon_grow_old_1);
				String text = Api.getContext().getString(StringRes.twenty_years_later);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "getContext().getString(R.string.twenty_years_later)");
				previewItem.setTitle(text);
			}
			Unit unit = Unit.INSTANCE;
			candidates.add(previewItem);
			index = i;
		}
		ArrayList<PreviewItem> candidates = getCandidates();
		PreviewItem item = new PreviewItem();
		item.setValue("0");
		item.setIcon(Drawables.icon_grow_old_now);
		item.setTitle(((Api.getContext().getString(StringRes.now))));
		Unit unit = Unit.INSTANCE;
		// Inserting at 0 shifts every age by one, so ages a, b, c end up with values "0", a, b, c
		// at positions 0 to 3.
		candidates.add(0,item);
		PreviewGroup group = new PreviewGroup();
		group.setItems(getCandidates());
		return group;
	}

	@Override
	public int getPlayType() {
		return PlayTypeConfig.getDelayGrowOld();
	}

	@Override
	public String getEventPrefix() {
		return "old";
	}
	
	@Override
	public boolean isAutoSelect() {
		return false;
	}
	
	@Override
	public boolean isTapEnabled() {
		return true;
	}
	
	@Override
	public int getStep() {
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
}
