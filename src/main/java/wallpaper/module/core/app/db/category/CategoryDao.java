package wallpaper.module.core.app.db.category;

import java.util.List;

/** The wallpaper categories kept on the device: stored, updated, and read by their parent. */
public interface CategoryDao {
    void insert(Category category);

    void update(Category category);

    List<Category> findByParentId(long parentId);
}
