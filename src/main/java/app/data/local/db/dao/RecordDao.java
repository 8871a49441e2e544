package app.data.local.db.dao;

import androidx.room.Dao;

@Dao
public interface RecordDao {
}
