package sdk.account.lib.core.config;

/** Listener the host gives the account SDK at setup. */
public interface Listener {
}
