package app.camera.core.data.changeface;

import soldenor.oflfjased.deassof.mimerel.diffoo.aaow.PreviewGroup;

/**
 * Chosen per function type by FusionStrategyFactory. It produces the PreviewGroup for the page.
 */
public interface FusionStrategy {
    PreviewGroup groupByAge(String strKey, String topicName, boolean hasTopicId, boolean hasCate, int faceCount);

    void release();
}
