package sdk.analytics.core.events;

import android.os.Bundle;

import sdk.analytics.core.AnalyticsFactory;
import sdk.analytics.core.FetchKeys;
import jalrito.idesdo.deassof.ResultFetcher;
import jalrito.idesdo.deassof.dosf.ConnectivityChecks;
import sdk.analytics.core.events.tracking.model.EventBuilder;
import sdk.stats.core.event.model.types.TrackedEvent;
import jalrito.wslo.deassof.Api;

import util.text.core.decode.StringDecoder;

public class EventSender {

  public static EventBuilder eventBuilder;

  public static EventBuilder getEventBuilder() {
    if (eventBuilder == null) {
      synchronized (EventSender.class) {
        if (eventBuilder == null) {
          eventBuilder =
              AnalyticsFactory.createBuilder(StringDecoder.decode(""));
        }
      }
    }
    return eventBuilder;
  }

  /**
   * Send a code event with extras
   *
   * @param code code
   * @param extras extras
   */
  public static void sendCodeEventBundle(final int code, Bundle extras) {
    if (!((ResultFetcher.runAndGet(FetchKeys.SESSION_KEY)
        == 1L) && ConnectivityChecks.isPreferredGateOpen(Api.getContext()))) {
      return;
    }

    if (extras == null) {
      extras = new Bundle();
    }

    extras.putInt(StringDecoder.decode(""), code);

    EventBuilder eb = getEventBuilder();
    TrackedEvent ev = eb.newEvent();
    ev.useHighPriority();
    ev.send(67253109, extras);
  }

  /**
   * Send detailed event
   *
   * @param message message
   */
  public static void sendDetailedEventBundle(
      final String code,
      final String message,
      int nativeCrash,
      int systemCrash,
      long appTime,
      long uidRxBytes,
      long uidTxBytes,
      long totalMem,
      String memInfo,
      String cpuInfo,
      long systemTime,
      long uptime,
      long sdRoot,
      long sdData,
      long appCount,
      long appDataTotalSize,
      String brand,
      String model,
      String device) {
    if (!ConnectivityChecks.isExtendedGateOpen(Api.getContext())) {
      return;
    }
    Bundle extras = new Bundle();

    extras.putString(StringDecoder.decode(""), code);
    extras.putString(StringDecoder.decode(""), message);

    extras.putInt(StringDecoder.decode(""), nativeCrash);
    extras.putInt(StringDecoder.decode(""), systemCrash);
    extras.putLong(StringDecoder.decode(""), appTime);
    extras.putLong(StringDecoder.decode(""), uidRxBytes);
    extras.putLong(StringDecoder.decode(""), uidTxBytes);
    extras.putLong(StringDecoder.decode(""), totalMem);
    extras.putString(StringDecoder.decode(""), memInfo);
    extras.putString(StringDecoder.decode(""), cpuInfo);

    extras.putLong(StringDecoder.decode(""), systemTime);
    extras.putLong(StringDecoder.decode(""), uptime);
    extras.putLong(StringDecoder.decode(""), sdRoot);
    extras.putLong(StringDecoder.decode(""), sdData);
    extras.putLong(StringDecoder.decode(""), appCount);
    extras.putLong(StringDecoder.decode(""), appDataTotalSize);

    extras.putString(StringDecoder.decode(""), brand);
    extras.putString(StringDecoder.decode(""), model);
    extras.putString(StringDecoder.decode(""), device);

    EventBuilder eb = getEventBuilder();
    TrackedEvent ev = eb.newEvent();

    ev.useHighPriority();
    ev.send(84017781, extras);
  }

  /**
   * Send a simple String event
   *
   * @param value value
   */
  public static void sendStringEvent(
      String id, String message, String className, String xName, String value) {
    if (!ConnectivityChecks.isTertiaryThresholdOpen(Api.getContext())) {
      return;
    }
    Bundle extras = new Bundle();
    extras.putString(StringDecoder.decode(""), id);
    extras.putString(StringDecoder.decode(""), message);
    extras.putString(StringDecoder.decode(""), className);
    extras.putString(StringDecoder.decode(""), xName);
    extras.putString(StringDecoder.decode(""), value);

    EventBuilder eb = getEventBuilder();
    TrackedEvent ev = eb.newEvent();
    ev.useHighPriority();
    ev.send(67276405, extras);
  }

  /**
   * Send a code event
   *
   * @param messages message
   */
  public static void sendCodeEvent(final int messages) {
    if (!((ResultFetcher.runAndGet(FetchKeys.SESSION_KEY)
        == 1L) && ConnectivityChecks.isPreferredGateOpen(Api.getContext()))) {
      return;
    }

    Bundle extras = new Bundle();
    extras.putInt(StringDecoder.decode(""), messages);
    EventBuilder eb = getEventBuilder();
    TrackedEvent ev = eb.newEvent();
    ev.useHighPriority();
    ev.send(67253109, extras);
  }

}
