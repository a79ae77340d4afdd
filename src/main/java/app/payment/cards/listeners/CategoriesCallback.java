/*
 * Fills the card value spinner once the card list request returns, and stores the data later
 * requests need. It saves the category type in pendingMessage and the full item list in cardItems.
 * It shows only each item's key in the spinner, then restores the selection saved in
 * spinnerPosition.
 */
package app.payment.cards.listeners;

import android.widget.BaseAdapter;

import app.adapters.SpinnerItemsAdapter;
import app.cards.list.CardList;
import app.util.ActivityUtils;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the card value spinner from the card list response.
 */
public class CategoriesCallback implements Callback<CardList> {

    /**
     * Activity whose spinner and list fields this callback replaces on each successful reply.
     */
    public final ChargeCards cards;

    public CategoriesCallback(ChargeCards cards) {
        this.cards = cards;
    }

    @Override
    public void onFailure(Call<CardList> call, Throwable e) {
        // Failures only close the progress dialog and show a toast; no button state is touched
        // here.
        cards.fetchProgress.dialog.dismiss();
        if (e instanceof SocketTimeoutException) {
            ActivityUtils.showCardsToast(cards, R.string.notConnect, cards, 1);
        } else if (e instanceof ServerError) {
            ActivityUtils.showCardsToast(cards, R.string.err_try, cards, 1);
        } else {
            ActivityUtils.showCardsToast(cards, R.string.try_again, cards, 1);
        }
    }

    @Override
    public void onResponse(Call<CardList> call, Response<CardList> response) {
        cards.fetchProgress.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String response_code = response.body().getResponse();

            if (response_code.equals("Success")) {
                // ConfirmChargeClickListener later checks this type string to choose between
                // buyCards and buyCardsWithoutType.
                cards.pendingMessage = response.body().getType();
                cards.cardItems = response.body().getCardList();
                cards.cardList = new ArrayList<>();
                // cardList holds the keys in the same order as cardItems, so a spinner position
                // also indexes the matching item.
                for (int i = 0; i < cards.cardItems.size(); i++) {
                    cards.cardList.add(cards.cardItems.get(i).getKey());
                }
                BaseAdapter dataAdapter = new SpinnerItemsAdapter(cards, cards.cardList);
                dataAdapter.notifyDataSetChanged();
                cards.valueSpinner.setAdapter(dataAdapter);
                // spinnerPosition is set by ChargeSubmitClickListener, so a reload keeps the
                // user's earlier choice.
                cards.valueSpinner.setSelection(cards.spinnerPosition);
            }

        } else {
            // A reply that is successful but not "Success" shows nothing; only HTTP errors and
            // empty bodies reach this toast.
            ActivityUtils.showCardsToast(cards, R.string.pleaseTryagain, cards, 1);
        }
    }
}
