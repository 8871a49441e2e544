/*
 * Declares a collection of int ids: bulk add, single remove, clear, count.
 */
package app.download.service;

import java.util.List;

public interface IdSet {
    void addAll(List<Integer> list);
    boolean removeId(int id);
    void clear();
    int size();
}
