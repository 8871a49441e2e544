/*
 * Drives the cartoon face preview. buildPreviewGroups fills the shared candidate list once with
 * four options whose values run from "0" (the unchanged photo) to "3". buildCandidate then picks
 * the option that matches the function type and reports it, and buildFaceId turns a selection into
 * a processing request. The style field is the shared state: reportPreview, buildFaceId and
 * buildCandidate overwrite it, while getPlayType, the report methods and saveImages read it back,
 * so the last selection decides the scene code and the delay. buildPreviewGroups must run before
 * buildCandidate, because buildCandidate indexes the candidate list directly.
 */
package soldenor.oflfjased.deassof.mimerel.diffoo.aaow;

import kotlin.collections.CollectionsKt;

import android.app.Activity;

import jalrito.wslo.deassof.Api;

import app.save.core.dialog.model.SaveParams;
import app.camera.core.data.changeface.ExitDialogProvider;
import app.camera.core.data.changeface.FaceAnalysisResult;
import app.camera.core.data.changeface.FaceModelMapper;
import app.camera.core.data.changeface.Drawables;
import app.face.core.feature.effect.ImageProcessor;
import app.camera.core.data.changeface.PlayTypeConfig;
import app.face.core.feature.effect.StringRes;
import app.face.core.feature.analytics.EventReporter;

import java.util.List;

public final class CartoonPreviewFunction extends PreviewFunction {
	
	/**
	 * Current style key. It starts as the function type, and each selection overwrites it,
	 * including "origin" when the unchanged option is tapped.
	 */
	public String style;
	
	public CartoonPreviewFunction(String functionType) {
		super(functionType);
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(functionType, "functionType");
		this.style = functionType;
	}
	
	@Override
	public int getMinCount() {
		// Reuses the page index that buildCandidate sets as the minimum count.
		return getPageIndex();
	}
	
	@Override
	public int getMaxCount() {
		return getFaceCount();
	}
	
