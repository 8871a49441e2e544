// Stands in for the renamed file-download library's task messenger (FileDownloader's IFileDownloadMessenger, which
// that library keeps to its own package); the tree's task callback hands it out and calls none of its members.
package app.download.service;

public interface AppLaunchState {
}
