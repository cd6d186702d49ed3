package com.bramevik.supervpnfree.activity.adapter;

// SKELETON
public class TicketAdapter {
    public void setTickets(java.util.List tickets) {}
}
