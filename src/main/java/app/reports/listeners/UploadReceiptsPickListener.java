/*
 * Click handler that starts the system image picker for a result on the receipt screen.
 */
package app.reports.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.drarevel.lornevan.Activities.SystemServices.Support.UploadReceipts;

/**
 * Opens the gallery to pick the receipt's image; UploadReceipts.onActivityResult takes request 1.
 */
public class UploadReceiptsPickListener implements View.OnClickListener {

    public final UploadReceipts receipts;

    public UploadReceiptsPickListener(UploadReceipts activity) {
        this.receipts = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_PICK on the external images URI lets the user choose one stored image; the choice
        // returns through the activity's result callback, not here.
        receipts.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }
}
