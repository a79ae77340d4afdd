/*
 * Fourth step of the line reservation flow: it shows the ID, area and store chosen earlier and
 * offers the lines from the LinesList extra in a spinner. Each line is listed by its MSISDN in the
 * same order as lineList, so a spinner position also indexes lineList. The submit and back
 * listeners receive this activity and can reach the choice and the intent values through public
 * fields. selectedLine and pendingToken are not assigned in this class.
 */
package com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.SpinnerItemsAdapter;
import app.model.flexline.SimDetails;
import app.ralnotra.ui.Step4BackListener;
import app.ralnotra.ui.Step4SubmitListener;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class RalnoTraLinesStep4 extends BaseActivity
{
    public TextView titleView, nationalIdView, areaView, storeView;
    public Button enquiryButton ;
    public LinearLayout backLayout ;
    public ArrayList<String> lineNames = new ArrayList<>();
    public ArrayList<SimDetails> lineList ;
    public LoadingDialog loader ;
    public UserPreferences session ;
    public String nationalId , authToken, selectedStore, selectedArea, selectedLine, pendingToken;
    public Spinner lineSpinner ;
    /**
     * Read from the SelectedStoreId extra with a default of 0, so a missing extra leaves 0 here
     * rather than failing.
     */
    public int selectedStoreId ;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_flex_lines_step4);
        nationalIdView         = (TextView)  findViewById(R.id.text_National_ID3);
        areaView               = (TextView)  findViewById(R.id.text_spinnerAreas2);
        storeView              = (TextView) findViewById(R.id.text_spinnerStores);
        lineSpinner            = (Spinner)   findViewById(R.id.spinnerLines);
        enquiryButton          = (Button)    findViewById(R.id.enquiryStep4);
        titleView              = (TextView)  findViewById(R.id.titleToolbar);
        backLayout             = (LinearLayout) findViewById(R.id.back);

        loader = new LoadingDialog(RalnoTraLinesStep4.this);
        titleView.setText(getResources().getString(R.string.ralnoTraLines));
        // The LinesList extra must be present, because the loop below calls size on the list
        // without a null check.
        lineList = getIntent().getParcelableArrayListExtra("LinesList");
        nationalId = getIntent().getStringExtra("NationalID");
        selectedArea = getIntent().getStringExtra("SelectedArea");
        selectedStore = getIntent().getStringExtra("SelectedStore");
        selectedStoreId = getIntent().getIntExtra("SelectedStoreId",0);
        // Each SimDetails adds its MSISDN, so lineNames stays index-aligned with lineList. For
        // example, the spinner entry at position 1 is lineList.get(1).
        for (int i = 0; i < lineList.size(); i++){
            lineNames.add((lineList.get(i)).getMsisdn());
        }
        nationalIdView.setText(nationalId);
        areaView.setText(selectedArea);
        storeView.setText(selectedStore);
        session = new UserPreferences(RalnoTraLinesStep4.this);
        session.getAccountId();
        session.getAuthToken();

        SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(RalnoTraLinesStep4.this, lineNames);
        // The adapter gets the same lineNames list that was filled above, so the spinner shows the
        // lines in the order they arrived in the intent.
        lineSpinner.setAdapter(adapter);

        // Both listeners are attached last, after the intent values and views they can read have
        // been set.
        enquiryButton.setOnClickListener(new Step4SubmitListener(this));
        backLayout.setOnClickListener(new Step4BackListener(this));
    }
}
