/*
 * Finishes the insurance payment request after dismissing the progress dialog. A "Success" reply
 * shows the paid toast and saves the operation and reference numbers. For a "wireless" printer it
 * then builds the whole receipt line by line through the shared ReceiptPrinter and opens Result;
 * for "bluetooth" it only calls printerService.startPrinting. The exact secret-key error clears
 * userInfo and goes to Login. Every other reply or transport failure re-enables payButton and
 * shows a toast.
 */
package app.payment.insurance;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.printer.ReceiptPrinter;
import app.bill.pay.PayBill;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the insurance payment request. On "Success" it stores the operation and
 * reference numbers on the activity, then prints the receipt according to printerType.
 */
public class InsurancePayCallback implements Callback<PayBill> {
    public final PayMasrAlhayaInsurances insurances;

    public InsurancePayCallback(PayMasrAlhayaInsurances activity) {
        this.insurances = activity;
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response) {
        insurances.dialog.progressDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getResponse();
            String message = response.body().getMessage();
            if (status.equals("Success")) {
                Toast.makeText(insurances, R.string.paiddone, Toast.LENGTH_LONG).show();
                insurances.operationNumber = response.body().getInvoiceId();
                insurances.referenceNumber = response.body().getTransactionNumber();
                // Only these two literal values act; any other printerType value neither prints
                // nor leaves the screen after the toast.
                if (insurances.printerType.equals("wireless")) {
                    ReceiptPrinter reader = ReceiptPrinter.getInstance();
                    // The label names the try statement, so break printing skips all receipt
                    // output and jumps straight to the Result navigation below, whereas the plain
                    // break in cases 0 and 1 only leaves the switch.
                    printing:
                    try {
                        // status 1 prints directly, 0 warns and still prints, 2 and any other status skip printing
                        switch (reader.getStatus()) {
                            case 0:
                                insurances.dialog.showPrinterError(insurances);
                                break;
                            case 1:
                                break;
                            case 2:
                                insurances.dialog.showPrinterError(insurances);
                                break printing;
                            default:
                                break printing;
                        }
                        // Date and time are read once here and printed near the end of the
                        // receipt.
                        String date = insurances.formatter.getDate();
                        String time = insurances.formatter.getTime();
                        String name = insurances.serviceName;
                        reader.printImage(R.drawable.logo_mobiwire, insurances);                      // Add Image
                        reader.printLine(name, false);
                        String insurNumber = "رقم الوثيقة : " + insurances.insuranceNumber;
                        reader.printText(insurNumber,1,true);

                        // When details exist, double quotes are stripped from each name and value.
                        // A value that is null or contains the text "null" anywhere is skipped, so
                        // a value of "\"12\"" prints as name : 12.
                        if(insurances.details.size()>0)
                        {
                            for(int i=0;i<insurances.details.size();i++)
                            {
                               String d = insurances.details.get(i).getName().replace("\"","");
                               String v = insurances.details.get(i).getValue();
                               if(v!=null && !v.contains("null"))
                               {
                                   reader.printText(d+" : "+v.replace("\"",""),1,true);
                               }
                            }
                        }
                        else
                        {
                            // Without details, the customer name is printed here with quotes,
                            // commas, semicolons and colons each turned into line breaks, so "A,B"
                            // prints on two lines.
                            if(!(insurances.customerName ==null))
                            {
                             String   temp = "الاسم : " + insurances.customerName.replace("\"","\n").replace(",","\n").replace(";","\n").replace(":","\n");
                                reader.printText(temp,1,true);
                            } }
                        String interValueNumber = "قيمة التأمين : " + insurances.insuranceValue;
                        reader.printText(interValueNumber,1,true);

                        // With details, the name prints here instead, unaltered, after the
                        // insurance value; the two conditions exclude each other, so the name
                        // prints at most once.
                        if (insurances.details.size() > 0 && insurances.customerName != null) {
                            String customer = "الاسم : " + insurances.customerName;
                            reader.printText(customer,1,true);
                        }

                        // The service cost and invoice date lines appear only when non-null, while
                        // the total line always prints.
                        if(insurances.serviceCost !=null)
                        {
                            String cost = "تكلفة الخدمة  : " + insurances.serviceCost;
                            reader.printText(cost,1,true);

                        }

                        String total = "اجمالي التكلفة : " + insurances.totalCost;
                        reader.printText(total,1,true);

                        if (insurances.invoiceDate != null) {
                            String invoiceDate = "تاريخ الفاتورة : " + insurances.invoiceDate;
                            reader.printText(invoiceDate,1,true);
                        }


                        // The literal text "null" marks a missing operation or reference number;
                        // that line is then left out, while the success line between them still
                        // prints.
                        if (!(insurances.operationNumber.equals("null"))) {
                            String operationNumber = "رقم العملية : " + insurances.operationNumber;
                            reader.printText(operationNumber,1,true);
                        }

                        reader.printLine("عملية ناجحة", true);
                        if (!(insurances.referenceNumber.equals("null"))) {
                            String referenceNumber = "برقم مرجعي : " + insurances.referenceNumber;
                            reader.printText(referenceNumber,1,true);
                        }
                        reader.printLine("-------------------------------", true);
                        String timeText = "الوقت : " + time;
                        reader.printText(timeText,1,true);
                        String dateText = "التاريخ : " + date;
                        reader.printText(dateText,1,true);
                        String branchText = "اسم المركز : " + insurances.centerName;
                        reader.printText(branchText,1,true);
                        reader.printLine("-------------------------------", true);

                        reader.printLine("قد تستغرق العملية حتي 24 ساعة في حالة بطئ الشبكات", true);

                        reader.printLine("-------------------------------", true);
                        // Footer lines pass through formatter.format. The second contact is
                        // printed raw when the formatter reports it as already formatted, so it is
                        // not formatted twice.
                        String byCPAPI = insurances.formatter.format("By CP API");
                        reader.printLine(byCPAPI, true);

                        reader.printLine("خدمة العملاء", false);

                        String footer = insurances.formatter.format(insurances.footerHelper.getFirstContact());
                        reader.printLine(footer, true);

                        String footerTwo = insurances.formatter.format("www.merchant-portal.example");
                        reader.printLine(footerTwo, true);

                        if (insurances.formatter.isPreformatted(insurances.footerHelper.getSecondContact())) {
                            reader.printLine(insurances.footerHelper.getSecondContact(), true);
                        } else {
                            String footerThree = insurances.formatter.format(insurances.footerHelper.getSecondContact());
                            reader.printLine(footerThree, true);

                        }
                        reader.printText("",1,true);
                        reader.printText("",1,true);
                        reader.printText("",1,true);

                    } catch (Exception e) {
                        // Any exception while printing shows the printer error and is logged.
                        // Execution still reaches the Result navigation, so the screen is left
                        // whether or not the receipt printed.
                        insurances.dialog.showPrinterError(insurances);
                        Log.e("**err", e.toString());
                    }
                    Intent i = new Intent(insurances, Result.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    insurances.startActivity(i);
                } else if (insurances.printerType.equals("bluetooth")) {
                    // This path does not open Result itself.
                    insurances.printerService.startPrinting();
                }

            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // The exact message, trailing space included, clears the session and opens Login
                // without re-enabling payButton.
                insurances.userInfo.clearSession();
                Intent intent = new Intent(insurances, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                insurances.startActivity(intent);
            } else {
                insurances.payButton.setClickable(true);
                Toast.makeText(insurances, message, Toast.LENGTH_SHORT).show();
            }

        } else {
            insurances.payButton.setClickable(true);
            Toast.makeText(insurances, insurances.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable t) {
        // Every transport failure dismisses the dialog and re-enables payButton first; only the
        // toast differs between a timeout, a Volley ServerError and anything else.
        insurances.dialog.progressDialog.dismiss();
        insurances.payButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(insurances, insurances.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();

        } else if (t instanceof ServerError) {
            Toast.makeText(insurances, insurances.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(insurances, insurances.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

        }
    }
}
