package sdk.ads.core.server.request;

import android.os.Bundle;

import sdk.stats.report.ReportUtils;
import sdk.ads.core.server.ReportTask;

import text.codec.core.strings.StringHelper;

public class StatusReporter {

    static {
        StringHelper.decrypt("");
    }

    public boolean isEnabled() {
        return true;
    }

    public void reportStatus(ReportTask task) {
        if (!isEnabled()) {
            return;
        }
        Bundle eventInfo = new Bundle();

        eventInfo.putString(StringHelper.decrypt(""), StringHelper.decrypt(""));
        eventInfo.putString(StringHelper.decrypt(""), StringHelper.decrypt(""));

        eventInfo.putString(StringHelper.decrypt(""), task.getTitle());
        eventInfo.putString(StringHelper.decrypt(""), task.getName());
        eventInfo.putString(StringHelper.decrypt(""), task.getKey());

        ReportUtils.reportBundle(eventInfo);
    }

    public void reportDetail(ReportTask task, long time, int errorCode, int state) {
        if (!isEnabled()) {
            return;
        }
        Bundle eventInfo = new Bundle();

        eventInfo.putString(StringHelper.decrypt(""), StringHelper.decrypt(""));
        eventInfo.putString(StringHelper.decrypt(""), StringHelper.decrypt(""));

        eventInfo.putString(StringHelper.decrypt(""), task.getTitle());
        eventInfo.putString(StringHelper.decrypt(""), task.getName());
        eventInfo.putString(StringHelper.decrypt(""), task.getKey());

        eventInfo.putLong(StringHelper.decrypt(""), time);
        eventInfo.putInt(StringHelper.decrypt(""), errorCode);
        eventInfo.putInt(StringHelper.decrypt(""), state);

        ReportUtils.reportBundle(eventInfo);
    }
}
