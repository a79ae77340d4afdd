/*
 * Handles the bill enquiry reply that ElneNixBillPayClickListener requests, and every path first
 * dismisses the loading dialog that listener opened. A reply with a Success code copies the quoted
 * amounts and customer name into fields on ElneNixBill. It then builds a new confirmation dialog
 * whose yes and no buttons get ElneNixBillConfirmClickListener and
 * ElneNixBillDismissClickListener. An Error reply with the secret-key message ends the session and
 * opens Login. Any other outcome re-enables the enquiry button and shows a toast.
 */
package app.elnenix.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.billing.EnquiryResult;
import app.util.ActivityUtils;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handle the enquiry response for ElneNixBill.
 * On success populate billing data and show the confirm dialog;
 * on an invalid secret key log out; otherwise reset UI state
 * and display an appropriate message.
 */
public class ElneNixBillPayCallback implements Callback<EnquiryResult> {

    public final ElneNixBill billActivity;

    public ElneNixBillPayCallback(ElneNixBill billActivity) {
        this.billActivity = billActivity;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // A transport failure produces no quote, so the button disabled before the call is
        // released here. The toast text depends on the throwable's type: timeouts and ServerError
        // each get their own string.
        billActivity.paymentHelper.dialog.dismiss();
        billActivity.enquiryButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(billActivity,
                    billActivity.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(billActivity,
                    billActivity.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(billActivity,
                    billActivity.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        billActivity.paymentHelper.dialog.dismiss();
        // HTTP errors and empty bodies are treated alike: nothing is stored on the activity, and
        // the enquiry button is released so the user can retry.
        if (!response.isSuccessful() || response.body() == null) {
            billActivity.enquiryButton.setClickable(true);
            Toast.makeText(billActivity,
                    billActivity.getResources().getString(R.string.pleaseTryagain),
                    Toast.LENGTH_LONG).show();
            return;
        }
        EnquiryResult result = response.body();
        String responseCode = result.getResponse();
        String message = result.getMessage();
        if (responseCode.equals("Success")) {
            // These fields stay on the activity after the dialog closes.
            // ElneNixBillConfirmClickListener sends billAmount, totalCost, paidAmount and
            // headerText with the pay request, and ElneNixPaymentCallback prints the amounts and
            // name on the receipt.
            billActivity.billAmount = result.getAmountInServiceProvider();
            billActivity.serviceCost = result.getServiceCost();
            billActivity.paidAmount = result.getCommission();
            billActivity.totalCost = result.getEndUserPay();
            billActivity.paymentConfirmed = result.isBalancePayable();
            billActivity.headerText = result.getCustomerName();

            // Build and show the bill confirmation dialog
            billActivity.confirmDialog = new Dialog(billActivity);
            billActivity.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ActivityUtils.setWindowBackground(0, billActivity.confirmDialog.getWindow());
            billActivity.confirmDialog.setContentView(R.layout.diaolg_evriza);
            TextView billView = (TextView) billActivity.confirmDialog.findViewById(R.id.passport_bill);
            TextView serviceCostView = (TextView) billActivity.confirmDialog.findViewById(R.id.passport_serviceCost);
            TextView totalCostView = (TextView) billActivity.confirmDialog.findViewById(R.id.passport_totalCost);
            TextView phoneNumberView = (TextView) billActivity.confirmDialog.findViewById(R.id.phone_number_air);
            TextView spaceText = (TextView) billActivity.confirmDialog.findViewById(R.id.textSpace);
            TextView sureText = (TextView) billActivity.confirmDialog.findViewById(R.id.textSure);
            TextView clientNameView = (TextView) billActivity.confirmDialog.findViewById(R.id.clientName);
            TextView commissionView = (TextView) billActivity.confirmDialog.findViewById(R.id.passport_commision);
            LinearLayout phoneLayout = (LinearLayout) billActivity.confirmDialog.findViewById(R.id.lin_phone);
            Button noButton = (Button) billActivity.confirmDialog.findViewById(R.id.no);
            // submitButton is kept on the activity rather than locally because
            // ElneNixBillConfirmClickListener and ElneNixPaymentCallback toggle its clickability
            // later.
            billActivity.submitButton = (Button) billActivity.confirmDialog.findViewById(R.id.yes);
            // paymentConfirmed comes from isBalancePayable. When it is false the yes button is
            // hidden, so no pay request can start from this dialog, and the check is repeated
            // after show() for the other confirm-only views.
            if (!billActivity.paymentConfirmed) {
                billActivity.submitButton.setVisibility(View.GONE);
            } else {
                billActivity.submitButton.setVisibility(View.VISIBLE);
            }
            billView.setText(billActivity.billAmount);
            totalCostView.setText(billActivity.totalCost);
            serviceCostView.setText(billActivity.serviceCost);
            clientNameView.setText(billActivity.headerText);
            phoneNumberView.setVisibility(View.VISIBLE);
            clientNameView.setVisibility(View.VISIBLE);
            phoneNumberView.setText(billActivity.phoneNumber);
            commissionView.setText(billActivity.paidAmount);
            phoneLayout.setVisibility(View.VISIBLE);
            billActivity.confirmDialog.show();
            // With no payable balance the prompt texts and the spacer are hidden as well, and the
            // no button is relabelled with the not-enough-credit string, leaving it as the
            // dialog's only button.
            if (!billActivity.paymentConfirmed) {
                billActivity.submitButton.setVisibility(View.GONE);
                spaceText.setVisibility(View.GONE);
                sureText.setVisibility(View.GONE);
                noButton.setText(billActivity.getResources().getString(R.string.notenough_credit));
            }
            // Listeners are attached after every successful enquiry because a new Dialog, and with
            // it new button views, is created each time.
            billActivity.submitButton.setOnClickListener(new ElneNixBillConfirmClickListener(billActivity));
            noButton.setOnClickListener(new ElneNixBillDismissClickListener(billActivity));
        } else if (responseCode.equals("Error") && message.equals("Invalied SecretKey ")) {
            // The enquiry button is not re-enabled here because the activity is left for Login
            // with a new, cleared task.
            billActivity.session.logout();
            Intent intent = new Intent(billActivity, Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            billActivity.startActivity(intent);
        } else {
            // Any other response code, or an Error with a different message, shows the server's
            // message text as is and lets the user enquire again.
            billActivity.enquiryButton.setClickable(true);
            Toast.makeText(billActivity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
