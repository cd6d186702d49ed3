package com.bramevik.supervpnfree.activity;

// SKELETON
public class FaqActivity extends BaseAppCompatActivity {
    void hideLoading() {}
}
