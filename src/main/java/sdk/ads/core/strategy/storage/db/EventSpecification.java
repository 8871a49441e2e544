package sdk.ads.core.strategy.storage.db;

import android.content.ContentValues;

import lib.text.core.codec.StringDecoder;

import java.util.List;

import org.lorvaria.mediation.am.db.Specification;

import sdk.ads.core.strategy.AdStrategyEvent;

public class EventSpecification implements Specification {
    public AdStrategyEvent adStrategyEvent;

    public EventSpecification(AdStrategyEvent adStrategyEvent) {
        this.adStrategyEvent = adStrategyEvent;
    }

    @Override
    public  AdStrategyEvent getAdStrategyEvent(){
        return adStrategyEvent;
    };

    @Override
    public String getTableName() {
        return StringDecoder.decode("");
    }

    @Override
    public String[] whereArgs() {
        List<String> urls = adStrategyEvent.getUrls();
        return urls.toArray(new String[0]);
    }

    @Override
    public String whereClause() {
        List<String> urls = adStrategyEvent.getUrls();
        
        StringBuilder sb = new StringBuilder( urls.size() * 3);
        for (int i = 0; i < urls.size(); i++) {
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            if (i != urls.size() - 1) {
                sb.append(StringDecoder.decode(""));
            }
        }
        return sb.toString();
    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }
}
