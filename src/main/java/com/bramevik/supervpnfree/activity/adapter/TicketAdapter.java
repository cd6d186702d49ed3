/*
 * ArrayAdapter of ticket items on the platform one-line layout; setTickets replaces the contents
 * with the given items.
 */
package com.bramevik.supervpnfree.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.TicketItem;

import java.util.List;

public class TicketAdapter extends ArrayAdapter<TicketItem> {
    public TicketAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setTickets(List<TicketItem> tickets) {
        clear();
        addAll(tickets);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super builds or recycles the TextView; its text becomes the item's content, and the tag
        // lets click handlers get the item back from the row.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getContent());
        view.setTag(getItem(position));
        return view;
    }
}
