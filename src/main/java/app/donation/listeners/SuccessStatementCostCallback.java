/*
 * Handles the enquiry reply that prices a success statement on PaymentFragment, and always
 * dismisses the loader first. A Success reply stores amount, commission and the end-user total on
 * the fragment, then shows them with the service cost in a dialog. An Error reply with the
 * invalid-secret-key message logs the user out and opens Login. Any other reply, or a failure,
 * makes confirmButton clickable again and shows a toast.
 */
package app.donation.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.core.ui.fragments.admin.PaymentFragment;
import app.model.billing.EnquiryResult;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The cost of the success statement for PaymentFragment: shown in the cost dialog, whose send
 * button pays through PaymentConfirmClickListener.
 */
public class SuccessStatementCostCallback implements Callback<EnquiryResult> {
    public final PaymentFragment fragment;

    public SuccessStatementCostCallback(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // A failure shows the generic try-again message whatever its cause.
        fragment.loader.dialog.dismiss();
        fragment.confirmButton.setClickable(true);
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        fragment.loader.dialog.dismiss();
        // An HTTP error or an empty body returns early with the no-internet message.
        if (!response.isSuccessful() || response.body() == null) {
            fragment.confirmButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        EnquiryResult result = response.body();
        // Status and message are matched by exact text, so any status besides Success and Error
        // lands in the last branch.
        if (result.getResponse().equals("Success")) {
            // The amount and commission are stored on the fragment and also written into the
            // dialog.
            fragment.amount = result.getAmountInServiceProvider();
            fragment.commission = result.getCommission();
            // The receipt prints what the customer pays, the service's price with its fee.
            fragment.serviceCost = result.getEndUserPay();

            Dialog dialog = new Dialog(fragment.getActivity());
            // The dialog is set up by ActivityUtils.setupDialog with this layout, and its text
            // views are filled before show().
            ActivityUtils.setupDialog(0, dialog.getWindow(), dialog, 1, R.layout.diaog_adminstrative_ervices);
            ((TextView) dialog.findViewById(R.id.passport_bill)).setText(fragment.amount);
            ((TextView) dialog.findViewById(R.id.passport_commision)).setText(fragment.commission);
            ((TextView) dialog.findViewById(R.id.passport_serviceCost)).setText(result.getServiceCost());
            ((TextView) dialog.findViewById(R.id.passport_totalCost)).setText(fragment.serviceCost);
            View send = dialog.findViewById(R.id.passport_send);
            // The send button appears only when the reply marks the balance payable; otherwise the
            // dialog just displays the costs.
            send.setVisibility(result.isBalancePayable() ? View.VISIBLE : View.GONE);
            // Pressing send passes both the fragment and this dialog to
            // PaymentConfirmClickListener.
            send.setOnClickListener(new PaymentConfirmClickListener(fragment, dialog));
            dialog.show();
        } else if (result.getResponse().equals("Error") && result.getMessage().equals("Invalied SecretKey ")) {
            // The session is logged out before Login opens. NEW_TASK together with CLEAR_TASK
            // empties the task, so back does not return here.
            fragment.userSession.logout();
            Intent intent = new Intent(fragment.getActivity(), Login.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent);
        } else {
            // Every path except Success and logout makes confirmButton clickable again, so another
            // enquiry can be sent.
            fragment.confirmButton.setClickable(true);
            Toast.makeText(fragment.getActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
