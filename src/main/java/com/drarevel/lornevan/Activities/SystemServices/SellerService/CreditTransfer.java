package com.drarevel.lornevan.Activities.SystemServices.SellerService;

import android.os.Bundle;
import android.widget.TextView;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Seller service "credit transfer", opened from Home (service key "125").
 */
public class CreditTransfer extends BaseActivity {
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_transfer);
        titleView = findViewById(R.id.titleToolbar);
        titleView.setText(getResources().getString(R.string.Credit_transfer));
    }
}
