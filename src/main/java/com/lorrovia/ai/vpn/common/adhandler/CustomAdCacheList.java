/*
 * Keeps a list of AdLoader entries ordered by AdLoader's own comparison: each add, addAll and
 * remove override calls the ArrayList version, then re-sorts the whole list, so a position in the
 * list reflects that ordering rather than when an entry arrived.
 */
package com.lorrovia.ai.vpn.common.adhandler;

import ZalvaRix.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Every change re-sorts the whole list, so it always stays in the natural order of AdLoader
 * and never keeps insertion order.
 */
public class CustomAdCacheList extends ArrayList<AdLoader> {
    @Override
    public boolean addAll(Collection<? extends AdLoader> c) {
        boolean b = super.addAll(c);
        Collections.sort(this);
        return b;
    }

    @Override
    public boolean remove(Object o) {
        boolean b = super.remove(o);
        Collections.sort(this);
        return b;
    }

    @Override
    public boolean add(AdLoader adCacheEntry) {
        boolean b = super.add(adCacheEntry);
        Collections.sort(this);
        return b;
    }

    @Override
    public boolean addAll(int index, Collection<? extends AdLoader> c) {
        // The requested index only decides where the new entries land before sorting, so after the
        // sort it has no lasting effect.
        boolean b = super.addAll(index, c);
        Collections.sort(this);
        return b;
    }

    @Override
    public void add(int index, AdLoader element) {
        // Unlike the other overrides, this one catches and prints any failure, such as an index
        // out of range, so the caller gets no exception.
        try {
            super.add(index, element);
            Collections.sort(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
