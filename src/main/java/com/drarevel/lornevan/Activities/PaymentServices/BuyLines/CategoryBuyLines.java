/*
 * Presents the four network cards that start a line purchase, plus a back row, under the
 * buy-new-line toolbar title. Each card gets its own listener object built with this activity, so
 * what a tap does is decided by those classes and not here. The activity keeps no state besides
 * its views.
 */
package com.drarevel.lornevan.Activities.PaymentServices.BuyLines;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.listener.payment.lines.EtisalatLineClick;
import app.listener.payment.lines.LinesBackClick;
import app.listener.payment.lines.OrangeLineClick;
import app.listener.payment.lines.VodLineClick;
import app.listener.payment.lines.WeLineClick;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

public class CategoryBuyLines extends BaseActivity {
  public CardView weCard, vodCard, orangeCard, etisalatCard;
  public LinearLayout backLayout;
  public TextView titleView;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_category_buy_lines);
    // عناصر واجهة المستخدم // UI components
    backLayout = findViewById(R.id.back);
    titleView = findViewById(R.id.titleToolbar);
    vodCard = findViewById(R.id.card_vod);
    orangeCard = findViewById(R.id.card_orange);
    etisalatCard = findViewById(R.id.card_etislat);
    weCard = findViewById(R.id.card_we);
    titleView.setText(getResources().getString(R.string.buyNewLine));
    // معالجات نقرات لكل بطاقة مزود شبكة // Click handlers for each network provider card
    backLayout.setOnClickListener(new LinesBackClick(this));
    vodCard.setOnClickListener(new VodLineClick(this));
    orangeCard.setOnClickListener(new OrangeLineClick(this));
    etisalatCard.setOnClickListener(new EtisalatLineClick(this));
    weCard.setOnClickListener(new WeLineClick(this));
  }

}
