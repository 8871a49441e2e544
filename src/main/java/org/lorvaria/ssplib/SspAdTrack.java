package org.lorvaria.ssplib;

import kotlin.collections.ArraysKt;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import common.base.util.net.NetworkUtils;

import app.main.base.common.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantLock;

@AnyThread
public final class SspAdTrack {

    public static final String PARSE_TIME_URL_TAG = StringDecoder.decode("");

    public static final SspAdTrack INSTANCE = new SspAdTrack();

    public static final LinkedHashSet<String> mQueue = new LinkedHashSet<>();

    public static final InnerHandler mHandler = new InnerHandler();

    public static final ReentrantLock mLock = new ReentrantLock();

    public static final Map<String, SspAdOffer> mImpressionUrlsMap = Collections.synchronizedMap(new LinkedHashMap<String, SspAdOffer>());

    public static final Map<String, SspAdOffer> mClickUrlsMap = Collections.synchronizedMap(new LinkedHashMap<String, SspAdOffer>());

    public static final Map<String, SspAdOffer> mVideoPlay_progress_UrlsMap = Collections.synchronizedMap(new LinkedHashMap<String, SspAdOffer>());

    public void doTrackClick(@NonNull SspAdOffer adOffer, @NonNull List<String> clickUrls) {
        if (SspSdkKt.DEBUG) {
            for (String s :
                    clickUrls) {
                String tag = StringDecoder.decode("") + s;
                Log.v(StringDecoder.decode(""), tag);
            }
        }
        ArrayList<String> newUrls = adOffer.replaceUrlMacro(clickUrls);
        for (String url :
                newUrls) {
            mClickUrlsMap.put(url, adOffer);
        }

        if (SspSdkKt.DEBUG) {
            for (String s :
                    newUrls) {
                String tag = StringDecoder.decode("") + s;
                Log.v(StringDecoder.decode(""), tag);
            }
        }
        doTrack(newUrls);
    }

    public void doTrackImpression(@NonNull SspAdOffer adOffer, @NonNull List<String> impressionUrls) {
        if (SspSdkKt.DEBUG) {
            for (String s :
                    impressionUrls) {
                String tag = StringDecoder.decode("") + s;
                Log.v(StringDecoder.decode(""), tag);
            }
        }
        ArrayList<String> newUrls = adOffer.replaceUrlMacro(impressionUrls);
        for (String url :
                newUrls) {
            mImpressionUrlsMap.put(url, adOffer);
        }

        if (SspSdkKt.DEBUG) {
            for (String s :
                    impressionUrls) {
                String tag = StringDecoder.decode("") + s;
                Log.v(StringDecoder.decode(""), tag);
            }
        }
        doTrack(newUrls);
    }

    public void doTrackVideoPlayProgress(@NonNull SspAdOffer adOffer, @NonNull List<String> videoPlayProgressUrls) {
        for (String s : videoPlayProgressUrls) {
            if (SspSdkKt.DEBUG) {
                String tag = StringDecoder.decode("") + s;
                Log.v(StringDecoder.decode(""), tag);
            }
        }
        ArrayList<String> newUrls = adOffer.replaceUrlMacro(videoPlayProgressUrls);
        for (String s :
                newUrls) {
            mVideoPlay_progress_UrlsMap.put(s, adOffer);
        }
        doTrack(newUrls);
    }

