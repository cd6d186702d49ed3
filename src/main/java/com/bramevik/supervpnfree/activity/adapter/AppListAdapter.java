/*
 * List adapter for per-app routing. Each row is a checkbox for one app from the full list, checked
 * when that app is in the selected list. Toggling a box adds or removes the app's package in
 * Prefs' allowed apps, saves them, then notifies the callback. setData swaps both lists and
 * redraws, and until it is called the list shows no rows.
 */
package com.bramevik.supervpnfree.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.model.AppInfo;
import app.model.Prefs;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {
    public interface Callback {
        void onDataChanged();
    }

    private final Context context;
    private final Prefs prefs;
    private final Callback callback;
    /**
     * Null until setData runs; getView reads it, but rows exist only after setData because all
     * starts empty.
     */
    private List<AppInfo> selected;
    private List<AppInfo> all = new ArrayList<AppInfo>();

    public AppListAdapter(Context context, Prefs prefs, Callback callback) {
        this.context = context;
        this.prefs = prefs;
        this.callback = callback;
    }

    public void setData(List<AppInfo> selected, List<AppInfo> all) {
        this.selected = selected;
        this.all = all;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return all.size();
    }

    @Override
    public Object getItem(int position) {
        return all.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AppInfo app = all.get(position);
        // A new CheckBox on every call, ignoring convertView, so a row never keeps a listener that
        // belongs to another app.
        CheckBox box = new CheckBox(context);
        box.setText(app.label);
        // contains relies on AppInfo equality between the two lists, and the state is set before
        // the listener is attached, so drawing a row never writes to Prefs.
        box.setChecked(selected.contains(app));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                String packageName = app.applicationInfo.packageName;
                if (checked) {
                    prefs.allowApp(packageName);
                } else {
                    prefs.removeAllowedApp(packageName);
                }
                prefs.saveAllowedApps();
                // Called after saving, so the owner sees the stored state.
                callback.onDataChanged();
            }
        });
        return box;
    }
}
