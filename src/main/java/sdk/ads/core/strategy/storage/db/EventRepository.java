package sdk.ads.core.strategy.storage.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import lib.text.core.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.lorvaria.mediation.am.db.DBLogRecord;
import org.lorvaria.mediation.am.db.Repository;
import org.lorvaria.mediation.am.db.Specification;

import sdk.ads.core.adloader.model.RangeItem;
import sdk.ads.core.adloader.model.RangeRecord;
import sdk.ads.core.adloader.model.RangeSegment;
import sdk.ads.core.strategy.AdStrategyEvent;
import jalrito.wslo.deassof.Api;

@SuppressLint("LongLogTag")
public class EventRepository implements Repository<RangeRecord, List<String>> {

    public static volatile EventRepository instance;
    public final SQLiteDatabase database;
    public List<List<RangeSegment>> groupedEvents;

    static {
        StringDecoder.decode("");
    }

    public static EventRepository getInstance() {

        if (instance == null) {
            synchronized (EventRepository.class) {
                if (instance == null) {
                    instance = new EventRepository();
                }
            }
        }
        return instance;
    }

    public EventRepository() {
        database = EventDbHelper.getInstance(Api.getContext()).getWritableDatabase();
        new DBLogRecord();
    }

    @Override
    public long add(RangeRecord rangeRecord) {
        long totalInserted = 0;
        if (rangeRecord == null
                || rangeRecord.getRangeGroups() == null
                || rangeRecord.getRangeGroups().isEmpty()) {
            return -1;
        }

        try {
            database.beginTransaction();
            // 删除把关联记录范围
            String[] deleteArgs = new String[]{rangeRecord.getId()};
            database.delete(StringDecoder.decode(""), StringDecoder.decode(""), deleteArgs);
            List<ContentValues> valuesList = RangeConverter.toContentValues(rangeRecord);

            if (valuesList == null || valuesList.size() == 0) {
                database.endTransaction();
                return -1;
            }

            for (ContentValues values : valuesList) {
                try {
                    totalInserted += database.insertOrThrow(StringDecoder.decode(""), null, values);
                } catch (Exception e) {
                    database.endTransaction();
                    return -1;
                }
            }

            database.setTransactionSuccessful();
            database.endTransaction();

        } catch (Exception e) {
            if (database.inTransaction()) {
                database.endTransaction();
            }
            return -1;
        }

        return totalInserted;
    }

    @Override
    public long update(Specification specification) {
        return 0;
    }

    @Override
    public long remove(List<String> hashList) {
        try {
            return database.delete(StringDecoder.decode(""), StringDecoder.decode(""), hashList.toArray(new String[0]));
        } catch (Exception e) {
            // Ignore.
        }
        return 0;
    }

    @Override
    public long remove(Specification specification) {
        return 0;
    }

    @NonNull
    @Override
    public RangeRecord query(Specification specification) {

        AdStrategyEvent adStrategyEvent = specification.getAdStrategyEvent();
        RangeRecord rangeRecord;
        rangeRecord = new RangeRecord(adStrategyEvent.getUrls().get(0));
        Cursor cursor = null;
        try {
            cursor = database.query(specification.getTableName(),
                    null,
                    specification.whereClause(),
                    specification.whereArgs(), null, null, null);

            groupedEvents = null;
            while (cursor.moveToNext()) {
                RangeItem strategyEvent = RangeConverter.fromCursor(cursor);
                if (strategyEvent != null) {
                    groupEvent(strategyEvent);
                }
            }

            if (groupedEvents != null && !groupedEvents.isEmpty()) {
                rangeRecord.addRangeGroups(groupedEvents);
            }
        } catch (Exception e) {
            e.printStackTrace();
            specification.getAdStrategyEvent();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return rangeRecord;
    }

    public void groupEvent(RangeItem strategyEvent) {
        if (strategyEvent == null) {
            return;
        }
        // 分组信息
        int groupIndex = strategyEvent.getCount();
        int index = strategyEvent.getIndex();
        if (this.groupedEvents == null) {
            this.groupedEvents = new ArrayList<>();
        }
        if (this.groupedEvents.size() < groupIndex) {
            List<RangeSegment> rangeList = new ArrayList<>();
            RangeSegment range = new RangeSegment(groupIndex, index);
            List<RangeItem> strategyEvents = new ArrayList<>();
            strategyEvents.add(strategyEvent);
            range.setItems(strategyEvents);
            rangeList.add(range);
            this.groupedEvents.add(rangeList);
        } else {
            List<RangeSegment> rangeList = this.groupedEvents.get(groupIndex - 1);
            if (rangeList.size() < index) {
                RangeSegment range = new RangeSegment(groupIndex, index);
                List<RangeItem> strategyEvents = new ArrayList<>();
                strategyEvents.add(strategyEvent);
                range.setItems(strategyEvents);
                rangeList.add(range);
            } else {
                this.groupedEvents.get(groupIndex - 1).get(index - 1).getItems().add(strategyEvent);
            }
        }
    }
}
