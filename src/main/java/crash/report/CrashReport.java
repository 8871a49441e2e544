package crash.report;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import crash.redact.ReportRedactor;
import solsaro.wsjsd.CacheBundle;

/**
 * Details about a crash report.
 */
public final class CrashReport implements Parcelable {
    public String processName;
    public String reportId;
    public String exceptionMessage;
    public String threadName;
    public String stackTrace;
    public String deviceModel;
    public String appVersion;
    public String serverUrl;
    public String buildNumber;
    @Nullable
    public transient CacheBundle cacheBundle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(processName);
        out.writeString(reportId);
        out.writeString(exceptionMessage);
        out.writeString(threadName);
        out.writeString(stackTrace);
        out.writeString(deviceModel);
        out.writeString(appVersion);
        out.writeString(serverUrl);
        out.writeString(buildNumber);
        out.writeParcelable(cacheBundle,flags);
    }

    public static final Parcelable.Creator<CrashReport> CREATOR = new Parcelable.Creator<CrashReport>() {
        @Override
        public CrashReport createFromParcel(Parcel in) {
            return new CrashReport(in);
        }

        @Override
        public CrashReport[] newArray(int size) {
            return new CrashReport[size];
        }
    };

    public CrashReport(){

    }

    public CrashReport(CrashReport report, ReportRedactor.FileKind fileKind){
        processName = report.processName;
        reportId = report.reportId;
        exceptionMessage = ReportRedactor.redact(report.exceptionMessage,fileKind);
        threadName = report.threadName;
        stackTrace = report.stackTrace;
        deviceModel = report.deviceModel;
        appVersion = report.appVersion;
        serverUrl = report.serverUrl;
        buildNumber = report.buildNumber;
        cacheBundle = report.cacheBundle;
    }

    public CrashReport(Parcel in) {
        processName = in.readString();
        reportId = in.readString();
        exceptionMessage = in.readString();
        threadName = in.readString();
        stackTrace = in.readString();
        deviceModel = in.readString();
        appVersion = in.readString();
        serverUrl = in.readString();
        buildNumber = in.readString();
        cacheBundle = in.readParcelable(CacheBundle.class.getClassLoader());
    }

    @Override
    public String toString(){
        return "";
    }
}
