/*
 * Implements FusionStrategy for tapped age items, turning AgeItem entries into PreviewItem entries
 * and sorting them into two gender lists. groupByAge only checks topicName and returns an empty
 * PreviewGroup, and release clears the shared SpiralCache.
 */
package app.camera.core.data.changeface;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.ui.main.edit.menu.panel.spiral.AgeItem;
import app.ui.main.edit.menu.panel.spiral.SpiralCache;
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewGroup;
import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewItem;

import java.util.ArrayList;
import java.util.List;

public class FaceTapStrategy implements FusionStrategy {

    @Override
    public PreviewGroup groupByAge(String belong, String topicName, boolean allowSquareOnly, boolean allowGradientOnly, int slot) {
        Intrinsics.checkNotNullParameter(topicName, "topicName");
        return new PreviewGroup();
    }

    // Splits taps by gender into two lists; with playType set every tap goes to the first list.
    public final Pair<List<PreviewItem>, List<PreviewItem>> splitTaps(List<AgeItem> taps, boolean playType) {
        Intrinsics.checkNotNullParameter(taps, "taps");
        // Empty input returns Kotlin's read-only empty lists, whereas non-empty input returns new
        // ArrayLists.
        if (taps.isEmpty()) {
            return new Pair<>(CollectionsKt.emptyList(), CollectionsKt.emptyList());
        }
        List<PreviewItem> male = new ArrayList<>();
        List<PreviewItem> female = new ArrayList<>();
        for (AgeItem item : taps) {
            if (playType) {
                male.add(toItem(item));
            } else {
                // Gender 0 goes to the second list, 1 to the first, and any other value to both as
                // two separate copies; e.g. genders [0, 1, 2] give first [1, 2] and second [0, 2].
                switch (item.getGender()) {
                    case 0:
                        female.add(toItem(item));
                        break;
                    case 1:
                        male.add(toItem(item));
                        break;
                    default:
                        male.add(toItem(item));
                        female.add(toItem(item));
                }
            }
        }
        return new Pair<>(male, female);
    }

    @Override
    public void release() {
        SpiralCache.INSTANCE.clear();
    }

    public final PreviewItem toItem(AgeItem item) {
        PreviewItem ret = new PreviewItem();
        ret.setId(item.getId());
        ret.setDescription(item.getDescription());
        ret.setImageUrl(item.getImageUrl());
        ret.setKey(item.getKey());
        // The label carries the third-party template id.
        ret.setLabel(item.getThirdpartyTemplateId());
        ret.setExtra(item.getExtra());
        ret.setSuffix(item.getSuffix());
        ret.setEnabled(item.isEnabled());
        // Order holds the gender as text, e.g. gender 1 becomes "1".
        ret.setOrder(String.valueOf(item.getGender()));
        return ret;
    }
}
