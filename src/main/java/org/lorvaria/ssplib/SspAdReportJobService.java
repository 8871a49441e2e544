package org.lorvaria.ssplib;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.main.base.common.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/** Sends the tracking urls that waited for the network (SspAdTrack's job): each stored as its time, the tag, the url. */
public final class SspAdReportJobService extends JobService {
    public static final Companion Companion = new Companion();

    @Override
    public boolean onStartJob(JobParameters params) {
        String[] stored = params.getExtras().getStringArray(StringDecoder.decode(""));
        if (stored == null) {
            return false;
        }
        List<String> urls = new ArrayList<>();
        for (String item : stored) {
            int tag = item.indexOf(SspAdTrack.PARSE_TIME_URL_TAG);
            urls.add(tag < 0 ? item : item.substring(tag + SspAdTrack.PARSE_TIME_URL_TAG.length()));
        }
        SspAdTrack.INSTANCE.doTrack(urls);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    public static final class Companion {
        /** The longest a waiting report is held back for the network, in ms. */
        public long getDEADLINE$ssplib_1_6_6_glide4xRelease() {
            return 24L * 60 * 60 * 1000;
        }
    }
}