    public void doTrack(@NonNull List<String> urls) {
        if (SspSdkKt.DEBUG) {
            String tag = StringDecoder.decode("") + urls;
            Log.v(StringDecoder.decode(""), tag);
        }
        if (urls.isEmpty()) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            for (String url : urls) {
                INSTANCE.doTrack(url);
            }
        } else {
            final Context context = SspSdk.Companion.getContext$ssplib_1_6_6_glide4xRelease();
            if (NetworkUtils.isNetworkConnected(context)) {
                for (String url : urls) {
                    INSTANCE.doTrack(url);
                }
            } else {
                // Without a connection the urls are handed to a job that waits for the network
                trackWithJobSchedule(urls);
            }
        }
    }

    private void doTrack(final String url) {
        try {
            if (SspSdkKt.DEBUG) {
                String tag = StringDecoder.decode("") + url;
                Log.d(StringDecoder.decode(""), tag);
            }
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @SuppressLint("StaticFieldLeak")
                @Override
                public void run() {
                    RequestListener listener = new RequestListener() {
                        @Override
                        public void onCompleted(boolean succeed, String result) {
                            if (SspSdkKt.DEBUG) {
                                String tag = StringDecoder.decode("") + url;
                                Log.v(StringDecoder.decode(""), tag);
                            }
                            onUrlTracked$ssplib_1_6_6_glide4xRelease(url, succeed, result);
                        }
                    };
                    NetworkTask task = new NetworkTask(url, listener);
                    task.setAllowedReuseConnection(true);
                    boolean status = task.sendRequest();
                    if (!status) {
                        if (SspSdkKt.DEBUG) {
                            String tag = StringDecoder.decode("") + url;
                            Log.e(StringDecoder.decode(""), tag);
                        }
                        listener.onCompleted(false, StringDecoder.decode(""));
                    }
                }
            });
        } catch (RejectedExecutionException e) {
            if (SspSdkKt.DEBUG) {
                Log.w(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
    }

    private void trackWithJobSchedule(List<String> list) {
        mLock.lock();
        try {
            List<String> urls = new ArrayList<>();
            for (String s :
                    list) {
                urls.add(System.currentTimeMillis() + PARSE_TIME_URL_TAG + s);
            }
            mQueue.addAll(urls);
        } finally {
            mLock.unlock();
        }

        mHandler.removeMessages(101);
        mHandler.sendEmptyMessage(101);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("MissingPermission")
    private void scheduleReportJob(List<String> list) {
        Context context = SspSdk.Companion.getContext$ssplib_1_6_6_glide4xRelease();
        final JobScheduler scheduler = (JobScheduler) context.getSystemService(StringDecoder.decode(""));
        JobInfo job = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            List<JobInfo> allPendingJobs = scheduler.getAllPendingJobs();
            for (JobInfo jobInfo : allPendingJobs) {
                if (jobInfo.getId() == 118623494) {
                    job = jobInfo;
                    break;
                }
            }
        } else {
            job = scheduler.getPendingJob(118623494);
        }
        if (job != null) {
            PersistableBundle extras = job.getExtras();
            String[] storedReportUrls = extras.getStringArray(StringDecoder.decode(""));
            LinkedHashSet<String> reportUrlSet = new LinkedHashSet<>(ArraysKt.toList(storedReportUrls));
            if (SspSdkKt.DEBUG) {
                String tag = StringDecoder.decode("") + reportUrlSet;
                Log.d(StringDecoder.decode(""), tag);
            }
            reportUrlSet.addAll(list);
            list = new ArrayList<>(reportUrlSet);
        }
        scheduler.cancel(118623494);
        PersistableBundle extras = new PersistableBundle();
        extras.putStringArray(StringDecoder.decode(""), list.toArray(new String[0]));

        JobInfo.Builder builder = new JobInfo.Builder(118623494,
                new ComponentName(context, SspAdReportJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                // 执行截止时间，超时则无论条件都会执行
                .setOverrideDeadline(SspAdReportJobService.Companion.getDEADLINE$ssplib_1_6_6_glide4xRelease())
                .setExtras(extras);
        int permissionState = ContextCompat.checkSelfPermission(context,
                StringDecoder.decode(""));
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            builder.setPersisted(true);
        }

        int result;
        try {
            result = scheduler.schedule(builder.build());
        } catch (Exception npe) {
            result = JobScheduler.RESULT_FAILURE;
        }
        if (SspSdkKt.DEBUG) {
            String tag = StringDecoder.decode("") + StringDecoder.decode(result == JobScheduler.RESULT_SUCCESS ? "" : "");
            Log.d(StringDecoder.decode(""), tag);
        }
    }

    public void onUrlTracked$ssplib_1_6_6_glide4xRelease(String url, boolean succeed, String result) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            if (!mImpressionUrlsMap.isEmpty()) {
                SspAdOffer adOffer = mImpressionUrlsMap.remove(url);
                if (adOffer != null) {
                    adOffer.onImpressionTracked$ssplib_1_6_6_glide4xRelease(url, succeed, result);
                }
            }
            if (!mClickUrlsMap.isEmpty()) {
                SspAdOffer adOffer = mClickUrlsMap.remove(url);
                if (adOffer != null) {
                    adOffer.onClickTracked$ssplib_1_6_6_glide4xRelease(url, succeed, result);
                }
            }
            if (!mVideoPlay_progress_UrlsMap.isEmpty()) {
                SspAdOffer adOffer = mVideoPlay_progress_UrlsMap.remove(url);
                if (adOffer != null) {
                    adOffer.onVideoProgressTracked$ssplib_1_6_6_glide4xRelease(url, succeed, result);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static final class InnerHandler extends Handler {

        public InnerHandler() {
            super(Looper.getMainLooper());
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101: {
                    List<String> copyList = new ArrayList<>();
                    mLock.lock();
                    try {
                        copyList.addAll(mQueue);
                        mQueue.clear();
                    } finally {
                        mLock.unlock();
                    }
                    SspAdTrack.INSTANCE.scheduleReportJob(copyList);
                    break;
                }
            }
        }
    }
}
