package app.bluetooth;

import android.util.Log;
import android.widget.Toast;

/**
 * Result of the connect call: a() on success, b() on failure.
 */
public class PrinterConnectCallback implements f.a.b.d_2 {

	public final PrinterHelper printerHelper;

	public PrinterConnectCallback(PrinterHelper printerHelper) {
		this.printerHelper = printerHelper;
	}

	@Override
	public void a() {
		Log.e("** connect", "y");
		// readyListener must be set before connecting, since it is called first on success.
		printerHelper.readyListener.onPrinterReady();
		Toast.makeText(printerHelper.context, "success connect",Toast.LENGTH_SHORT).show();
		// Sends these three bytes as written, and on success calls printerService.c.
		PrinterHelper.printerService.d(new byte[]{29, 97, (byte) 31}, new f.a.b.d_2(){

			@Override
			public void a() {
				PrinterHelper.printerService.c(new f.a.b.d_2() {
					@Override
					public void a() {

					}

					@Override
					public void b() {
						Toast.makeText(printerHelper.context,"disconnect",Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void b() {
				Log.e("** connect", "n");

			}
		});
	}

	@Override
	public void b() {
		Log.e("** connect", "f");
		Toast.makeText(printerHelper.context, "connect fail",Toast.LENGTH_SHORT).show();
	}
}
