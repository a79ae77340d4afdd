/*
 * For "wireless", it queries the ReceiptPrinter singleton's status and prints the receipt line by
 * line from fields stored on EvriZaTotal. It then opens Result with the provider amount. For
 * "bluetooth", it hands off to printHelper and starts no screen here.
 */
package app.evriza.actions;

import android.content.DialogInterface;
import android.content.Intent;

import app.printer.ReceiptPrinter;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

/**
 * The yes button of the print prompt. printerType chooses between the built-in printer and
 * bluetooth; any other value does nothing.
 */
public class PrintReceiptClickListener implements DialogInterface.OnClickListener {

    public final EvriZaTotal total;

    public PrintReceiptClickListener(EvriZaTotal total) {
        this.total = total;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The comparison is exact, so a value that differs only in case matches neither branch.
        if (total.printerType.equals("wireless")) {
            ReceiptPrinter printer = ReceiptPrinter.getInstance();
            try {
                // Status 0 shows the loader and still prints, 1 prints only, 2 shows the loader
                // without printing, and any other value prints nothing and goes straight on to
                // Result.
                int status = printer.getStatus();
                switch (status) {
                    case 0:
                        total.loader.show(total);
                        // status 0 also prints the receipt
                    case 1:
                        String date = total.dateTimeHelper.getDate();
                        String time = total.dateTimeHelper.getTime();
                        String title_e = total.serviceTitle;
                        printer.printLogo(R.drawable.logo_mobiwire, total);
                        printer.printTitle(title_e, false);
                        printer.printLine("رقم التليفون : " + total.phoneNumber, 1, true);
                        printer.printLine("قيمة الشحن : " + total.chargeAmount, 1, true);
                        printer.printLine("اجمالي التكلفة : " + total.totalCost, 1, true);

                        // The operation line is omitted when operationNumber is the text "null".
                        if (!total.operationNumber.equals("null"))
                            printer.printLine("رقم العملية : " + total.operationNumber, 1, true);

                        printer.printLine("--------------------------------", 1, true);
                        printer.printLine("الوقت : " + time, 1, true);
                        printer.printLine("التاريخ : " + date, 1, true);
                        printer.printLine("اسم المركز : " + total.centerName, 1, true);
                        printer.printLine("--------------------------------", 1, true);
                        printer.printTitle("خدمة العملاء", false);
                        // The website, a fixed address and the support link appear under the
                        // customer-service title. The support link is printed as is when isLink
                        // accepts it and through formatLink otherwise.
                        printer.printTitle(total.dateTimeHelper.formatLink(total.receiptPrinter.getWebsite()), true);
                        printer.printTitle(total.dateTimeHelper.formatLink("www.service-portal.example"), true);
                        if (total.dateTimeHelper.isLink(total.receiptPrinter.getSupportLink())) {
                            printer.printTitle(total.receiptPrinter.getSupportLink(), true);
                        } else {
                            printer.printTitle(total.dateTimeHelper.formatLink(total.receiptPrinter.getSupportLink()), true);
                        }
                        // Three empty lines end the receipt with blank space.
                        printer.printLine("", 1, true);
                        printer.printLine("", 1, true);
                        printer.printLine("", 1, true);
                        break;
                    case 2:
                        total.loader.show(total);
                        break;
                }
            } catch (Exception e) {
                // An exception from any printer call shows the loader and then continues to Result
                // like the normal path, so a partial print is possible.
                total.loader.show(total);
            }

            // Reached whether or not printing succeeded; the total extra carries pendingText, the
            // provider amount.
            Intent i = new Intent(total, Result.class);
            i.putExtra("total", total.pendingText);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            total.startActivity(i);
        } else if (total.printerType.equals("bluetooth")) {
            // The bluetooth path stays on the current screen, with no Result launch.
            total.printHelper.startPrint();
        }
    }
}
