/*
 * Runs the same steps for the list the discovery receiver fills with newly found, unbonded
 * devices, reading rows from pairedDevices. It logs the chosen address after starting the
 * connection.
 */
package app.bluetooth;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class PairedItemClickListener implements AdapterView.OnItemClickListener {
	public final PrinterHelper printerHelper;

	public PairedItemClickListener(PrinterHelper printerHelper) {
		this.printerHelper = printerHelper;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try{
			if (printerHelper.bluetoothAdapter != null && printerHelper.bluetoothAdapter.isDiscovering()){
				printerHelper.bluetoothAdapter.cancelDiscovery();
			}
			// position indexes pairedDevices directly because that list backs this view's adapter.
			// The placeholder row is shorter than 17 characters, so tapping it makes substring
			// throw into the catch.
			String info = printerHelper.pairedDevices.get(position);
			printerHelper.macAddress = info.substring(info.length()-17);
			String name = info.substring(0,info.length() - 18);
			printerHelper.dialog.cancel();
			printerHelper.connectedAddress = printerHelper.macAddress;
			PrinterHelper.connectPrinter(printerHelper);
			Log.i("TAG","mac="+ printerHelper.macAddress);

		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
