/*
 * Runs after ConfirmChargeClickListener sends buyCards for a typed card list, and turns the
 * purchase reply into cards.cardRecords. It builds that list from the reply's top-level card and
 * then from each successful entry in cardCollection. It then either opens a detail dialog for a
 * single card or routes the cards to printing by printerType. A rejected session key clears the
 * session and goes to Login. Other errors show a toast and re-enable nextButton so the user can
 * try again.
 */
package app.payment.cards.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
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
 * Handles the card purchase response; a single card is shown in a dialog.
 */
public class CardPurchaseCallback implements Callback<PayCards> {

    /**
     * Shared activity whose public fields this callback both reads (costs, cardCount, printerType)
     * and writes (card numbers, cardRecords).
     */
    public final ChargeCards cards;

    public CardPurchaseCallback(ChargeCards cards) {
        this.cards = cards;
    }

    @Override
    public void onFailure(Call<PayCards> call, Throwable e) {
        // Dismissed first in both callbacks so the progress dialog never outlives the request,
        // whatever branch follows.
        cards.fetchProgress.dialog.dismiss();
        // nextButton is the confirm dialog's yes button, disabled by ConfirmChargeClickListener;
        // re-enabling it lets the user retry after a network failure.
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
                // The top-level fields describe the first card; cardNumber is overwritten with its
                // stripped form once the loop below finishes.
                cards.cardNumber = response.body().chargeCode;
                cards.serialNumber = response.body().cardSerial;
                cards.operationNumber = response.body().invoiceId;
                String _code = "";
                final String losname = cards.cardNumber;
                // Each character other than '-' or ' ' is passed to ActivityUtils.appendCharAt
                // with a builder seeded from _code, and the result becomes the new _code.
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
                // serviceCost and totalCost are copied as text through a StringBuilder, and every
                // record gets the same two values from the activity.
                builder.append(cards.serviceCost);
                cardOperation.serviceCost = builder.toString();
                builder = new StringBuilder();
                builder.append(cards.totalCost);
                cardOperation.totalAmount = builder.toString();
                cardOperation.operationId = cards.operationNumber;
                // The list is recreated for each reply, so records from an earlier purchase never
                // mix with this one.
                cards.cardRecords = new ArrayList<>();
                cards.cardRecords.add(cardOperation);

                ArrayList<CardCharge> cardCharges = new ArrayList<>();
                cardCharges = response.body().cardCollection;
                // Entries whose response is not "Success" are skipped without a message, so the
                // list holds one record plus one per successful entry; with 3 entries and 1
                // failing there are 3 records.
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
                        final String myName = cardCharge.getChargeCode();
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
                // Exactly one card opens a detail dialog with print and share buttons. Any other
                // count is sent straight on by printerType, and a printerType other than "wireless"
                // or "bluetooth" shows only the toast.
                if (Integer.parseInt(cards.cardCount) == 1) {
                    // The dialog is built only when cardCount parses to exactly 1, and the integer
                    // parse requires cardCount to be numeric text.
                    Dialog printDilog = new Dialog(cards);
                    printDilog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    printDilog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    // Filling the whole window with a transparent background leaves the look of
                    // the card to the dialog_charge_cards layout.
                    printDilog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
                    printDilog.setContentView(R.layout.dialog_charge_cards);
                    TextView cardType = (TextView) printDilog.findViewById(R.id.cardType);
                    TextView cardValue = (TextView) printDilog.findViewById(R.id.cardValue);
                    TextView cardSerial = (TextView) printDilog.findViewById(R.id.serialNum);
                    TextView cardCode = (TextView) printDilog.findViewById(R.id.chargeCode);
                    TextView operNum = (TextView) printDilog.findViewById(R.id.operationID);
                    Button printCard = (Button) printDilog.findViewById(R.id.printCard);
                    Button shareCard = (Button) printDilog.findViewById(R.id.share);
                    printDilog.show();
                    // Only cardType values 1 to 4 set a label; any other value leaves the cardType
                    // view with whatever the layout holds.
                    if (cards.cardType == 1) {
                        ActivityUtils.setResourceText(cards, R.string.card_vod, cardType);
                    } else if (cards.cardType == 2) {
                        ActivityUtils.setResourceText(cards, R.string.card_orange, cardType);
                    } else if (cards.cardType == 3) {
                        ActivityUtils.setResourceText(cards, R.string.card_etislat, cardType);
                    } else if (cards.cardType == 4) {
                        ActivityUtils.setResourceText(cards, R.string.card_we, cardType);
                    }
                    // The values shown are the top-level card's values, and by now cardNumber has
                    // had its dashes and spaces removed.
                    cardValue.setText(cards.cardValueText);
                    cardCode.setText(cards.cardNumber);
                    operNum.setText(cards.operationNumber);
                    cardSerial.setText(cards.serialNumber);

                    // Printing from the dialog follows the same printerType routes as the
                    // multi-card branch below.
                    printCard.setOnClickListener(new PrintTypeClickListener(cards));

                    // Sharing goes through the storage permission check before any card image is
                    // created.
                    shareCard.setOnClickListener(new StoragePermissionClickListener(cards));
                } else if (cards.printerType.equals("wireless")) {
                    cards.sendingProgress.show(true);
                    // The progress view is shown before showCardsInOrder starts, so the user sees
                    // the wireless send begin.
                    cards.showCardsInOrder();
                } else if (cards.printerType.equals("bluetooth")) {
                    cards.cardImageRenderer.printCards();
                }

            } else if (response_code.equals("Error") && msg.equals("Invalied SecretKey ")) {
                // The message is compared as an exact string, including its trailing space, so any
                // other wording falls through to the plain toast branch.
                cards.sessionStorage.clearSession();
                cards.startActivity(new Intent(cards, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                // The server's own message is shown, and nextButton is re-enabled so the purchase
                // can be confirmed again.
                Toast.makeText(cards, msg, Toast.LENGTH_SHORT).show();
                cards.nextButton.setClickable(true);
            }
        } else {
            // Covers HTTP errors and empty bodies, giving them the same retry path as a
            // server-side error.
            ActivityUtils.showCardsToast(cards, R.string.pleaseTryagain, cards, 1);
            cards.nextButton.setClickable(true);
        }
    }
}
