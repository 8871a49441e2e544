/*
 * Pages through a list of Picture items, creating one MediaFragment per page from the list on
 * demand. It reports the page that becomes primary to a PageListener. setItems replaces the list
 * and refreshes the pager; addMedia only appends.
 */
package com.tellerel.picker.gallery.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import soldenor.idaeo.deassof.idesdo.albumlist.MediaFragment;
import app.gallery.core.media.model.Picture;

import java.util.ArrayList;
import java.util.List;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Picture> items = new ArrayList<>();
    public PageListener pageListener;

    public interface PageListener {
        void onPageSelected(int position);
    }

    public MediaPagerAdapter(FragmentManager fm, PageListener pageListener) {
        // With this behavior only the visible page's fragment reaches the resumed state; its
        // neighbours stay started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageListener = pageListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every existing page be destroyed and recreated on
        // notifyDataSetChanged, so pages always match the current list.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return MediaFragment.newInstance(items.get(position));
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        // ViewPager calls setPrimaryItem on every update, not only when the page changes, so the
        // listener can receive the same position repeatedly.
        super.setPrimaryItem(container, position, object);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void addMedia(List<Picture> medaItems) {
        // Nothing is notified here; the caller must call notifyDataSetChanged before the pager
        // sees the new count.
        items.addAll(medaItems);
    }

    public void setItems(List<Picture> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public Picture getMedia(int position) {
        return items.get(position);
    }

}
