/*
 * Fills Home's offer ticker from the offers response. On "Success", an empty list hides
 * offerLayout, and otherwise every title is joined after a five-space prefix and shown as a
 * scrolling marquee in offerText. An "Error" with the message "Agent Not Found" logs out and
 * restarts Login in a new, cleared task. Any other status shows the server message, and failures
 * pick a toast by exception type.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.util.ActivityUtils;

import com.android.volley.ServerError;
import app.model.offers.OffersResponse;
import app.model.offers.OfferItem;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeSummaryCallback implements Callback<OffersResponse> {

    private final Home home;

    public HomeSummaryCallback(Home home) {
        this.home = home;
    }

    @Override
    public void onFailure(Call<OffersResponse> call, Throwable t) {
        // The progress view is hidden on failure as well, so it never stays visible once the
        // request ends.
        home.offerProgress.setVisibility(View.GONE);
        if (t instanceof SocketTimeoutException) {
            Toast.makeText(home, home.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
        } else if (t instanceof ServerError) {
            Toast.makeText(home, home.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(home, home.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
        // Hidden before any checks, so the spinner goes away whatever the response contains.
        home.offerProgress.setVisibility(View.GONE);
        if (response.isSuccessful() && response.body() != null) {
            String resultData = response.body().getResponse();
            String masseg = response.body().getMessage();
            if (resultData.equals("Success")) {

                ArrayList<OfferItem> offersArr = response.body().getOffers();
                // An empty list hides the whole offer area rather than showing an empty ticker.
                if (offersArr.size() == 0) {
                    home.offerLayout.setVisibility(View.GONE);
                } else {
                    // Titles are appended with no separator, so offers "A" and "B" produce "
                    // AB".
                    StringBuilder scroll = ActivityUtils.newBuilderWith("     ");
                    for (int i = 0; i < offersArr.size(); i++) {
                        scroll.append(offersArr.get(i).getTitle());
                    }
                    home.offerText.setText(scroll.toString());
                    // A TextView only animates a MARQUEE ellipsis while it is selected or focused,
                    // so setSelected(true) is what starts the scroll.
                    home.offerText.setSelected(true);
                    home.offerText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }

            } else if (resultData.equals("Error") && masseg.equals("Agent Not Found")) {
                home.userSession.logout();
                Intent login = new Intent(home, Login.class);
                login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                home.startActivity(login);

            } else {
                Toast.makeText(home, masseg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A non-2xx status or an empty body shows a retry toast and leaves the offer views as
            // they were.
            Toast.makeText(home, home.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();

        }
    }

}
