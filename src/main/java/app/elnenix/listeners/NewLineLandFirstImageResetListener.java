/*
 * Undoes the first image pick on NewLineLand. It hides the preview and the cancel button, shows
 * the upload button again and empties image1Data, which NewLineLandSubmitClickListener checks
 * before it will submit.
 */
package app.elnenix.listeners;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.NewLineLand;

/**
 * Clear the first image thumbnail and restore the upload button.
 */
public class NewLineLandFirstImageResetListener implements View.OnClickListener {

    public final NewLineLand landActivity;

    public NewLineLandFirstImageResetListener(NewLineLand landActivity) {
        this.landActivity = landActivity;
    }

    @Override
    public void onClick(View v) {
        landActivity.image1Preview.setVisibility(View.GONE);
        landActivity.upload1Button.setVisibility(View.VISIBLE);
        landActivity.image1Data = "";
        landActivity.cancel1Button.setVisibility(View.GONE);
    }
}
