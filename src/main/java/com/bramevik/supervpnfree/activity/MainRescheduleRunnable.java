/*
 * Delayed step of MainPollRunnable: when it runs, it calls onPollDone on the poller's activity.
 */
package com.bramevik.supervpnfree.activity;

class MainRescheduleRunnable implements Runnable {
    final MainPollRunnable owner;

    MainRescheduleRunnable(MainPollRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.onPollDone();
    }
}
