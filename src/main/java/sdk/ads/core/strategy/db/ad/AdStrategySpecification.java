package sdk.ads.core.strategy.db.ad;

import android.content.ContentValues;

import lib.text.codec.strings.StringDecoder;

import java.util.List;

import org.lorvaria.mediation.am.db.Specification;

import sdk.ads.core.strategy.AdStrategyEvent;

public class AdStrategySpecification implements Specification {

    public AdStrategyEvent adStrategyEvent;

    public AdStrategySpecification(AdStrategyEvent adStrategyEvent) {
        this.adStrategyEvent = adStrategyEvent;
    }

    @Override
    public AdStrategyEvent getAdStrategyEvent() {
        return this.adStrategyEvent;
    }

    @Override
    public String getTableName() {
        return StringDecoder.decode("");
    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }

    @Override
    public String whereClause() {
        List<String> urls = adStrategyEvent.getUrls();
        StringBuilder strBuilder = new StringBuilder(urls.size() * 3);
        for (int i = 0; i < urls.size(); i++) {
            strBuilder.append(StringDecoder.decode(""));
            strBuilder.append(StringDecoder.decode(""));
            if (i != (urls.size() - 1)) {
                strBuilder.append(StringDecoder.decode(""));
            }
        }
        return strBuilder.toString();
    }

    @Override
    public String[] whereArgs() {
        return adStrategyEvent.getUrls().toArray(new String[] {});
    }
}
