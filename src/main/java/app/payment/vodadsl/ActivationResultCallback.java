/*
 * Handles the server's reply to the line-activation enquiry that SubmitActivationListener sends,
 * acting on the ActivationRequest screen it holds. Every outcome first dismisses the progress
 * dialog. A "Success" reply opens ActivationRequestPayment with the enquiry result, phone number,
 * area and line type. An "Error" reply with the exact session-key message clears the session and
 * opens Login. Any other reply, and any failure, makes the show-result button clickable again and
 * shows a toast.
 */
package app.payment.vodadsl;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequest;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequestPayment;
import com.drarevel.lornevan.R;

import app.model.billing.EnquiryResult;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationResultCallback implements Callback<EnquiryResult>
{

    /**
     * The screen that started the enquiry; it supplies the context, dialog, button and session
     * helper.
     */
    public final ActivationRequest request ;
    /**
     * Area and line type chosen when the form was submitted; they go to the payment screen
     * unchanged, so that screen does not read the spinners again.
     */
    public final String areaName ;
    public final boolean lineType;

    public ActivationResultCallback(ActivationRequest request, String areaName, boolean lineType)
    {
        this.request = request;
        this.areaName = areaName;
        this.lineType = lineType;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t)
    {
        // The button was made unclickable before the call was queued, so it is made clickable here
        // to allow a retry.
        request.dialogHelper.dialog.dismiss();
        request.showResultButton.setClickable(true);

        // The failure type picks the message: a timeout shows notConnect, ServerError shows
        // err_try, and anything else shows try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(request, request.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(request, request.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(request, request.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response)
    {

        request.dialogHelper.dialog.dismiss();
        // A non-2xx reply or an empty body shows the generic pleaseTryagain message.
        if (response.isSuccessful() && response.body() != null)
        {

            EnquiryResult getBillResponse = response.body();

            String res = getBillResponse.getResponse();
            String message = getBillResponse.getMessage();
            if (res.equals("Success"))
            {

                Intent intent = new Intent(request, ActivationRequestPayment.class);
                // putExtra takes this object directly, so EnquiryResult must be Serializable or
                // Parcelable.
                intent.putExtra("BillDetails", getBillResponse);
                intent.putExtra("Phone", request.userIdTwo);
                intent.putExtra("SelectedArea", areaName);
                intent.putExtra("lineType", lineType);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                request.startActivity(intent);

            } else if (res.equals("Error") && message.equals("Invalied SecretKey "))
            {

                request.sessionHelper.clearSession();
                Intent intent = new Intent(request, Login.class);
                // NEW_TASK together with CLEAR_TASK starts Login in a fresh task, which drops the
                // earlier screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                request.startActivity(intent);


            } else {
                // Only this branch and the failure paths let the user tap again; the success and
                // session branches leave the screen.
                request.showResultButton.setClickable(true);
                Toast.makeText(request, message, Toast.LENGTH_SHORT).show();

            }
        } else {

            request.showResultButton.setClickable(true);
            Toast.makeText(request, request.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }

    }
}
