package app.home.feature.impl.misc;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import app.common.main.util.StringCodec;
import photoapp.common.core.util.AdSwitch;
import app.client.core.ads.manager.NativeAdLoader;
import app.main.base.module.ads.bean.NativeAdBean;
import app.main.module.ads.nativead.config.PlacementIds;
import photoapp.gallery.ui.picker.model.NativeAdCallback;
import app.gallery.core.media.model.Picture;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lib.ad.base.api.NativeAd;
import app.gallery.core.media.model.NativeAdController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FeedNativeAdController implements NativeAdController, AdItemCallback {
    public NativeAdLoader loader;
    public int startPosition;
    public static final String TAG = StringCodec.decode("");
    public static boolean debugEnabled = false;
    public HashMap<Integer, NativeAdBean> positionAds = new HashMap<Integer, NativeAdBean>();
    public final ArrayList<Integer> adPositions = new ArrayList<>();

    @Override
    public void bindRecycler(RecyclerView recyclerView, String adsType, final NativeAdCallback listener) {
        Intrinsics.checkNotNullParameter(recyclerView, StringCodec.decode(""));
        Intrinsics.checkNotNullParameter(listener, StringCodec.decode(""));
        if (debugEnabled) Log.e(TAG, StringCodec.decode(""));
        adPositions.clear();
        loader = new NativeAdLoader(recyclerView.getContext(),
                39, PlacementIds.forIndex(39),
                40, PlacementIds.forIndex(40),
                adsType, new NativeAdLoader.Callback() {
            @Override
            public void onAdReady(int position, NativeAdBean ad, boolean isStatic) {
                if (ad != null) {
                    positionAds.put(position, ad);
                    if (FeedNativeAdController.Companion.isDebugEnabled())
                        Log.e(TAG, StringCodec.decode("") + position + StringCodec.decode("") + positionAds.keySet());
                    Picture mediaItem = new Picture(recyclerView.getContext());
                    mediaItem.setType(1);
                    listener.onItemUpdated(position, mediaItem, isStatic);
                }
            }

            @Override
            public void onAdReadyNoFlag(int position, NativeAdBean ad) {
                if (ad != null) {
                    positionAds.put(position, ad);
                    if (FeedNativeAdController.Companion.isDebugEnabled())
                        Log.e(TAG, StringCodec.decode("") + position + StringCodec.decode("") + positionAds.keySet());
                    Picture mediaItem = new Picture(recyclerView.getContext());
                    mediaItem.setType(1);
                    listener.onItemReplaced(position, mediaItem);
                }
            }
        }, recyclerView);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder createViewHolder(ViewGroup parent, Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(parent, StringCodec.decode(""));
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.a26, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, StringCodec.decode(""));
        return new NativeAdViewHolder(view, listener, this);
    }

    @Override
    public void init(RecyclerView rv, String testDeviceId, app.gallery.core.media.model.AdConfig.Builder b) {
        // Nothing to prepare: bindRecycler creates the loader for the grid it is given.
    }

    @Override
    public void onPageSelected(int oldIndex){
        adPositions.add(oldIndex);
        NativeAdBean removeAd = positionAds.get(oldIndex);
        int nid = removeAd == null ? 0 : removeAd.getIndex();
        if (loader != null) loader.removeAd(nid);
        if (debugEnabled)Log.e(TAG,StringCodec.decode("")+oldIndex+StringCodec.decode("")+positionAds.keySet());
        if (positionAds.containsKey(oldIndex)){
            Set<Integer> set = positionAds.keySet();
            Intrinsics.checkNotNullExpressionValue(set, StringCodec.decode(""));
            List<Integer> ls = CollectionsKt.sorted(set);
            int size = CollectionsKt.first(ls);
            // Ads after the removed index move up by one; the ad at the removed index is dropped.
            HashMap<Integer, NativeAdBean> newAd = new HashMap<>();
            for (int index : ls) {
                if (debugEnabled)Log.e(TAG,StringCodec.decode("")+index);
                if (index>-1) {
                    if (index > oldIndex) {
                        newAd.put(index - 1, positionAds.get(index));
                    } else if (index < oldIndex) {
                        newAd.put(index, positionAds.get(index));
                    }
                }
            }
            positionAds.clear();
            positionAds = newAd;
            if (debugEnabled)Log.e(TAG,StringCodec.decode("")+size);
            if (loader!=null)loader.notifyPositionsChanged();
            if (debugEnabled)Log.e(TAG,StringCodec.decode("")+oldIndex+StringCodec.decode("")+positionAds.keySet());
        }
    }
    @Override
    public void loadAd() {
        if (loader!=null){
            loader.reset();
            loader.setStartPosition(startPosition);
            loader.load(1);
        }
    }
    @Override
    public void onPause(){
        if (loader!=null)loader.pause();
    };
    @Override
    public void onResume(){
        if (loader!=null)loader.resume();
    }
    public final Object createPlaceholder(Object item, Context context) {
        if (item instanceof Picture) {
            Picture placeholder = new Picture(context);
            placeholder.setType(1);
            return placeholder;
        }
        return null;
    }

    @Override
    public Map<Integer, NativeAdBean> getAds() {
        return positionAds;
    }

    @Override
    public void preloadAds(List<Object> item, Context context) {
        Intrinsics.checkNotNullParameter(item, StringCodec.decode(""));
        Intrinsics.checkNotNullParameter(context, StringCodec.decode(""));
        if (debugEnabled) Log.e(TAG, StringCodec.decode("") + startPosition + StringCodec.decode("") + positionAds.keySet());
        Set<Integer> positions = positionAds.keySet();
        Intrinsics.checkNotNullExpressionValue(positions, StringCodec.decode(""));
        for (int position : CollectionsKt.sorted(positions)) {
            if (item.size() > position && position>0) {
                Picture current = item.get(position) instanceof Picture ? (Picture) item.get(position) : null;
                if (current == null || current.getType() != 1) {
                    if (debugEnabled)Log.e(TAG,StringCodec.decode("")+position+StringCodec.decode("")+((item.get(position) instanceof Picture ? (Picture) item.get(position) : null) == null ? (Integer) null : ((Picture) item.get(position)).getType()));
                    Picture placeholder = new Picture(context);
                    placeholder.setType(1);
                    item.add(position, placeholder);
                }
            }
        }
        if (debugEnabled) Log.e(TAG,StringCodec.decode("")+positionAds.keySet());
    }

    @Override
    public void showAds(List<Object> data, Context context) {
        Intrinsics.checkNotNullParameter(data, StringCodec.decode(""));
        Intrinsics.checkNotNullParameter(context, StringCodec.decode(""));
        if (!AdSwitch.INSTANCE.isNativeAdEnabled()) return;
        if (!data.isEmpty() && data.size() >= startPosition && loader != null) {
            Object placeholder = createPlaceholder(CollectionsKt.lastOrNull(data), context);
            if (placeholder == null) return;
            loader.prepare();
            loader.setStartPosition(startPosition);
            int lastNativeIndex = loader.getNextAdPosition();
            if (loader.isReady() && !data.isEmpty()){
                if (lastNativeIndex>=0&&data.size()>lastNativeIndex) {
                    NativeAd pa = loader == null ? null : loader.cachedAd();
                    NativeAdBean ad = new NativeAdBean(41, pa == null ? new NativeAd() : pa);
                    if (debugEnabled)Log.e(TAG,StringCodec.decode("")+lastNativeIndex+StringCodec.decode("")+ad);
                    positionAds.put(lastNativeIndex,ad);
                    data.add(lastNativeIndex, placeholder);
                }
            }
        }
    }

    public static final boolean isDebug() {
        return debugEnabled;
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        public Companion() {}

        public final boolean isDebugEnabled() {
            return FeedNativeAdController.isDebug();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
