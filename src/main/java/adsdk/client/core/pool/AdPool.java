package adsdk.client.core.pool;

import android.text.TextUtils;

import adsdk.client.core.ad.base.AdModel;

import stringcodec.runtime.core.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AdPool<Ad extends AdModel> {

    public ConcurrentHashMap<String, ArrayList<Ad>> ads = new ConcurrentHashMap<>();

    static {
        StringDecoder.decode("");
    }

    public Ad getValidAd(String sspId, int sspCost) {
        if (TextUtils.isEmpty(sspId)) {
            return null;
        }
        if (ads == null) {
            ads = new ConcurrentHashMap<>();
        }
        List<Ad> adArrayList = ads.get(sspId);
        if (adArrayList != null && !adArrayList.isEmpty() && adArrayList != null && !(adArrayList.size() <= 0)) {
            Iterator<Ad> it = adArrayList.iterator();
            while (it.hasNext()) {
                Ad floatingAdWrapper = it.next();
                if (!floatingAdWrapper.isValidAd()) {
                    it.remove();
                } else if (floatingAdWrapper.getCost() >= sspCost) {
                    it.remove();
                    return floatingAdWrapper;
                }
            }
        }
        return null;
    }

    public boolean isEmpty(String sspId) {
        if (TextUtils.isEmpty(sspId)) {
            return true;
        }
        if (ads == null) {
            ads = new ConcurrentHashMap<>();
        }
        List<Ad> adArrayList = ads.get(sspId);
        if (adArrayList != null && !adArrayList.isEmpty() && adArrayList != null && !(adArrayList.size() <= 0)) {
            Iterator<Ad> it = adArrayList.iterator();
            while (it.hasNext()) {
                Ad floatingAdWrapper = it.next();
                if (!floatingAdWrapper.isValidAd()) {
                    it.remove();
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean hasNoAdAtCost(String sspId, int currentSspCost) {
        if (TextUtils.isEmpty(sspId)) {
            return true;
        }
        if (ads == null) {
            ads = new ConcurrentHashMap<>();
        }
        List<Ad> adArrayList = ads.get(sspId);
        if (adArrayList != null && !adArrayList.isEmpty() && adArrayList != null && !(adArrayList.size() <= 0)) {
            Iterator<Ad> it = adArrayList.iterator();
            while (it.hasNext()) {
                Ad floatingAdWrapper = it.next();
                if (!floatingAdWrapper.isValidAd()) {
                    it.remove();
                } else if (floatingAdWrapper.getCost() >= currentSspCost) {
                    return false;
                }
            }
        }
        return true;
    }


    public final void sortByCost(final List<Ad> adArrayList) {
        if (adArrayList.isEmpty()) {
            return;
        }

        if (adArrayList.size() <= 1) {
            return;
        }

        Collections.sort(adArrayList, new Comparator<Ad>() {
            @Override
            public int compare(Ad lhsWrapper, Ad rhsWrapper) {
                if (rhsWrapper.getCost() > 0 && lhsWrapper.getCost() > 0) {
                    return rhsWrapper.getCost() - lhsWrapper.getCost();
                } else {
                    return rhsWrapper.getCost() - lhsWrapper.getCost();
                }
            }
        });
    }

    public void addAd(String sspId, String adUnitID, Ad ad) {
        ArrayList<Ad> adArrayList = ads.get(sspId);
        if (adArrayList == null) {
            ArrayList<Ad> arrayList = new ArrayList<>();
            arrayList.add(ad);
            ads.put(sspId, arrayList);
        } else {
            adArrayList.add(ad);
            sortByCost(adArrayList);
            ads.put(sspId, adArrayList);
        }
    }
}
