/*
 * Handles the button of the charge confirmation dialog by printing a receipt for the finished
 * charge. With printer type "wireless" it checks the printer status, prints a logo, a header, the
 * phone number, charge value, total cost, an optional transaction ID, time, date, center name and
 * support contacts, and then opens the Result screen with the charge value. With "bluetooth" it
 * only starts the screen's imageProcessor print path. The screen passed in supplies every printed
 * value and the alertHelper dialog that this handler hides.
 */
package app.evriza.events;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import app.printer.ReceiptPrinter;

public class VodafoneChargeDialogListener implements DialogInterface.OnClickListener {

    /**
     * Screen that owns the fields read here. It is also the Context for toasts, resources and the
     * Result Intent.
     */
    public final ChargeVodafoneMard charge;

    public VodafoneChargeDialogListener(ChargeVodafoneMard charge) {
        this.charge = charge;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only "wireless" prints here and then opens the Result screen. "bluetooth" hands printing
        // to imageProcessor and does not navigate. Any other value does nothing. printerType must
        // be non-null.
        if (charge.printerType.equals("wireless")) {
            ReceiptPrinter printer = ReceiptPrinter.getInstance();
            try {
                // Status 0 hides alertHelper, shows nopaper and then runs case 1. Status 1 prints
                // the receipt, status 2 only hides the dialog, and any other status prints
                // nothing. In every case the Result screen still opens after the switch.
                switch (printer.getStatus()) {
                    case 0:
                        charge.alertHelper.hide(charge);
                        Toast.makeText(charge, charge.getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                        // the receipt is still sent to the printer after the warning
                    case 1:
                        // Date and time are read when printing starts, not when the charge was
                        // made.
                        String date = charge.printUtils.getCurrentDate();
                        String time = charge.printUtils.getCurrentTime();
                        printer.printImage(R.drawable.logo_mobiwire, charge);
                        printer.printText("\u0634\u062d\u0646 \u0647\u0648\u0627 \u0641\u0648\u062f\u0627\u0641\u0648\u0646", false);
                        printer.printLine("\u0631\u0642\u0645 \u0627\u0644\u062a\u0644\u064a\u0641\u0648\u0646 : " + charge.phoneNumber, 1, true);
                        printer.printLine("\u0642\u064a\u0645\u0629 \u0627\u0644\u0634\u062d\u0646 : " + charge.chargeValue, 1, true);
                        printer.printLine("\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u062a\u0643\u0644\u0641\u0629 : " + charge.totalCost, 1, true);
                        // transactionId must be non-null. The ID line is left out only when it
                        // holds the literal string "null".
                        if (!charge.transactionId.equals("null")) {
                            printer.printLine("\u0631\u0642\u0645 \u0627\u0644\u0639\u0645\u0644\u064a\u0629 : " + charge.transactionId, 1, true);
                        }
                        printer.printLine("--------------------------------", 1, true);
                        printer.printLine("\u0627\u0644\u0648\u0642\u062a : " + time, 1, true);
                        printer.printLine("\u0627\u0644\u062a\u0627\u0631\u064a\u062e : " + date, 1, true);
                        printer.printLine("\u0627\u0633\u0645 \u0627\u0644\u0645\u0631\u0643\u0632 : " + charge.centerName, 1, true);
                        printer.printLine("--------------------------------", 1, true);
                        printer.printText("\u062e\u062f\u0645\u0629 \u0627\u0644\u0639\u0645\u0644\u0627\u0621", false);
                        // The primary contact and the fixed web address always pass through
                        // formatForPrinter. The secondary contact is printed raw when
                        // isPrintableAsIs accepts it and formatted otherwise.
                        printer.printText(charge.printUtils.formatForPrinter(charge.supportInfo.getPrimaryContact()), true);
                        printer.printText(charge.printUtils.formatForPrinter("www.payments.example"), true);
                        if (charge.printUtils.isPrintableAsIs(charge.supportInfo.getSecondaryContact())) {
                            printer.printText(charge.supportInfo.getSecondaryContact(), true);
                        } else {
                            printer.printText(charge.printUtils.formatForPrinter(charge.supportInfo.getSecondaryContact()), true);
                        }
                        // Three empty lines add blank space below the support contacts at the end
                        // of the receipt.
                        printer.printLine("", 1, true);
                        printer.printLine("", 1, true);
                        printer.printLine("", 1, true);
                        break;
                    case 2:
                        charge.alertHelper.hide(charge);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception from the status check or from printing hides alertHelper and goes
                // no further, so the Result screen below still opens.
                charge.alertHelper.hide(charge);
            }
            // The charge value is passed as the "total" extra, and both clear flags are added to
            // the launch.
            Intent intent = new Intent(charge, Result.class);
            intent.putExtra("total", charge.chargeValue);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            charge.startActivity(intent);
        } else if (charge.printerType.equals("bluetooth")) {
            // Nothing after startPrint opens Result on this path.
            charge.imageProcessor.startPrint();
        }
    }

}
