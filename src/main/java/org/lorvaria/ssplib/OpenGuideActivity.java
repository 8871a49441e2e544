package org.lorvaria.ssplib;

import runtime.jvm.internal.DefaultConstructorMarker;
import runtime.jvm.internal.NullChecks;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import support.stats.events.EventTracker;

import codec.text.strings.decoder.StringDecoder;

public final class OpenGuideActivity extends Activity implements View.OnClickListener {
  public static final String KEY_PACKAGE_NAME = StringDecoder.decode("");
  public static final Companion Companion = new Companion(null);
  public String packageNameOut;

  private final void init() {
    try {
      Intent intent = getIntent();
      String pkgName = null;
      if (intent != null) {
        String key = KEY_PACKAGE_NAME;
        pkgName = intent.getStringExtra(key);
      }
      if (pkgName != null) {
        CharSequence outValue;
        Drawable drawable;
        this.packageNameOut = pkgName;
        PackageManager packageManager = getPackageManager();
        String packageName = this.packageNameOut;
        if (packageName != null) {
          PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
          outValue = getPackageManager().getApplicationLabel(packageInfo.applicationInfo);
          drawable = getPackageManager().getApplicationIcon(packageInfo.applicationInfo);
          ((ImageView) findViewById(R.id.ssp_guide_icon)).setImageDrawable(drawable);
          TextView textView = (TextView) findViewById(R.id.ssp_guide_title);
          String titleCheckMessage = StringDecoder.decode("");
          NullChecks.checkNotNullValue(textView, titleCheckMessage);
          textView.setText(outValue);
          EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
          ((ImageView) findViewById(R.id.ssp_guide_close)).setOnClickListener(this);
          ((TextView) findViewById(R.id.ssp_guide_open_app)).setOnClickListener(this);
          ((TextView) findViewById(R.id.ssp_guide_open_cancel)).setOnClickListener(this);
        } else {
          NullChecks.throwNotInitialized(StringDecoder.decode(""));
          throw null;
        }
      } else {
        NullChecks.throwNullPointer();
        throw null;
      }
    } catch (Exception t) {
      if (SspSdkKt.DEBUG) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + t);
      }
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    EventTracker.trackResult(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
  }

  @Override
  public void onClick(View view) {
    Integer num;
    String outValue = StringDecoder.decode("");
    int cancelActionId;
    if (view != null) {
      num = view.getId();
    } else {
      num = null;
    }
    cancelActionId = R.id.ssp_guide_open_cancel;
    if ((num != null && num.intValue() == R.id.ssp_guide_close) || (num != null && num.intValue() == cancelActionId)) {
      if (num != null && num.intValue() == cancelActionId) {
        outValue = StringDecoder.decode("");
      }
      if (SspSdkKt.DEBUG) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
      }
      EventTracker.trackResult(StringDecoder.decode(""), StringDecoder.decode(""), outValue);
      finish();
    } else if (num != null && num.intValue() == R.id.ssp_guide_open_app) {
      LaunchHelper helper = LaunchHelper.INSTANCE;
      Context appContext = getApplicationContext();
      String contextCheckMessage = StringDecoder.decode("");
      NullChecks.checkNotNullValue(appContext, contextCheckMessage);
      Context applicationContext2 = getApplicationContext();
      String appContextCheckMessage = StringDecoder.decode("");
      NullChecks.checkNotNullValue(applicationContext2, appContextCheckMessage);
      PackageManager packageManager = applicationContext2.getPackageManager();
      String packageName = this.packageNameOut;
      if (packageName == null) {
        NullChecks.throwNotInitialized(StringDecoder.decode(""));
        throw null;
      }
      helper.launchActivity(appContext, packageManager.getLaunchIntentForPackage(packageName));
      EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""));
      if (SspSdkKt.DEBUG) {
        Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
      }
      finish();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ssp_activity_guide_open);
    init();
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
    }

    public final void startActivity(Context context, String packageName) {
      String contextParamName = StringDecoder.decode("");
      NullChecks.checkNotNullParameter(context, contextParamName);
      Intent intent = new Intent();
      intent.setComponent(new ComponentName(context, OpenGuideActivity.class));
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      intent.putExtra(StringDecoder.decode(""), packageName);
      try {
        LaunchHelper.INSTANCE.launchActivity(context, intent);
      } catch (Exception t) {
        if (SspSdkKt.DEBUG) {
          Log.d(StringDecoder.decode(""), StringDecoder.decode("") + t);
        }
      }
    }
  }
}
