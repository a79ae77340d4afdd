package app.payment.listeners.wallet;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

/**
 * Opens the gallery to pick the back id photo. The picked image comes back to
 * ActiveOrangeMoney.onActivityResult with request code 2, which fills the back slot.
 */
public class OrangeMoneyUploadBackListener implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public OrangeMoneyUploadBackListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 2);
    }
}
