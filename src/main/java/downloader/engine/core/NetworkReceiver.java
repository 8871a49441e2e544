package downloader.engine.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;

import java.util.List;

import app.download.core.DownloadManager;
import downloader.model.DownloadItem;
import downloader.support.core.text.StringDecoder;

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();

        if (action == null || "".equals(action)) {
            return;
        }

        if (action.equals(StringDecoder.decode(""))) {
            Thread resumeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    DownloadManager manager = DownloadManager.getInstance(context);
                    manager.startService(true, true);
                }
            });
            resumeThread.start();
        } else if (!action.equals(StringDecoder.decode(""))) {
            DownloadItem item = intent.getParcelableExtra(StringDecoder.decode(""));
            if (item == null) {
                return;
            }
            DownloadManager manager = DownloadManager.getInstance(context);
            dispatch(action, item, manager.getPendingRequests());
            // Listeners registered for this item only
            List<ItemListener> itemListeners = manager.getRequestsById().get(item.itemId);
            if (itemListeners != null) {
                dispatch(action, item, itemListeners);
            }
        }
        else {
                NetworkInfo networkInfo = intent.getParcelableExtra(StringDecoder.decode(""));
                if (networkInfo == null || !networkInfo.isConnected()) {
                    return;
                }
                Thread connectionThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DownloadManager manager = DownloadManager.getInstance(context);
                        manager.startService(true, true);
                    }
                });
                connectionThread.start();
        }

    }

    public final void dispatch(String action, DownloadItem item, List<ItemListener> listeners) {
        for (ItemListener listener : listeners) {
            if (listener==null)
            {
                return;
            }
            if (action.equals(StringDecoder.decode(""))) {
                listener.onItemStarted(item);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onItemAdded(item);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onItemFailed(item);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onItemCompleted(item);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onItemUpdated(item);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onItemPaused(item);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onItemCancelled(item.itemId);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onItemResumed(item.itemId);
            } else if (action.equals(StringDecoder.decode(""))) {
                listener.onItemDeleted(item.itemId);
            }
        }
    }

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        return filter;
    }
}
