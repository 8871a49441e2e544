/*
 * Footer view holder for a LoadMoreAdapter. setState switches its progress bar and message line
 * between network error, loading, complete, no more data and hidden. Only the network-error state
 * makes the message clickable, running the adapter's retry action. The adapter is reached through
 * a WeakReference, so the holder does not keep it reachable; once it has been collected, a retry
 * tap does nothing.
 */
package app.common.base.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadingViewHolder extends BaseRecyclerAdapter.ViewHolder {

    public final WeakReference<LoadMoreAdapter<?>> adapterRef;
    public final ProgressBar progressBar;
    public final TextView messageView;

    public LoadingViewHolder(@NonNull View itemView, LoadMoreAdapter<?> adapter) {
        super(itemView);
        adapterRef = new WeakReference<>(adapter);
        progressBar = itemView.findViewById(ResourceIds.pb_loading);
        messageView = itemView.findViewById(ResourceIds.tv_message);
    }

    public final void setState(@NonNull LoadState state) {
        // Cleared first, so a holder that leaves the error state no longer triggers retries on a
        // tap.
        messageView.setOnClickListener(null);
        switch (state) {
            case NET_ERROR:
                progressBar.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(itemView.getResources().getString(StringIds.no_network));
                messageView.setOnClickListener(view -> onRetryClick(this, view));
                break;
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(itemView.getResources().getString(StringIds.loading));
                break;
            case COMPLETE:
                progressBar.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
                messageView.setText(itemView.getResources().getString(StringIds.done));
                break;
            case NO_DATA:
                progressBar.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(itemView.getResources().getString(StringIds.store_no_more));
                break;
            case NONE:
                progressBar.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
                break;
            // Any other state keeps the current visibility and text; only the click listener has
            // been cleared.
            default: break;
        }
    }

    public static final void onRetryClick(LoadingViewHolder holder, View view) {
        LoadMoreAdapter<?> adapter = holder.adapterRef.get();
        if (adapter != null) {
            Function0<Unit> fun = adapter.getRetryAction();
            // A null retry action makes the tap a no-op.
            if (fun != null) fun.invoke();
        }
    }

}
