// Stand-in for the POS printer vendor SDK's net.posprinter.service.PosprinterService (not served).
// Its binder connects to a Bluetooth printer over the serial port profile and sends it what the app
// writes. As in the SDK, the work runs on a background thread and each UiExecute answer is posted to
// the main thread; a write counts as done once handed to the socket. What is sent is also kept
// under target/printed/, so a run can see what was printed: each raster image (GS v 0) as a PNG,
// the text of other writes appended to printed.txt.
package net.posprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PosprinterService extends Service {

    public static final File PRINTED_DIR = new File("target/printed");

    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class MyBinder extends Binder implements IMyBinder {
        private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(MyBinder::daemon);
        /** Writes into the socket: a printer that reads nothing holds up only its own link. */
        private final ExecutorService link = Executors.newSingleThreadExecutor(MyBinder::daemon);
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private volatile BluetoothSocket socket;
        private volatile OutputStream out;

        @Override
        public void connectBtPort(final String address, final UiExecute execute) {
            SENDER.execute(() -> {
                try {
                    BluetoothSocket s = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                            .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
                    s.connect();
                    socket = s;
                    out = s.getOutputStream();
                    done(execute, true);
                } catch (IOException | RuntimeException e) {
                    done(execute, false);
                }
            });
        }

        @Override
        public void write(final byte[] data, final UiExecute execute) {
            SENDER.execute(() -> done(execute, send(data)));
        }

        @Override
        public void writeDataByYouself(final UiExecute execute, final ProcessData processData) {
            SENDER.execute(() -> {
                boolean ok = out != null;
                List<byte[]> list = processData.processDataBeforeSend();
                if (list != null) {
                    for (byte[] data : list) {
                        ok = ok && send(data);
                    }
                }
                done(execute, ok);
            });
        }

        @Override
        public void acceptdatafromprinter(final UiExecute execute) {
            SENDER.execute(() -> done(execute, socket != null && socket.isConnected()));
        }

        private boolean send(final byte[] data) {
            if (out == null) {
                return false;
            }
            keep(data);
            final OutputStream stream = out;
            link.execute(() -> {
                try {
                    stream.write(data);
                    stream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            return true;
        }

        private static Thread daemon(Runnable runnable) {
            Thread thread = new Thread(runnable, "posprinter");
            thread.setDaemon(true);
            return thread;
        }

        private void done(final UiExecute execute, final boolean ok) {
            mainHandler.post(() -> {
                if (ok) {
                    execute.onsucess();
                } else {
                    execute.onfailed();
                }
            });
        }
    }

    /** Keeps a raster image as a PNG; of any other write, the text between its commands. */
    static synchronized void keep(byte[] data) {
        PRINTED_DIR.mkdirs();
        if (!keepRaster(data)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i++) {
                if (data[i] == 0x1B || data[i] == 0x1D) {
                    i += 2;
                } else {
                    text.write(data[i]);
                }
            }
            if (text.size() > 0) {
                try (FileOutputStream file = new FileOutputStream(new File(PRINTED_DIR, "printed.txt"), true)) {
                    file.write(text.toString(StandardCharsets.UTF_8.name()).getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Writes a GS v 0 raster image command as a PNG, a set bit being a black pixel. */
    static boolean keepRaster(byte[] data) {
        if (data.length < 8 || data[0] != 0x1D || data[1] != 0x76 || data[2] != 0x30) {
            return false;
        }
        int bytesPerRow = (data[4] & 0xff) | (data[5] & 0xff) << 8;
        int height = (data[6] & 0xff) | (data[7] & 0xff) << 8;
        if (bytesPerRow == 0 || height == 0 || data.length < 8 + bytesPerRow * height) {
            return false;
        }
        int width = bytesPerRow * 8;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int bit = data[8 + (i / width) * bytesPerRow + (i % width) / 8] & (0x80 >> (i % 8));
            pixels[i] = bit != 0 ? 0xff000000 : 0xffffffff;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream file = new FileOutputStream(File.createTempFile("receipt-", ".png", PRINTED_DIR))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }
}
