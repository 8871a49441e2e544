package app.messaging.core.client.action;

import android.content.Context;

import sdk.push.core.message.model.MessageEntry;
import sdk.push.core.message.model.PushPayload;

/**
 * Abstract base for actions on push messages
 */
public abstract class BaseMessageAction {

    /**
     * Perform the action and update the message's row in the database
     *
     * @param message message to act on
     * @param payload payload for message
     * @param context context
     */
    public void execute(MessageEntry message, PushPayload payload, Context context) {
        perform(message, payload, context);
        MessageDao.markSent(context, message);
    }

    /**
     * Additional hook implemented by subclasses
     * @param message message to act on
     * @param payload payload for message
     * @param context context
     */
    public abstract void onFinished(MessageEntry message, PushPayload payload, Context context);

    /**
     * Return whether there are no IDs
     */
    public final boolean isEmpty() {
        return getIds() == null || getIds().length == 0;
    }

    /**
     * Return the IDs supplied by {@link #computeIds()}
     */
    public final int[] getIds() {
        return computeIds();
    }

    /**
     * Supply the IDs of this action
     */
    public abstract int[] computeIds();

    /**
     * Perform the action
     * @param message message to act on
     * @param payload payload for message
     * @param context context
     */
    public abstract void perform(MessageEntry message, PushPayload payload, Context context);
}
