package sdk.ads.core.strategy.db.ad;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import lib.text.codec.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import sdk.ads.core.cache.model.CachedAd;

public class AdConverter {

    public static List<ContentValues> toContentValues(CachedAd ad) {
        if (ad == null) {
            return null;
        }

        List<ContentValues> list = new ArrayList<>();

        ContentValues cv = new ContentValues();
        cv.put(StringDecoder.decode(""), ad.getAdId());
        cv.put(StringDecoder.decode(""), ad.getStartTime());
        cv.put(StringDecoder.decode(""), ad.getMaxAge());
        cv.put(StringDecoder.decode(""), ad.getChecksum());
        cv.put(StringDecoder.decode(""), ad.getErrorMessage().or(""));
        cv.put(StringDecoder.decode(""), ad.getEtag().or(""));

        list.add(cv);

        return list;
    }

    public static CachedAd fromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String adId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        if (TextUtils.isEmpty(adId)) {
            return null;
        }

        String checksum = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        long startTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        long maxAge = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        String errorMsg = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        String etag = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));

        CachedAd ad = new CachedAd(adId);
        ad.setMaxAge(maxAge);
        ad.setStartTime(startTime);
        ad.setChecksum(checksum);
        ad.setMimeType(StringDecoder.decode(""));
        ad.setErrorMessage(errorMsg);
        ad.setEtag(etag);
        return ad;
    }
}
