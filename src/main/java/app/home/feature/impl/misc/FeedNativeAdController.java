package app.home.feature.impl.misc;

import adffjo.lsaof.sssiswod.lfwoliwl_2;
import adffjo.lsaof.sssiswod.sajajailo_2;
import adffjo.ofasol_2;
import adffjo.sa.ojoldffol_2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.common.base.ui.BaseRecyclerAdapter;
import app.common.main.util.StringCodec;
import app.client.core.ads.manager.AdConfig;
import app.client.core.ads.manager.NativeAdLoader;
import app.common.main.util.ads.model.LoadedAd;
import app.common.main.util.ads.unit.AdUnitIds;
import app.feature.main.media.list.ItemListener;
import app.feature.main.media.list.MediaItem;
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
    public HashMap<Integer, LoadedAd> positionAds = new HashMap<Integer, LoadedAd>();
    public final ArrayList<Integer> adPositions = new ArrayList<>();

    @Override
    public void loadAds(RecyclerView recyclerView, String adsType, final ItemListener listener) {
        sajajailo_2.jijddfowd(recyclerView, StringCodec.decode(""));
        sajajailo_2.jijddfowd(listener, StringCodec.decode(""));
        if (debugEnabled) Log.e(TAG, StringCodec.decode(""));
        adPositions.clear();
        loader = new NativeAdLoader(recyclerView.getContext(),
                39, AdUnitIds.get(39),
                40, AdUnitIds.get(40),
                adsType, new NativeAdLoader.Callback() {
            @Override
            public void onAdReady(int position, LoadedAd ad, boolean isStatic) {
                if (ad != null) {
                    positionAds.put(position, ad);
                    if (FeedNativeAdController.Companion.isDebugEnabled())
                        Log.e(TAG, StringCodec.decode("") + position + StringCodec.decode("") + positionAds.keySet());
                    MediaItem mediaItem = new MediaItem(recyclerView.getContext());
                    mediaItem.setType(1);
                    listener.onItemUpdated(position, mediaItem, isStatic);
                }
            }

            @Override
            public void onAdReadyNoFlag(int position, LoadedAd ad) {
                if (ad != null) {
                    positionAds.put(position, ad);
                    if (FeedNativeAdController.Companion.isDebugEnabled())
                        Log.e(TAG, StringCodec.decode("") + position + StringCodec.decode("") + positionAds.keySet());
                    MediaItem mediaItem = new MediaItem(recyclerView.getContext());
                    mediaItem.setType(1);
                    listener.onItemClick(position, mediaItem);
                }
            }
        }, recyclerView);
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, adffjo.lsaof.idesdo.sajajailo_2<? super Integer, ofasol_2> listener) {
        sajajailo_2.jijddfowd(parent, StringCodec.decode(""));
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.a26, parent, false);
        sajajailo_2.mimerel(view, StringCodec.decode(""));
        return new NativeAdViewHolder(view, listener, this);
    }

    @Override
    public void onPageSelected(int oldIndex){
        adPositions.add(oldIndex);
        LoadedAd removeAd = positionAds.get(oldIndex);
        int nid = removeAd == null ? 0 : removeAd.getId();
        if (loader != null) loader.removeAd(nid);
        if (debugEnabled)Log.e(TAG,StringCodec.decode("")+oldIndex+StringCodec.decode("")+positionAds.keySet());
        if (positionAds.containsKey(oldIndex)){
            Set<Integer> set = positionAds.keySet();
            sajajailo_2.mimerel(set, StringCodec.decode(""));
            List<Integer> ls = ojoldffol_2.ffwwjiioo(set);
            int size = ojoldffol_2.fffedffja(ls);
            // Ads after the removed index move up by one; the ad at the removed index is dropped.
            HashMap<Integer, LoadedAd> newAd = new HashMap<>();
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
        if (item instanceof MediaItem) {
            MediaItem placeholder = new MediaItem(context);
            placeholder.setType(1);
            return placeholder;
        }
        return null;
    }

    @Override
    public Map<Integer, LoadedAd> getAds() {
        return positionAds;
    }

    @Override
    public void fillPlaceholders(List<Object> item, Context context) {
        sajajailo_2.jijddfowd(item, StringCodec.decode(""));
        sajajailo_2.jijddfowd(context, StringCodec.decode(""));
        if (debugEnabled) Log.e(TAG, StringCodec.decode("") + startPosition + StringCodec.decode("") + positionAds.keySet());
        Set<Integer> positions = positionAds.keySet();
        sajajailo_2.mimerel(positions, StringCodec.decode(""));
        for (int position : ojoldffol_2.ffwwjiioo(positions)) {
            if (item.size() > position && position>0) {
                MediaItem current = item.get(position) instanceof MediaItem ? (MediaItem) item.get(position) : null;
                if (current == null || current.getType() == null || current.getType() != 1) {
                    if (debugEnabled)Log.e(TAG,StringCodec.decode("")+position+StringCodec.decode("")+((item.get(position) instanceof MediaItem ? (MediaItem) item.get(position) : null) == null ? (Integer) null : ((MediaItem) item.get(position)).getType()));
                    MediaItem placeholder = new MediaItem(context);
                    placeholder.setType(1);
                    item.add(position, placeholder);
                }
            }
        }
        if (debugEnabled) Log.e(TAG,StringCodec.decode("")+positionAds.keySet());
    }

    @Override
    public void showAds(List<Object> data, Context context) {
        sajajailo_2.jijddfowd(data, StringCodec.decode(""));
        sajajailo_2.jijddfowd(context, StringCodec.decode(""));
        if (AdConfig.getInstance().isRequestBlocked()) return;
        if (!data.isEmpty() && data.size() >= startPosition && loader != null) {
            Object placeholder = createPlaceholder(ojoldffol_2.lfolfow(data), context);
            if (placeholder == null) return;
            loader.prepare();
            loader.setStartPosition(startPosition);
            int lastNativeIndex = loader.getNextAdPosition();
            if (loader.hasLoadedAd() && !data.isEmpty()){
                if (lastNativeIndex>=0&&data.size()>lastNativeIndex) {
                    jalrito.solsaro.deassof.dl.sajajailo_2 pa = loader == null ? null : loader.getNativeAd();
                    LoadedAd ad = new LoadedAd(41, pa == null ? new jalrito.solsaro.deassof.dl.sajajailo_2(jalrito.wslo.deassof.wsjsd.mimerel(), null) : pa);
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

    public static final Companion Companion = new Companion((lfwoliwl_2) null);

    public static final class Companion {
        public Companion() {}

        public final boolean isDebugEnabled() {
            return FeedNativeAdController.isDebug();
        }

        public Companion(lfwoliwl_2 marker) {
            this();
        }
    }
}
