/*
 * Delayed step of MainTimerTask: when it runs, it calls onTickDone on the timer's activity.
 */
package com.bramevik.supervpnfree.activity;

class MainReschedulePoster implements Runnable {
    final MainTimerTask owner;

    MainReschedulePoster(MainTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.onTickDone();
    }
}
