/*
 * Handles the enquiry reply sent by ChargeSubmitClickListener. It stores the amounts in the
 * activity and opens the confirm dialog. That dialog's yes button becomes cards.nextButton and is
 * wired to ConfirmChargeClickListener, and its no button to DismissDialogClickListener. When the
 * balance is not payable, the yes path is hidden and the no button shows a not-enough-credit
 * message.
 */
package app.payment.cards.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.model.billing.EnquiryResult;
import app.util.ActivityUtils;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the charge enquiry response and shows the confirmation dialog.
 */
public class ChargeResponseCallback implements Callback<EnquiryResult> {

    /**
     * Shared activity holding the amounts and dialog references that the confirm and purchase
     * steps read later.
     */
    public final ChargeCards cards;

    public ChargeResponseCallback(ChargeCards cards) {
        this.cards = cards;
    }

    @Override
    public void onFailure(Call<EnquiryResult> call, Throwable e) {
        cards.fetchProgress.dialog.dismiss();
        // Re-enables detailsButton, which ChargeSubmitClickListener disabled before sending.
        cards.detailsButton.setClickable(true);
        if (e instanceof SocketTimeoutException) {
            ActivityUtils.showCardsToast(cards, R.string.notConnect, cards, 1);
        } else if (e instanceof ServerError) {
            ActivityUtils.showCardsToast(cards, R.string.err_try, cards, 1);
        } else {
            ActivityUtils.showCardsToast(cards, R.string.try_again, cards, 1);
        }
    }

    @Override
    public void onResponse(Call<EnquiryResult> call, Response<EnquiryResult> response) {
        cards.fetchProgress.dialog.dismiss();
        // Unlocked before the body is checked, so every reply lets the user ask again.
        cards.detailsButton.setClickable(true);
        if (response.isSuccessful() && response.body() != null) {
            EnquiryResult purchaseDetails = response.body();
            String res_code = purchaseDetails.getResponse();
            String msg = purchaseDetails.getMessage();

            if (res_code.equals("Success")) {
                // These strings are displayed here and passed unchanged to buyCards or
                // buyCardsWithoutType in ConfirmChargeClickListener.
                cards.cardValueText = purchaseDetails.getAmountInServiceProvider();
                cards.serviceCost = purchaseDetails.getServiceCost();
                // cardPin holds the commission value; it fills the commission view and is sent
                // with the purchase.
                cards.cardPin = purchaseDetails.getCommission();
                cards.totalCost = purchaseDetails.getEndUserPay();
                // sendingInProgress stores isBalancePayable and decides below whether the yes
                // button is shown at all.
                cards.sendingInProgress = purchaseDetails.isBalancePayable();

                // A new dialog is created for each enquiry and kept in confirmDialog so the
                // confirm and dismiss listeners can close it.
                cards.confirmDialog = new Dialog(cards);
                ActivityUtils.setWindowBackground(0, cards.confirmDialog.getWindow());
                cards.confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                cards.confirmDialog.setContentView(R.layout.diaolg_evriza);
                TextView txt1 = (TextView) cards.confirmDialog.findViewById(R.id.passport_bill);
                TextView txt2 = (TextView) cards.confirmDialog.findViewById(R.id.passport_commision);
                TextView txt3 = (TextView) cards.confirmDialog.findViewById(R.id.passport_serviceCost);
                TextView txt4 = (TextView) cards.confirmDialog.findViewById(R.id.passport_totalCost);
                TextView textSpace = (TextView) cards.confirmDialog.findViewById(R.id.textSpace);
                TextView txt = (TextView) cards.confirmDialog.findViewById(R.id.textSure);
                Button dialogB2 = (Button) cards.confirmDialog.findViewById(R.id.no);
                // nextButton is replaced by this dialog's yes button, so the purchase callbacks
                // that re-enable nextButton act on it.
                cards.nextButton = (Button) cards.confirmDialog.findViewById(R.id.yes);

                txt1.setText(cards.cardValueText);
                txt3.setText(cards.serviceCost);
                txt4.setText(cards.totalCost);
                txt2.setText(cards.cardPin);

                cards.confirmDialog.show();

                // When the balance cannot be paid, the confirm text and yes button are hidden and
                // the no button shows the not-enough-credit text.
                if (!cards.sendingInProgress) {
                    cards.nextButton.setVisibility(View.GONE);
                    textSpace.setVisibility(View.GONE);
                    txt.setVisibility(View.GONE);
                    dialogB2.setText(cards.getResources().getString(R.string.notenough_credit));

                }
                // The card count is read when the dialog opens, and ConfirmChargeClickListener
                // parses this text as an integer.
                cards.cardCount = cards.cardCountSpinner.getSelectedItem().toString();
                cards.nextButton.setOnClickListener(new ConfirmChargeClickListener(cards));

                dialogB2.setOnClickListener(new DismissDialogClickListener(cards));

            } else if (res_code.equals("Error") && msg.equals("Invalied SecretKey ")) {
                // An exact match on this message, trailing space included, clears the session and
                // restarts at Login.
                cards.sessionStorage.clearSession();
                cards.startActivity(new Intent(cards, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                Toast.makeText(cards, msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            ActivityUtils.showCardsToast(cards, R.string.pleaseTryagain, cards, 1);
        }
    }
}
