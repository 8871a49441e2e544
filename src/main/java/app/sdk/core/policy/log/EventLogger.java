package app.sdk.core.policy.log;

/**
 * The logger the share-policy config keeps (ConfigHolder.setLogger).
 */
public interface EventLogger {
}
