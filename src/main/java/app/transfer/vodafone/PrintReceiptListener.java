/*
 * Handles the yes button of the print prompt. For the wireless printer, it checks the
 * ReceiptPrinter status, builds the receipt line by line when the status allows, and then starts
 * the Result screen whether or not printing succeeded. The receipt uses the activity's transfer
 * fields, the date and time, the center name and device details. For bluetooth, it only opens the
 * printer list through serviceHelper.
 */
package app.transfer.vodafone;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

/**
 * Prints the receipt through the path chosen by printerType.
 */
public class PrintReceiptListener implements DialogInterface.OnClickListener {

    public final TransferVodafone activity;

    public PrintReceiptListener(TransferVodafone activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any printerType value other than "wireless" or "bluetooth" makes this handler do
        // nothing.
        if (activity.printerType.equals("wireless")) {

            ReceiptPrinter receiptPrinter = ReceiptPrinter.getInstance();
            try {
                int status = receiptPrinter.getStatus();
                // Status 2 only hides the loader and prints nothing. Status 0 hides it, shows the
                // paper toast and falls through to print. Status 1 prints directly, and any other
                // value prints nothing.
                switch (status) {
                    case 2:
                        activity.dialogHelper.hide(activity);
                        break;
                    case 0:
                        activity.dialogHelper.hide(activity);
                        Toast.makeText(activity, activity.getResources().getText(R.string.nopaper), Toast.LENGTH_SHORT).show();
                        // falls through: the receipt is still printed
                    case 1:
                        String date = activity.dateTimeHelper.getDate();
                        String time = activity.dateTimeHelper.getTime();

                        receiptPrinter.addImage(R.drawable.logo_mobiwire, activity);

                        receiptPrinter.addTextLine(activity.title, false);

                        receiptPrinter.addLine("رقم التليفون : " + activity.phoneNumber, 1, true);
                        receiptPrinter.addLine("تكلفة الخدمة : " + activity.serviceCost, 1, true);

                        receiptPrinter.addLine("اجمالي التكلفة : " + activity.totalCost, 1, true);

                        // operationNumber is compared with the text "null", so an invoice id that
                        // came back as that text is left off; an actual null throws here and lands
                        // in the catch.
                        if (!activity.operationNumber.equals("null")) {
                            receiptPrinter.addLine("رقم العملية : " + activity.operationNumber, 1, true);
                        }

                        receiptPrinter.addLine("--------------------------------", 1, true);
                        receiptPrinter.addLine("الوقت : " + time, 1, true);
                        receiptPrinter.addLine("التاريخ : " + date, 1, true);
                        receiptPrinter.addLine("اسم المركز : " + activity.centerName, 1, true);
                        receiptPrinter.addLine("--------------------------------", 1, true);
                        receiptPrinter.addTextLine("خدمة العملاء", false);

                        receiptPrinter.addTextLine(activity.dateTimeHelper.formatText(activity.deviceHelper.getDeviceName()), true);
                        receiptPrinter.addTextLine(activity.dateTimeHelper.formatText("www.service-portal.example"), true);


                        // A numeric device id is printed as is; any other id goes through
                        // formatText first.
                        if (activity.dateTimeHelper.isNumeric(activity.deviceHelper.getDeviceId())) {
                            receiptPrinter.addTextLine(activity.deviceHelper.getDeviceId(), true);
                        } else {
                            receiptPrinter.addTextLine(activity.dateTimeHelper.formatText(activity.deviceHelper.getDeviceId()), true);
                        }
                        // Three empty lines close the receipt after the device id.
                        receiptPrinter.addLine("", 1, true);
                        receiptPrinter.addLine("", 1, true);
                        receiptPrinter.addLine("", 1, true);
                }
            } catch (Exception e) {
                // Any exception from the printer calls only hides the loader; the code then still
                // goes on to the Result screen.
                activity.dialogHelper.hide(activity);
            }
            Intent intent = new Intent(activity, Result.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else if (activity.printerType.equals("bluetooth")) {
            // The bluetooth path hands over to serviceHelper and does not open Result here.
            activity.serviceHelper.showPrinterList();
        }
    }
}
