/*
 * Declares two position callbacks, so implementers must supply both; no lambda.
 */
package widgets.menu.core.api;

abstract public interface ValueListener {
        void onPositionChanged(int position);

        void onValueSelected(int position);
    }
