/*
 * Shows the helper's panel, found by showPrinterList, when the scan button it is attached to is
 * clicked.
 */
package app.bluetooth;

import android.view.View;

public class ShowPanelListener implements View.OnClickListener {
	public final PrinterHelper printerHelper;

	public ShowPanelListener(PrinterHelper printerHelper) {
		this.printerHelper = printerHelper;
	}

	@Override
	public void onClick(View v) {
		printerHelper.panel.setVisibility(View.VISIBLE);
	}
}
