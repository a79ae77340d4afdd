/*
 * Click handler on CategoryOnlinePayment that starts Home with clear-top and clear-task flags.
 */
package app.listener.payment.online;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;

/**
 * Leaves the online-payment menu for Home.
 */
public class CategoryBackClickListener implements View.OnClickListener {
    public final CategoryOnlinePayment category;

    public CategoryBackClickListener(CategoryOnlinePayment category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(category, Home.class);
        // With CLEAR_TOP, an existing Home below the menu is brought back and the menu above it is
        // finished, so Back from Home does not return to the menu.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        category.startActivity(intent);
    }
}
