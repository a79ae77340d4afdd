/*
 * Shows the channel services, BeIN Sport and send-signal, and hides either card when the saved
 * privileges disable it. The privileges come from the "arr_priviliage" string set in the
 * "pref_privilage" preferences. Each entry is split into its digits, which are matched against
 * codes 127 and 216 (the channel codes that BeinSportPay and SendSignal use), and its remaining
 * characters, which are compared with "false". Card taps and the back row go to listener objects
 * built with this activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.Channels;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.core.main.listener.payment.channels.CategoryInquiryClick;
import app.core.main.listener.payment.channels.CategorySignalClick;
import app.core.main.listener.payment.channels.ChannelToHomeClick;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class ChannelCategory extends BaseActivity {
  public LinearLayout backLayout;
  public CardView beinSportCard, sendSignalCard;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chanel_category);
    // عناصر واجهة المستخدم // UI components
    beinSportCard = findViewById(R.id.beinsport);
    sendSignalCard = findViewById(R.id.sendSignal);
    backLayout = findViewById(R.id.back);
    TextView titleView = findViewById(R.id.titleToolbar);
    titleView.setText(getResources().getString(R.string.channels));
    // تحميل الصلاحيات المحفوظة // Load the saved privileges
    SharedPreferences sprivilage = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
    // With no saved set, the list stays empty, so the loop does nothing and both cards stay
    // visible.
    Set<String> privilage = sprivilage.getStringSet("arr_priviliage", null);
    //استقبال قيم الصلاحيات // receive privilage values in the sharedPrefrences
    ArrayList<String> sendPrivilage = new ArrayList<>();
    if(privilage != null) {
      sendPrivilage = new ArrayList<>(privilage);
    }
    for (int i=0; i<sendPrivilage.size(); i++) {
      String nval = sendPrivilage.get(i);
      String nval1 = "";
      // Only non-digit positions reach ActivityUtils.appendCharAt, so digit characters never add
      // to nval1.
      for (int j=0; j < nval.length(); j++) {
        if (!Character.isDigit(nval.charAt(j))) {
          nval1 = ActivityUtils.appendCharAt(nval, j, ActivityUtils.builderOf(nval1));
        }
      }
      String privilege = sendPrivilage.get(i);
      // newVal keeps only the digits, so an entry "127false" gives "127". An entry hides a card
      // only when both parts match, and an entry with any other code changes nothing.
      String newVal = privilege.replaceAll("[^0-9]","");

      // إخفاء / إظهار عناصر الواجهة بناءً على الأذونات // Hide/Show UI elements based on permissions
      if (newVal.equals("127") && nval1.equals("false")){
        beinSportCard.setVisibility(View.GONE);
      }
      else if (newVal.equals("216") && nval1.equals("false")) {
        sendSignalCard.setVisibility(View.GONE);
      }
    }
    // معالجات نقرات لكل زر // Click listeners for each card and back button
    backLayout.setOnClickListener(new ChannelToHomeClick(ChannelCategory.this));
    beinSportCard.setOnClickListener(new CategoryInquiryClick(ChannelCategory.this));
    sendSignalCard.setOnClickListener(new CategorySignalClick(ChannelCategory.this));
  }

}
