/*
 * Empty marker interface; EmptyPanelContent uses it as its operation type.
 */
package app.ui.operation;

public interface Operation {
}
