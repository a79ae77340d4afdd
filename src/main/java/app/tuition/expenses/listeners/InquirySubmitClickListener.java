package app.tuition.expenses.listeners;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.network.ApiClient;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesInquiry;
import com.drarevel.lornevan.R;

/**
 * Submits the national ID typed on the inquiry screen as the account number for a bill inquiry.
 * Connectivity is checked first and empty input second, so an offline user sees the internet
 * message even with the field empty.
 */
public class InquirySubmitClickListener implements View.OnClickListener {
    public final UniversityExpensesInquiry inquiry;

    public InquirySubmitClickListener(UniversityExpensesInquiry inquiry) {
        this.inquiry = inquiry;
    }

    /**
     * The connectivity helper is initialized on every click, before its static state is read.
     */
    @Override
    public void onClick(View view) {
        // Initialize the connectivity helper
        ConnectivityHelper.init(inquiry.getApplicationContext());

        // Check if the device has an internet connection
        if (ConnectivityHelper.connectivity.isConnected()) {
            // Check if the input field is empty
            if (ActivityUtils.isTextEmpty(inquiry.nationalID)) {
                // Show a message prompting the user to fill in the required field
                Toast.makeText(inquiry, inquiry.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
            } else {
                // Disable the enquiry button to prevent multiple clicks
                inquiry.enquiryButton.setClickable(false);

                // Initialize the loading dialog
                inquiry.inquiryHelper = new LoadingDialog(inquiry);
                // The button is unclickable from here on. Only InquiryResponseCallback makes it
                // clickable again, so every path there that stays on this screen must restore it.
                // The account number is stored on the activity because the callback forwards it to
                // the pay screen.
                inquiry.inquiryHelper.setCancelable(Boolean.FALSE);

                // Get the account number from the input field
                inquiry.accountNumber = inquiry.nationalID.getText().toString();

                // Make the API call to inquire about the service
                ApiClient.getInstance().createService().getInvoiceWithShipping(
                        "v2",
                        inquiry.ServiceID,
                        inquiry.userId,
                        inquiry.userToken,
                        "293",
                        inquiry.accountNumber,
                        "").enqueue(new InquiryResponseCallback(inquiry));
            }
        } else {
            // Show a message when no internet connection is available
            Toast.makeText(inquiry, inquiry.getResources().getString(R.string.internet_bills), Toast.LENGTH_SHORT).show();
        }
    }
}
