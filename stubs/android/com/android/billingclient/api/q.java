package com.android.billingclient.api;

// SKELETON
public class q {
}