	@Override
	public void reportPreview(PreviewItem tapPosition, String action) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tapPosition, "tapPosition");
		// Maps the tapped value to a style key, so "2" gives "cartoon_face_3d". Any value outside
		// "1" to "3", including "0", gives "origin".
		style = switch (tapPosition.getValue()) {
			case "1" -> "cartoon_face";
			case "2" -> "cartoon_face_3d";
			case "3" -> "cartoon_face_two_dimensional";
			default -> "origin";
		};
		String pageName = kotlin.jvm.internal.Intrinsics.stringPlus(getEventPrefix(), "_list");
		String str = "origin";
		// The unchanged option reports the literal "origin" instead of a scene code, while "3"
		// sends the scene code of "cartoon_face_two_dimensional".
		if (!kotlin.jvm.internal.Intrinsics.areEqual(tapPosition.getValue(), "0")) {
			str = FaceModelMapper.Companion.getSceneCode(style);
		}
		
		// Arguments are positional: the tap value and the scene string sit in fixed slots, so keep
		// their order when editing.
		EventReporter.reportEvent("fun_preview_page", action,
				pageName, null, null, null, null, null,
				tapPosition.getValue(), null, str, null, null,
				null, null, null, null, 129784, null);
	}
	
	@Override
	public String buildFaceId(SelectorItem param) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(param, "param");
		String text = param.getText();
		// Switches on the hash first and then confirms with equals, so "2" hashes to 50 and sets
		// "cartoon_face_3d". Any text other than "1", "2" or "3" falls back to "cartoon_face".
		style = switch (text.hashCode()) {
			case 49 -> {
				text.equals("1");
				yield "cartoon_face";
			}
			case 50 -> {
				if (!text.equals("2")) {
					yield "cartoon_face";
				}
				yield "cartoon_face_3d";
				
			}
			case 51 -> {
				if (!text.equals("3")) {
					yield "cartoon_face";
				}
				yield "cartoon_face_two_dimensional";
				
			}
			default -> "cartoon_face";
		};
		// The request uses the raw text and the checksum of the first analysis result, so param
		// must carry at least one result. The face type code is looked up for "cartoon_face"
		// whichever style was chosen.
		return ImageProcessor.processFace(ImageProcessor.FACE_MODE, param.getText(),
				param.getResults().get(0).getChecksum(), null,
				FaceModelMapper.Companion.getFaceTypeCode("cartoon_face"), false, 4, null);
	}
	
	@Override
	public void reportPreviewClose(PreviewItem tapItem, String action) {
		String pageName = kotlin.jvm.internal.Intrinsics.stringPlus(getEventPrefix(), "_close");
		String str = "origin";
		// A null item yields a null value, which is not "0", so closing with no selection still
		// reports the scene code of the current style.
		if (!kotlin.jvm.internal.Intrinsics.areEqual(tapItem == null ? null : tapItem.getValue(), "0")) {
			str = FaceModelMapper.Companion.getSceneCode(style);
		}
		
		EventReporter.reportEvent("fun_preview_page", action,
				pageName, null, null, null, null, null,
				tapItem != null ? tapItem.getValue() : null, null,
				str, null, null, null, null, null, null, 129784, null);
	}
	
	@Override
	public void reportSaveFail(String reason) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
		// Uses the scene code of the current style directly, with no "origin" special case.
		EventReporter.reportPageEvent("fun_preview_page",
				"save_fail", reason, null, null, null,
				null, FaceModelMapper.Companion.getSceneCode(style),
				"save", null, null, 1656, null);
	}
	
	@Override
	public PreviewItem buildCandidate(List<FaceAnalysisResult> list) {
		// Resets style from the function type, so a fresh candidate does not depend on earlier
		// taps.
		style = getFunctionType();
		// Turns the function type into a list index that matches the values buildPreviewGroups
		// lays out. "cartoon_face_3d" gives 2, the item with value "2", and anything unlisted
		// gives 1. Index 0 is never chosen here.
		setPageIndex(switch (getFunctionType()) {
			case "cartoon_face_3d" -> 2;
			case "cartoon_face_two_dimensional" -> 3;
			default -> 1;
		});
		// Reads straight from the candidate list, so buildPreviewGroups must already have filled
		// it.
		PreviewItem previewItem = getCandidates().get(getPageIndex());
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(previewItem, "tapPosition[firstTapIndex]");
		PreviewItem tapItem = previewItem;
		// reportPreview then rewrites style from the chosen item's value, so index 2 holds "2" and
		// yields "cartoon_face_3d".
		reportPreview(tapItem, getEventName());
		return tapItem;
	}
	
	@Override
	public PreviewGroup buildPreviewGroups() {
		// Later calls reuse the filled list, so the four items are added only once. The group
		// holds this same list object.
		if (!getCandidates().isEmpty()) {
			PreviewGroup group = new PreviewGroup();
			group.setItems(getCandidates());
			return group;
		}
		
		// Values "0" to "3" equal their list positions 0 to 3, which buildCandidate's index and
		// the value switches rely on.
		PreviewItem nowItem = new PreviewItem();
		nowItem.setValue("0");
		nowItem.setIcon(Drawables.icon_cartoon_face_now);
		nowItem.setTitle(Api.getContext().getString(StringRes.now));
		getCandidates().add(nowItem);
		PreviewItem cartoonItem = new PreviewItem();
		cartoonItem.setValue("1");
		cartoonItem.setIcon(Drawables.icon_cartoon_face1);
		cartoonItem.setTitle(Api.getContext().getString(StringRes.cartoon_face));
		getCandidates().add(cartoonItem);
		PreviewItem cartoon3dItem = new PreviewItem();
		cartoon3dItem.setValue("2");
		cartoon3dItem.setIcon(Drawables.icon_cartoon_face1_3d);
		cartoon3dItem.setTitle(Api.getContext().getString(StringRes.cartoon_face_3d));
		getCandidates().add(cartoon3dItem);
		PreviewItem cartoonAcItem = new PreviewItem();
		cartoonAcItem.setValue("3");
		cartoonAcItem.setIcon(Drawables.icon_cartoon_ac);
		cartoonAcItem.setTitle(Api.getContext().getString(StringRes.cartoon_face_ac));
		getCandidates().add(cartoonAcItem);
		PreviewGroup group = new PreviewGroup();
		group.setItems(getCandidates());
		return group;
	}

	@Override
	public int getPlayType() {
		// Chooses the delay by the current style, so "cartoon_face" and "origin" both fall to the
		// magic face delay.
		return switch (style) {
			case "cartoon_face_3d" -> PlayTypeConfig.getDelayFace3d();
			case "cartoon_face_two_dimensional" -> PlayTypeConfig.getDelayTwoDimensional();
			default -> PlayTypeConfig.getDelayMagicFace();
		};
	}
	
	@Override
	public void reportUnlockVideo(PreviewItem tapItem, String action) {
		String pageName = kotlin.jvm.internal.Intrinsics.stringPlus(getEventPrefix(), "_unlock");
		String str = "origin";
		if (!kotlin.jvm.internal.Intrinsics.areEqual(tapItem == null ? null : tapItem.getValue(), "0")) {
			str = FaceModelMapper.Companion.getSceneCode(style);
		}
		
		EventReporter.reportEvent("fun_preview_page", action,
				pageName, null, null, null, null, null, tapItem != null ? tapItem.getValue() : null,
				null, str, null, null,
				null, null, null, null, 129784, null);
	}
	
	@Override
	public void reportVipPreview(PreviewItem tapItem, String action, String extra) {
		String pageName = kotlin.jvm.internal.Intrinsics.stringPlus(getEventPrefix(), "_save");
		String str = "origin";
		if (!kotlin.jvm.internal.Intrinsics.areEqual(tapItem == null ? null : tapItem.getValue(), "0")) {
			str = FaceModelMapper.Companion.getSceneCode(style);
		}
		
		// Unlike the other reports, extra goes in the slot after the tap value, and the integer
		// argument differs.
		EventReporter.reportEvent("fun_preview_page", action,
				pageName, null, null, null, null, null,
				tapItem != null ? tapItem.getValue() : null, extra,
				str, null, null, null, null, null, null, 129272, null);
	}
	
	@Override
	public void reportSaveSuccess() {
		String pageName = kotlin.jvm.internal.Intrinsics.stringPlus(getEventPrefix(), "_save_success");
		EventReporter.reportPageEvent("fun_preview_page",
				pageName, null, null, null, null,
				null, FaceModelMapper.Companion.getSceneCode(style),
				"save", null, null, 1660, null);
	}
	
	@Override
	public void saveImages(Activity activity, boolean rooted, List<String> images, String text, PreviewItem tapItem) {
		// Saving needs a non-null activity and at least two images. Index 1 and then index 0 are
		// handed to the dialog in that order.
		if (images != null && images.size() > 1 && activity != null) {
			SaveParams params = new SaveParams();
			String str = "origin";
			if (!kotlin.jvm.internal.Intrinsics.areEqual(tapItem == null ? null : tapItem.getValue(), "0")) {
				str = FaceModelMapper.Companion.getSceneCode(style);
			}
			
			params.origin = str;
			params.suffix = kotlin.jvm.internal.Intrinsics.stringPlus(getEventPrefix(), "_fun");
			params.watermark = text;
			params.rooted = rooted;
			params.serial = style;
			params.imageCount = 1;
			ExitDialogProvider exitDialogProvider = FaceModelMapper.Companion.getFaceConfig();
			// When there is no provider, no dialog is shown, but the save is still reported as a
			// success below.
			if (exitDialogProvider != null) {
				exitDialogProvider.showSaveDialog(activity, CollectionsKt.getOrNull(images, 1), CollectionsKt.getOrNull(images, 0), params, style);
			}
			
			reportSaveSuccess();
		} else {
			String reason;
			// A null, finishing or destroyed activity gives "page_close". A live activity with a
			// null list or fewer than two images gives "original_image_fail".
			if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
				if (images != null && images.size() > 1) {
					reason = "watermark_fail";
				} else {
					reason = "original_image_fail";
				}
			} else {
				reason = "page_close";
			}
			reportSaveFail(reason);
		
		}
		
	}

	/**
	 * Fixed flags: no auto select, taps enabled, step 1, and both premium and VIP return true.
	 */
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

	@Override
	public String getEventPrefix() {
		// Prefix for the page names built above, such as "cartoon_list", "cartoon_close",
		// "cartoon_unlock", "cartoon_save" and "cartoon_save_success", and for the "cartoon_fun"
		// save suffix.
		return "cartoon";
	}
}
