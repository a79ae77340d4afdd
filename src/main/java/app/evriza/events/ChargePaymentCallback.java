/*
 * Handles the enquiry reply to the request sent by ChargeSubmitClickListener. Both handlers first
 * dismiss the loading dialog and re-enable the submit button. On "Success" it copies the amounts
 * onto the activity, builds a confirmation dialog showing them with the phone number, and wires
 * its yes button to ChargeConfirmClickListener, which pays with those stored values. The yes
 * button is hidden when the balance can't cover the charge. An "Error" carrying the secret-key
 * message clears the session and returns to Login, and any other reply shows the server's message.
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
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChargePaymentCallback implements Callback<EnquiryResult>
{
    public final ChargeOrangeAhsnNas activity;

    public ChargePaymentCallback(ChargeOrangeAhsnNas activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // alertHelper is created by the submit listener just before the request is sent, so it is
        // already set when this callback runs.
        activity.alertHelper.dialog.dismiss();
        // The button is unlocked here so the user can retry after a failure.
        activity.chargeButton.setClickable(true);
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
        activity.alertHelper.dialog.dismiss();
        activity.chargeButton.setClickable(true);
        if (response.isSuccessful() && response.body() != null)
        {
            EnquiryResult enquiryResult = response.body();
            String response2 = enquiryResult.getResponse();
            String responseNegative = enquiryResult.getMessage();

            if (response2.equals("Success")) {

                // Mapping: chargeValue is the provider amount, dateText the service cost, memo the
                // commission, and totalCost what the end user pays. The payment call in
                // ChargeConfirmClickListener reads these fields, and ChargeSuccessCallback sends
                // chargeValue on as "total".
                activity.chargeValue = enquiryResult.getAmountInServiceProvider();
                activity.dateText = enquiryResult.getServiceCost();
                activity.memo = enquiryResult.getCommission();
                activity.totalCost = enquiryResult.getEndUserPay();
                activity.balancePayable = enquiryResult.isBalancePayable();


                // A new dialog is built on each successful enquiry and kept in activity.dialog,
                // which is the one ChargeConfirmClickListener dismisses.
                activity.dialog = new Dialog(activity);
                activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // requestWindowFeature must come before setContentView, because Android rejects
                // feature requests once content has been added.
                activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.dialog.setContentView(R.layout.diaolg_evriza);

                TextView baillNumber = (TextView) activity.dialog.findViewById(R.id.passport_bill);
                TextView memoNumber = (TextView) activity.dialog.findViewById(R.id.passport_commision);
                TextView dateBill = (TextView) activity.dialog.findViewById(R.id.passport_serviceCost);
                TextView totalCost = (TextView) activity.dialog.findViewById(R.id.passport_totalCost);
                TextView phoneNumber = (TextView) activity.dialog.findViewById(R.id.phone_number_air);
                TextView textSpace = (TextView) activity.dialog.findViewById(R.id.textSpace);
                TextView textSure = (TextView) activity.dialog.findViewById(R.id.textSure);
                LinearLayout linearPhone = (LinearLayout) activity.dialog.findViewById(R.id.lin_phone);


                linearPhone.setVisibility(View.VISIBLE);

                // actionButton is rebound to this dialog's yes button, the reference
                // ChargeConfirmClickListener locks on click.
                activity.actionButton = (Button) activity.dialog.findViewById(R.id.yes);
                Button btnRefuse = (Button) activity.dialog.findViewById(R.id.no);

                // passport_bill shows chargeValue, passport_totalCost shows totalCost,
                // passport_commision shows memo, and passport_serviceCost shows dateText.
                baillNumber.setText(activity.chargeValue);
                totalCost.setText(activity.totalCost);
                memoNumber.setText(activity.memo);
                dateBill.setText(activity.dateText);

                phoneNumber.setVisibility(View.VISIBLE);
                phoneNumber.setText(activity.phoneNumber);

                activity.dialog.show();
                // When the balance isn't payable, the yes button and its prompt texts are hidden
                // and the no button reads the insufficient-credit message. Only a way out is left.
                if (!activity.balancePayable){
                    textSpace.setVisibility(View.GONE);
                    textSure.setVisibility(View.GONE);
                    activity.actionButton.setVisibility(View.GONE);
                    btnRefuse.setText(activity.getResources().getString(R.string.notenough_credit));
                }


                // The confirm listener is still attached when the button is hidden, but a hidden
                // button takes no taps.
                activity.actionButton.setOnClickListener(new ChargeConfirmClickListener(activity));
                btnRefuse.setOnClickListener(new ChargeCancelClickListener(activity));
                activity.alertHelper.dialog.dismiss();


            }
            else if (response2.equals("Error") && (responseNegative.equals("Invalied SecretKey "))) {

                activity.userSession.clearSession();
                Intent intent = new Intent(activity, Login.class);
                // NEW_TASK with CLEAR_TASK finishes the existing activities, so Back from Login
                // can't return to the charge screen after the session is cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity,responseNegative, Toast.LENGTH_SHORT).show();
            }

        } else {
            // This is reached on a non-2xx status or an empty body.
            Toast.makeText(activity,activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
