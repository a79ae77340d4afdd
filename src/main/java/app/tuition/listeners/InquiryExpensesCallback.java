/*
 * Retrofit callback that routes the result of the tuition inquiry sent by
 * InquirySubmitClickListener. Every outcome first dismisses the loading dialog; only the branches
 * that keep the user on the inquiry screen make the show details button clickable again, so after
 * a found bill or a logout it stays disabled. The status and message strings of the body choose
 * the branch, and a found bill travels to the pay screen with the screen's national ID and
 * service.
 */
package app.tuition.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.enquiry2.EnquiryExpenses;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the tuition inquiry. A found bill opens its pay screen: PayExpenses for the ministry of
 * education (217) and exam fees (258), which pay through the ministry forms, PayExpenses2 for the
 * other school fees. A rejected secret key logs out; anything else shows a toast.
 */
public class InquiryExpensesCallback implements Callback<EnquiryExpenses> {

    public final InquiryExpenses inquiry;

    public InquiryExpensesCallback(InquiryExpenses inquiry) {
        this.inquiry = inquiry;
    }

    @Override
    public void onResponse(Call<EnquiryExpenses> call, Response<EnquiryExpenses> response) {
        // Dismissed before branching so it closes even when a new screen is started below.
        inquiry.loadingDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            EnquiryExpenses result = response.body();
            String respons = result.getResponse();
            String message = result.getMessage();
            if (respons.equals("Success")) {
                // serviceID is compared as text; "360" gives false and opens PayExpenses2, while
                // "258" gives true and opens PayExpenses.
                boolean ministry = inquiry.serviceID.equals("217") || inquiry.serviceID.equals("258");
                // The pay screens read these four extras by key.
                Intent intent = new Intent(inquiry, ministry ? PayExpenses.class : PayExpenses2.class);
                // The whole result object is put as an extra, so EnquiryExpenses has to be
                // Serializable or Parcelable for this putExtra to compile.
                intent.putExtra("BillDetails", result);
                intent.putExtra("NationalID", inquiry.nationalID);
                intent.putExtra("serviceID", inquiry.serviceID);
                intent.putExtra("serviceName", inquiry.serviceName);
                inquiry.startActivity(intent);
            } else if (respons.equals("Error") && message.equals("Invalied SecretKey ")) {
                // logout runs before Login starts, so the user is signed out by the time the login
                // screen appears.
                inquiry.user.logout();
                Intent intent = new Intent(inquiry, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                inquiry.startActivity(intent);
            } else {
                // Re-enabled only on branches that stay on this screen, letting the user correct
                // the ID and ask again.
                inquiry.showDetailsBtn.setClickable(true);
                Toast.makeText(inquiry, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            inquiry.showDetailsBtn.setClickable(true);
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<EnquiryExpenses> call, Throwable t) {
        inquiry.loadingDialog.dialog.dismiss();
        inquiry.showDetailsBtn.setClickable(true);
        // A timeout gets the not-connected text; a throwable that is neither a timeout nor a
        // ServerError gets the generic try-again text.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
