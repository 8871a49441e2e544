package misadex.mobile.sdk.events;

import androidx.annotation.NonNull;

import misadex.mobile.sdk.report.ActionBuilder;

import textlib.codec.runtime.strings.StringDecoder;

public final class EventDispatcher {
  // Runs the decoder once per string; the results are not kept.
  static {
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
    StringDecoder.decode("");
  }

  public static void send(
      @NonNull String url, @NonNull String category, @NonNull String actionType) {
    sendWithListener(url, category, actionType, null );
  }

  public static void sendWithListener(
      @NonNull String url,
      @NonNull String category,
      @NonNull String actionType,
      SendListener sendListener) {
    ActionBuilder actionBuilder = new ActionBuilder();
    actionBuilder.setTag(StringDecoder.decode(""));
    actionBuilder.setText(StringDecoder.decode(""));
    actionBuilder.setUrl(url);
    actionBuilder.setCategory(category);
    actionBuilder.setColor(actionType);
    actionBuilder.setSubtext(StringDecoder.decode(""));
    actionBuilder.setListenerId(sendListener == null ? null : sendListener.getId());
    actionBuilder.build().send();
  }

}
