/*
 * Wraps one MediaScannerConnection that starts connecting as soon as the object is built and
 * forwards each finished scan's path to an optional callback. release disconnects and drops both
 * the connection and the callback, after which scan results are ignored.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection scanner;
    public String path;
    public ScanCallback callback = null;

    public interface ScanCallback {
        void onPathScanned(String path);
    }

    /**
     * Does nothing on connect, so a path stored by an earlier scan call is not sent until scan is
     * called again.
     */
    @Override
    public void onMediaScannerConnected() {
    }

    public MediaScannerClient(Context context, ScanCallback scanCallback) {
        this.callback = scanCallback;
        this.scanner = new MediaScannerConnection(context, this);
        this.scanner.connect();
    }

    public void release() {
        // The null check makes repeated release calls harmless.
        if (this.scanner != null) {
            this.scanner.disconnect();
            this.scanner = null;
            this.callback = null;
        }
    }

    @Override
    public void onScanCompleted(String scannedPath, Uri uri) {
        if (this.callback != null) {
            this.callback.onPathScanned(scannedPath);
        }
    }

    // Scans only while connected; otherwise the path is just remembered.
    public void scan(String filePath) {
        this.path = filePath;
        if (this.scanner != null && this.scanner.isConnected()) {
            // A null MIME type lets the scanner infer the type from the file extension.
            this.scanner.scanFile(this.path, null);
        }
    }
}
