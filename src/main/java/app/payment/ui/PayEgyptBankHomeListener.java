/*
 * On a click in PayEgyptBank, opens Home as the root of a cleared task, with the bank activity
 * serving as the launching Context.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;

public class PayEgyptBankHomeListener implements View.OnClickListener
{
    public final PayEgyptBank bank;

    public PayEgyptBankHomeListener(PayEgyptBank bank) {
        this.bank = bank;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(bank, Home.class);
        // CLEAR_TASK removes PayEgyptBank from the stack, so Back from Home does not return to the
        // payment form.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        bank.startActivity(in);
    }
}
