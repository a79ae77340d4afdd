/*
 * Click handler for the pay button. It checks connectivity, copies the form fields onto the
 * activity and resolves the payment-way key and the rate plan id from spinner positions. If all
 * seven text fields are non-empty, it builds CustomerDetails and PaymentRequest and queues the
 * payment; PaymentResultCallback handles the reply.
 */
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

            // Values are stored on activity fields and read back from there when the request is
            // built below.
            payment.clientFullName = payment.fullNameInput.getText().toString();
            payment.landLineOwnerName = payment.ownerNameInput.getText().toString();
            payment.otherInfo = payment.otherInfoInput.getText().toString();
            payment.mobileNumber = payment.mobileNumInput.getText().toString();
            payment.additionalContactNumber = payment.additionalContactInput.getText().toString();
            payment.nationalId = payment.nationalIdInput.getText().toString();
            payment.address = payment.addressInput.getText().toString();
            payment.receiveRouter = payment.receiveRouterBox.isChecked();

            // These lookups run before validation, so they happen even when the form is rejected.
            // They depend on the lists loaded by PaymentAreasCallback and PaymentPlansCallback.
            payment.routerPayment = payment.packageList.get(payment.paymentWaySpinner.getSelectedItemPosition()).getKey();
            payment.ratePlanId = payment.billItemList.get(payment.packagesSpinner.getSelectedItemPosition()).getRatePlanId();

            // isEmpty only rejects zero length, so whitespace-only input passes. The router
            // checkbox is not checked here.
            if (!payment.clientFullName.isEmpty() && !payment.landLineOwnerName.isEmpty() && !payment.otherInfo.isEmpty() && !payment.mobileNumber.isEmpty() && !payment.address.isEmpty() && !payment.additionalContactNumber.isEmpty()
                    && !payment.nationalId.isEmpty())
            {

                // A new dialog is created on each valid submit; PaymentResultCallback dismisses
                // its dialog on every outcome.
                payment.alertHelper = new LoadingDialog(payment);

                // Stays unclickable until PaymentResultCallback makes it clickable again, which
                // blocks a duplicate payment while one is pending.
                payment.payButton.setClickable(false);
                payment.alertHelper.setVisible(false);

                CustomerDetails customer = new CustomerDetails(payment.address, payment.clientFullName, payment.lineTypeFlag,payment.ratePlanId, payment.otherInfo, payment.receiveRouter,
                        payment.landLineOwnerName, payment.chargeValue, payment.additionalContactNumber, payment.mobileNumber, payment.nationalId, payment.routerPayment, payment.phoneNumber);
                // The identifier puts the charge value before the phone; for example, "45" and
                // "123" give "45-123".
                PaymentRequest getBillRequest = new PaymentRequest(payment.userId, payment.userToken, "611",
                        payment.chargeValue + "-" + payment.phoneNumber,"", payment.totalCost, payment.endUserPay, payment.commission, customer);

                ApiClient.getInstance().createService().payServiceUsingJsonForm( getBillRequest).
                        enqueue(new PaymentResultCallback(payment));

            } else {
                Toast.makeText(payment, payment.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            }


        } else {
            // Shown without reading the form when there is no connection.
            Toast.makeText(payment, payment.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }
    }
}
