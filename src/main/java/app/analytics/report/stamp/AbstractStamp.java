package app.analytics.report.stamp;

import android.os.Bundle;

import misadex.mobile.sdk.events.AsyncEventSender;
import misadex.mobile.sdk.events.BaseEvent;

/**
 * 基础事件
 */
public abstract class AbstractStamp {
    public final BaseEvent event;

    public AbstractStamp(int type) {
        event = new BaseEvent(type) {
            @Override
            public void prepare() {
                AbstractStamp.this.fillParams(this.params);
                super.prepare();
            }
        };
    }

    public abstract void fillParams(Bundle bundle);

    public final void send() {
        AsyncEventSender.send(event);
    }
}
