/*
 * Handles a tap on the list that showPrinterList fills with bonded devices. It stops any scan,
 * takes the address from the tapped row of foundDevices, closes the dialog and asks PrinterHelper
 * to connect.
 */
package app.bluetooth;

import android.view.View;
import android.widget.AdapterView;

public class DiscoveredItemClickListener implements AdapterView.OnItemClickListener {
	public final PrinterHelper printerHelper;

	public DiscoveredItemClickListener(PrinterHelper printerHelper) {
		this.printerHelper = printerHelper;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try{
			if (printerHelper.bluetoothAdapter != null && printerHelper.bluetoothAdapter.isDiscovering()){
				printerHelper.bluetoothAdapter.cancelDiscovery();
			}
			String info = printerHelper.foundDevices.get(position);
			printerHelper.macAddress = info.substring(info.length()-17);
			String name = info.substring(0,info.length() - 18);
			printerHelper.dialog.cancel();
			printerHelper.connectedAddress = printerHelper.macAddress;
			PrinterHelper.connectPrinter(printerHelper);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
