/*
 * Sends the user from the pay screen back to BusinessMenInquiry to query another bill. Only the
 * current service id and name are passed, so the inquiry screen reopens on the same service. The
 * client code and bill details are left behind.
 */
package app.payment.businessmen;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;

/**
 * Pay another bill button click listener
 */
public class OpenInquiryListener implements View.OnClickListener {
    public final BusinessMenPay pay;

    public OpenInquiryListener(BusinessMenPay pay) {
        this.pay = pay;

    }


    @Override
    public void onClick(View papaya) {
        // The extra keys "serviceID" and "serviceName" are the same ones InquiryCallback writes,
        // so BusinessMenInquiry reads them in both directions.
        Intent logout = new Intent(pay, BusinessMenInquiry.class);
        logout.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );

        //pass these data into same class to remember last view
        logout.putExtra("serviceID", pay.serviceId);
        logout.putExtra("serviceName", pay.serviceName);

        pay.startActivity(logout);

    }


}
