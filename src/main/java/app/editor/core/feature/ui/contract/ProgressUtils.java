/*
 * Final class with one static method taking a ProgressBarView; its body is empty.
 */
package app.editor.core.feature.ui.contract;

public final class ProgressUtils {
	public static void resetProgress(ProgressBarView instance) {
	}
}
