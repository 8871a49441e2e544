package ads.sdk.core.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TrackingListener {

  void onEvent(@Nullable final String event,
      @NonNull final String category,
      @NonNull final String track,
      @Nullable final String hub,
      @Nullable final String subHub,
      @Nullable final String publisher,
      @Nullable final String value);


  void onEventTracked(@Nullable final String status,
      @NonNull final String hubName,
      @NonNull final String eventName,
      @Nullable final String eventTrack,
      @Nullable final String extra,
      @Nullable final String publisher,
      @Nullable final String value);

  /**
   * Listener that ignores all events.
   */
  TrackingListener EMPTY = new TrackingListener() {
    @Override
    public final void onEvent(@Nullable final String event,
        @NonNull final String category,
        @NonNull final String track,
        @Nullable final String hub,
        @Nullable final String subHub,
        @Nullable final String publisher,
        @Nullable final String value) {
      // Empty
    }

    @Override
    public final void onEventTracked(@Nullable final String status,
        @NonNull final String hubName,
        @NonNull final String eventName,
        @Nullable final String eventTrack,
        @Nullable final String extra,
        @Nullable final String publisher,
        @Nullable final String value) {
      // Empty
    }
  };
}
