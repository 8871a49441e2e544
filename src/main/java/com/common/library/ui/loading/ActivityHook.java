/*
 * Contract for objects a host attaches, later detaches, then releases.
 */
package com.common.library.ui.loading;

public interface ActivityHook {
    void detach(Host host);
    void attach(Host host);
    void release();
}
