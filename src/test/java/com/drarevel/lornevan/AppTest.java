package com.drarevel.lornevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.UserPreferences;
import app.printer.ReceiptPrinter;

import backend.Backend;
import backend.Store;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Result;

import net.posprinter.service.PosprinterService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the backend replacement runs and is re-seeded before each test, nobody
 * is signed in, and what the built-in printer receives lands in printed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        // Retrofit (and OkHttp) pick their Android platform on this name: replies are then
        // delivered on the main looper, as on a device, instead of on OkHttp's thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected Context context;
    /** What the built-in printer received in this test. */
    protected final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        Backend.get().reset();
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().clear().commit();
        // The tests read English texts: English is chosen, as ChangeLanguage keeps it.
        context.getSharedPreferences("lang", Context.MODE_PRIVATE).edit().putString("key_lang", "en").commit();
        // The built-in printer is bonded under this address (Robolectric gives every device the one
        // socket) and connects again on its next use; what it receives lands in printed.
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                printed.write(b, off, len);
            }

            @Override
            public void write(int b) {
                printed.write(b);
            }

            @Override
            public void flush() {
            }
        });
        Field instance = ReceiptPrinter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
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

    /** The screen's session ended: Login opened and no session is kept. */
    protected void assertSignedOut(Activity screen) {
        assertEquals(Login.class.getName(), started(screen));
        assertEquals("x", new UserPreferences(context).getSessionStatus());
    }

    protected static Store.Txn lastTransaction() {
        List<Store.Txn> all = Backend.get().data.transactions;
        return all.get(all.size() - 1);
    }

    /** The last transaction is the agent's, for this number, and took its total from the credit. */
    protected Store.Txn assertTaken(String number) {
        Store.Txn t = lastTransaction();
        assertEquals(number, t.number);
        assertEquals(agent().centerId, t.agentId);
        assertEquals(1000 - t.total, agent().credit, 0.001);
        return t;
    }

    /** The payment took its total, the receipt printed the line, Result opened. */
    protected Store.Txn assertPaid(Activity screen, String number, String line) {
        Store.Txn t = assertTaken(number);
        assertPrinted(line);
        assertEquals(Result.class.getName(), started(screen));
        return t;
    }

    /** The text the built-in printer received. */
    protected String receipt() {
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The receipt holds the line (the printer service sends on its own thread). */
    protected void assertPrinted(String line) {
        waitUntil(() -> receipt().contains(line));
        assertTrue(receipt(), receipt().contains(line));
    }

    /** The backend's error showed as a toast and the button can be pressed again. */
    protected static void assertRefused(String message, View button) {
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(button.isClickable());
    }

    protected void grant(String... permissions) {
        shadowOf((Application) context).grantPermissions(permissions);
    }

    /** Bonds a Bluetooth printer and serves the printer service, as on a paired device. */
    protected BluetoothDevice bondPrinter(String address, String name) {
        Application app = (Application) context;
        grant(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(address);
        shadowOf(printer).setName(name);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PosprinterService.class),
                Robolectric.setupService(PosprinterService.class).onBind(null));
        return printer;
    }

    /**
     * Picks the bonded printer in the list the payment opened, waits for Result and returns how many
     * receipt images the printer received since start.
     */
    protected static int printOnBluetooth(Activity screen, long start) {
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1)).performItemClick(0);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(Result.class.getName(), started(screen));
        File[] images = PosprinterService.PRINTED_DIR.listFiles((dir, name) -> name.endsWith(".png")
                && new File(dir, name).lastModified() >= start);
        return images == null ? 0 : images.length;
    }

    /** Starts the screen the intent names, after checking it names this one. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view of a screen and returns the intent it started. */
    protected static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return next(screen);
    }

    protected static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The class name of the screen the screen started last, or null. */
    protected static String started(Activity screen) {
        Intent next = next(screen);
        return next == null ? null : next.getComponent().getClassName();
    }

    protected static void type(EditText field, String text) {
        field.setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        waitForNetwork();
    }

    /** The confirm button of the quote dialog. */
    protected static View yes() {
        Dialog quote = ShadowDialog.getLatestDialog();
        assertTrue(quote.isShowing());
        return quote.findViewById(R.id.yes);
    }

    /** The view of a list's row, once the list is laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the upload view and answers the gallery pick with a PNG image. */
    protected static void pickImage(Activity screen, View upload, int n) {
        upload.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://images/" + n);
        ShadowContentResolver.registerProviderInternal("images", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return "image/png"; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Waits for the network (see waitForNetwork) until done holds, at most a minute. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            waitForNetwork();
        }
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
