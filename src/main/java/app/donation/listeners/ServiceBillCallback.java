/*
 * Handles the reply to a bill enquiry for a NationalIdFragment. A Success reply's amounts and
 * payable flag are copied into receiptTitle, receiptTime, receiptDate, receiptFee and isPaid. They
 * are shown in a cost dialog and left for ConfirmTransferListener, which the dialog's send button
 * triggers. Other outcomes dismiss submitDialog and then either send the user to Login on an
 * expired session or unlock doneButton and show a toast.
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

public class ServiceBillCallback implements Callback<EnquiryResult> {
    /**
     * Fragment holding submitDialog, the buttons and the receipt fields; shared with
     * ConfirmTransferListener on success.
     */
    public final NationalIdFragment fragment;

    public ServiceBillCallback(NationalIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        // Dismissed before branching so every reply closes the spinner.
        fragment.submitDialog.dialog.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            final String value = response.body().getResponse();
            final String massage = response.body().getMessage();
            // Exact, case-sensitive labels; the response field must be non-null, since a String
            // switch on null throws NullPointerException.
            switch (value) {
                case "Success":
                    // Mapping ConfirmTransferListener relies on: receiptTitle is the amount in
                    // service provider, receiptTime the service cost, receiptDate the commission
                    // and receiptFee the end-user total.
                    fragment.receiptTitle = response.body().getAmountInServiceProvider();
                    fragment.receiptTime = response.body().getServiceCost();
                    fragment.receiptDate = response.body().getCommission();
                    fragment.receiptFee = response.body().getEndUserPay();
                    fragment.isPaid = response.body().isBalancePayable();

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
                    // Replaced on each Success reply with the new dialog's button, which
                    // ConfirmTransferListener then disables.
                    fragment.secondaryButton = dialog.findViewById(R.id.passport_send);
                    // Views get amount, commission, service cost and total, matching the layout
                    // ids.
                    textView.setText(fragment.receiptTitle);
                    textView1.setText(fragment.receiptDate);
                    textView2.setText(fragment.receiptTime);
                    textView3.setText(fragment.receiptFee);

                    dialog.show();

                    // The send button is only offered when the bill can be paid
                    if (!fragment.isPaid) {
                        fragment.secondaryButton.setVisibility(View.GONE);
                    } else {
                        fragment.secondaryButton.setVisibility(View.VISIBLE);
                    }

                    // The listener gets this dialog so it can close it once the request is sent.
                    fragment.secondaryButton.setOnClickListener(new ConfirmTransferListener(fragment, dialog));

                    break;
                case "Error":
                    // Exact message text with its trailing space; other Error messages fall to the
                    // toast.
                    if (massage.equals("Invalied SecretKey ")) {
                        // Session is no longer valid: clear stored data and return to login
                        fragment.settings.clearUserData();
                        Intent intent = new Intent(fragment.getActivity(), Login.class);
                        // NEW_TASK with CLEAR_TASK starts Login as a fresh task, dropping the
                        // screens behind it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        fragment.startActivity(intent);
                    } else {
                        // doneButton is unlocked on each non-success path so the enquiry can be
                        // retried.
                        fragment.doneButton.setClickable(true);

                        Toast.makeText(fragment.getActivity(), massage, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    fragment.doneButton.setClickable(true);

                    Toast.makeText(fragment.getActivity(), massage, Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            fragment.doneButton.setClickable(true);
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().
                            getString(R.string.notConnect_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Transport failures make doneButton clickable again before any message. Timeouts show
     * notConnect, ServerError instances show err_try, and everything else shows try_again.
     */
    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // With no reply, the spinner is closed and doneButton unlocked before the error-specific
        // toast.
        fragment.submitDialog.dialog.dismiss();
        fragment.doneButton.setClickable(true);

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
