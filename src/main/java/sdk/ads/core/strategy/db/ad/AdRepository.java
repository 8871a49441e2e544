package sdk.ads.core.strategy.db.ad;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import androidx.annotation.NonNull;

import lib.text.codec.strings.StringDecoder;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lorvaria.mediation.am.db.DBLogRecord;
import org.lorvaria.mediation.am.db.Repository;
import org.lorvaria.mediation.am.db.Specification;

import app.media.core.adloader.model.ByteRange;
import sdk.ads.core.cache.model.CachedAd;
import sdk.ads.core.debug.LogSwitch;
import sdk.ads.core.stats.LogBuilder;
import sdk.ads.core.strategy.AdStrategyEvent;
import sdk.ads.core.strategy.db.event.AdEventRepository;
import adsdk.strategy.core.event.storage.sqlite.EventSpecification;
import sdk.ads.core.strategy.db.range.RangeGroupRepository;
import sdk.ads.core.strategy.db.range.RangeGroupSpecification;
import sdk.ads.core.util.CollectionHelper;
import jalrito.wslo.deassof.Api;

@SuppressLint("LongLogTag")
public class AdRepository implements Repository<Map<String, CachedAd>, List<String>> {
    public static volatile AdRepository instance;

    public SQLiteDatabase database;

    // Result is discarded.
    static {
        StringDecoder.decode("");
    }

    public static AdRepository getInstance() {
        if (instance == null) {
            synchronized (AdRepository.class) {
                if (instance == null) {
                    instance = new AdRepository();
                }
            }
        }
        return instance;
    }

    public AdRepository() {
        try {
            database = DatabaseHelper.getInstance(Api.getContext()).getWritableDatabase();
            new DBLogRecord();
        } catch (Exception ignore) { }
    }

    @Override
    public long add(Map<String, CachedAd> ads) {
        if (ads == null || ads.size() == 0) {
            return -1;
        }
        long affectedNum = 0;
        try {
            database.beginTransaction();
            for (Map.Entry<String, CachedAd> entry : ads.entrySet()) {
                String key = entry.getKey();
                CachedAd ad = entry.getValue();
                if (ad == null || ad.getMaxAge() <= 0 || ad.getRangeGroups() == null || ad.getRangeGroups().isEmpty()) {
                    continue;
                }
                cacheAd(ad);
                database.delete(StringDecoder.decode(""), StringDecoder.decode(""), new String[]{key});
                List<ContentValues> cvList = AdConverter.toContentValues(ad);
                if (cvList == null || cvList.size() == 0) {
                    continue;
                }
                for (ContentValues cv : cvList) {
                    try {
                        affectedNum += database.insertOrThrow(StringDecoder.decode(""), null, cv);
                    } catch (Exception ex) {
                        database.endTransaction();
                        return -1;
                    }
                }
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            return affectedNum;
        } catch (Exception ignore) {
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
            return affectedNum;
        }
    }

    @Override
    public long remove(List<String> adIdList) {
        try {
            RangeGroupRepository.getInstance().remove(adIdList);
            AdEventRepository.getInstance().remove(adIdList);
            return database.delete(StringDecoder.decode(""), StringDecoder.decode(""), adIdList.toArray(new String[] {}));
        } catch (Exception ignore) {
            return 0;
        }
    }

    public final void cacheAd(CachedAd ad) {
        RangeGroupRepository.getInstance().add(ad);
        AdEventRepository.getInstance().add(ad);
    }

    @Override
    public long update(Specification specification) {
        return 0;
    }

    @Override
    public long remove(Specification specification) {
        return 0;
    }

    @NonNull
    @Override
    public Map<String, CachedAd> query(Specification specification) {
        DBLogRecord DBLogRecord = new DBLogRecord();
        Map<String, CachedAd> ads = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = database.query(specification.getTableName(), null, specification.whereClause(), specification.whereArgs(), null, null, null);
            while (cursor.moveToNext()) {
                CachedAd ad = AdConverter.fromCursor(cursor);
                if (ad == null) {
                    continue;
                }
                String adId = ad.getAdId();
                List<List<ByteRange>> rangeGroupList = RangeGroupRepository.getInstance().query(new RangeGroupSpecification(specification.getAdStrategyEvent())).getGroups();
                if (CollectionHelper.isEmpty(rangeGroupList)) {
                    if (LogSwitch.isEnabled()) {
                        LogBuilder iLogBuilder = new LogBuilder();
                        iLogBuilder.setSound(StringDecoder.decode(""));
                        iLogBuilder.setTitle(StringDecoder.decode(""));
                        iLogBuilder.setUrl(ad.getAdId());
                        iLogBuilder.setResult(Boolean.toString(CollectionHelper.isEmpty((Collection) ad.getSegments().orNull())));
                        iLogBuilder.build().send();
                    }
                    continue;
                }
                ad.addRangeGroups(rangeGroupList);
                EventSpecification eventSpecification = new EventSpecification(specification.getAdStrategyEvent());
                List<String> evt = AdEventRepository.getInstance().query(eventSpecification).getValue().orNull();
                ad.setEvents(evt);
                ads.put(adId, ad);
            }

        } catch (SQLiteFullException ignore) {
        } catch (Exception ex) {
            ex.printStackTrace();
            AdStrategyEvent adStrategyEvent = specification.getAdStrategyEvent();
            if (!adStrategyEvent.isLogDisabled()) {
                DBLogRecord.exceptionDBRecord(adStrategyEvent, ex.getClass().getName());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ads;
    }
}
