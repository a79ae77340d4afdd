package app.payment.listeners.wallet;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;

/**
 * Opens the gallery to pick the front id photo. The picked image comes back to
 * ActiveOrangeMoney.onActivityResult with request code 1, which fills the front slot.
 */
public class OrangeMoneyUploadFrontListener implements View.OnClickListener {

    public final ActiveOrangeMoney activity;

    public OrangeMoneyUploadFrontListener(ActiveOrangeMoney activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 1);
    }
}
