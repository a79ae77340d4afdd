/*
 * Opens CreateNewCenter from the login screen with "outSystem" as the typeOp extra, and starts it
 * in a fresh task.
 */
package app.auth.sendcode;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.SystemServices.SellerService.CreateNewCenter;

public class CreateCenterListener implements View.OnClickListener {

    private final Login login;

    public CreateCenterListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        Intent create = new Intent(login, CreateNewCenter.class);
        create.putExtra("typeOp", "outSystem");
        // CLEAR_TASK takes effect only together with NEW_TASK, so the login activity and
        // everything under it are removed and Back from CreateNewCenter does not return to Login.
        create.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        login.startActivity(create);
    }
}
