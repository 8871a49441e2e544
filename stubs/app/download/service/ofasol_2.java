// Stands in for the renamed file-download library's entry point (FileDownloader: getImpl, create(url)).
package app.download.service;

public final class ofasol_2 {
    private static final ofasol_2 INSTANCE = new ofasol_2();

    public static ofasol_2 sssiswod() {
        return INSTANCE;
    }

    /** A new task for url; nothing is fetched before its start. */
    public deassof idesdo(String url) {
        return new deassof(url);
    }
}
