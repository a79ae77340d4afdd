/*
 * Turns the reply to a FirstBirthFragment bill enquiry into a cost-breakdown dialog or a message.
 * On a Success reply it copies the four amounts and the payable flag onto the fragment and shows
 * them. It also hands the dialog to a PaymentConfirmListener on the send button, which later reads
 * those same fields to send the payment. Every other reply, and any transport failure, dismisses
 * the progress dialog and then either returns to Login or re-enables payButton and shows a toast.
 */
package app.donation.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.model.billing.EnquiryResult;
import app.util.ActivityUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillDialogCallback implements Callback<EnquiryResult> {

    /**
     * Fragment that owns the progress dialog, the buttons and the receipt fields this callback
     * fills; the same instance is passed on to PaymentConfirmListener.
     */
    public final FirstBirthFragment fragment;

    public BillDialogCallback(FirstBirthFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        // Dismissed before any branch so the spinner closes whatever the reply holds;
        // fragment.progressDialog must still be the dialog shown for this request.
        fragment.progressDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            final String value = response.body().getResponse();
            final String massage = response.body().getMessage();
            // Labels are exact, case-sensitive matches, so a reply of "success" takes the default
            // branch and only toasts its message. The response field must be non-null, because a
            // switch on a null String throws NullPointerException.
            switch (value) {
                case "Success":
                    // Stored on the fragment as well as shown, because PaymentConfirmListener
                    // later sends receiptOffice (commission) and endUserPay (end-user total) with
                    // the payment.
                    fragment.receiptTime = response.body().getAmountInServiceProvider();
                    fragment.receiptFee = response.body().getServiceCost();
                    fragment.receiptOffice = response.body().getCommission();
                    fragment.endUserPay = response.body().getEndUserPay();
                    fragment.isPaid = response.body().isBalancePayable();

                    // A new dialog is built for each Success reply; setupDialog is given the
                    // layout that holds the four amount views and the send button looked up below.
                    final Dialog dialog = new Dialog(fragment.getActivity());
                    ActivityUtils.setupDialog(0, dialog.getWindow(), dialog, 1,
                            R.layout.diaog_adminstrative_ervices);
                    TextView textView = dialog
                            .findViewById(R.id.passport_bill);
                    TextView textView1 = dialog
                            .findViewById(R.id.passport_commision);
                    TextView textView2 = dialog
                            .findViewById(R.id.passport_serviceCost);
                    TextView textView3 = dialog
                            .findViewById(R.id.passport_totalCost);
                    // Kept on the fragment so PaymentConfirmListener can disable it while the
                    // payment request runs.
                    fragment.secondaryButton = dialog.findViewById(R.id.passport_send);
                    // Views show amount in service provider, commission, service cost and end-user
                    // total, in that order.
                    textView.setText(fragment.receiptTime);
                    textView1.setText(fragment.receiptOffice);
                    textView2.setText(fragment.receiptFee);
                    textView3.setText(fragment.endUserPay);

                    dialog.show();

                    // The send button is only offered when the bill can be paid
                    if (!fragment.isPaid) {
                        fragment.secondaryButton.setVisibility(View.GONE);
                    } else {
                        fragment.secondaryButton.setVisibility(View.VISIBLE);
                    }

                    // The listener is given this dialog so it can close it once the payment
                    // request is sent.
                    fragment.secondaryButton.setOnClickListener(new PaymentConfirmListener(fragment, dialog));

                    break;
                case "Error":
                    // The match includes the trailing space, so only that exact text logs the user
                    // out; any other Error message is toasted.
                    if (massage.equals("Invalied SecretKey ")) {
                        // Session is no longer valid: clear stored data and return to login
                        fragment.settings.clearUserData();
                        Intent intent = new Intent(fragment.getActivity(), Login.class);
                        // CLEAR_TASK together with NEW_TASK starts Login in a fresh task, so Back
                        // cannot return to the earlier screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragment.startActivity(intent);
                    } else {
                        // payButton is made clickable again on each non-success path so the
                        // enquiry can be retried.
                        fragment.payButton.setClickable(true);
                        Toast.makeText(fragment.getActivity(), massage, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    fragment.payButton.setClickable(true);
                    Toast.makeText(fragment.getActivity(), massage, Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            fragment.payButton.setClickable(true);
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().
                            getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Transport failures make the button clickable again before any message. Timeouts show
     * notConnect, ServerError instances show err_try, and everything else shows try_again.
     */
    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        fragment.progressDialog.dialog.dismiss();
        fragment.payButton.setClickable(true);

        if (t instanceof SocketTimeoutException) {
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.notConnect),
                    Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.err_try),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.try_again),
                    Toast.LENGTH_LONG).show();
        }

    }


}
