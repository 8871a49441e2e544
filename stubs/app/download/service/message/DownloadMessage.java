// Stands in for the renamed file-download library's task message (FileDownloader's MessageSnapshot, which that
// library lets only its own package extend); the tree's interfaces pass it on and call none of its members.
package app.download.service.message;

public abstract class DownloadMessage {
}
