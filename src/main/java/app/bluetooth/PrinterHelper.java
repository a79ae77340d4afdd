/*
 * Drives Bluetooth receipt printing through a bound printer service. The constructor binds the
 * service, whose binder lands in the static printerService. showPrinterList opens a dialog listing
 * bonded devices and scan results, and the item listeners pass the chosen address to
 * connectPrinter, which reports through PrinterConnectCallback. toBinaryBitmap turns an image
 * black and white, and printBitmap sends one as a raster job. connectPrinter and printBitmap use
 * printerService, so they work only after binding completes.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos80;

public class PrinterHelper {

	/**
	 * Static, so one binder is shared by every helper. It stays null until onServiceConnected runs
	 * and is not cleared when the service disconnects.
	 */
	public static IMyBinder printerService;
	public Context context;
	public String macAddress;
	/**
	 * showPrinterList fills this with bonded devices as name, newline, address, or with a single
	 * placeholder row when none are bonded.
	 */
	public ArrayList<String> foundDevices = new ArrayList<String>();
	/**
	 * Receives devices reported by the discovery receiver. showPrinterList never clears it, so
	 * entries from earlier scans remain on later calls.
	 */
	public ArrayList<String> pairedDevices = new ArrayList<String>();
	public AlertDialog dialog;
	/**
	 * Set by the item listeners to the tapped row's address and read by connectPrinter.
	 */
	public String connectedAddress;
	public BluetoothAdapter bluetoothAdapter;
	public ArrayAdapter<String> foundAdapter;
	public ListView foundList, pairedList;
	public Button scanButton;
	public LinearLayout panel;
	public PrinterReadyListener readyListener;
	/**
	 * Static and overwritten on each showPrinterList call. The dismiss listener unregisters its
	 * own local reference, not this field.
	 */
	public static DeviceDiscoveryReceiver discoveryReceiver;

	public PrinterHelper(Context context) {
		this.context = context;
		Intent intent = new Intent(context, PosprinterService.class);
		// bindService returns before the connection exists, so code run right after construction
		// still sees printerService as null.
		context.bindService(intent, serviceConnection , Context.BIND_AUTO_CREATE );
	}

	/**
	 * Shared by all instances, so every helper binds with this one callback and writes the same
	 * static field.
	 */
	public static ServiceConnection serviceConnection =new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			printerService=(IMyBinder)service;
			Log.e("binder","connected");
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.e("disbinder","disconnected");
		}
	};

	public static void connectPrinter(final PrinterHelper printerHelper) {
		Log.e("** enter", "y");
		// An empty address only shows a toast. Otherwise the attempt runs in the printer service
		// and its result arrives in PrinterConnectCallback.
		if(printerHelper.connectedAddress.equals(null) || printerHelper.connectedAddress.equals(""))
			Toast.makeText(printerHelper.context, "please connect", Toast.LENGTH_SHORT).show();
		else printerService.connectBtPort(printerHelper.connectedAddress, new PrinterConnectCallback(printerHelper));


	}




	/**
	 * Thresholds on the red channel alone. The first pass averages red over all pixels; the second
	 * makes a pixel white if its red is at least that average, else black. With an average of 100,
	 * pixel 0xFF804020 has red 128 and turns white, while a pixel with red 50 turns black.
	 */
	public Bitmap toBinaryBitmap(Bitmap img) {
		int w = img.getWidth();
		int h = img.getHeight();

		//pixel info
		int[] pixels = new int[w*h];
		img.getPixels(pixels, 0, w, 0, 0, w, h);

		double gray = 0;
		for(int i = 0;i<h;i++) {
			for(int k = 0;k<w;k++) {
				gray += (pixels[i*w+k]>> 16) & 0xff;  // red
			}
		}
		//average
		int average = (int) (gray / (w*h));

		//binary image: opaque white where red is at least the average, else opaque black
		for(int i = 0;i<h;i++) {
			for(int k = 0;k<w;k++) {
				int value = (((pixels[i*w + k]>> 16) & 0xff) >= average) ? 255 : 0;
				// Writes the same value into red, green and blue with full alpha, giving
				// 0xFFFFFFFF or 0xFF000000.
				pixels[i*w + k] = 0xff000000 | value << 16 | value << 8 | value;
			}
		}

		Bitmap result = Bitmap.createBitmap(w,h, Bitmap.Config.RGB_565);
		result.setPixels(pixels, 0, w, 0, 0, w, h);

		return  result;
	}



	/**
	 * Builds one raster-image command from the bitmap through the printer library, with threshold
	 * conversion, left alignment and 576 as the last argument. It hands that single-item list to
	 * printerService. Success is silent and failure shows a toast.
	 */
	public  void printBitmap(final Bitmap bitmap){
		printerService.writeDataByYouself(new UiExecute(){
			@Override
			public void onsucess() {
			}

			@Override
			public void onfailed() {
				Toast.makeText(context,"faild",Toast.LENGTH_SHORT).show();
			}
		}, new ProcessData() {
			@Override
			public List<byte[]> processDataBeforeSend() {
				List<byte[]> list = new ArrayList<byte[]>();
				list.add(DataForSendToPrinterPos80.printRasterBmp(0, bitmap, BitmapToByteData.BmpType.Threshold, BitmapToByteData.AlignType.Left, 576));
				return list;
			}
		});
	}


	/**
	 * Implemented by the caller and stored in readyListener. PrinterConnectCallback calls
	 * onPrinterReady when a connection succeeds.
	 */
	public interface PrinterReadyListener {
		public void onPrinterReady();
	}

	/**
	 * When Bluetooth is off, this only shows a toast with empty text. Otherwise it starts a scan
	 * if none is running and builds the dialog with two lists. It then registers the receiver,
	 * wires the listeners and loads bonded devices into foundDevices.
	 */
	public void showPrinterList(){

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (!bluetoothAdapter.isEnabled()){
			Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
		}else {
			if (!bluetoothAdapter.isDiscovering()){
				bluetoothAdapter.startDiscovery();
			}

			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.printer_list,null);
			foundAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1,foundDevices);
			foundList = (ListView) view.findViewById(R.id.listView1);
			scanButton = (Button) view.findViewById(R.id.btn_scan);
			panel = (LinearLayout) view.findViewById(R.id.ll1);
			pairedList = (ListView) view.findViewById(R.id.listView2);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1,pairedDevices);
			foundList.setAdapter(foundAdapter);
			pairedList.setAdapter(adapter);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("");
			builder.setView(view);
			dialog = builder.create();
			dialog.show();
			// The receiver writes into pairedDevices and refreshes pairedList's adapter, so scan
			// results appear in the second list while bonded devices appear in the first.
			final DeviceDiscoveryReceiver receiver = new DeviceDiscoveryReceiver(pairedDevices, adapter, pairedList);
			discoveryReceiver = receiver;
			IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
			IntentFilter discoveryFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			// One receiver is registered under two filters, one per action, so it gets both
			// found-device and discovery-finished broadcasts.
			context.registerReceiver(discoveryReceiver,intentFilter);
			context.registerReceiver(discoveryReceiver,discoveryFilter);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					try {
						// Unregistering on dismiss stops broadcasts reaching a closed dialog. The
						// IllegalArgumentException thrown for an unregistered receiver is only
						// logged.
						context.unregisterReceiver(receiver);
					} catch (IllegalArgumentException e) {
						Log.e("receiver", "not registered");
					}
				}
			});

			scanButton.setOnClickListener(new ShowPanelListener(this));
			foundList.setOnItemClickListener(new DiscoveredItemClickListener(this));
			pairedList.setOnItemClickListener(new PairedItemClickListener(this));

			Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();



			// Clearing drops rows from an earlier call before the bonded set is re-added, so
			// repeated calls do not duplicate them.
			foundDevices.clear();
			if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering()) {
				foundAdapter.notifyDataSetChanged();
			}
			if(bondedDevices.size()>0){
				for (BluetoothDevice device : bondedDevices) {
					foundDevices.add(device.getName() + "\n" + device.getAddress());
					foundAdapter.notifyDataSetChanged();
				}
			}
			else{
				foundDevices.add("No can be matched to use bluetooth");
				foundAdapter.notifyDataSetChanged();
			}
		}


	}

	// The names below are the ones the payment screens call; each does what the method it calls does.

	public Bitmap toPrintableBitmap(Bitmap img) {
		return toBinaryBitmap(img);
	}

	public Bitmap prepareBitmap(Bitmap img) {
		return toBinaryBitmap(img);
	}

	public Bitmap prepareForPrint(Bitmap img) {
		return toBinaryBitmap(img);
	}

	public Bitmap convertForPrinting(Bitmap img) {
		return toBinaryBitmap(img);
	}

	public Bitmap resizeBitmap(Bitmap img) {
		return toBinaryBitmap(img);
	}

	public void process(Bitmap bitmap) {
		printBitmap(bitmap);
	}

	public void setBitmap(Bitmap bitmap) {
		printBitmap(bitmap);
	}

	public void print() {
		showPrinterList();
	}

	public void printReceipt() {
		showPrinterList();
	}

	public void printCards() {
		showPrinterList();
	}

	public void captureReceipt() {
		showPrinterList();
	}

	public void startPrint() {
		showPrinterList();
	}

	public void startPrinting() {
		showPrinterList();
	}

	public void startBluetoothPrint() {
		showPrinterList();
	}

}
