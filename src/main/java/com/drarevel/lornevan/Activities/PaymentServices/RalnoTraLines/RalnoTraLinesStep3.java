/*
 * Third step of the line reservation flow: it shows the ID and area chosen earlier and offers the
 * stores passed from the second step in a spinner. The parcelable list StoresList is flattened
 * into storeNames, one name per store in the same order, so a spinner position also indexes
 * storeList. The submit and back listeners receive this activity and can reach those lists, the
 * intent values and the session values through public fields. lineList, selectedStore and
 * selectedIndex are not assigned in this class.
 */
package com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.SpinnerItemsAdapter;
import app.model.flexline.SimDetails;
import app.model.store.StoreItem;
import app.ralnotra.ui.Step3BackListener;
import app.ralnotra.ui.Step3SubmitListener;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;

public class RalnoTraLinesStep3 extends BaseActivity
{
    public TextView titleView, nationalIdView, areaView;
    public Button enquiryButton ;
    public LinearLayout backLayout ;
    /**
     * Built in onCreate in the same order as storeList; for example, the spinner entry at position
     * 2 is the name of storeList.get(2).
     */
    public ArrayList<String> storeNames = new ArrayList<>();
    public ArrayList<StoreItem> storeList ;
    public ArrayList<SimDetails> lineList ;
    public LoadingDialog loader ;
    public UserPreferences session ;
    public String accountId , nationalId , authToken, selectedStore, selectedArea;
    public Spinner storeSpinner ;
    public int selectedIndex ;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_flex_lines_step3);
        nationalIdView         = (TextView)  findViewById(R.id.text_National_ID2);
        areaView               = (TextView)  findViewById(R.id.text_spinnerAreas);
        storeSpinner           = (Spinner)   findViewById(R.id.spinnerStores);
        enquiryButton          = (Button)    findViewById(R.id.enquiryStep3);
        titleView              = (TextView)  findViewById(R.id.titleToolbar);
        backLayout             = (LinearLayout) findViewById(R.id.back);

        loader = new LoadingDialog(RalnoTraLinesStep3.this);
        titleView.setText(getResources().getString(R.string.ralnoTraLines));
        // The StoresList extra must be present, because the loop below calls size on the list
        // without a null check.
        storeList = getIntent().getParcelableArrayListExtra("StoresList");
        nationalId = getIntent().getStringExtra("NationalID");
        selectedArea = getIntent().getStringExtra("SelectedArea");
        // Three stores in StoresList give three spinner entries at positions 0, 1 and 2, matching
        // storeList indexes. An empty list gives an empty spinner.
        for (int i = 0; i < storeList.size(); i++){
            storeNames.add((storeList.get(i)).getStoreName());
        }
        nationalIdView.setText(nationalId);
        areaView.setText(selectedArea);
        session = new UserPreferences(RalnoTraLinesStep3.this);
        accountId = session.getAccountId();
        authToken = session.getAuthToken();

        SpinnerItemsAdapter adapter = new SpinnerItemsAdapter(RalnoTraLinesStep3.this, storeNames);
        storeSpinner.setAdapter(adapter);

        enquiryButton.setOnClickListener(new Step3SubmitListener(this));
        backLayout.setOnClickListener(new Step3BackListener(this));
    }
}
