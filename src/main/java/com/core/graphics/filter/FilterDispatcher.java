/*
 * Declares one filter pass and a static helper that fills in an omitted isLastProgram flag before
 * forwarding to the instance.
 */
package com.core.graphics.filter;

import app.graphics.engine.gl.RenderTarget;

public interface FilterDispatcher {
    void filter(int oldFbo, RenderTarget currentTarget, boolean isLastProgram);

    final class DefaultImpls {
        public static void filter(FilterDispatcher dispatcher, int oldFbo, RenderTarget currentTarget,
                boolean isLastProgram, int defaultMask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: filter");
            } else {
                // Bit 4 marks the flag as omitted: mask 4 forces true, and mask 0 keeps the
                // caller's value.
                if ((defaultMask & 4) != 0) {
                    isLastProgram = true;
                }

                dispatcher.filter(oldFbo, currentTarget, isLastProgram);
            }
        }
    }
}
