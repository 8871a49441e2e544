package app.kit.panel;

/** The state of one entry of a tool panel's list. */
public class ItemPanel {
}
