/*
 * Handles the enquiry reply to the request sent by RenewSubmitClickListener. Both handlers dismiss
 * the loading dialog and unlock enquiryButton. On "Success" it copies the amounts onto the
 * activity, builds a confirmation dialog showing them with the phone number, and wires its yes
 * button to RenewConfirmClickListener and its no button to RenewCancelClickListener. The yes
 * button is hidden when the balance can't cover the charge. An "Error" carrying the secret-key
 * message clears the session and opens Login, and any other reply shows the server's message.
 */
package app.evriza.events;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.billing.EnquiryResult;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenewPaymentCallback implements Callback<EnquiryResult>
{
    public final RenewFlex activity;

    public RenewPaymentCallback(RenewFlex activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // loadingDialog is created by the submit listener before the request is sent, so it is set
        // when this runs.
        activity.loadingDialog.dialog.dismiss();
        // The button is unlocked so the user can retry after a failed request.
        activity.enquiryButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        }
        else  if (t instanceof com.android.volley.ServerError){
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        activity.enquiryButton.setClickable(true);
        activity.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null)
        {
            EnquiryResult enquiryResult = response.body();
            String response2 = enquiryResult.getResponse();
            String responseNegative = enquiryResult.getMessage();

            if (response2.equals("Success")) {

                // Mapping: chargeValue is the provider amount, serviceNumber the service cost,
                // operationNumberLabel the commission, totalCost the end-user amount, and
                // isLoading whether the balance can pay. RenewSuccessCallback later sends
                // chargeValue on as "total".
                activity.chargeValue = enquiryResult.getAmountInServiceProvider();
                activity.serviceNumber = enquiryResult.getServiceCost();
                activity.operationNumberLabel = enquiryResult.getCommission();
                activity.totalCost = enquiryResult.getEndUserPay();
                activity.isLoading = enquiryResult.isBalancePayable();

                // A new dialog is built on each successful enquiry and stored in activity.dialog,
                // replacing the earlier reference.
                activity.dialog = new Dialog(activity);
                activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // requestWindowFeature has to precede setContentView, because Android rejects
                // feature requests once content is set.
                activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.dialog.setContentView(R.layout.diaolg_evriza);

                TextView textBillNumber = (TextView) activity.dialog.findViewById(R.id.passport_bill);
                TextView textOperationNumber = (TextView) activity.dialog.findViewById(R.id.passport_commision);
                TextView textServiceNumber = (TextView) activity.dialog.findViewById(R.id.passport_serviceCost);
                TextView textTotal = (TextView) activity.dialog.findViewById(R.id.passport_totalCost);
                TextView textPhoneNumber = (TextView) activity.dialog.findViewById(R.id.phone_number_air);
                TextView textSpace = (TextView) activity.dialog.findViewById(R.id.textSpace);
                TextView textSure = (TextView) activity.dialog.findViewById(R.id.textSure);
                LinearLayout linearPhone = (LinearLayout) activity.dialog.findViewById(R.id.lin_phone);


                linearPhone.setVisibility(View.VISIBLE);

                // chargeButton is rebound to this dialog's yes button, the button that starts the
                // payment through RenewConfirmClickListener.
                activity.chargeButton = (Button) activity.dialog.findViewById(R.id.yes);
                Button btnRefuse = (Button) activity.dialog.findViewById(R.id.no);

                // passport_bill shows chargeValue, passport_totalCost shows totalCost,
                // passport_commision shows operationNumberLabel, and passport_serviceCost shows
                // serviceNumber.
                textBillNumber.setText(activity.chargeValue);
                textTotal.setText(activity.totalCost);
                textOperationNumber.setText(activity.operationNumberLabel);
                textServiceNumber.setText(activity.serviceNumber);

                textPhoneNumber.setVisibility(View.VISIBLE);
                textPhoneNumber.setText(activity.phoneNumber);

                activity.dialog.show();

                // When the balance isn't payable, the yes button and its prompts are hidden and
                // the no button shows the insufficient-credit text, leaving only the cancel path.
                if (!activity.isLoading){
                    textSpace.setVisibility(View.GONE);
                    textSure.setVisibility(View.GONE);
                    activity.chargeButton.setVisibility(View.GONE);
                    btnRefuse.setText(activity.getResources().getString(R.string.notenough_credit));
                }


                // The listener is attached even to a hidden button, but a hidden button receives
                // no taps.
                activity.chargeButton.setOnClickListener(new RenewConfirmClickListener(activity));
                btnRefuse.setOnClickListener(new RenewCancelClickListener(activity));
                activity.loadingDialog.dialog.dismiss();

            }
            else if (response2.equals("Error") && (responseNegative.equals("Invalied SecretKey "))) {

                activity.sessionManager.clearSession();
                Intent intent = new Intent(activity, Login.class);
                // NEW_TASK with CLEAR_TASK finishes the existing activities, so Back from Login
                // can't reach the renew screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                activity.enquiryButton.setClickable(true);
                Toast.makeText(activity,responseNegative, Toast.LENGTH_SHORT).show();
            }

        }
        else
            {
                activity.enquiryButton.setClickable(true);
            // This is reached on a non-2xx status or an empty body.
            Toast.makeText(activity,activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
