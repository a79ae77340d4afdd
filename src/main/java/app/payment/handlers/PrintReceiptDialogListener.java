/*
 * Prints the payment receipt when a dialog button is clicked, choosing the path by the payment's
 * printerType. On the wireless path it reads the printer status: 0 or 2 shows the loading dialog's
 * error and stays on the screen, 1 prints the whole receipt, and any other status prints nothing.
 * After printing, after an unknown status, or after an exception caught from any printer call, the
 * screen is finished and Result opens with the service id under "keyR". All receipt text is read
 * from the payment's fields at click time.
 */
package app.payment.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.helper.ImageUtils;

import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

/**
 * On a "wireless" printer this prints the receipt and then opens Result. For "bluetooth" it opens
 * the printer list; GenericPayment.onPrinterReady prints once a printer connects. Any other
 * connection type does nothing.
 */
public class PrintReceiptDialogListener implements DialogInterface.OnClickListener {
    /**
     * The payment screen whose printers, loading dialog and receipt fields every step reads.
     */
    public final GenericPayment payment;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String currentDate;
        String currentTime;
        GenericPayment genericPayment = this.payment;
        StringBuilder reservationNumTxtService;
        // printerType is compared case-sensitively, outside any try, so a null printerType throws
        // NullPointerException here.
        if (genericPayment.printerType.equals("wireless")) {
            try {
                // The switch has no default, so a status other than 0, 1 or 2 skips printing and
                // reaches the finish-and-Result steps below. Statuses 0 and 2 return before those
                // steps.
                switch (genericPayment.receiptPrinter.getStatus()) {
                    case 0:
                        genericPayment.loadingDialog.showError(genericPayment);
                        return;
                    case 1: {
                        // Date and time are read before anything is printed, so the footer shows
                        // when the receipt began rather than when the footer lines go out.
                        currentDate = genericPayment.getCurrentDate();
                        currentTime = genericPayment.getCurrentTime();
                        try {
                            // A missing or undecodable logo is only logged. Its own try catches
                            // any failure here, so the rest of the receipt still prints.
                            Bitmap decodeResource = BitmapFactory.decodeResource(genericPayment.getResources(), R.drawable.logo_mobiwire);
                            if (decodeResource != null) {
                                // ImageUtils turns the decoded bitmap into bytes, and printImage
                                // receives those bytes together with the bitmap's own width and
                                // height.
                                byte[] bitmapBytes = ImageUtils.toBytes(decodeResource);
                                int height = decodeResource.getHeight();
                                int width = decodeResource.getWidth();
                                genericPayment.receiptPrinter.printImage(bitmapBytes, width, height);
                            } else {
                                Log.e("Print Photo error", "the file isn't exists");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("PrintTools", "the file isn't exists");
                        }

                        // The service name opens the body and is printed with printText rather
                        // than printLine.
                        genericPayment.receiptPrinter.printText(genericPayment.serviceName, true);

                        // Service "881" prints four labelled lines from selectedLine,
                        // transactionNumber, selectedStore and param1, plus an invoice line when
                        // invoiceId is not the text "null". Other services print the customer or
                        // detail block followed by the amount lines.
                        if (genericPayment.serviceId.equals("881")) {
                            reservationNumTxtService = new StringBuilder();
                            reservationNumTxtService.append("رقم التليفون : ");
                            reservationNumTxtService.append(genericPayment.selectedLine);
                            genericPayment.receiptPrinter.printLine(reservationNumTxtService.toString(), 1, true);
                            reservationNumTxtService = new StringBuilder();
                            reservationNumTxtService.append("الرقم التعريفي : ");
                            reservationNumTxtService.append(genericPayment.transactionNumber);
                            genericPayment.receiptPrinter.printLine(reservationNumTxtService.toString(), 1, true);
                            reservationNumTxtService = new StringBuilder();
                            reservationNumTxtService.append("الفرع : ");
                            reservationNumTxtService.append(genericPayment.selectedStore);
                            genericPayment.receiptPrinter.printLine(reservationNumTxtService.toString(), 1, true);
                            reservationNumTxtService = new StringBuilder();
                            reservationNumTxtService.append("المنطقة : ");
                            reservationNumTxtService.append(genericPayment.param1);
                            genericPayment.receiptPrinter.printLine(reservationNumTxtService.toString(), 1, true);
                            // invoiceId is compared with the four-letter string "null", not with a
                            // null reference. A null invoiceId throws here and is caught by the
                            // outer try.
                            if (!genericPayment.invoiceId.equals("null")) {
                                reservationNumTxtService = new StringBuilder();
                                reservationNumTxtService.append("رقم العملية : ");
                                reservationNumTxtService.append(genericPayment.invoiceId);
                                genericPayment.receiptPrinter.printLine(reservationNumTxtService.toString(), 1, true);
                            }
                        } else {
                            boolean arabic = false;
                            StringBuilder stringBuilder;
                            // When details is empty, customerName is printed instead, split on ";"
                            // into one line per part. Otherwise each detail is printed as key,
                            // colon, value.
                            if (genericPayment.details.isEmpty()) {
                                String itemsText = genericPayment.customerName;
                                int index = 0;
                                // look for a code point in the Arabic range U+0600..U+06E0
                                while (index < itemsText.length()) {
                                    int charCode = itemsText.codePointAt(index);
                                    // Stepping by Character.charCount keeps index on code point
                                    // boundaries, so a supplementary character counts once. The
                                    // first code point inside the range sets arabic and stops the
                                    // scan. Example: "Ali;12" has none and goes to the reversed
                                    // branch.
                                    if (charCode < 1536 || charCode > 1760) {
                                        index += Character.charCount(charCode);
                                    } else {
                                        arabic = true;
                                        break;
                                    }
                                }

                                // One Arabic code point anywhere in customerName makes every part
                                // print unchanged, even parts that contain no Arabic.
                                if (arabic) {
                                    for (String item : genericPayment.customerName.split(";")) {
                                        genericPayment.receiptPrinter.printLine(item, 1, true);
                                    }
                                } else {
                                    // non-Arabic lines are printed with their bytes reversed
                                    for (String item : genericPayment.customerName.split(";")) {
                                        // getBytes uses the platform default charset, and the
                                        // reversal is byte by byte. Example: the part "AB 12"
                                        // prints as "21 BA".
                                        byte[] itemBytes = item.getBytes();
                                        byte[] bytes = new byte[itemBytes.length];
                                        for (int byteIndex = 0; byteIndex < itemBytes.length; byteIndex++) {
                                            bytes[byteIndex] = itemBytes[(itemBytes.length - byteIndex) - 1];
                                        }
                                        genericPayment.receiptPrinter.printLine(new String(bytes), 1, true);
                                    }
                                }
                            } else {
                                // Entries are fetched by index with get. StringBuilder.append
                                // turns a null key or value into the text "null".
                                for (int detailIndex = 0; detailIndex < genericPayment.details.size(); detailIndex++) {
                                    stringBuilder = new StringBuilder();
                                    stringBuilder.append(genericPayment.details.get(detailIndex).key);
                                    stringBuilder.append(" : ");
                                    stringBuilder.append(genericPayment.details.get(detailIndex).value);
                                    genericPayment.receiptPrinter.printLine(stringBuilder.toString(), 1, true);
                                }
                            }

                            // For every service other than "881", four to six lines follow the
                            // customer or detail block. They are the phone under labelName, then
                            // the invoice amount, service cost and total that CostResponseListener
                            // fills, then the optional invoice and reference lines.
                            stringBuilder = new StringBuilder();
                            stringBuilder.append(genericPayment.labelName);
                            stringBuilder.append(" : ");
                            stringBuilder.append(genericPayment.phone);
                            genericPayment.receiptPrinter.printLine(stringBuilder.toString(), 1, true);
                            stringBuilder = new StringBuilder();
                            stringBuilder.append("قيمة الفاتورة : ");
                            stringBuilder.append(genericPayment.amountInServiceProvider);
                            genericPayment.receiptPrinter.printLine(stringBuilder.toString(), 1, true);
                            stringBuilder = new StringBuilder();
                            stringBuilder.append("تكلفة الخدمة : ");
                            stringBuilder.append(genericPayment.serviceCost);
                            genericPayment.receiptPrinter.printLine(stringBuilder.toString(), 1, true);
                            stringBuilder = new StringBuilder();
                            stringBuilder.append("اجمالي التكلفة : ");
                            stringBuilder.append(genericPayment.endUserPay);
                            genericPayment.receiptPrinter.printLine(stringBuilder.toString(), 1, true);
                            if (!genericPayment.invoiceId.equals("null")) {
                                stringBuilder = new StringBuilder();
                                stringBuilder.append("رقم العملية : ");
                                stringBuilder.append(genericPayment.invoiceId);
                                genericPayment.receiptPrinter.printLine(stringBuilder.toString(), 1, true);
                            }
                            // transactionNumber gets the same "null" text check as invoiceId, so
                            // each of the two optional lines is left out on its own.
                            if (!genericPayment.transactionNumber.equals("null")) {
                                stringBuilder = new StringBuilder();
                                stringBuilder.append("الرقم المرجعي : ");
                                stringBuilder.append(genericPayment.transactionNumber);
                                genericPayment.receiptPrinter.printLine(stringBuilder.toString(), 1, true);
                            }
                        }

                        // The footer below prints for both service paths: a separator, two padded
                        // label lines holding currentTime and currentDate, a line with userName,
                        // and a second separator.
                        genericPayment.receiptPrinter.printLine("-------------------------------", 1, true);
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("\u0627\u0644\u0648\u0642\u062a                       ");
                        stringBuilder2.append(currentTime);
                        genericPayment.receiptPrinter.printLine(stringBuilder2.toString(), 1, true);
                        stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("\u0627\u0644\u062a\u0627\u0631\u064a\u062e                 ");
                        stringBuilder2.append(currentDate);
                        genericPayment.receiptPrinter.printLine(stringBuilder2.toString(), 1, true);
                        stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("اسم المركز : ");
                        stringBuilder2.append(genericPayment.userName);
                        genericPayment.receiptPrinter.printLine(stringBuilder2.toString(), 1, true);
                        genericPayment.receiptPrinter.printLine("-------------------------------", 1, true);

                        // The hotline is printed with flag false, unlike the other printText
                        // calls, which pass true.
                        genericPayment.receiptPrinter.printText("خدمة العملاء : " + genericPayment.deviceInfo.getHotline(), false);

                        if (genericPayment.clockFormatter.isPrintable(genericPayment.deviceInfo.getContactText())) {
                            genericPayment.receiptPrinter.printText(genericPayment.deviceInfo.getContactText(), true);
                        } else {
                            genericPayment.receiptPrinter.printText(genericPayment.clockFormatter.convert(genericPayment.deviceInfo.getContactText()), true);
                        }
                        genericPayment.receiptPrinter.printLine("", 1, true);
                        genericPayment.receiptPrinter.printLine("", 1, true);
                        genericPayment.receiptPrinter.printLine("", 1, true);
                        break;
                    }
                    case 2:
                        genericPayment.loadingDialog.showError(genericPayment);
                        return;
                }
            } catch (Exception e2) {
                genericPayment.loadingDialog.showError(genericPayment);
                Log.e("**err", e2.toString());
            }

            // finish runs before Result is started, and Result receives only the service id under
            // "keyR".
            genericPayment.finish();
            Intent intent = new Intent(genericPayment, Result.class);

            intent.putExtra("keyR", genericPayment.serviceId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            genericPayment.startActivity(intent);

        } else if (genericPayment.printerType.equals("bluetooth")) {
            // The bluetooth path stays on this screen until the chosen printer is ready.
            genericPayment.printerHelper.showPrinterList();
        }
    }

    public PrintReceiptDialogListener(GenericPayment payment) {
        this.payment = payment;
    }
}
