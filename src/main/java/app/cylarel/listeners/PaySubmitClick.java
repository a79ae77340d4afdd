/*
 * Builds and sends the payment transaction for the bill shown on the payment screen; PayCallback
 * handles the reply. The pay button is disabled and a loading dialog shown before the call.
 * PayCallback dismisses that dialog and re-enables the button on failure. Amounts, commission,
 * customer details and the stored image strings all come from fields already set on the activity.
 */
package app.cylarel.listeners;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.model.Attachments;
import app.model.TransactionRequest;
import app.network.ApiClient;
import app.network.ApiService;

import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelPay;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public final class PaySubmitClick implements View.OnClickListener {
    public final CylaRelPay pay;

    public PaySubmitClick(CylaRelPay pay) {
        this.pay = pay;
    }

    @Override
    public final void onClick(View view) {
        CylaRelPay activity = this.pay;
        ConnectivityHelper.init(activity.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected()) {
            // Disabled before the request is built, so a second tap cannot send a duplicate
            // payment.
            activity.payButton.setClickable(false);
            activity.progressDialog = new LoadingDialog(activity);
            activity.progressDialog.show(false);
            ApiService apiService = ApiClient.getInstance().createService();
            TransactionRequest request = new TransactionRequest();
            request.setAgentId(activity.agentId);
            request.setSecretKey(activity.secretKey);
            request.setServiceId(activity.serviceId);
            request.setPhone(activity.phoneTxt);
            // The entered phone goes in the phone field; the customer phone is sent empty.
            request.setCustomerPhone("");
            // amount and total are forwarded unchanged, and PayCallback prints the same two values
            // on the receipt.
            request.setAmountInServiceProvider(activity.amount);
            request.setActualAmount(activity.total);
            request.setCommission(activity.commission);
            Attachments attachments = new Attachments();
            ArrayList<String> list = new ArrayList<>();
            list.add(activity.idResultImage);
            list.add(activity.taxResultImage);
            // Example: service ID "786", set by CategoryCarsClick, sends three attachments. "785"
            // sends only the ID and tax images.
            if (activity.serviceId.equals("786")) {
                list.add(activity.licenseImage);
            }
            attachments.setAttachments(list);
            // The note joins email, phone, user name and password into one labelled string, with
            // semicolons between some of the parts.
            request.setNote("الايميل : "+activity.emailTxt+";رقم التليفون"+activity.phoneTxt+"اسم المستخدم : "+activity.userNameTxt+";الباسورد : "+activity.passwordTxt);
            request.setInputParam(attachments);
            apiService.payInvoice(request).enqueue(new PayCallback(activity));
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
