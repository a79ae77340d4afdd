/*
 * Handles the result of a Retrofit enquiry for a FinancialTransactionOther screen. Both callbacks
 * first re-enable the enquiry button and close the progress dialog, then branch. Failures toast a
 * message chosen by the exception type. A successful reply with status "Success" copies the quote
 * into the activity's fields and opens a confirm dialog; its yes button is stored as the
 * activity's payButton and wired to OtherPaymentClickListener. An error reply with the secret-key
 * message clears the session and opens Login, and anything else toasts the server's message or a
 * generic retry text.
 */
package app.payment.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.model.billing.EnquiryResult;
import com.android.volley.ServerError;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinancialTransactionOtherResponseCallback implements Callback<EnquiryResult> {

    public final FinancialTransactionOther other;

    public FinancialTransactionOtherResponseCallback(FinancialTransactionOther settingsActivity) {
        other = settingsActivity;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        other.enquiryButton.setClickable(true);
        other.progressDialog.dialog.dismiss();
        // Only a SocketTimeoutException and Volley's ServerError get their own text; every other
        // Throwable falls to the generic try-again message.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(other, other.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(other, other.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(other, other.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        other.enquiryButton.setClickable(true);
        other.progressDialog.dialog.dismiss();
        // A non-2xx reply and a 2xx reply with a null body both end in the pleaseTryagain toast
        // below.
        if (response.isSuccessful() && response.body() != null) {
            Log.e("** res",response.body().toString());
            EnquiryResult enquiryResult = response.body();
            String status = enquiryResult.getResponse();
            String message = enquiryResult.getMessage();
            // status is compared case-sensitively and must be non-null; "Success" is the only
            // value that shows the confirm dialog.
            if (status.equals("Success")) {
                // The quote is stored on the activity for the later payment.
                other.amount = enquiryResult.getAmountInServiceProvider();
                other.adminFee = enquiryResult.getServiceCost();
                other.commission = enquiryResult.getCommission();
                other.totalCost = enquiryResult.getEndUserPay();
                // renewFlag decides below whether the dialog offers payment at all.
                other.renewFlag = enquiryResult.isBalancePayable();
                other.items = enquiryResult.getDynamicList();
                other.customerName = enquiryResult.getCustomerName();
                Dialog dialog = new Dialog(other);
                // No title and a transparent window background, so only the layout's own drawing
                // is visible.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.diaolg_evriza);
                TextView passportBill = (TextView) dialog.findViewById(R.id.passport_bill);
                TextView passportServiceCost = (TextView) dialog.findViewById(R.id.passport_serviceCost);
                TextView passportTotalCost = (TextView) dialog.findViewById(R.id.passport_totalCost);
                TextView phoneNumberAir = (TextView) dialog.findViewById(R.id.phone_number_air);
                TextView textSpace = (TextView) dialog.findViewById(R.id.textSpace);
                TextView textSure = (TextView) dialog.findViewById(R.id.textSure);
                Button noButton = (Button) dialog.findViewById(R.id.no);
                other.payButton = (Button) dialog.findViewById(R.id.yes);
                passportBill.setText(other.amount);
                passportTotalCost.setText(other.totalCost);
                passportServiceCost.setText(other.adminFee);
                phoneNumberAir.setVisibility(View.VISIBLE);
                dialog.show();
                // When the balance isn't payable, the dialog becomes a notice. The pay button and
                // both prompt texts are hidden, and the no button carries the not-enough-credit
                // text, leaving only dismissal.
                if (other.renewFlag == false) {
                    other.payButton.setVisibility(View.GONE);
                    textSpace.setVisibility(View.GONE);
                    textSure.setVisibility(View.GONE);
                    noButton.setText(other.getResources().getString(R.string.notenough_credit));
                }

                // Attached even when payButton is GONE; a gone view can't be tapped, so the
                // listener only matters in the payable case.
                other. payButton.setOnClickListener(new  OtherPaymentClickListener(other));
                noButton.setOnClickListener(new DialogDismissListener(other,dialog));

            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // Reached only when status is "Error" and the message equals "Invalied SecretKey "
                // exactly, trailing space included; the session is cleared before Login opens.
                other.userInfo.clearSession();
                Intent intent = new Intent(other, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                other.startActivity(intent);
            } else {
                // Any other status, or Error with another message, shows the server's message as
                // given.
                Toast.makeText(other, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(other, other.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
