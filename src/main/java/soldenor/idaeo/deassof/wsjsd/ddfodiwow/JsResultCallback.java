package soldenor.idaeo.deassof.wsjsd.ddfodiwow;

import kotlin.jvm.internal.Intrinsics;

import android.webkit.ValueCallback;

import app.common.core.util.StringDecoder;

public final class JsResultCallback implements ValueCallback<String> {

  public final String key = StringDecoder.decode("");

  @Override // android.webkit.ValueCallback
  public void onReceiveValue(String value) {
    Intrinsics.areEqual(key, value);
  }
}
