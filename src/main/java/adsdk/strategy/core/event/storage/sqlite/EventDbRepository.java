package adsdk.strategy.core.event.storage.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import jalrito.wslo.deassof.Api;
import adsdk.strategy.core.data.model.Event;
import adsdk.strategy.core.data.model.EventBatch;
import sdk.ads.core.strategy.storage.db.EventRepository;

import support.text.codec.core.StringCodec;

import java.util.List;

import org.lorvaria.mediation.am.db.Repository;
import org.lorvaria.mediation.am.db.Specification;

/**
 * 事件仓库
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class EventDbRepository implements Repository<EventBatch, List<String>> {

    public static volatile EventDbRepository instance;

    public final SQLiteDatabase database;

    static {
        StringCodec.decode("");
    }

    public EventDbRepository() {
        database = EventDbHelper.getInstance(Api.getContext()).getWritableDatabase();
    }

    /**
     * 单例
     * @return 单例
     */
    @NonNull
    public static EventDbRepository getInstance() {
        if (instance != null)
            return instance;
        synchronized (EventRepository.class) {
            if (instance == null) {
                instance = new EventDbRepository();
            }
        }
        return instance;
    }

    @Override
    public long add(@Nullable EventBatch batch) {
        if (batch == null)
            return -1;

        final String key = batch.getKey();
        if (Strings.isNullOrEmpty(key))
            return -1;

        Optional<List<Event>> optional = batch.getEvents();
        if (!optional.isPresent())
            return -1;
        final List<Event> events = optional.get();
        if (events.isEmpty())
            return -1;

        Optional<List<ContentValues>> valuesOptional = EventMapper.toContentValues(events, key);
        if (!valuesOptional.isPresent())
            return -1;
        final List<ContentValues> valuesList = valuesOptional.get();
        //不可能为空
        if (valuesList.isEmpty())
            return -1;

        try {
            database.beginTransaction();
            database.delete(StringCodec.decode(""),
                    StringCodec.decode(""),
                    new String[]{key});

            long rowsId = 0;
            for (ContentValues values : valuesList) {
                try {
                    long id = database.insertOrThrow(StringCodec.decode(""), null, values);
                    rowsId += id;
                } catch (Throwable t) {
                    database.endTransaction();
                    return -1;
                }
            }

            database.setTransactionSuccessful();
            database.endTransaction();
            return rowsId;
        } catch (Throwable e) {
            if (database.inTransaction())
                database.endTransaction();
            return -1;
        }
    }

    @Override
    public long update(@NonNull Specification specification) {
        return 0;
    }

    /**
     * 删除数据
     * @param expiredIds 删除条件的参数
     * @return 删除的行数，出错时返回0
     */
    @Override
    public long remove(List<String> expiredIds) {
        try {
            return database.delete(StringCodec.decode(""),
                    StringCodec.decode(""),
                    expiredIds.toArray(new String[0]));
        } catch (Throwable e) {
            return 0;
        }
    }

    @Override
    @NonNull
    public EventBatch query(Specification specification) {
        EventBatch batch = new EventBatch(specification.getAdStrategyEvent().getUrls().get(0));
        Cursor cursor = null;
        List<Event> events = null;
        try {
            cursor = database.query(
                    specification.getTableName(),
                    null,
                    specification.whereClause(),
                    specification.whereArgs(),
                    null,
                    null,
                    null);
            while (cursor.moveToNext()) {
                Optional<Event> eventOptional = EventMapper.fromCursor(cursor);
                if (eventOptional.isPresent()) {
                    final Event event = eventOptional.get();
                    if (events == null) {
                        events = Lists.newArrayList();
                    }
                    events.add(event);
                }
            }
            batch.setEvents(events);
        } catch (Throwable e) {
            // 查询失败时返回不含事件的结果
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return batch;
    }

    @Override
    public long remove(Specification specification) {
        return 0;
    }

}
