/*
 * Pager adapter that serves a fixed list of fragments as pages and broadcasts calls to every page
 * implementing CutoutPageListener. The list is held by reference, not copied, so the owner can
 * clear or refill it in place. Page lookups go through getItem, so an index outside the list
 * throws.
 */
package app.editor.ui.panel.tools.layer.tabs;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.editor.core.store.cutout.page.tab.gallery.CutoutPageListener;

import java.util.List;

public class AdManager extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public AdManager(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    public void showEmptyStateAll() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof CutoutPageListener) {
                ((CutoutPageListener) fragment).showEmptyState();
            }
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Saved pager state is discarded, so pages always come from the current list and never from
     * fragments restored by the framework.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Compares by reference against the page at jump and sends the same (-1, "") progress call as
     * refreshAllPages to every other listener page. For example, with pages [A, B] and jump 1,
     * only A is notified.
     */
    public void resetOtherPages(int jump) {
        Fragment currentFragment = getItem(jump);
        for (Fragment fragment : fragments) {
            if (fragment == currentFragment) continue;
            if (fragment instanceof CutoutPageListener) {
                ((CutoutPageListener) fragment).onDownloadProgress(-1, "");
            }
        }
    }

    public void updateFragmentTitles(int jump, String routeName) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof CutoutPageListener) {
                ((CutoutPageListener) fragment).onDownloadProgress(jump, routeName);
            }
        }
    }

    /**
     * Only the page at jump is registered, and only if it implements CutoutPageListener.
     */
    public void registerPage(int jump) {
        Fragment fragment = getItem(jump);
        if (fragment instanceof CutoutPageListener) {
            ((CutoutPageListener) fragment).register();
        }
    }

    public void refreshAllPages() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof CutoutPageListener) {
                ((CutoutPageListener) fragment).onDownloadProgress(-1, "");
            }
        }
    }
}
