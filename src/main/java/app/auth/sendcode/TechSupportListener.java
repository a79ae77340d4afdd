/*
 * Builds and shows a support dialog with no title and a transparent window background, then wires
 * its two icons: the message icon to WhatsAppListener and the call icon to CallSupportListener,
 * both bound to the same Login activity. Each click builds a new Dialog.
 */
package app.auth.sendcode;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.graphics.Color;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.R;

public class TechSupportListener implements View.OnClickListener{

    private final Login login;

    public TechSupportListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(login);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_technical_support);
        dialog.show();

        // The icons are looked up on the dialog, not the activity, because they belong to the
        // dialog's content view set above.
        ImageView whatsappImg = (ImageView) dialog.findViewById(R.id.whatsapp);
        ImageView call = (ImageView) dialog.findViewById(R.id.call);
        whatsappImg.setOnClickListener(new WhatsAppListener(login));
        call.setOnClickListener(new CallSupportListener(login));
    }
}
