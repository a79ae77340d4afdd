/*
 * Stores the company contact details from a communication reply into Home's user session. A reply
 * is used only if it has a 2xx status, a body, and a non-null, non-empty data list; any other
 * reply, or a failed call, stores nothing, so the session keeps its earlier values.
 */
package app.listener;

import app.company.CommunicationResponse;
import app.company.CompanyInfo;

import com.drarevel.lornevan.Activities.Home;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceCallback implements Callback<CommunicationResponse> {

    private final Home home;

    public BalanceCallback(Home home) {
        this.home = home;
    }

    @Override
    public void onResponse(Call<CommunicationResponse> call, Response<CommunicationResponse> response) {
        // The receipts' customer-service lines (DeviceInfo) read what is kept here.
        if (response.isSuccessful() && response.body() != null && response.body().getCommunicationData() != null
                && !response.body().getCommunicationData().isEmpty()) {
            // Only the first entry is read; any further entries in the list are ignored.
            CompanyInfo info = response.body().getCommunicationData().get(0);
            home.userSession.saveCommunicationData(info.getCustomerServiceNumber(), info.getTextBelow());
        }
    }

    @Override
    public void onFailure(Call<CommunicationResponse> call, Throwable t) {

    }

}
