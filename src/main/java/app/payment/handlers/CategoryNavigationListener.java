/*
 * Handles a click on the enquiry screen by leaving it for the screen its fromWhere string names,
 * or for Home when the string matches none of the four known names. The listener keeps the
 * GenericEnquiry it was built with and uses it both as the Intent's context and to start the
 * target activity.
 */
package app.payment.handlers;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep4;

public class CategoryNavigationListener implements View.OnClickListener {

    public final GenericEnquiry enquiry;

    @Override
    public void onClick(View v) {
        Intent intent;
        // Cases compare exact strings, so "ReserveFlexLinesStep4" leads to RalnoTraLinesStep4 and
        // any other value, such as a differently cased name, falls to Home; a null fromWhere makes
        // the String switch throw NullPointerException.
        switch (enquiry.fromWhere) {
            case "CategoryInsurances":
                intent = new Intent(enquiry, CategoryInsurances.class);
                break;
            case "CategoryOnlinePayment":
                intent = new Intent(enquiry, CategoryOnlinePayment.class);
                break;
            case "FinancialTransactionsCategory":
                intent = new Intent(enquiry, FinancialTransactionsCategory.class);
                break;
            case "ReserveFlexLinesStep4":
                intent = new Intent(enquiry, RalnoTraLinesStep4.class);
                break;
            default:
                intent = new Intent(enquiry, Home.class);
                break;
        }

        // The flags apply to every target.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        enquiry.startActivity(intent);
    }

    public CategoryNavigationListener(GenericEnquiry enquiry) {
        this.enquiry = enquiry;
    }
}
