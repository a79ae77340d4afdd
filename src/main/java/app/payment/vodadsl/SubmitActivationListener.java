/*
 * Click handler for the activation enquiry. It checks connectivity and that the phone field is not
 * empty, then reads the selected area and line type by spinner position. It builds an
 * EnquiryRequest and queues it; ActivationResultCallback handles the reply.
 */
package app.payment.vodadsl;

import android.view.View;
import android.widget.Toast;

import app.helper.ConnectivityHelper;
import app.util.ActivityUtils;
import app.model.enquiry.EnquiryRequest;
import app.model.enquiry.FiberLandlineData;
import app.network.ApiClient;

import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequest;
import com.drarevel.lornevan.R;

public class SubmitActivationListener implements  View.OnClickListener
{

    public final ActivationRequest request ;

    public SubmitActivationListener(ActivationRequest request)
    {
        this.request = request;
    }

    @Override
    public void onClick(View v)
    {

        // The helper is initialised with the application context on each click, before its
        // instance is read.
        ConnectivityHelper.init(request.getApplicationContext());
        if (ConnectivityHelper.instance.isConnected())
        {
            if (ActivityUtils.isTextEmpty(request.phoneInput))
            {
                Toast.makeText(request, request.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();

            } else
                {

                // Made unclickable so repeated taps do not send duplicate enquiries;
                // ActivationResultCallback makes it clickable again on a failure or a retryable
                // error.
                request.showResultButton.setClickable(false);

                request.dialogHelper.setVisible(false);
                // Stored on the activity because ActivationResultCallback passes it to the payment
                // screen as "Phone".
                request.userIdTwo = request.phoneInput.getText().toString();
                // Spinner positions index directly into the lists that CategoriesCallback and
                // ServicesCallback filled in the same order.
                String areaName = request.itemsListOne.get(request.governCodeSpinner.getSelectedItemPosition()).getAreaCode();
                boolean lineType = request.itemsListTwo.get(request.lineTypeSpinner.getSelectedItemPosition()).isValue();
                FiberLandlineData fiberLandline = new FiberLandlineData(lineType, areaName, request.userIdTwo);
                // The third argument combines areaName, "-" and the phone number.
                EnquiryRequest enquiryRequest = new EnquiryRequest("", request.userToken, ActivityUtils.newBuilderAppend(areaName, "-").append(request.userIdTwo).toString(), fiberLandline, request.userId,"611");


                ApiClient.getInstance().createService().InqueryMobServices2("v2", enquiryRequest).enqueue(new ActivationResultCallback(request, areaName, lineType));

            }
        } else {
            Toast.makeText(request, request.getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }
    }
}
