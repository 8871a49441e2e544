package app.store.data.local.db.material;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored store category under its parent classify (solid_category).
 */
@Entity(tableName = "solid_category")
public class Category {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "child_id")
    public int childId;
    @ColumnInfo(name = "child_name")
    public String childName;
    @ColumnInfo(name = "parent_id")
    public int parentId;
    @ColumnInfo(name = "update_time")
    public long updateTime;
}
