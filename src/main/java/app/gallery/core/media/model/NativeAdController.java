/*
 * Contract for placing native ads into a RecyclerView. init receives the grid, a test device id
 * and the whole AdConfig.Builder, so it can read Builder fields that AdConfig does not expose.
 * showAds and preloadAds accept an item list that may be null, createViewHolder builds ad cells,
 * and onPause and onResume follow the host's lifecycle.
 */
package app.gallery.core.media.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.ui.BaseRecyclerAdapter;
import photoapp.gallery.ui.picker.model.NativeAdCallback;

import java.util.List;

public interface NativeAdController {
    void init(@NonNull RecyclerView rv, @NonNull String testDeviceId, @NonNull AdConfig.Builder b);

    @NonNull
    BaseRecyclerAdapter.ViewHolder createViewHolder(@NonNull ViewGroup parent, @NonNull Function1<? super Integer, Unit> callback);

    void showAds(@Nullable List<Object> items, @NonNull Context ctx);

    void loadAd();

    void onPageSelected(int position);

    void preloadAds(@Nullable List<Object> items, @NonNull Context ctx);

    void onPause();

    /** Places ad cells of the page into the grid; the callback hears of cells replaced or added. */
    void bindRecycler(@NonNull RecyclerView rv, @NonNull String page, @NonNull NativeAdCallback callback);

    void onResume();
}
