/*
 * Single-method callback that receives one result of type T.
 */
package com.common.library.ui.loading;

public interface Callback<T> {
    void onResult(T result);
}
