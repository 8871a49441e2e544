package app.data.local.db.entity;

import androidx.room.Entity;

import java.io.Serializable;

/**
 * 解锁记录实体
 *
 * 表名：tb_res_unlock
 */
@Entity(tableName = "tb_res_unlock")
public final class ResUnlockEntity implements Serializable {

}
