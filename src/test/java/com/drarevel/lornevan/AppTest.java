package com.drarevel.lornevan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.helpers.UserPreferences;

import backend.Backend;
import backend.Store;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the app's tests: the backend replacement runs and is re-seeded before each test, and
 * nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        // Retrofit (and OkHttp) pick their Android platform on this name: replies are then
        // delivered on the main looper, as on a device, instead of on OkHttp's thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected Context context;

    @Before
    public void startBackend() {
        Backend.start();
        Backend.get().reset();
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** The seeded agent tests sign in as. */
    protected Store.Agent agent() {
        return Backend.get().data.agents.get(0);
    }

    /** Stores a valid session for the seeded agent, as LoginResponseCallback does on a direct login. */
    protected Store.Agent signIn() {
        Store.Agent a = agent();
        new UserPreferences(context).saveSession(a.token, a.centerId, a.name, "NoNeed");
        return a;
    }

    /**
     * Idles the main looper until no OkHttp call runs and nothing new arrived for a short while
     * (Volley replies come within it), at most 10 seconds.
     */
    public static void waitForNetwork() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            boolean busy = !main.isIdle() || okHttpBusy();
            main.idle();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 200) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** OkHttp names a thread after the URL while it runs a call. */
    private static boolean okHttpBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }
}
