/*
 * Click handler on the activation enquiry screen that opens DraroTraCategories.
 */
package app.payment.vodadsl;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequest;

public class OpenCategoriesListener implements  View.OnClickListener
{

    /**
     * The enquiry activity serves both as the Intent's context and as the component that starts
     * it.
     */
    public final ActivationRequest request ;

    public OpenCategoriesListener(ActivationRequest request)
    {
        this.request = request;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(request, DraroTraCategories.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        request.startActivity(intent);

    }
}
