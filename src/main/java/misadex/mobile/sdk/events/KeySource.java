package misadex.mobile.sdk.events;

public interface KeySource {
    String getKey();
}
