/*
 * Declares one check, isMet, that callers poll for a yes-or-no answer.
 */
package app.editor.photo.edit.common;

public interface Condition {
    boolean isMet();
}
