package app.bluetooth;

import java.io.IOException;

/**
 * Opens the serial port profile socket of the service's device off the main thread. On success the
 * streams are kept on the service and message 101 is sent; on failure message 102.
 */
public class ConnectThread extends Thread {
	public final BluetoothService service;

	public ConnectThread(BluetoothService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			service.socket = service.device.createRfcommSocketToServiceRecord(service.sppUuid);
			service.socket.connect();
			service.outputStream = service.socket.getOutputStream();
			service.inputStream = service.socket.getInputStream();
			service.connected = true;
			if (service.handler != null)
				service.handler.obtainMessage(101).sendToTarget();
		} catch (IOException e) {
			e.printStackTrace();
			if (service.handler != null)
				service.handler.obtainMessage(102).sendToTarget();
		}
	}
}
