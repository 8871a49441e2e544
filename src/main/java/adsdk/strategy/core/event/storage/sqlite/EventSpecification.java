package adsdk.strategy.core.event.storage.sqlite;

import android.content.ContentValues;

import androidx.annotation.RestrictTo;

import adsdk.strategy.core.event.AdStrategyEvent;

import support.text.codec.core.StringCodec;

import java.util.List;

import org.lorvaria.mediation.am.db.Specification;

/**
 * 数据库查询 specification
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class EventSpecification implements Specification {

    public final AdStrategyEvent adStrategyEvent;

    public EventSpecification(AdStrategyEvent adStrategyEvent) {
        this.adStrategyEvent = adStrategyEvent;
    }

    @Override
    public AdStrategyEvent getAdStrategyEvent() {
        return adStrategyEvent;
    }

    @Override
    public String getTableName() {
        return StringCodec.decode("");
    }

    @Override
    public String[] whereArgs() {
        return adStrategyEvent.getUrls().toArray(new String[0]);
    }

    @Override
    public String whereClause() {
        List<String> urls = adStrategyEvent.getUrls();
        StringBuilder sb = new StringBuilder(urls.size() * 3);
        for (int i = 0; i < urls.size(); i++) {
            sb.append(StringCodec.decode(""));
            sb.append(StringCodec.decode(""));

            if (i != urls.size() - 1) {
                sb.append(StringCodec.decode(""));
            }
        }
        return sb.toString();
    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }
}
