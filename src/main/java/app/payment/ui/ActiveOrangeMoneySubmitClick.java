/*
 * Click handler for the Orange Money activation button. It checks connectivity and copies the
 * three text inputs into the screen's value fields. It requires all three fields plus both ID
 * images. It then disables the button, creates a non-cancelable loading dialog and sends the
 * request asynchronously to ActiveOrangeMoneyResponseCallback, which re-enables the button on its
 * failure paths.
 */
package app.payment.ui;

import android.view.View;
import android.widget.Toast;

import app.bill.pay.PayBill;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.lornevan.R;

import retrofit2.Call;

public class ActiveOrangeMoneySubmitClick implements View.OnClickListener {

    public final ActiveOrangeMoney screen;

    public ActiveOrangeMoneySubmitClick(ActiveOrangeMoney money) {
        screen = money;
    }

    @Override
    public void onClick(View v) {
        // The helper is initialized with the application context on each click, before its static
        // checker is read.
        ConnectivityHelper.init(screen.getApplicationContext());
        if (ConnectivityHelper.checker.isOnline()) {

            screen.mobileValue = screen.phone.getText().toString();
            screen.customerNameValue = screen.name.getText().toString();
            screen.nationalIdValue = screen.nationalID.getText().toString();

            // Empty fields are reported before missing images, so the fill-all message wins even
            // when the images are also absent.
            if (!screen.mobileValue.isEmpty() && !screen.customerNameValue.isEmpty() && !screen.nationalIdValue.isEmpty()) {

                if (!screen.frontImageData.equals("") && !screen.backImageData.equals("")) {
                    // Disabling the button stops a second tap from sending a duplicate request
                    // while this one is in flight.
                    screen.active.setClickable(false);
                    screen.alternateDialog = new LoadingDialog(screen);
                    screen.alternateDialog.setCancelable(false);

                    // The request goes through the UniversityExpenses service method with name,
                    // secret key, account ID, mobile, national ID and the front and back image
                    // data, in that order.
                    Call<PayBill> call = ApiClient.getInstance().createService().UniversityExpenses(screen.customerNameValue, screen.secretKey,
                            screen.accountId, screen.mobileValue, screen.nationalIdValue,
                            screen.frontImageData, screen.backImageData);
                    call.enqueue(new ActiveOrangeMoneyResponseCallback(screen));
                } else {
                    Toast.makeText(screen, screen.getResources().getString(R.string.add_twoImage), Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(screen, screen.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();

            }

        } else {
            Toast.makeText(screen, screen.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
    }

}
