/*
 * Confirm handler for the ServicePaymentFragment dialog. When online it disables the submit
 * button, dismisses the dialog and sends PassportExpenses with nine values stored on the fragment.
 * PaymentResponseCallback handles the reply. When offline it only shows a toast.
 */
package app.donation.listeners;

import app.core.ui.fragments.admin.ServicePaymentFragment;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import com.drarevel.lornevan.R;

public class ConfirmPaymentListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final ServicePaymentFragment fragment;

    public ConfirmPaymentListener2(ServicePaymentFragment servicePaymentFragment, Dialog dialog2) {
        this.fragment = servicePaymentFragment;
        this.dialog = dialog2;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(this.fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.manager.isOnline()) {
            // Disabling submitButton first stops a second tap from sending the request twice.
            this.fragment.submitButton.setClickable(false);
            this.fragment.progress.setVisible(false);
            this.dialog.dismiss();
            ApiClient.getInstance().createService().PassportExpenses(this.fragment.userId, this.fragment.secretKey, this.fragment.pageCode, this.fragment.typeId, this.fragment.name, this.fragment.nationalId, this.fragment.clientNum, this.fragment.billAmount, this.fragment.commissionText)
                    .enqueue(new PaymentResponseCallback(this.fragment));
            return;
        }
        // When offline the dialog stays open and the button stays clickable, so the user can
        // retry.
        Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
