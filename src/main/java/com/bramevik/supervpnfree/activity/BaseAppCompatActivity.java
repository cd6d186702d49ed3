/*
 * Shared AppCompatActivity base that adds no behavior of its own.
 */
package com.bramevik.supervpnfree.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseAppCompatActivity extends AppCompatActivity {
}
