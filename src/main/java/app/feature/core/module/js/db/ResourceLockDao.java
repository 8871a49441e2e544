package app.feature.core.module.js.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface ResourceLockDao {
   @Query("select * from resource_lock_info where resource_id = :resourceId")
   ResourceLockInfo findByResourceId(String resourceId);

   @Insert(onConflict = 1)
   void insert(ResourceLockInfo info);
}
