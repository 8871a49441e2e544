package adsdk.client.core.adapter;

public interface ValueConsumer<T> {
    void accept(T value);
}
