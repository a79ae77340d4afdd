/*
 * Starts the charge enquiry when clicked, if the network is available. It reads a numeric value
 * from the selected spinner text, saves the selected position, and calls getInvoiceWithShipping,
 * whose reply goes to ChargeResponseCallback.
 */
package app.payment.cards.listeners;

import android.text.TextUtils;
import android.view.View;

import app.helper.ConnectivityHelper;
import app.util.ActivityUtils;
import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;
import com.drarevel.lornevan.R;

public class ChargeSubmitClickListener implements View.OnClickListener {

    public final ChargeCards chargeCards;

    public ChargeSubmitClickListener(ChargeCards chargeCards) {
        this.chargeCards = chargeCards;
    }

    @Override
    public void onClick(View v) {
        // The helper is initialised with the application context before its shared instance is
        // used.
        ConnectivityHelper.init(chargeCards.getApplicationContext());
        boolean b = ConnectivityHelper.instance.isNetworkAvailable();
        if (b) {
            // Locked until ChargeResponseCallback unlocks it, which blocks duplicate enquiries.
            chargeCards.detailsButton.setClickable(false);
            chargeCards.fetchProgress.show(false);

            // Concatenating with "" turns a missing selection into the text "null"; it has no
            // digits, so the value parses as 0.0.
            String operatorInfo = "" + chargeCards.valueSpinner.getSelectedItem();
            // takes the first number in the text, with ',' read as '.'
            double parsedValue;
            if (!TextUtils.isEmpty(operatorInfo)) {
                // Digits start from "0" so text without any digit still parses. For "Card 12,5 LE"
                // the loop builds "012.5", giving 12.5, and stops at the space after 5.
                String digits = "0";
                boolean started = false;
                for (int i = 0; i < operatorInfo.length(); i++) {
                    char ch = operatorInfo.charAt(i);
                    if (started) {
                        if (!Character.isDigit(ch) && ch != '.' && ch != ',') {
                            break;
                        }
                        if (ch == ',') {
                            ch = '.';
                        }
                        digits = digits + ch;
                    } else if (Character.isDigit(ch)) {
                        digits = digits + ch;
                        started = true;
                    }
                }
                parsedValue = Double.parseDouble(digits);
            } else {
                parsedValue = 0.0;
            }
            chargeCards.cardValue = parsedValue;
            // The position is saved so CategoriesCallback can restore the selection after the list
            // reloads.
            chargeCards.spinnerPosition = chargeCards.valueSpinner.getSelectedItemPosition();
            chargeCards.apiService.getInvoiceWithShipping("v2", chargeCards.cardValue.toString(), chargeCards.userPassword, chargeCards.userLogin, chargeCards.networkCode, "", "")
                    .enqueue(new ChargeResponseCallback(chargeCards));
        } else {
            ActivityUtils.showCardsToast(chargeCards, R.string.notConnect_internet, chargeCards, 0);
        }
    }
}
