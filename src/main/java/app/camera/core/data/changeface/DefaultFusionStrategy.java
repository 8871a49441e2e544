package app.camera.core.data.changeface;

import adffjo.dosf_2;

import app.ui.main.edit.menu.panel.spiral.AgeItem;
import app.ui.main.edit.menu.panel.spiral.SpiralCache;
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewGroup;
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The fusion page's strategy for the plays without age sets: no groups; release drops the shared
 * spiral cache. Subclasses split their items by gender with splitAges.
 */
public class DefaultFusionStrategy implements FusionStrategy {

    @Override
    public PreviewGroup groupByAge(String strKey, String topicName, boolean hasTopicId, boolean hasCate, int faceCount) {
        return new PreviewGroup();
    }

    @Override
    public void release() {
        SpiralCache.INSTANCE.clear();
    }

    /** Gender 1 goes to the first list, 0 to the second, any other to both; with allFirst every item goes first. */
    public dosf_2<List<PreviewItem>, List<PreviewItem>> splitAges(List<AgeItem> items, boolean allFirst) {
        List<PreviewItem> first = new ArrayList<>();
        List<PreviewItem> second = new ArrayList<>();
        for (AgeItem item : items) {
            if (allFirst || item.getGender() != 0) {
                first.add(toItem(item));
            }
            if (!allFirst && item.getGender() != 1) {
                second.add(toItem(item));
            }
        }
        return new dosf_2<>(first, second);
    }

    public PreviewItem toItem(AgeItem item) {
        PreviewItem ret = new PreviewItem();
        ret.setKey(item.getKey());
        ret.setTitle(item.getName());
        ret.setValue(item.getImageUrl());
        ret.setTag(String.valueOf(item.getGender()));
        return ret;
    }
}
