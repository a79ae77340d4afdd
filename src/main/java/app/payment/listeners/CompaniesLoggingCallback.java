/*
 * Retrofit callback for the company-list request behind a GeneralFacilitiesCompanies screen. Both
 * outcomes first hide that screen's progressLayout. A 2xx reply whose body has the status
 * "Success" puts the list in the screen's companyList field and then calls
 * setUpCompanyList(companies); every other case ends in a toast. Apart from logging the reply
 * body, it matches CompaniesResponseCallback.
 */
package app.payment.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.ServerError;

import app.services.GeneralServicesList;

import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompaniesLoggingCallback implements Callback<GeneralServicesList> {

    public final GeneralFacilitiesCompanies companies;

    public CompaniesLoggingCallback(GeneralFacilitiesCompanies companies) {
        this.companies = companies;
    }

    @Override
    public void onFailure(Call<GeneralServicesList> call, Throwable t) {
        companies.progressLayout.setVisibility(View.GONE);
        // Failures map to three messages by exception type: a socket timeout, a Volley
        // ServerError, or anything else.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(companies, companies.getResources().
                    getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(companies, companies.getResources().
                    getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(companies, companies.getResources().
                    getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<GeneralServicesList> call, Response<GeneralServicesList> response) {
        companies.progressLayout.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            // Logs the body's toString at error level for every 2xx reply with a body, before its
            // status is checked.
            Log.e("** GeneralFacicli", response.body().toString());
            String responseState = response.body().getResponse();
            String responseMsg = response.body().getResponse();
            if (responseState.equals("Success")) {
                // The field is assigned before the static setup call, which takes only the screen
                // as its argument.
                companies.companyList = response.body().getList();
                GeneralFacilitiesCompanies.setUpCompanyList(companies);
            } else {
                Toast.makeText(companies, responseMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(companies, companies.getResources().
                    getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
