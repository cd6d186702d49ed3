package com.bramevik.supervpnfree.activity;

/**
 * Empty base class that adds no members of its own.
 */
public class BaseAppCompatActivity extends androidx.appcompat.app.o {
}
