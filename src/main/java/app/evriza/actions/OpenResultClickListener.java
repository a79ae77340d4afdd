/*
 * The no button of the print prompt that PaymentResultCallback shows. It skips printing and opens
 * the Result screen.
 */
package app.evriza.actions;

import android.content.DialogInterface;
import android.content.Intent;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.Activities.Result;

public class OpenResultClickListener implements DialogInterface.OnClickListener {

    public final EvriZaTotal total;

    public OpenResultClickListener(EvriZaTotal total) {
        this.total = total;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(total, Result.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // keyR is the only extra here, as the string "50"; the Result launch in
        // PrintReceiptClickListener sends a total extra instead.
        i.putExtra("keyR", "50");
        total.startActivity(i);
    }
}
