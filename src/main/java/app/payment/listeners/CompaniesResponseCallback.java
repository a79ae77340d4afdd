/*
 * Retrofit callback that fills a GeneralFacilitiesCompanies screen with the companies for a bill
 * type. It hides the screen's progressLayout on every outcome. It then either stores the returned
 * list and calls setUpCompanyList or shows a toast, and failures pick their message by exception
 * type.
 */
package app.payment.listeners;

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

public class CompaniesResponseCallback implements Callback<GeneralServicesList> {

    public final GeneralFacilitiesCompanies companies;

    public CompaniesResponseCallback(GeneralFacilitiesCompanies companies) {
        this.companies = companies;
    }

    @Override
    public void onFailure(Call<GeneralServicesList> call, Throwable t) {
        companies.progressLayout.setVisibility(View.GONE);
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
        // isSuccessful means an HTTP status from 200 to 299; a null body on such a reply still
        // falls to the generic retry toast below.
        if (response.isSuccessful() && response.body() != null) {
            String responseState = response.body().getResponse();
            String responseMsg = response.body().getResponse();
            // The comparison is exact and case-sensitive, so "success" or any other status shows
            // the body's response text as a short toast instead.
            if (responseState.equals("Success")) {
                companies.companyList = response.body().getList();
                // companyList must be set first, because setUpCompanyList receives only the screen
                // and not the list.
                GeneralFacilitiesCompanies.setUpCompanyList(companies);
            } else {
                Toast.makeText(companies, responseMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(companies, companies.getResources()
                    .getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
