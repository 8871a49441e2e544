package app.analytics.core.event.data;

/**
 * The event a capture task hands its {@code TaskCallback} with its result; nothing in the tree
 * reads a member of it, so it declares none.
 */
public class EventData {
}
