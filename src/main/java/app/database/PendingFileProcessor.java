/*
 * Sorts pending TagItems into files already on disk and files that must be downloaded. An item
 * whose file exists and passes ChecksumVerifier is broadcast through SyncStatus, logged to
 * StatsLogger with code 3 and collected, and the collected list is marked done in CacheDatabase at
 * the end. Every other item becomes a PendingFile queued as a DownloadTask on the shared
 * DownloadQueue. Its listener removes the item from the database on either outcome and, on
 * success, also broadcasts and logs with code 2.
 */
package app.database;

import android.os.SystemClock;

import common.Log;
import common.file.checksum.ChecksumVerifier;
import jalrito.wslo.deassof.sajajailo.Checksums;
import core.sync.event.status.SyncStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PendingFileProcessor {
    public static final PendingFileProcessor INSTANCE = new PendingFileProcessor();

    /**
     * Null or empty input does nothing. With checkValue set, any task already queued under the
     * same name is cancelled and its files deleted before a new one is queued.
     */
    public static void process(List<TagItem> items, boolean checkValue) {
        if (items != null && !items.isEmpty()) {
            DownloadQueue downloadQueue;
            ArrayList<TagItem> items2 = new ArrayList<>();
            for (TagItem item : items) {
                File file = item.getFile();
                // Files already present with a matching checksum need no download.
                boolean externalData = file.exists() && ChecksumVerifier.verify(item.checksum, Checksums.computeChecksum(file));
                if (externalData) {
                    items2.add(item);
                    SyncStatus syncStatus = SyncStatus.INSTANCE;
                    SyncStatus.broadcastName(item.name);
                    // The duration subtracts item.startTime from SystemClock.elapsedRealtime(), so
                    // startTime must come from that same clock for the value to mean anything.
                    StatsLogger.INSTANCE.logFinish(item.name, item.checksum, SystemClock.elapsedRealtime() - item.startTime, 3);
                } else {
                    PendingFile pendingFile = new PendingFile(item);
                    if (checkValue) {
                        DownloadQueue downloadQueue2 = DownloadQueue.PROVIDER.get();
                        // While DownloadQueue.LOCK is held, an existing task is moved to state 16,
                        // its target and temp files are deleted, and it is dropped from the map.
                        // Dropping it is what lets the lookup below find no task and queue a fresh
                        // one.
                        synchronized (DownloadQueue.LOCK) {
                            String itemName = pendingFile.item.name;
                            DownloadTask download = downloadQueue2.tasks.get(itemName);
                            if (download != null) {
                                if (download.state.get() != 16) {
                                    download.setState(16);
                                }
                                PendingFile pending = download.pendingFile;
                                File targetFile = pending.item.getFile();
                                if (targetFile.exists()) {
                                    targetFile.delete();
                                }
                                if (pending.tempFile.exists()) {
                                    pending.tempFile.delete();
                                }
                                downloadQueue2.tasks.remove(itemName);
                            }
                            Log log = Log.INSTANCE;
                        }
                    }
                    downloadQueue = DownloadQueue.PROVIDER.get();
                    Listener listener = new Listener() {
                        @Override
                        public void onSuccess() {
                            CacheDatabase cacheDatabase = CacheDatabase.INSTANCE;
                            CacheDatabase.removeItem(item);
                            SyncStatus syncStatus = SyncStatus.INSTANCE;
                            SyncStatus.broadcastName(item.name);
                            StatsLogger.INSTANCE.logFinish(item.name, item.checksum, SystemClock.elapsedRealtime() - item.startTime, 2);
                        }

                        @Override
                        public void onFailure() {
                            CacheDatabase cacheDatabase = CacheDatabase.INSTANCE;
                            CacheDatabase.removeItem(item);
                        }
                    };
                    String taskName = pendingFile.item.name;
                    DownloadTask activeTask = downloadQueue.tasks.get(taskName);
                    // Only one task per name is queued: when checkValue is false and a task with
                    // this name is already in the map, the new PendingFile and its listener are
                    // discarded.
                    if (activeTask == null) {
                        DownloadTask task = new DownloadTask(pendingFile, listener);
                        downloadQueue.executor.execute(task);
                        downloadQueue.tasks.put(taskName, task);
                    }
                }
            }
            CacheDatabase cacheDatabase = CacheDatabase.INSTANCE;
            // Only items found complete on disk are marked here; queued items are removed from the
            // database by their listener instead.
            CacheDatabase.markFilesDone(items2);
        }
    }
}
