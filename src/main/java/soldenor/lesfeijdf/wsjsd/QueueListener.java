/*
 * Receives drained batches from ForegroundInfo, one method for callback results and one for native
 * messages.
 */
package soldenor.lesfeijdf.wsjsd;

import java.util.LinkedList;

public abstract class QueueListener {
    public abstract void onMessages(ForegroundInfo nativeToEngineMessageQueue, LinkedList<PluginMessage> message);
    public abstract void onCallbacks(ForegroundInfo nativeToEngineMessageQueue, LinkedList<PluginCallback> message);
}
