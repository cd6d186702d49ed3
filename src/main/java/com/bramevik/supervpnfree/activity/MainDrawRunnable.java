/*
 * Runnable wrapper that calls MainActivity.redraw when it runs.
 */
package com.bramevik.supervpnfree.activity;

class MainDrawRunnable implements Runnable {
    final MainActivity activity;

    MainDrawRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.redraw();
    }
}
