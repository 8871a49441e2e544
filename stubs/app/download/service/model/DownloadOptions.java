// Stands in for the renamed file-download library's request headers: FileDownloader's own FileDownloadHeader.
package app.download.service.model;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public class DownloadOptions extends FileDownloadHeader {
}
