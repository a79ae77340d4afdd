/*
 * Runs after ConfirmChargeClickListener sends buyCardsWithoutType, used when the category type is
 * none of the listed ones. It builds cards.cardRecords from the reply the same way
 * CardPurchaseCallback does. It then goes straight to printing by printerType, with no detail
 * dialog even for a single card. Failures and a rejected session key follow the same paths as
 * CardPurchaseCallback.
 */
package app.payment.cards.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.cards.CardCharge;
import app.cards.CardOperation;
import app.cards.PayCards;
import app.util.ActivityUtils;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the card purchase response and sends the cards to the printer.
 */
public class CardPurchaseSimpleCallback implements Callback<PayCards> {

    /**
     * The same shared activity as in the other callbacks, read and written directly.
     */
    public final ChargeCards cards;

    public CardPurchaseSimpleCallback(ChargeCards chargeCards) {
        this.cards = chargeCards;
    }

    @Override
    public void onFailure(Call<PayCards> call, Throwable e) {
        // Closes the progress dialog opened by ConfirmChargeClickListener and unlocks nextButton
        // before the toast, so a timeout can be retried.
        cards.fetchProgress.dialog.dismiss();
        cards.nextButton.setClickable(true);
        if (e instanceof SocketTimeoutException) {
            ActivityUtils.showCardsToast(cards, R.string.notConnect, cards, 1);
        } else if (e instanceof ServerError) {
            ActivityUtils.showCardsToast(cards, R.string.err_try, cards, 1);
        } else {
            ActivityUtils.showCardsToast(cards, R.string.try_again, cards, 1);
        }
    }

    @Override
    public void onResponse(Call<PayCards> call, Response<PayCards> response) {
        cards.fetchProgress.dialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            String response_code = response.body().response;
            String msg = response.body().message;

            if (response_code.equals("Success")) {
                // The list is reset before any record is added, so only this reply's cards are
                // printed.
                cards.cardRecords = new ArrayList<>();
                cards.cardNumber = response.body().chargeCode;
                cards.serialNumber = response.body().cardSerial;
                cards.operationNumber = response.body().invoiceId;
                String _code = "";

                String losname = cards.cardNumber;
                // Dashes and spaces are dropped from the charge code; each other character goes
                // through ActivityUtils.appendCharAt, building the stored code.
                for (int i = 0; i < losname.length(); i++) {
                    if (losname.charAt(i) != '-' && losname.charAt(i) != ' ') {
                        _code = ActivityUtils.appendCharAt(losname, i, ActivityUtils.newBuilderWith(_code));
                    }
                }
                cards.cardNumber = _code;

                CardOperation cardOperation = new CardOperation();
                cardOperation.chargeCode = _code;
                cardOperation.response = response_code;
                cardOperation.cardSerial = cards.serialNumber;
                StringBuilder builder = new StringBuilder();
                builder.append(cards.serviceCost);
                cardOperation.serviceCost = builder.toString();
                builder = new StringBuilder();
                builder.append(cards.totalCost);
                cardOperation.totalAmount = builder.toString();
                cardOperation.operationId = cards.operationNumber;
                // The first record comes from the top-level fields and carries the activity's
                // operationNumber as its operationId.
                cards.cardRecords.add(cardOperation);

                ArrayList<CardCharge> cardCharges = new ArrayList<>();
                cardCharges = response.body().cardCollection;

                // Only entries reporting "Success" become records, and each one gets its own
                // stripped charge code and the shared cost strings.
                for (int i = 0; i < cardCharges.size(); i++) {
                    cardOperation = new CardOperation();

                    CardCharge cardCharge = cardCharges.get(i);
                    String cardResponse = cardCharge.getResponse();

                    if (cardResponse.equals("Success")) {
                        cardOperation.message = cardCharge.getMessage();
                        cardOperation.response = cardCharge.getResponse();
                        cardOperation.cardSerial = cardCharge.getCardSerial();
                        cardOperation.operationNumber = cardCharge.getOperationNumber();
                        cardOperation.numberOfCount = cardCharge.getNumberOfCount();
                        cardOperation.operationId = cardCharge.getInvoiceId();
                        builder = new StringBuilder();
                        builder.append(cards.serviceCost);
                        cardOperation.serviceCost = builder.toString();
                        builder = new StringBuilder();
                        builder.append(cards.totalCost);
                        cardOperation.totalAmount = builder.toString();

                        _code = "";
                        String myName = cardCharge.getChargeCode();
                        for (int j = 0; j < myName.length(); j++) {
                            if (myName.charAt(j) != '-' && myName.charAt(j) != ' ') {
                                _code = ActivityUtils.appendCharAt(myName, j, ActivityUtils.newBuilderWith(_code));
                            }
                        }
                        cardOperation.chargeCode = _code;
                        cards.cardRecords.add(cardOperation);
                    }
                }

                Toast.makeText(cards, R.string.paiddone, Toast.LENGTH_LONG).show();

                // Unlike CardPurchaseCallback, even a single card goes straight to printing here.
                // A printerType other than these two shows only the toast.
                if (cards.printerType.equals("wireless")) {
                    // Wireless printing shows sendingProgress, then walks the cards with
                    // showCardsInOrder.
                    cards.sendingProgress.show(true);
                    cards.showCardsInOrder();
                } else if (cards.printerType.equals("bluetooth")) {
                    cards.cardImageRenderer.printCards();
                }

            } else if (response_code.equals("Error") && msg.equals("Invalied SecretKey ")) {
                // An exact match on this message, trailing space included, ends the session and
                // clears the task while opening Login.
                cards.sessionStorage.clearSession();
                cards.startActivity(new Intent(cards, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                // Any other server error shows its message and unlocks nextButton for another
                // attempt.
                Toast.makeText(cards, msg, Toast.LENGTH_SHORT).show();
                cards.nextButton.setClickable(true);
            }

        } else {
            // Unsuccessful HTTP replies and empty bodies show a generic retry toast.
            ActivityUtils.showCardsToast(cards, R.string.pleaseTryagain, cards, 1);
            cards.nextButton.setClickable(true);
        }
    }
}
