package base.stats.core;

/** Where a stats upload goes: the server's base url. */
public interface HostProvider {
    String getHost();
}
