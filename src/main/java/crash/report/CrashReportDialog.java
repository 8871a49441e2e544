package crash.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.res.strings.StringRes;

import util.text.codec.impl.StringDecoder;

import solsaro.wsjsd.CacheBundle;
import solsaro.wsjsd.CrashPrefs;
import crash.store.ReportFiles;

import org.crashrecovery.service.CrashDetailsActivity;

/**
 * Handles the crash report upload interaction with the user.
 */
public class CrashReportDialog extends DialogFragment {
    public static void showDialog(Activity ctx, int dialogType,  CrashReport report) {
        if (null != ctx && !ctx.isFinishing()) {
            DialogFragment df = new CrashReportDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable(StringDecoder.decode(""), report);
            bundle.putInt(StringDecoder.decode(""), dialogType);
            df.setArguments(bundle);
            df.show(ctx.getFragmentManager(), StringDecoder.decode("") + dialogType);
        }
    }

    public static void showUploadDialog(Activity ctx, CrashReport report) {
        showDialog(ctx, 1, report);
    }

    public static void showProgressDialog(Activity ctx, CrashReport report) {
        showDialog(ctx, 2, report);
    }

    public static CrashReport getReport(CrashReportDialog dlg) {
        return dlg.report;
    }

    public CrashReport report;
    public int dialogType;

    public final Dialog createUploadDialog() {
        final Activity ctx = getActivity();

        if (null == ctx || null == report) {
            return null;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle(StringRes.cr_title);
            builder.setMessage(getString(StringRes.cr_upload_description, report.reportId));
            builder.setPositiveButton(StringRes.cr_btn_upload, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();

                    CrashPrefs.saveBoolean(getActivity(),true);
                    showProgressDialog(ctx, report);
                    new SendReportTask(ctx,report).execute();
                }
            });
            builder.setNeutralButton(getString(StringRes.cr_btn_detail), new DialogInterface.OnClickListener() {
                @Override
                @SuppressLint("NewApi")
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getActivity(), CrashDetailsActivity.class);
                    intent.putExtra(StringDecoder.decode(""), report.reportId);
                    startActivity(intent);
                }
            });
            builder.setNegativeButton(StringRes.cr_btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dismiss();

                    killProcessAfterCleanup(ctx, report.cacheBundle);
                    getActivity().finish();
                }
            });
            return builder.create();
        }
    }

    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    public final void closeAndKill() {
        getActivity().finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public final Dialog createProgressDialog() {
        final Activity ctx = getActivity();
        if (null == ctx) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(StringRes.cr_title);
        builder.setMessage(StringRes.cr_upload_progress);
        builder.setNegativeButton(StringRes.crash_button_hide, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dismiss();
                getActivity().finish();
            }
        });
        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            report = bundle.getParcelable(StringDecoder.decode(""));
            dialogType = bundle.getInt(StringDecoder.decode(""));
        }
        if (null == report && null != savedState) {
            bundle = savedState.getBundle(StringDecoder.decode(""));
            if (null != bundle) {
                report = bundle.getParcelable(StringDecoder.decode(""));
                dialogType = bundle.getInt(StringDecoder.decode(""));
            }
        }
        if (null == report) {
            if (null != getActivity()) {
                getActivity().finish();
            } else {
                System.exit(0);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog result;
        if (1 == dialogType) {
            result = createUploadDialog();
        } else if (2 == dialogType) {
            result = createProgressDialog();
        } else {
            result = createResultDialog(3 == dialogType);
        }
        setCancelable(false);
        if (result == null) {
            System.exit(0);
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle bundle = new Bundle();
        bundle.putParcelable(StringDecoder.decode(""), report);
        bundle.putInt(StringDecoder.decode(""), dialogType);
        outState.putBundle(StringDecoder.decode(""), bundle);
    }

    public final Dialog createResultDialog(boolean success) {
        final Activity ctx = getActivity();
        if (null == ctx || null == report) {
            return null;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle(StringRes.cr_title);
            builder.setMessage(getString(success ? StringRes.cr_upload_ok : StringRes.cr_upload_error, report.reportId));
            builder.setPositiveButton(StringRes.cr_btn_start, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();

                    final Context context = ctx;
                    try {
                        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mStartActivity);
                    } catch (Exception e) {
                        
                    }

                    exitApp(CrashReportDialog.this);
                }
            });
            builder.setNegativeButton(StringRes.cr_btn_nostart, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dismiss();
                    exitApp(CrashReportDialog.this);
                }
            });
            return builder.create();
        }
    }

    public static void exitApp(CrashReportDialog dlg) {
        dlg.closeAndKill();
    }

    public static void killProcessAfterCleanup(final Context context, final CacheBundle cacheBundle) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (null != cacheBundle) {
                    cacheBundle.clear();
                }
                ReportFiles.deleteFiles(context);

                CrashPrefs.incrementCounter(context);
                try {
                    Thread.sleep(2000); // Sleep for 2 seconds
                } catch (InterruptedException e) {
                    // ignore
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        thread.start();
    }
}
