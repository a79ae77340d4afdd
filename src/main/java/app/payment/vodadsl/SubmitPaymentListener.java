package app.payment.vodadsl;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.model.payment.CustomerDetails;
import app.model.payment.PaymentRequest;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequestPayment;
import com.drarevel.lornevan.R;

/**
 * Click handler for the payment: collects the form, requires the text fields, then sends the pay
 * request.
 */
public class SubmitPaymentListener implements View.OnClickListener
{

    public final ActivationRequestPayment payment ;

    public SubmitPaymentListener(ActivationRequestPayment payment)
    {
        this.payment = payment;
    }

    @Override
    public void onClick(View v)
    {
        ConnectivityHelper.init(payment.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected())
        {

            // All fields and both spinner selections are read before validation, so they are
            // stored even when the form is rejected.
            payment.spareText1 = payment.fullNameInput.getText().toString();
            payment.spareText2 = payment.ownerNameInput.getText().toString();
            payment.spareText7 = payment.otherInfoInput.getText().toString();
            payment.spareText4 = payment.mobileNumInput.getText().toString();
            payment.spareText5 = payment.additionalContactInput.getText().toString();
            payment.spareText3 = payment.nationalIdInput.getText().toString();
            payment.spareText6 = payment.addressInput.getText().toString();
            payment.spareFlag = payment.receiveRouterBox.isChecked();

            // paymentWaySpinner was filled from packageList and packagesSpinner from billItemList,
            // so each index stays aligned with its list.
            payment.spareText8 = payment.packageList.get(payment.paymentWaySpinner.getSelectedItemPosition()).getKey();
            payment.spareText9 = payment.billItemList.get(payment.packagesSpinner.getSelectedItemPosition()).getRatePlanId();

            // All seven text fields are required. The router checkbox is not checked, and
            // whitespace-only text counts as filled.
            if (!payment.spareText1.isEmpty() && !payment.spareText2.isEmpty() && !payment.spareText7.isEmpty() && !payment.spareText4.isEmpty() && !payment.spareText6.isEmpty() && !payment.spareText5.isEmpty()
                    && !payment.spareText3.isEmpty())
            {

                // A new dialog is made for each submission. It must be assigned before the request
                // is sent, because PaymentResultCallback dismisses it.
                payment.alertHelper = new LoadingDialog(payment);

                // Blocks repeat payments until PaymentResultCallback re-enables the button.
                payment.payButton.setClickable(false);
                payment.alertHelper.setVisible(false);

                CustomerDetails customer = new CustomerDetails(payment.spareText6, payment.spareText1, payment.lineTypeFlag,payment.spareText9, payment.spareText7, payment.spareFlag,
                        payment.spareText2, payment.chargeValue, payment.spareText5, payment.spareText4, payment.spareText3, payment.spareText8, payment.phoneNumber);
                // The reference is charge value, dash, phone number; for example "250" and
                // "0221234567" give "250-0221234567".
                PaymentRequest getBillRequest = new PaymentRequest(payment.userId, payment.userToken, "611",
                        payment.chargeValue + "-" + payment.phoneNumber,"", payment.totalCost, payment.operationNumber, payment.billDescription, customer);

                ApiClient.getInstance().createService().payServiceUsingJsonForm( getBillRequest).
                        enqueue(new PaymentResultCallback(payment));

            } else {
                Toast.makeText(payment, payment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            }


        } else {
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }
    }
}
