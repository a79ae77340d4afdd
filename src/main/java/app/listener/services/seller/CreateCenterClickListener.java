/*
 * Reads the new-center form on CreateNewCenter, checks it and sends it with AgentData.
 * CreateCenterCallback then handles the reply, using the loading dialog stored on the screen here.
 * The request also carries the saved UI language, the session's user id and token, and a boolean
 * derived from typeOp.
 */
package app.listener.services.seller;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.helpers.LoadingDialog;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.SystemServices.SellerService.CreateNewCenter;
import com.drarevel.lornevan.R;

/**
 * Sends the new center's form. Opened from Home ("inSystem") the signed-in center creates it with
 * its secret key; opened from Login ("outSystem") there is no key.
 */
public class CreateCenterClickListener implements View.OnClickListener {

    private final CreateNewCenter center;

    public CreateCenterClickListener(CreateNewCenter center) {
        this.center = center;
    }

    @Override
    public void onClick(View v) {
        String userName = center.userNameInput.getText().toString();
        String password = center.passwordInput.getText().toString();
        String centerName = center.centerNameInput.getText().toString();
        String mobile = center.mobileInput.getText().toString();
        // Only user name, password, center name and mobile are required. Full name, email,
        // national id, city, governorate and village may be sent empty, and text made only of
        // spaces passes this check.
        if (userName.equals("") || password.equals("") || centerName.equals("") || mobile.equals("")) {
            Toast.makeText(center, center.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
        } else {
            // Falls back to "ar" when no language has been saved. LanguageDoneListener writes this
            // same preference file and key.
            String language = center.getSharedPreferences("lang", Context.MODE_PRIVATE).getString("key_lang", "ar");
            center.loadingDialog = new LoadingDialog(center);
            center.loadingDialog.show(false);
            ApiClient.getInstance().createService().AgentData(userName, password, centerName,
                    center.fullNameInput.getText().toString(), center.emailInput.getText().toString(), mobile,
                    center.nationalIdInput.getText().toString(), language, center.session.getUserId(),
                    center.session.getToken(), "inSystem".equals(center.typeOp), center.cityInput.getText().toString(),
                    center.governorateInput.getText().toString(), center.villageInput.getText().toString())
                    .enqueue(new CreateCenterCallback(center));
        }
    }
}
