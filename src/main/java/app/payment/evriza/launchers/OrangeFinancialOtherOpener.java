/*
 * Starts FinancialTransactionOther from the Orange services screen with the String "791" under the
 * key "serviceID".
 */
package app.payment.evriza.launchers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryOrangeServices;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;

public final class OrangeFinancialOtherOpener implements View.OnClickListener  {
    public final CategoryOrangeServices services;

    @Override
    public final void onClick(View view) {
        // Assigning the field to an Activity variable only widens its type. The same screen builds
        // the Intent and starts it.
        Activity activity = this.services;

        Intent intent = new Intent(activity, FinancialTransactionOther.class);
        // The key is lower-case "serviceID", unlike the "ServiceID" sent to EvriZaTotal and
        // RenewFlex. Bundle keys are case-sensitive, so the two spellings are separate extras.
        String name = "serviceID";
        String value = "791";
        intent.putExtra(name, value);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public OrangeFinancialOtherOpener(CategoryOrangeServices services) {
        this.services = services;
    }
}
