/*
 * Repeating check that runs on MainActivity's handler. While the tunnel is busy and pollLimit has
 * not passed since lastPollTime, it reposts pollRunnable every 150 ms. Once the tunnel is idle, it
 * calls onPollDone 50 ms later through MainRescheduleRunnable.
 */
package com.bramevik.supervpnfree.activity;

import java.util.Calendar;

class MainPollRunnable implements Runnable {
    final MainActivity activity;

    MainPollRunnable(MainActivity activity) {
        this.activity = activity;
    }

    // Polls until the tunnel is idle or the time limit has passed.
    @Override
    public void run() {
        if (this.activity.tunnel.isIdle()) {
            this.activity.handler.postDelayed(new MainRescheduleRunnable(this), 50L);
            return;
        }
        long now = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict. With lastPollTime 1000 and pollLimit 5000, a run at 6000 keeps
        // polling and a run at 6001 stops.
        if (now - this.activity.lastPollTime > this.activity.pollLimit) {
            this.activity.onPollDone();
            return;
        }
        // This reposts the activity's field, not this object, so the loop keeps going only while
        // pollRunnable refers to a poller.
        this.activity.handler.postDelayed(this.activity.pollRunnable, 150);
    }
}
