/*
 * Retrofit callback for the bill enquiry sent by MobileBillsSubmitClickListener. On Success it
 * copies the returned amounts and flags into the activity, builds and fills the bill summary
 * dialog, decides which controls are visible, and wires the edit, pay and dismiss listeners. Those
 * listeners and MobileBillsUpdateCallback later read and overwrite the same activity fields and
 * views, so this callback has to run first. A secret-key error logs out to Login, and other
 * replies or failures show a toast.
 */
package app.payment.mobilebills.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.view.Window;

import app.model.billing.EnquiryResult;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.ActivityUtils;

public class MobileBillsQueryCallback implements Callback<EnquiryResult> {

    public final MobileBills billsActivity;

    public MobileBillsQueryCallback(MobileBills activity) {
        this.billsActivity = activity;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable throwable) {
        billsActivity.errorHelper.dialog.dismiss();
        billsActivity.enquiryButton.setClickable(true);
        if (throwable instanceof SocketTimeoutException) {
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (throwable instanceof com.android.volley.ServerError) {
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        String message;
        // The enquiry button is re-enabled up front, so every reply path leaves it clickable,
        // including Success and logout.
        billsActivity.enquiryButton.setClickable(true);
        billsActivity.errorHelper.dialog.dismiss();
        if (!response.isSuccessful() || response.body() == null) {
            billsActivity.enquiryButton.setClickable(true);
            Toast.makeText(billsActivity, billsActivity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
            return;
        }
        EnquiryResult result = response.body();
        String response2 = result.getResponse();
        message = result.getMessage();
        // Only the exact text Success builds the dialog.
        if (response2.equals("Success")) {
            // Field mapping: chargeAmount holds the provider amount, reference the service cost,
            // balance the commission, totalCost the end-user payment, and currency the new service
            // id.
            billsActivity.chargeAmount = result.getAmountInServiceProvider();
            billsActivity.reference = result.getServiceCost();
            billsActivity.balance = result.getCommission();
            billsActivity.totalCost = result.getEndUserPay();
            // isVerified controls the pay controls below; isReady together with service id 4 or 5
            // controls the edit-value button.
            billsActivity.isVerified = result.isBalancePayable();
            billsActivity.isReady = result.isInvoiceIsPending();
            billsActivity.currency = result.getNewServiceId();
            // A new dialog replaces loadingDialog on each successful enquiry. The views found
            // below belong to it, so later listeners update this dialog.
            billsActivity.loadingDialog = new Dialog(billsActivity);
            billsActivity.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ActivityUtils.setWindowBackground(0, billsActivity.loadingDialog.getWindow());
            billsActivity.loadingDialog.setContentView(R.layout.diaolg_evriza);
            // Each id has to exist in this layout; a missing id gives null and the first setText
            // on it throws.
            billsActivity.subtitleText = billsActivity.loadingDialog.findViewById(R.id.passport_bill);
            billsActivity.infoText = billsActivity.loadingDialog.findViewById(R.id.passport_serviceCost);
            billsActivity.noteText = billsActivity.loadingDialog.findViewById(R.id.passport_totalCost);
            billsActivity.statusText = billsActivity.loadingDialog.findViewById(R.id.phone_number_air);
            billsActivity.headerText = billsActivity.loadingDialog.findViewById(R.id.textSpace);
            billsActivity.dateText = billsActivity.loadingDialog.findViewById(R.id.passport_commision);
            billsActivity.balanceText = billsActivity.loadingDialog.findViewById(R.id.textSure);
            LinearLayout linearLayout = billsActivity.loadingDialog.findViewById(R.id.lin_phone);
            // Roles follow the wiring below: paymentButton closes the dialog, cancelButton pays
            // and payButton opens the edit-value dialog.
            billsActivity.paymentButton = billsActivity.loadingDialog.findViewById(R.id.no);
            billsActivity.cancelButton = billsActivity.loadingDialog.findViewById(R.id.yes);
            billsActivity.payButton = billsActivity.loadingDialog.findViewById(R.id.updateBill);
            billsActivity.subtitleText.setText(billsActivity.chargeAmount);
            billsActivity.noteText.setText(billsActivity.totalCost);
            billsActivity.infoText.setText(billsActivity.reference);
            billsActivity.statusText.setVisibility(View.VISIBLE);
            billsActivity.statusText.setText(billsActivity.phoneNumber);
            billsActivity.dateText.setText(billsActivity.balance);
            linearLayout.setVisibility(View.VISIBLE);
            billsActivity.loadingDialog.show();
            // When isVerified is false, the pay button and its confirmation texts are hidden and
            // the close button shows the not-enough-credit text.
            if (!billsActivity.isVerified) {
                billsActivity.cancelButton.setVisibility(View.GONE);
                billsActivity.headerText.setVisibility(View.GONE);
                billsActivity.balanceText.setVisibility(View.GONE);
                billsActivity.paymentButton.setText(billsActivity.getResources().getString(R.string.notenough_credit));
            }
            // chargeAmount must be numeric text. A zero amount such as 0 or 0.00 hides paying, and
            // it hides payButton too until the next check.
            if (Double.parseDouble(billsActivity.chargeAmount) == 0.0d) {
                billsActivity.cancelButton.setVisibility(View.GONE);
                billsActivity.headerText.setVisibility(View.GONE);
                billsActivity.balanceText.setVisibility(View.GONE);
                billsActivity.paymentButton.setText(billsActivity.getResources().getString(R.string.billIsZero));
                billsActivity.payButton.setVisibility(View.GONE);
            }
            // This check has the final say on payButton. For example, serviceId 5 with isReady
            // true shows it even after the zero-amount check hid it, and any other service id
            // hides it.
            if (billsActivity.isReady && (billsActivity.serviceId.equals("5") || billsActivity.serviceId.equals("4"))) {
                billsActivity.payButton.setVisibility(View.VISIBLE);
            } else {
                billsActivity.payButton.setVisibility(View.GONE);
            }
            // Listeners are attached whatever the visibility; a hidden button simply cannot be
            // tapped.
            billsActivity.payButton.setOnClickListener(new MobileBillsEditValueClickListener(billsActivity));
            billsActivity.cancelButton.setOnClickListener(new MobileBillsPayClickListener(billsActivity));
            billsActivity.paymentButton.setOnClickListener(new MobileBillsDismissClickListener(billsActivity));
            return;
        }
        // Both texts must match exactly, including the trailing space; anything else falls through
        // to the toast.
        if (response2.equals("Error") && message.equals("Invalied SecretKey ")) {
            billsActivity.userInfo.logout();
            Intent intent = new Intent(billsActivity, Login.class);
            // CLEAR_TASK clears the existing task only when it is combined with NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            billsActivity.startActivity(intent);
            return;
        }
        // Repeats the earlier re-enable and shows the server message for any reply that is neither
        // Success nor the secret-key error.
        billsActivity.enquiryButton.setClickable(true);
        Toast.makeText(billsActivity, message, Toast.LENGTH_SHORT).show();
    }
}
