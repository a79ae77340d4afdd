/*
 * Click handler that returns from the product request screen to Home.
 */
package app.products.ui;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.Products.RequestProducts;

public class NavigateHomeListener implements View.OnClickListener {
    public final RequestProducts activity;

    public NavigateHomeListener(RequestProducts activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, Home.class);
        // CLEAR_TOP finishes any activities above an existing Home instance instead of stacking a
        // second Home on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
