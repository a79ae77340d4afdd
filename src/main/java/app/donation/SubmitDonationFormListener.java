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
            BeitZakahFragment fragment2 = this.fragment;
            // The three inputs are stored as serviceCode, commission and totalCost.
            // ConfirmDonationListener sends these same fields, so renaming one means changing
            // both.
            fragment2.serviceCode = fragment2.valueInput.getText().toString();
            BeitZakahFragment fragment3 = this.fragment;
            fragment3.commission = fragment3.beitNameInput.getText().toString();
            BeitZakahFragment fragment4 = this.fragment;
            fragment4.totalCost = fragment4.phoneInput.getText().toString();
            if (fragment.totalCost.isEmpty() || fragment.serviceCode.isEmpty() || fragment.commission.isEmpty()) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabled until DonationOrderCallback enables it again on failure or a non-success
            // reply.
            fragment.payButton.setClickable(false);
            fragment.loader = new LoadingDialog(fragment.getActivity());
            fragment.loader.setVisible(false);
            BeitZakahFragment fragment5 = fragment;
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(fragment5.spinner.getSelectedItemId());
            // Converts to a 1-based reference: item id 0 gives "1" and id 1 gives "2".
            // Integer.parseInt throws if the long id falls outside int range.
            fragment5.billReference = String.valueOf(Integer.parseInt(sb.toString()) + 1);
            // Only "1" and "2" set paymentReference. Any other value leaves the earlier value as
            // it was.
            if (fragment.billReference.equals("1")) {
                fragment.paymentReference = "بيت الصدقات - الأزهر";
            } else if (fragment.billReference.equals("2")) {
                fragment.paymentReference = "بيت الزكاة - الأزهر";
            }
            BeitZakahFragment fragment6 = fragment;
            // serviceCode is the only form value sent with this enquiry.
            ApiClient.getInstance().createService().getInvoiceWithShipping("v2", fragment6.serviceCode, fragment6.accountNumber, fragment6.accountToken, fragment6.resultKey, "", "").enqueue(new DonationOrderCallback(fragment6));
            return;
        }
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
    }
}
