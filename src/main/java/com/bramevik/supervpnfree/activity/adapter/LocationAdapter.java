/*
 * Adapter that shows each location as a two-line row, with the name above its result text, and
 * reports a tapped row to the OnLocationSelectedListener. The list passed in is kept by reference
 * and read at draw time, so the rows show whatever it holds when they are drawn.
 */
package com.bramevik.supervpnfree.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.LocationInfo;

import java.util.List;

public class LocationAdapter extends BaseAdapter {
    private final Context context;
    private final List<LocationInfo> locations;
    private final OnLocationSelectedListener listener;

    public LocationAdapter(Context context, List<LocationInfo> locations, OnLocationSelectedListener listener) {
        this.context = context;
        this.locations = locations;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; only a missing one is inflated from the platform's two-line
        // layout.
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_2, null);
        }
        final LocationInfo location = locations.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(location.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(location.getResult());
        // A new listener is set on every bind, so a recycled row reports the location it now
        // shows, not the one it was first made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLocationSelected(location);
            }
        });
        return convertView;
    }
}
