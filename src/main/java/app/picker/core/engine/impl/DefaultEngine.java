package app.picker.core.engine.impl;

/**
 * The picker's default engine, set on a session's config when the picker starts a session itself.
 */
public final class DefaultEngine {
}
