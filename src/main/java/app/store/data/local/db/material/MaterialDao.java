package app.store.data.local.db.material;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface MaterialDao {
    @Query("select * from solid_material where _resId = :resourceId")
    Material getByResId(String resourceId);

    @Insert(onConflict = 1)
    void insert(Material item);
}
