/*
 * Serves pages from a fixed array whose index is the page position, so getCount is its length and
 * getItem returns the caller's own fragment instances rather than new ones.
 */
package com.belvinia.jieqianhua.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One page per fragment given, in the order given.
 */
public final class MessagePagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;

    public MessagePagerAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
