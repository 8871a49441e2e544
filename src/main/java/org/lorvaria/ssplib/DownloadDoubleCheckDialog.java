package org.lorvaria.ssplib;

import app.media.core.adloader.util.TextChecks;
import support.lang.checks.Checks;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import stats.events.core.EventReporter;

import codec.strings.core.crypt.StringCrypt;

public final class DownloadDoubleCheckDialog extends Dialog {

    public IDownLoadPopListener iDownLoadPopListener;

    public DownloadDoubleCheckDialog(final Activity activity, int theme, final SspAdOffer offer) {
        super(activity, theme);
        Checks.checkParam(activity, StringCrypt.decrypt(""));
        Checks.checkParam(offer, StringCrypt.decrypt(""));
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.download_double_check_pop);
        setCancelable(false);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface it) {
                IDownLoadPopListener listener = getIDownLoadPopListener();
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });

        ((TextView)this.findViewById(R.id.download_pop_close)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                IDownLoadPopListener listener = getIDownLoadPopListener();
                if (listener != null) {
                    listener.onAdClose();
                }
                EventReporter.reportEventDetail(StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        });
        ((TextView)this.findViewById(R.id.download_pop_button)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                IDownLoadPopListener listener = getIDownLoadPopListener();
                if (listener != null) {
                    listener.onAdClick();
                }
                EventReporter.reportEventDetail(StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        });
        boolean empty = TextChecks.isEmpty(offer.getAppName$ssplib_1_6_6_glide4xRelease());
        if (!empty) {
            TextView titleView = (TextView)this.findViewById(R.id.download_pop_title);
            Checks.checkExpression(titleView, StringCrypt.decrypt(""));
            titleView.setText(offer.getAppName$ssplib_1_6_6_glide4xRelease());
        }

        empty = TextChecks.isEmpty(offer.getAppIconUrl$ssplib_1_6_6_glide4xRelease());
        if (!empty) {
            Glide.with(activity).load(offer.getAppIconUrl$ssplib_1_6_6_glide4xRelease()).into((ImageView)this.findViewById(R.id.download_pop_icon));
        }

        empty = TextChecks.isEmpty(offer.getAppVer$ssplib_1_6_6_glide4xRelease());
        if (!empty) {
            TextView versionView = (TextView)this.findViewById(R.id.download_pop_version);
            Checks.checkExpression(versionView, StringCrypt.decrypt(""));
            versionView.setText(offer.getAppVer$ssplib_1_6_6_glide4xRelease());
        }

        empty = TextChecks.isEmpty(offer.getAdvertiserName$ssplib_1_6_6_glide4xRelease());
        if (!empty) {
            TextView advertiserView = (TextView)this.findViewById(R.id.download_pop_advertiser);
            Checks.checkExpression(advertiserView, StringCrypt.decrypt(""));
            advertiserView.setText(offer.getAdvertiserName$ssplib_1_6_6_glide4xRelease());
        }

        ((TextView)this.findViewById(R.id.download_pop_app_list)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (!TextChecks.isEmpty(offer.getPermissionListURL$ssplib_1_6_6_glide4xRelease())) {
                    WebViewUtilActivity.startWebViewActivity(activity, offer.getPermissionListURL$ssplib_1_6_6_glide4xRelease(), true);
                }

                EventReporter.reportClick(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        });
        ((TextView)this.findViewById(R.id.download_pop_app_privacy)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (!TextChecks.isEmpty(offer.getPrivacyURL$ssplib_1_6_6_glide4xRelease())) {
                    WebViewUtilActivity.startWebViewActivity(activity, offer.getPrivacyURL$ssplib_1_6_6_glide4xRelease(), false);
                }

                EventReporter.reportClick(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            }
        });
    }

    public final IDownLoadPopListener getIDownLoadPopListener() {
        return this.iDownLoadPopListener;
    }

    public final void setIDownLoadPopListener(IDownLoadPopListener iDownLoadPopListener) {
        this.iDownLoadPopListener = iDownLoadPopListener;
    }
}
