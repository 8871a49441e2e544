package sdk.account.lib.core.config;

/** Settings the host gives the account SDK at setup. */
public class Settings {
}
