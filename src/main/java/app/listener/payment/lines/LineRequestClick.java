/*
 * Click handler for the order button on BuyLines. It checks connectivity first, then requires the
 * three text fields and a spinner selection. It then sends orderNewLine through billingService
 * with the selected line's id plus the userId and authToken held on BuyLines.
 */
package app.listener.payment.lines;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;

import com.drarevel.lornevan.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.lornevan.R;

/**
 * Orders the number chosen in the lines spinner for the customer entered on the screen. The reply
 * is handled by LineOrderCallback.
 */
public class LineRequestClick implements View.OnClickListener {
  public final BuyLines buyLines;

  public LineRequestClick(BuyLines buyLines) {
    this.buyLines = buyLines;
  }

  @Override
  public void onClick(View v) {
    ConnectivityHelper.init(buyLines.getApplicationContext());
    if (ConnectivityHelper.instance.isConnected()) {
      String clientName = buyLines.clientNameInput.getText().toString();
      String nationalId = buyLines.nationalIdInput.getText().toString();
      String serial = buyLines.serialInput.getText().toString();
      // A null selected item, as when no line list has arrived yet, blocks the order with the same
      // fill-all message as an empty field.
      if (clientName.isEmpty() || nationalId.isEmpty() || serial.isEmpty() || buyLines.linesSpinner.getSelectedItem() == null) {
        Toast.makeText(buyLines, buyLines.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
      } else {
        // The spinner position indexes lineList directly. This works because LineRequestCallback
        // builds lineNames in lineList order.
        String numberId = buyLines.lineList.get(buyLines.linesSpinner.getSelectedItemPosition()).getId();
        // Disabled until LineOrderCallback re-enables it on failure or an error reply.
        buyLines.requestButton.setClickable(false);
        buyLines.requestHandler = new LoadingDialog(buyLines);
        buyLines.requestHandler.show(false);
        buyLines.billingService.orderNewLine(numberId, buyLines.userId, buyLines.authToken, clientName, nationalId, serial)
            .enqueue(new LineOrderCallback(buyLines));
      }
    } else {
      Toast.makeText(buyLines, buyLines.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_LONG).show();
    }
  }
}
