package app.store.data.local.db.material;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface CategoryDao {
    @Query("select * from solid_category where parent_id like :parentId")
    List<Category> queryCategoryList(long parentId);

    @Insert(onConflict = 5)
    void insert(Category item);

    @Update(onConflict = 1)
    void update(Category item);
}
