// Stands in for the renamed file-download library's task listener (FileDownloadListener); FileDownloader's own
// listener hands its calls on to it (see deassof).
package app.download.service;

public abstract class sid_2 {
    public abstract void pending(deassof task, int soFarBytes, int totalBytes);

    public void started(deassof task) {
    }

    public abstract void progress(deassof task, int soFarBytes, int totalBytes);

    public abstract void completed(deassof task);

    public abstract void paused(deassof task, int soFarBytes, int totalBytes);

    public abstract void error(deassof task, Throwable e);

    public abstract void warn(deassof task);
}
