package app.lornevan.drarotra;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraPay;

/**
 * Returns from the pay screen to DraroTraCategories, with flags asking for the existing
 * activity stack to be cleared.
 */
public class CategoriesClickListener2 implements View.OnClickListener {

    public final DraroTraPay pay;

    public CategoriesClickListener2(DraroTraPay pay){
        this.pay = pay;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pay, DraroTraCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        pay.startActivity(intent);
    }
}
