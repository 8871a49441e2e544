package app.home.feature.impl.misc;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.collections.CollectionsKt;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.common.main.util.StringCodec;
import app.ui.main.home.card.AdBannerFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public abstract class FragmentTabAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<String> keys;
    public final HashMap<String, Fragment> fragmentCache;

    public FragmentTabAdapter(ArrayList<String> keys, FragmentManager model) {
        super(model, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNullParameter(keys, StringCodec.decode(""));
        Intrinsics.checkNotNullParameter(model, StringCodec.decode(""));
        this.keys = keys;
        this.fragmentCache = new HashMap<>();
    }
    public abstract Fragment createFragment(String tab);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, StringCodec.decode(""));
        Intrinsics.checkNotNullParameter(object, StringCodec.decode(""));
        if (object instanceof AdBannerFragment)return;
        super.destroyItem(container, position, object);
        Collection<Fragment> fs = this.fragmentCache.values();
        Intrinsics.checkNotNullExpressionValue(fs,StringCodec.decode(""));
        if (CollectionsKt.contains(fs,object)) {
            Collection<Fragment> fragments = this.fragmentCache.values();
            Intrinsics.checkNotNullExpressionValue(fragments,StringCodec.decode(""));
            TypeIntrinsics.asMutableCollection(fragments).remove(object);
        }
        String remove = CollectionsKt.getOrNull(keys, position);
        if (remove!=null)this.fragmentCache.remove(remove);
    }
    @Override
    public int getCount() {
        return keys.size();
    }
    @Override
    public Fragment getItem(int position) {
        String itemKey = CollectionsKt.getOrNull(this.keys, position);
        if (itemKey==null)itemKey=CollectionsKt.lastOrNull(keys);
        return getOrCreateFragment(itemKey);
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    public final Fragment getOrCreateFragment(String tab) {
        Fragment fragment = fragmentCache.get(tab);
        if (fragment == null) {
            fragment = createFragment(tab);
        }
        Intrinsics.checkNotNullExpressionValue(fragment,StringCodec.decode(""));
        fragmentCache.put(tab, fragment);
        return fragment;
    }
    public final void clearKeys() {
        keys.clear();
    }

    public final Fragment getCachedFragment(String key) {
        Intrinsics.checkNotNullParameter(key, StringCodec.decode(""));
        return fragmentCache.get(key);
    }

    /** Drops the cached pages, so the adapter no longer holds them. */
    public final void release() {
        fragmentCache.clear();
    }
}
