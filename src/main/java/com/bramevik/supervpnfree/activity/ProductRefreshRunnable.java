package com.bramevik.supervpnfree.activity;

// SKELETON
class ProductRefreshRunnable implements Runnable {
    ProductRefreshRunnable(ProductBillingListener owner) {}
    public void run() {}
}
