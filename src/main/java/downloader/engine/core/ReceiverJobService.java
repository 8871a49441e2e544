package downloader.engine.core;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import downloader.receiver.ReceiverClasses;

@TargetApi(21)
public class ReceiverJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Intent intent = new Intent(BroadcastActions.forPackage(getPackageName()));
        intent.setClassName(getPackageName(), ReceiverClasses.getReceiverClass().getName());
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
