package app.feature.core.module.js.db;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import app.base.core.util.StringDecoder;

@Entity(tableName = "resource_lock_info", indices = { @Index(unique = true, value = { "resource_id" }) })
public final class ResourceLockInfo
{
  @PrimaryKey(autoGenerate = true)
  public long id;
  
  @ColumnInfo(name = "resource_id")
  public String resourceId;
  
  public ResourceLockInfo(final long id, final String resourceId) {
    Intrinsics.checkNotNullParameter(resourceId, StringDecoder.decode(""));
    this.id = id;
    this.resourceId = resourceId;
  }
  
  public final long getId() {
    return this.id;
  }
  
  public final String getResourceId() {
    return this.resourceId;
  }
  
  // Uses an empty resource id when bit 2 of the defaults mask is set.
  public ResourceLockInfo(final long id, final String resourceId, final int defaultsMask, final DefaultConstructorMarker marker) {
    this(id, (defaultsMask & 2) != 0 ? "" : resourceId);
  }
  
  public ResourceLockInfo(final String resourceId) {
    this(0L, null, 2, null);
    Intrinsics.checkNotNullParameter(resourceId, StringDecoder.decode(""));
    this.resourceId = resourceId;
  }
  
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ResourceLockInfo)) {
      return false;
    }
    final ResourceLockInfo other = (ResourceLockInfo)o;
    return this.id == other.id && Intrinsics.areEqual(this.resourceId, other.resourceId);
  }
  
  @Override
  public int hashCode() {
    return Long.hashCode(this.id) * 31 + this.resourceId.hashCode();
  }
  
  @Override
  public String toString() {
    return StringDecoder.decode("") + this.id + StringDecoder.decode("") + this.resourceId + "";
  }
}
