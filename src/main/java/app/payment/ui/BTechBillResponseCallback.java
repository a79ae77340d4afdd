/*
 * Retrofit callback for the BTech bill enquiry. A successful enquiry opens PayBTech with the bill
 * details and codes, a rejected secret key clears the stored user data and opens Login, and every
 * other outcome re-enables the enquiry button and shows a toast.
 */
package app.payment.ui;

import android.content.Intent;
import android.widget.Toast;

import app.model.billing.EnquiryResult;
import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayBTech;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BTechBillResponseCallback implements Callback<EnquiryResult>
{
    public final BTechBill bill;

    public BTechBillResponseCallback(BTechBill bill) {
        this.bill = bill;
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        // Dismissed first on every path, so no branch below leaves the progress dialog open.
        bill.progressDialog.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult enquiryResult = response.body();
            String result = enquiryResult.getResponse();
            String msg = enquiryResult.getMessage();

            // Only an exact "Success" from the server moves on to payment. The whole EnquiryResult
            // goes in as the BillDetails extra, along with the bill's operator code, its service
            // code and the bTech string resource.
            if (result.equals("Success")) {
                Intent in = new Intent(bill, PayBTech.class);
                in.putExtra("BillDetails", enquiryResult);
                in.putExtra("Number", bill.operatorCode);
                in.putExtra("ServiceID", bill.serviceCode);
                in.putExtra("ServiceName", bill.getResources().getString(R.string.bTech));
                bill.startActivity(in);
            } else if (result.equals("Error") && msg.equals("Invalied SecretKey ")) {
                // Stored user info is cleared before Login starts, so the next screen finds no
                // saved session data.
                bill.userInfo.clear();
                Intent signInIntent = new Intent(bill, Login.class);
                bill.startActivity(signInIntent);
            } else {
                // Re-enabled so the user can send the enquiry again, and the server's own message
                // is shown.
                bill.enquiryButton.setClickable(true);
                Toast.makeText(bill, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // An HTTP error code or an empty body ends up here with a generic try-again toast.
            bill.enquiryButton.setClickable(true);
            Toast.makeText(bill, bill.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable t) {
        bill.progressDialog.dialog.dismiss();
        // Re-enabled before the cause is checked; SocketTimeoutException is tested before ServerError,
        // and anything else gets the generic message.
        bill.enquiryButton.setClickable(true);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(bill, bill.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof com.android.volley.ServerError) {
            Toast.makeText(bill, bill.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(bill, bill.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }
}
