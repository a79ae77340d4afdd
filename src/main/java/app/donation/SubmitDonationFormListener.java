/*
 * Pay button handler for the BeitZakahFragment. It reads the form into the fragment, checks that
 * no field is empty, works out the bill reference from the spinner and sends the cost enquiry.
 * DonationOrderCallback handles the reply. When offline it only shows a toast.
 */
package app.donation;

import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import com.drarevel.lornevan.R;

public class SubmitDonationFormListener implements View.OnClickListener {
    public final BeitZakahFragment fragment;

    public SubmitDonationFormListener(BeitZakahFragment beitZakahFragment) {
        this.fragment = beitZakahFragment;
    }

    @Override
    public void onClick(View view) {
        ConnectivityHelper.init(this.fragment.getActivity().getApplicationContext());
        if (ConnectivityHelper.manager.isOnline()) {
            // serviceCode, commission and totalCost take the text of valueInput, beitNameInput and
            // phoneInput, in that order. ConfirmDonationListener later sends commission and
            // totalCost.
            fragment.serviceCode = fragment.valueInput.getText().toString();
            fragment.commission = fragment.beitNameInput.getText().toString();
            fragment.totalCost = fragment.phoneInput.getText().toString();
            if (fragment.totalCost.isEmpty() || fragment.serviceCode.isEmpty() || fragment.commission.isEmpty()) {
                // If any of the three fields is empty, the handler returns here and payButton
                // stays clickable.
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
                return;
            }
            // payButton stays disabled until DonationOrderCallback re-enables it after a failure
            // or a rejected reply.
            fragment.payButton.setClickable(false);
            fragment.loader = new LoadingDialog(fragment.getActivity());
            fragment.loader.setVisible(false);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(fragment.spinner.getSelectedItemId());
            // billReference is the selected item id plus one, so id 0 gives "1" and id 1 gives
            // "2". Any other value leaves paymentReference as it was.
            fragment.billReference = String.valueOf(Integer.parseInt(sb.toString()) + 1);
            if (fragment.billReference.equals("1")) {
                fragment.paymentReference = "بيت الصدقات - الأزهر";
            } else if (fragment.billReference.equals("2")) {
                fragment.paymentReference = "بيت الزكاة - الأزهر";
            }
            ApiClient.getInstance().createService().getInvoiceWithShipping("v2", fragment.serviceCode, fragment.accountNumber, fragment.accountToken, fragment.resultKey, "", "").enqueue(new DonationOrderCallback(fragment));
            return;
        }
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
