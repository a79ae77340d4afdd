/*
 * Retrofit callback for the offers request that writes its results into the Offers activity. It
 * splits replies by the body's response field into three cases. "Success" stores the list and
 * wires it to offersRecycler. "Error" with one exact message logs out and opens Login. Any other
 * reply shows the server's message as a toast. Transport failures choose between a not-connected
 * text and a retry text.
 */
package app.main.core.ui.payment.offers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.main.core.adapters.OffersAdapter;
import app.model.offers.OffersResponse;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.Offers.Offers;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the offers reply: fills the list, or shows the empty layout when there are none. The
 * progress layout is hidden on every outcome.
 */
public class OffersCallback implements Callback<OffersResponse> {

    public final Offers offers;

    public OffersCallback(Offers offers) {
        this.offers = offers;
    }

    @Override
    public void onFailure(Call<OffersResponse> call, Throwable t) {
        offers.progressLayout.setVisibility(View.GONE);
        // A SocketTimeoutException gets the notConnect text; every other Throwable gets try_again.
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(offers, offers.getResources().
                    getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(offers, offers.getResources().
                    getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
        offers.progressLayout.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            String responseState = response.body().getResponse();
            String responseMsg = response.body().getMessage();
            // The match is exact and case-sensitive, so a state of "success" falls through to the
            // last branch and shows its message.
            if (responseState.equals("Success")) {
                // The list is stored on the activity before it is checked, so offers.offers is
                // replaced even when the reply holds no offers or null.
                offers.offers = response.body().getOffers();
                if (offers.offers == null || offers.offers.isEmpty()) {
                    offers.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    // The layout is vertical and not reversed, so the first offer in the reply is
                    // the top row.
                    ActivityUtils.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, offers.offersRecycler);
                    // OffersAdapter casts this Offers activity to its OnItemClickListener, so
                    // Offers has to implement that interface or this line throws.
                    offers.offersRecycler.setAdapter(new OffersAdapter(offers, offers.offers));
                }
            } else if (responseState.equals("Error") && responseMsg.equals("Invalied SecretKey ")) {
                offers.userInfo.logout();
                Intent intent = new Intent(offers, Login.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                offers.startActivity(intent);
            } else {
                // Any other state, including an Error with a different message, shows the server's
                // own message text.
                Toast.makeText(offers, responseMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached on non-2xx codes and on 2xx replies without a body.
            Toast.makeText(offers, offers.getResources().
                    getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
        }
    }
}
