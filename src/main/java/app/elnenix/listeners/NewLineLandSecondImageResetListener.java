/*
 * Undoes the second image pick on NewLineLand. It hides the preview and the cancel button, shows
 * the upload button again and empties image2Data, which NewLineLandSubmitClickListener requires to
 * be non-empty before it will submit.
 */
package app.elnenix.listeners;

import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.NewLineLand;

/**
 * Clear the second image thumbnail and restore the upload button.
 */
public class NewLineLandSecondImageResetListener implements View.OnClickListener {

    public final NewLineLand landActivity;

    public NewLineLandSecondImageResetListener(NewLineLand landActivity) {
        this.landActivity = landActivity;
    }

    @Override
    public void onClick(View v) {
        landActivity.image2Preview.setVisibility(View.GONE);
        landActivity.upload2Button.setVisibility(View.VISIBLE);
        landActivity.image2Data = "";
        landActivity.cancel2Button.setVisibility(View.GONE);
    }
}
