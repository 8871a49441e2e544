package app.portrait.data.local.room.model;

import java.util.List;

/**
 * The portrait cache: all rows, replaced as a whole (PortraitFaces.cacheAll).
 */
public interface PortraitDao {
    List<Portrait> getAll();

    void deleteAll();

    void insertAll(List<Portrait> portraits);
}
