package app.camera.core.data.changeface;

import app.photo.main.tricks.fusion.model.GroupedResult;

/**
 * Chosen per function type by FusionStrategyFactory. It produces the GroupedResult for the page.
 */
public interface FusionStrategy {
    GroupedResult groupByAge(String strKey, String topicName, boolean hasTopicId, boolean hasCate, int faceCount);

    void release();
}
