/*
 * Works like MainPollRunnable but on the tick fields. If the tunnel is idle, it calls onIdle and
 * then onTickDone 50 ms later. If tickLimit has passed since lastTickTime, it calls onTickDone at
 * once. Otherwise it reposts tickRunnable after 150 ms.
 */
package com.bramevik.supervpnfree.activity;

import java.util.Calendar;

class MainTimerTask implements Runnable {
    final MainActivity activity;

    MainTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    // Polls until the tunnel is idle or the time limit has passed.
    @Override
    public void run() {
        if (this.activity.tunnel.isIdle()) {
            // onIdle runs at once, before the delayed onTickDone, so on this path the two always
            // come in that order.
            this.activity.onIdle();
            this.activity.handler.postDelayed(new MainReschedulePoster(this), 50L);
            return;
        }
        long now = Calendar.getInstance().getTimeInMillis();
        // A gap exactly equal to tickLimit does not stop the loop; only a larger gap does.
        if (now - this.activity.lastTickTime > this.activity.tickLimit) {
            this.activity.onTickDone();
            return;
        }
        this.activity.handler.postDelayed(this.activity.tickRunnable, 150);
    }
}
