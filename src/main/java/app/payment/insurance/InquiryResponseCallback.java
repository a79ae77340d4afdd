/*
 * Handles the Retrofit result of the invoice inquiry that InquirySubmitClickListener enqueues, and
 * dismisses the loading dialog that listener opened on every outcome. A "Success" answer opens one
 * of two pay screens with the EnquiryResult and the inquiry's number, name and ID. An "Error" with
 * the exact key-rejection message logs out and opens Login. Failures and any other answer
 * re-enable the submit button the listener disabled and show a toast.
 */
package app.payment.insurance;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import app.model.billing.EnquiryResult;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquiryResponseCallback implements Callback<EnquiryResult> {
    public final InquiryInsurances activity;

    public InquiryResponseCallback(InquiryInsurances activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        // The button is restored so the user can retry. loadingDialog is non-null here because
        // InquirySubmitClickListener assigns it before enqueueing this callback.
        activity.submitButton.setClickable(true);
        activity.loadingDialog.dialog.dismiss();
        // The throwable picks the message: a socket timeout shows notConnect, a Volley ServerError
        // shows err_try, and anything else shows try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(activity, activity.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();

        } else if (t instanceof ServerError) {
            Toast.makeText(activity, activity.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        Log.e("** res", String.valueOf(response.body()));
        activity.loadingDialog.dialog.dismiss();
        // A non-2xx status or an empty body skips all status checks and ends in the generic
        // pleaseTryagain toast at the bottom.
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult result = response.body();
            String status = result.getResponse();
            String message = result.getMessage();
            // newServiceId is only dereferenced when serviceId is "419", because && stops at the
            // first false test. For example, serviceId "220" never touches it.
            String newServiceId = result.getNewServiceId();
            if (status.equals("Success")) {
                Intent i;
                // Service 419 answered with sub-service 420 is paid on the Masr Alhaya invoice screen
                if (activity.serviceId.equals("419") && newServiceId.equals("420")) {
                    i = new Intent(activity, PayMasrAlhayaInsurances.class);
                } else {
                    i = new Intent(activity, PayInsurances.class);
                }
                // The whole EnquiryResult goes as an extra, so it must be Serializable or
                // Parcelable. The number typed on the inquiry screen goes with it, so the pay
                // screen can send it again.
                i.putExtra("BillDetails", result);
                i.putExtra("InsuranceNumber", activity.insuranceNumber);
                i.putExtra("ServiceName", activity.serviceName);
                i.putExtra("ServiceID", activity.serviceId);
                activity.startActivity(i);

            } else if (status.equals("Error") && message.equals("Invalied SecretKey ")) {
                // Rejected key: clear the session and return to login
                activity.session.logout();
                Intent intent = new Intent(activity, Login.class);
                // NEW_TASK is combined with CLEAR_TASK here, so Login starts as the root of a
                // fresh task with nothing to go back to.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else {
                // Any other status, including an "Error" with a different message, restores the
                // button and shows the server's message text as it arrived.
                activity.submitButton.setClickable(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.submitButton.setClickable(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

}
