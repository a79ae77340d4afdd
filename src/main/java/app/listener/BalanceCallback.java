package app.listener;

import app.company.CommunicationResponse;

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

    }

    @Override
    public void onFailure(Call<CommunicationResponse> call, Throwable t) {

    }

}
