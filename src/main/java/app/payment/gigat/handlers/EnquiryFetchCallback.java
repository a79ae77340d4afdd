/*
 * Retrofit callback for the package request: on a "Success" body it stores the packages, fills the
 * category spinner with their names and swaps the input view for the continue view so the confirm
 * step can run. Otherwise it shows the server's message or a generic error. Every path closes the
 * loading dialog that EnquiryClickListener opened.
 */
package app.payment.gigat.handlers;

import android.view.View;
import android.widget.Toast;

import app.adapters.SpinnerItemsAdapter;
import app.packages.PackagesResponse;

import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatEnquiry;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryFetchCallback implements Callback<PackagesResponse> {
  private final AddGigatEnquiry enquiry;

  public EnquiryFetchCallback(AddGigatEnquiry enquiry) {
    this.enquiry = enquiry;
  }

  @Override
  public void onResponse(Call<PackagesResponse> call, Response<PackagesResponse> response) {
    // on response from the server
    enquiry.loadingDialog.dialog.dismiss();
    // An HTTP error status and an empty body both end in the same retry message.
    if (response.isSuccessful() && response.body() != null) {
      PackagesResponse myBills = response.body();

      String res = myBills.getResponse();
      String message = myBills.getMessage();

      // Only the exact text "Success" counts; any other value goes to the message branch.
      if (res.equals("Success")) {
        // collect the names of the returned packages
        enquiry.itemNames = new ArrayList<>();
        // Kept on the screen because EnquiryConfirmClickListener reads the chosen package's code
        // from it by spinner index.
        enquiry.providerList = myBills.getPackages();
        // itemNames is filled in the same order as providerList, so spinner position i names
        // package i.
        for (int i = 0; i < enquiry.providerList.size(); i++) {
          enquiry.itemNames.add(enquiry.providerList.get(i)
              .getName());
        }

        // adapt the category list items
        enquiry.itemsAdapter = new SpinnerItemsAdapter(enquiry, enquiry.itemNames);
        enquiry.categorySpinner.setAdapter(enquiry.itemsAdapter);
        // Locks the service and number inputs that produced this list.
        enquiry.numberInput.setClickable(false);
        enquiry.serviceSpinner.setClickable(false);
        enquiry.categorySpinner.setVisibility(View.VISIBLE);
        enquiry.submitButton.setVisibility(View.VISIBLE);
        enquiry.inputLayout.setVisibility(View.GONE);
        enquiry.continueLayout.setVisibility(View.VISIBLE);

      } else {
        enquiry.loadingDialog.dialog.dismiss();
        Toast.makeText(enquiry, message, Toast.LENGTH_LONG).show();
      }
    } else {
      // call succeeded, but app got invalid response
      Toast.makeText(enquiry, enquiry.getResources()
          .getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onFailure(Call<PackagesResponse> call, Throwable t) {
    // on failure to catch
    enquiry.loadingDialog.dialog.dismiss(); // remove loading progress dialog
    // Timeouts, server errors and any other failure each map to their own string resource.
    if ((t instanceof SocketTimeoutException)) {
      Toast.makeText(enquiry, enquiry.getResources()
          .getString(R.string.notConnect), Toast.LENGTH_LONG).show(); // custom message to connect to the Internet
    } else if (t instanceof ServerError) {
      Toast.makeText(enquiry, enquiry.getResources()
          .getString(R.string.err_try), Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(enquiry, enquiry.getResources()
          .getString(R.string.try_again), Toast.LENGTH_LONG).show(); // default message
    }
  }
}
