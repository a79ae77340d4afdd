/*
 * Holds a Bluetooth device, socket and streams in public fields. disconnect closes any socket and
 * drops the device. On a change from connected to disconnected, it posts message 103 to the
 * handler if one is set.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothService {
	public boolean connected = false;
	
	public Handler handler;
	
	public final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
	public BluetoothDevice device;
	public BluetoothSocket socket;
	public OutputStream outputStream;
	public InputStream inputStream;

	public BluetoothService(BluetoothDevice device) {
		super();
		this.device=device;
		if(device!=null){
			device.getName();
			device.getAddress();
		}
	}
	
	
	public void disconnect(){
		try {
			if(socket!=null)
				socket.close();
			// Skipped when close throws, so the device stays set after a failed close.
			device=null;
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The message goes out only on the change from connected to disconnected, so repeated
		// calls send it once.
		if(connected){
			connected=false;
			if(handler != null)
				handler.obtainMessage(103).sendToTarget();
		}
	}
}
