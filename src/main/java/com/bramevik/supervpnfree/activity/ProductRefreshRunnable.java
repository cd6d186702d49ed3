/*
 * Holds a billing listener and, when run, calls redraw on that listener's activity field, which is
 * read at run time rather than when the runnable is built.
 */
package com.bramevik.supervpnfree.activity;

/**
 * Redraws the product list of the listener's activity.
 */
class ProductRefreshRunnable implements Runnable {
    final ProductBillingListener owner;

    ProductRefreshRunnable(ProductBillingListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.redraw();
    }
}
