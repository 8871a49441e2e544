package sdk.ads.core.server;

/** A server task as its status reports name it: its title, its name and its request key. */
public interface ReportTask {
    String getTitle();

    String getName();

    String getKey();
}
