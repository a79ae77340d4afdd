/*
 * Reacts to the outcome of PrinterHelper.connectPrinter. On success it notifies the helper's ready
 * listener and shows a toast. It then writes three bytes and, once that write succeeds, starts
 * reading data back from the printer. Each failure only logs or shows a toast.
 */
package app.bluetooth;

import android.util.Log;
import android.widget.Toast;

import net.posprinter.posprinterface.UiExecute;

/**
 * Result of the connect call: onsucess() on success, onfailed() on failure.
 */
public class PrinterConnectCallback implements UiExecute {

	public final PrinterHelper printerHelper;

	public PrinterConnectCallback(PrinterHelper printerHelper) {
		this.printerHelper = printerHelper;
	}

	@Override
	public void onsucess() {
		Log.e("** connect", "y");
		// readyListener is called without a null check, so the helper needs it set before
		// connectPrinter runs.
		printerHelper.readyListener.onPrinterReady();
		Toast.makeText(printerHelper.context, "success connect",Toast.LENGTH_SHORT).show();
		// Sends these three bytes as written, and on success calls printerService.acceptdatafromprinter.
		PrinterHelper.printerService.write(new byte[]{29, 97, (byte) 31}, new UiExecute(){

			@Override
			public void onsucess() {
				PrinterHelper.printerService.acceptdatafromprinter(new UiExecute() {
					@Override
					public void onsucess() {

					}

					@Override
					public void onfailed() {
						Toast.makeText(printerHelper.context,"disconnect",Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onfailed() {
				Log.e("** connect", "n");

			}
		});
	}

	@Override
	public void onfailed() {
		Log.e("** connect", "f");
		Toast.makeText(printerHelper.context, "connect fail",Toast.LENGTH_SHORT).show();
	}
}
