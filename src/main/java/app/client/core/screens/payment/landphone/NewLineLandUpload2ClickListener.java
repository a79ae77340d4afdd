package app.client.core.screens.payment.landphone;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.NewLineLand;

/**
 * Opens the gallery to pick the back image of the new land line request. The picked image comes
 * back to NewLineLand.onActivityResult with request code 2, which fills image2Data.
 */
public class NewLineLandUpload2ClickListener implements View.OnClickListener {

    public final NewLineLand landActivity;

    public NewLineLandUpload2ClickListener(NewLineLand landActivity) {
        this.landActivity = landActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        landActivity.startActivityForResult(intent, 2);
    }
}
