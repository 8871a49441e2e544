package app.sdk.core.config;

/** The SDK type that the user-tag sources extend; the tree calls none of its members. */
public interface SdkFlags {
}
