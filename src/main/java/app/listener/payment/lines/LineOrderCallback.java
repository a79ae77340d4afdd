/*
 * Handles the reply to the line order that LineRequestClick sends through billingService. Before
 * sending, LineRequestClick creates requestHandler and makes requestButton unclickable. Both
 * methods here therefore dismiss requestHandler's dialog first, whatever the outcome.
 */
package app.listener.payment.lines;

import android.content.Intent;
import android.widget.Toast;

import app.bill.pay.PayBill;
import com.android.volley.ServerError;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.R;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the line order reply. Success opens Result; a rejected secret key logs out; anything
 * else re-enables the request button.
 */
public class LineOrderCallback implements Callback<PayBill> {
  public final BuyLines buyLines;

  public LineOrderCallback(BuyLines buyLines) {
    this.buyLines = buyLines;
  }

  @Override
  public void onFailure(Call<PayBill> call, Throwable t) {
    // Transport failure: the button becomes clickable again, and the toast text depends on the
    // exception type. A socket timeout, a ServerError and any other throwable each get a different
    // message.
    buyLines.requestHandler.dialog.dismiss();
    buyLines.requestButton.setClickable(true);
    if (t instanceof SocketTimeoutException) {
      Toast.makeText(buyLines, buyLines.getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
    } else if (t instanceof ServerError) {
      Toast.makeText(buyLines, buyLines.getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
    } else {
      Toast.makeText(buyLines, buyLines.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onResponse(Call<PayBill> call, Response<PayBill> response) {
    buyLines.requestHandler.dialog.dismiss();
    if (response.isSuccessful() && response.body() != null) {
      String res = response.body().getResponse();
      String msg = response.body().getMessage();
      // Comparison is exact and case-sensitive. Result is opened with CLEAR_TOP, so an existing
      // Result further down the stack is reused and the activities above it are finished.
      if (res.equals("Success")) {
        Toast.makeText(buyLines, R.string.paiddone, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(buyLines, Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        buyLines.startActivity(intent);
      } else if (res.equals("Error") && msg.equals("Invalied SecretKey ")) {
        buyLines.preferences.logout();
        Intent intent = new Intent(buyLines, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        buyLines.startActivity(intent);
      } else {
        buyLines.requestButton.setClickable(true);
        Toast.makeText(buyLines, msg, Toast.LENGTH_SHORT).show();
      }
    } else {
      // A non-2xx status or an empty body shows a generic retry message instead of any server
      // text.
      buyLines.requestButton.setClickable(true);
      Toast.makeText(buyLines, buyLines.getResources().getString(R.string.pleaseTryagain), Toast.LENGTH_LONG).show();
    }
  }
}
