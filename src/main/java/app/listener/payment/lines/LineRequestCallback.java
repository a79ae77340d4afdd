/*
 * Handles the reply to BuyLines' request for a provider's available lines; both methods hide
 * progressLayout first. A Success reply stores the list in lineList and builds lineNames from each
 * entry's number. It then puts a SpinnerItemsAdapter on linesSpinner and shows linesCard, so the
 * order form appears only once there is a line to choose. LineRequestClick later maps the spinner
 * position back into lineList.
 */
package app.listener.payment.lines;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.adapters.SpinnerItemsAdapter;
import app.bill.pricing.ServicePricing;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the lines spinner with the provider's available numbers.
 */
public class LineRequestCallback implements Callback<ServicePricing> {
  public final BuyLines buyLines;

  public LineRequestCallback(BuyLines buyLines) {
    this.buyLines = buyLines;
  }

  @Override
  public void onFailure(Call<ServicePricing> call, Throwable t) {
    buyLines.progressLayout.setVisibility(View.GONE);
    if (t instanceof SocketTimeoutException) {
      Toast.makeText(buyLines, buyLines.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
    } else if (t instanceof ServerError) {
      Toast.makeText(buyLines, buyLines.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(buyLines, buyLines.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onResponse(Call<ServicePricing> call, Response<ServicePricing> response) {
    buyLines.progressLayout.setVisibility(View.GONE);
    if (response.isSuccessful() && response.body() != null) {
      // resultCode and message are stored on BuyLines itself rather than in local variables, so
      // they stay there after this reply.
      buyLines.resultCode = response.body().getResponse();
      buyLines.message = response.body().getMessage();
      if (buyLines.resultCode.equals("Success")) {
        // lineNames follows lineList order, so spinner position i names lineList.get(i)
        buyLines.lineList = response.body().getData();
        buyLines.lineNames = new ArrayList<>();
        // Example: a reply with three entries gives three numbers in lineNames, and choosing
        // spinner position 2 later orders the id of lineList.get(2).
        for (int i = 0; i < buyLines.lineList.size(); i++) {
          buyLines.lineNames.add(buyLines.lineList.get(i).getNumber());
        }
        buyLines.lineAdapter = new SpinnerItemsAdapter(buyLines, buyLines.lineNames);
        buyLines.linesSpinner.setAdapter(buyLines.lineAdapter);
        buyLines.linesCard.setVisibility(View.VISIBLE);
      } else if (buyLines.resultCode.equals("Error") && buyLines.message.equals("Invalied SecretKey ")) {
        buyLines.preferences.logout();
        Intent intent = new Intent(buyLines, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        buyLines.startActivity(intent);
      } else {
        Toast.makeText(buyLines, buyLines.message, Toast.LENGTH_SHORT).show();
      }
    } else {
      // A non-2xx status or an empty body leaves linesCard hidden and shows a generic retry
      // message.
      Toast.makeText(buyLines, buyLines.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
    }
  }
}
