package crash.report;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;

import util.text.codec.impl.StringDecoder;

import solsaro.wsjsd.CrashPrefs;

/**
 * Sends a crash report
 */
public class SendReportTask extends AsyncTask<Void, Void, Boolean> {
    public Activity activity;
    public CrashReport report;

    public SendReportTask(Activity ctx, CrashReport rep){
        activity = ctx;
        report = rep;
    }

    @Override
    public Boolean doInBackground(Void... ignored) {
        return new ReportUploader(activity, report).uploadReport();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        try {
            int dialogType = result ? 3 : 4;
            if (result) {
                CrashPrefs.clearStored(activity);
            }
            
            if (activity.isFinishing()) {
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }

            Fragment fragment = activity.getFragmentManager().findFragmentByTag(StringDecoder.decode(""));
            if (null != fragment && fragment instanceof CrashReportDialog) {
                ((CrashReportDialog) fragment).dismiss();
            }

            CrashReportDialog.showDialog(activity,dialogType,report);
        } catch (Exception e) {
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
