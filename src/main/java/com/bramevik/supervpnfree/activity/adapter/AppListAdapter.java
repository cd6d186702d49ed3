package com.bramevik.supervpnfree.activity.adapter;

// SKELETON
public class AppListAdapter {
    public interface Callback {
        void onDataChanged();
    }
}
