/*
 * Fills a caller-supplied string list from Bluetooth discovery broadcasts and refreshes its
 * adapter. Each found device that is not bonded is added once, as name, newline, address. When
 * discovery finishes with nothing showing, a placeholder row is added instead. PrinterHelper
 * registers it for both actions.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class DeviceDiscoveryReceiver extends BroadcastReceiver {
	public ListView lv;
	public ArrayList<String> devices = new ArrayList<String>();
	public ArrayAdapter<String> adapter;
	public DeviceDiscoveryReceiver (ArrayList<String> devices, ArrayAdapter<String> adapter,ListView lv){
		this.devices = devices;
		this.adapter = adapter;
		this.lv = lv;
	}



	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(BluetoothDevice.ACTION_FOUND.equals(action)){
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if(device.getBondState() != BluetoothDevice.BOND_BONDED){
				// The contains check on the joined string keeps a device reported more than once,
				// in one scan or across scans sharing the list, to a single row.
				if(!devices.contains(device.getName() + "\n" + device.getAddress())){
					devices.add(device.getName() + "\n" + device.getAddress());
					try {
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
		else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)){
			// This counts the view's rows rather than the list, so the placeholder appears only
			// when the view shows nothing at all.
			if(lv.getCount() == 0){
				devices.add("no blu");
				try {
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
