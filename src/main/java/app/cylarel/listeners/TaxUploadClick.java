package app.cylarel.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelEnquiry;

/**
 * Opens the gallery to pick the tax card photo. The picked image comes back to
 * CylaRelEnquiry.onActivityResult with request code 11, which fills taxImageData.
 */
public final class TaxUploadClick implements View.OnClickListener {
    public final CylaRelEnquiry enquiry;

    public TaxUploadClick(CylaRelEnquiry enquiry) {
        this.enquiry = enquiry;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        enquiry.startActivityForResult(intent, 11);
    }
}
