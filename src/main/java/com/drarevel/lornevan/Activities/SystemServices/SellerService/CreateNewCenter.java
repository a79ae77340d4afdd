package com.drarevel.lornevan.Activities.SystemServices.SellerService;

import android.os.Bundle;
import android.widget.TextView;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

/**
 * Seller service "create a center". Home opens it with "typeOp" = "inSystem", Login
 * (CreateCenterListener) with "typeOp" = "outSystem".
 */
public class CreateNewCenter extends BaseActivity {
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_center);
        titleView = findViewById(R.id.titleToolbar);
        titleView.setText(getResources().getString(R.string.createCenter));
    }
}
