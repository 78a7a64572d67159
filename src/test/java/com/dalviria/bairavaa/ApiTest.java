/*
 * Base for tests that need the HTTP API. Before each test it starts ApiServer on its fixed port,
 * serving the files under stubs/server/data, and stops it afterwards, so every test gets a fresh
 * server. Subclasses call waitUntil to pump the main looper until a network answer has been
 * applied, and fragment to find a tab fragment by class.
 */
package com.dalviria.bairavaa;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Runs each test against the API stand-in with its sample data.
 */
public abstract class ApiTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(ApiServer.PORT, new File("stubs/server/data"));
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once without waiting for open exchanges, which frees the port for
        // the next test's start.
        server.stop(0);
    }

    /** Runs the main looper until done holds; Volley answers there. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // A 10 second budget. Each round advances the looper's clock by 10 ms and sleeps 10 ms of
        // real time so Volley's worker threads can deliver, which makes at most about 1000 rounds
        // before "timed out".
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(10, MILLISECONDS);
            Thread.sleep(10);
        }
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type; if there is none, the AssertionError fails the
        // test with the missing class's name.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
