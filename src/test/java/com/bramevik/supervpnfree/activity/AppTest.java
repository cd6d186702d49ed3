/*
 * Base class for the Robolectric tests. waitFor runs the main looper until a condition holds, and
 * nextStarted reads the next started activity intent. startMain goes through AutoRegisterActivity
 * and returns a set-up MainActivity.
 */
package com.bramevik.supervpnfree.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.model.Prefs;

import gateway.GatewayServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Each test gets a fresh Prefs pointed at the one gateway stand-in of the run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server lasts across all tests; tests change its state, and pointAtGateway
     * resets only the garbled flag.
     */
    protected static GatewayServer server;

    @Before
    public void pointAtGateway() throws Exception {
        if (server == null) {
            server = new GatewayServer();
        }
        // Tests set garbled to force failed replies, and clearing it here keeps that from carrying
        // into the next test.
        server.garbled = false;
        Field instance = Prefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the private static instance makes the next getInstance build a new Prefs, so no
        // state carries over between tests.
        instance.set(null, null);
        prefs().setPreferredGateway(server.getAddress());
    }

    protected static Prefs prefs() {
        return Prefs.getInstance(RuntimeEnvironment.getApplication());
    }

    // Runs the main looper until the condition holds, while requests answer on their own threads.
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 400 rounds, each with 50 ms of looper time and a 10 ms sleep, give the request threads
        // about four seconds of real time before the test fails.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call yields the next one, or null
        // when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // A new device registers through the register screen, which opens the main screen.
    static ActivityController<MainActivity> startMain() throws Exception {
        // A unique username each time, so every call registers a new user.
        Intent intent = new Intent().putExtra("I_USERNAME", "t" + System.nanoTime());
        final AutoRegisterActivity register = Robolectric.buildActivity(AutoRegisterActivity.class, intent).setup().get();
        waitFor(() -> register.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
    }
}
