/*
 * Takes an enquiry for a payment service, posts it to the billing server with Volley and, on
 * success, opens GenericPayment with the returned amounts and the enquiry inputs. onCreate reads
 * the service id, name and stored credentials. For service "881" it hides the form and calls
 * requestInvoice at once with the selection passed in the Intent. Otherwise it sets the field
 * label and shows each optional input layout whose flag is true. Every outcome of requestInvoice
 * dismisses progressDialog.dialog and re-enables the enquiry button and phone field. An
 * invalid-key error overwrites the stored credentials and sends the user to Login.
 */
package com.drarevel.lornevan.Activities.PaymentServices.GenericServices;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.payment.handlers.CategoryNavigationListener;
import app.payment.handlers.EnquiryFormClickListener;
import app.helpers.LoadingDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import network.ssl.ExecutorProvider;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenericEnquiry extends BaseActivity {


    /**
     * Filled from the CPRID key of a successful response and forwarded to GenericPayment.
     */
    public String cprId = "";
    public String fromWhere;


    public String serviceId,serviceName;
    public LinearLayout backLayout;


    public TextView titleView;

    public LoadingDialog progressDialog;
    public SharedPreferences prefs;
    public String userId, userToken;
    public String amountInServiceProvider, commission, endUserPay, serviceCost, customerName;
    /**
     * Set from PaymentPostBillInfo on success and passed on unchanged.
     */
    public String paymentPostBillInfo = "";
    public Boolean balancePayable = false;
    public Button enquiryButton;
    public EditText phoneEdit, shippingValueEdit ,param1Edit  , param2Edit , param3Edit , param4Edit,customerPhoneEdit;
    public String pendingPhone = "";
    public String customerPhone ="";
    public String shippingValue="";
    public String param1Value="";
    public String param2Value="";
    public String param3Value="";
    public String param4Value="";
    public String nationalId,selectedArea,selectedStore,selectedLine,selectedLineSerial;
    public int selectedStoreId;
    public TextView phoneLabel;
    /**
     * The optional-field flags start false. onCreate makes a layout visible only for a flag that
     * is true.
     */
    public Boolean showCustomerPhone= false,showShippingValue=false,showParam1=false,showParam2=false,showParam3=false,showParam4=false;
    public String enquiryLabel = "";
    public static final int flag = 0;
    public LinearLayout customerPhoneLayout ,shippingValueLayout,param1Layout,param2Layout,param3Layout,param4Layout;
    public CardView mainCard;
    /**
     * Static, so every instance shares one queue; it is created on the first requestInvoice call.
     */
    private static RequestQueue queue;

    /**
     * Walks the view tree depth first and empties every EditText it meets. An EditText is not a
     * ViewGroup, so the second check recurses only into containers, and containers with no
     * children are skipped. Example: decor view → content frame → LinearLayout → EditText clears
     * that EditText.
     */
    public final void clearEditTexts(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText)child).setText("");
            }
            if (child instanceof ViewGroup) {
                if (((ViewGroup) child).getChildCount() > 0)
                    clearEditTexts((ViewGroup) child);
            }
        }
    }


    /**
     * nationalID is sent under the "Phone" key, and selectedStoreId arrives already as text.
     * shippingValue goes into the URL, not the JSON body.
     */
    public final void requestInvoice(String nationalID, String customerPhone, String shippingValue,
                                String selectedArea, String selectedStoreId, String selectedLineSerial, String param4Value) {
        if (queue == null) {
            // HurlStack gets a null UrlRewriter, so URLs pass through unchanged, and the socket
            // factory from ExecutorProvider is used for its connections.
            queue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(null, ExecutorProvider.getSocketFactory()));
        }
        // The base comes from the lornevan.server system property, or the default when it is
        // unset. The shipping value is appended as given.
        String url = System.getProperty("lornevan.server", "https://billing-portal.example/") + "/api/v2/InqueryMobServices/GetInvoce?shhipping_val=" + shippingValue;
        JSONObject jsonBody = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a null token, id or phone
            // is left out of the body rather than sent as null.
            jsonBody.put("SecretKey", userToken);
            jsonBody.put("ServiceId", serviceId);
            jsonBody.put("AgentId", userId);
            jsonBody.put("Phone", nationalID);
            jsonBody.put("CustomerPhone", customerPhone);
            // The nested input_Param keys keep their exact casing ("Param1", "Param2", "param3",
            // "param4"); renaming any of them changes the JSON the server receives.
            JSONObject param = new JSONObject();
            param.put("Param1", selectedArea);
            param.put("Param2", selectedStoreId);
            param.put("param3", selectedLineSerial);
            param.put("param4", param4Value);
            jsonBody.put("input_Param", param);

        } catch (JSONException e) {
            // If a put fails, the request still goes out with whatever keys were added before the
            // failure.
            e.printStackTrace();
        }

        // POST request
        Request jsonRequest = new JsonObjectRequest
                (1, url, jsonBody,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object result) {
                                // The listener is raw-typed, so the JSONObject that
                                // JsonObjectRequest delivers must be cast here.
                                JSONObject response = (JSONObject) result;

                                Log.e("** res", response.toString());
                                try {
                                    // If "Response" or "Message" is absent, the catch below runs
                                    // before any branch, dismisses the dialog and restores the
                                    // form.
                                    String res = response.getString("Response");
                                    String msg = response.getString("Message");

                                    // Comparison is exact and case sensitive; any value other than
                                    // "Success" or "Error" falls to the last branch.
                                    if (res.equals("Success")) {

                                        // Every EditText in the window is emptied before the
                                        // result fields are read. If a later read throws, the
                                        // catch runs with the form already cleared.
                                        clearEditTexts((ViewGroup) getWindow().getDecorView().getRootView());

                                        progressDialog.dialog.dismiss();
                                        enquiryButton.setClickable(true);
                                        phoneEdit.setEnabled(true);

                                        // Each getString, getBoolean, getInt and getJSONArray
                                        // throws JSONException when its key is missing, which
                                        // sends control to the catch below. LasttCredit is read
                                        // under that exact key.
                                        amountInServiceProvider = response.getString("AmountInServiceProvider");
                                        commission = response.getString("Commission");
                                        endUserPay = response.getString("EndUserPay");
                                        serviceCost = response.getString("ServiceCost");
                                        balancePayable = response.getBoolean("BalancePayable");
                                        customerName = response.getString("CustomerName");
                                        paymentPostBillInfo = response.getString("PaymentPostBillInfo");
                                        String lastCredit = response.getString("LasttCredit");
                                        // Forwarded as text: for example, 42 becomes "42" through
                                        // the "" + newServiceId concatenation.
                                        int newServiceId = response.getInt("NewServiceId");
                                        // The array is forwarded as its JSON text under jsonData,
                                        // for GenericPayment to parse.
                                        JSONArray array = response.getJSONArray("DynamicList");
                                        cprId = response.getString("CPRID");

                                        // The extras carry both the server amounts and the
                                        // original enquiry inputs, so the payment screen can
                                        // resend them without this activity.
                                        Intent intent = new Intent(GenericEnquiry.this, GenericPayment.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("AmountInServiceProvider", amountInServiceProvider);
                                        intent.putExtra("Commission", commission);
                                        intent.putExtra("EndUserPay", endUserPay);
                                        intent.putExtra("ServiceCost", serviceCost);
                                        intent.putExtra("BalancePayable", balancePayable);
                                        intent.putExtra("CustomerName", customerName);
                                        intent.putExtra("ServiceName", serviceName);
                                        intent.putExtra("ServiceID", serviceId);
                                        intent.putExtra("PaymentPostBillInfo", paymentPostBillInfo);
                                        intent.putExtra("NewServiceId", "" + newServiceId);
                                        intent.putExtra("Phone", nationalID);
                                        intent.putExtra("CustomerPhone", customerPhone);
                                        intent.putExtra("SelectedStore", selectedStore);
                                        intent.putExtra("SelectedLine", selectedLine);
                                        intent.putExtra("Param1", selectedArea);
                                        intent.putExtra("Param2", selectedStoreId);
                                        intent.putExtra("Param3", selectedLineSerial);
                                        intent.putExtra("Param4", param4Value);
                                        intent.putExtra("CPRID", cprId);
                                        intent.putExtra("LastCredit", lastCredit);
                                        intent.putExtra("labelName", enquiryLabel);
                                        intent.putExtra("fromWhere", fromWhere);
                                        intent.putExtra("jsonData", array.toString());
                                        startActivity(intent);

                                    } else if (res.equals("Error")) {
                                        progressDialog.dialog.dismiss();
                                        enquiryButton.setClickable(true);
                                        phoneEdit.setEnabled(true);
                                        // Matched exactly, including the trailing space; any other
                                        // error text is shown as a toast.
                                        if ((msg).equals("Invalied SecretKey ")) {

                                            // Credentials are overwritten, not removed: token and
                                            // user id become "x" and credit becomes "0", each with
                                            // its own apply call.
                                            prefs = GenericEnquiry.this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                                            prefs.edit().putString("usertoken", "x").apply();
                                            prefs.edit().putString("userid", "x").apply();
                                            prefs.edit().putString("credit", "0").apply();

                                            Intent intent = new Intent(GenericEnquiry.this, Login.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);

                                        } else {
                                            Toast.makeText(GenericEnquiry.this, msg, Toast.LENGTH_SHORT).show();
                                        }


                                    } else {
                                        // Any other Response value shows the server message as a
                                        // toast.
                                        progressDialog.dialog.dismiss();
                                        enquiryButton.setClickable(true);
                                        phoneEdit.setEnabled(true);
                                        Toast.makeText(GenericEnquiry.this, msg, Toast.LENGTH_SHORT).show();
                                    }


                                } catch (JSONException e) {
                                    // Reached when Response, Message or any success field is
                                    // missing or has the wrong type. The form is unlocked again
                                    // and the generic try-again text is shown.
                                    e.printStackTrace();
                                    progressDialog.dialog.dismiss();
                                    enquiryButton.setClickable(true);
                                    phoneEdit.setEnabled(true);
                                    Toast.makeText(GenericEnquiry.this, getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                                }


                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The dialog is dismissed and the form unlocked before the error
                                // type is checked, so every failure leaves the screen usable.
                                progressDialog.dialog.dismiss();
                                enquiryButton.setClickable(true);
                                phoneEdit.setEnabled(true);
                                Log.e("** err inquiry", error.toString());
                                // getClass().equals matches only the exact class, so a subclass of
                                // TimeoutError or ServerError gets the generic message in the last
                                // branch.
                                if (error.getClass().equals(TimeoutError.class)) {
                                    Toast.makeText(GenericEnquiry.this, getResources().getString(R.string.notConnect), Toast.LENGTH_LONG).show();
                                } else if (error.getClass().equals(ServerError.class)) {
                                    Toast.makeText(GenericEnquiry.this, getResources().getString(R.string.err_try), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(GenericEnquiry.this, getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                                }

                            }
                        });
        // 10 s timeout, retries -1, backoff 0
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, -1, 0.0F));

        // The request runs asynchronously. Volley delivers both listeners on the main thread,
        // which lets them touch views.
        queue.add(jsonRequest);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLocal runs before setContentView.
        setLocal();
        setContentView(R.layout.activity_generic_enquiry);
        titleView = (TextView) findViewById(R.id.titleToolbar);
        backLayout =(LinearLayout) findViewById(R.id.back);
        mainCard =(CardView) findViewById(R.id.main_card);
        phoneLabel =(TextView) findViewById(R.id.phoneLabel);
        enquiryButton =(Button) findViewById(R.id.enquiryGeneric);
        customerPhoneEdit=(EditText) findViewById(R.id.customerPhoneEdit);
        phoneEdit=(EditText) findViewById(R.id.editPhone);
        shippingValueEdit=(EditText) findViewById(R.id.shippingValueEdit);
        param1Edit=(EditText) findViewById(R.id.param1Edit);
        param2Edit=(EditText) findViewById(R.id.param2Edit);
        param3Edit=(EditText) findViewById(R.id.param3Edit);
        param4Edit=(EditText) findViewById(R.id.param4Edit);

        TextView customerPhoneLabel=(TextView) findViewById(R.id.customerPhoneLabel);
        TextView shippingValueLabel=(TextView) findViewById(R.id.shippingValueLabel);
        TextView param1Label=(TextView) findViewById(R.id.param1Label);
        TextView param2Label=(TextView) findViewById(R.id.param2Label);
        TextView param3Label=(TextView) findViewById(R.id.param3Label);
        TextView param4Label=(TextView) findViewById(R.id.param4Label);
        LinearLayout phoneLayoutEdit =(LinearLayout) findViewById(R.id.phone_layout);


        customerPhoneLayout =(LinearLayout) findViewById(R.id.customerPhoneLayout);
        shippingValueLayout=(LinearLayout) findViewById(R.id.shippingValueLayout);
        param1Layout=(LinearLayout) findViewById(R.id.param1Layout);
        param2Layout=(LinearLayout) findViewById(R.id.param2Layout);
        param3Layout=(LinearLayout) findViewById(R.id.param3Layout);
        param4Layout=(LinearLayout) findViewById(R.id.param4Layout);
        TextView hintText =(TextView) findViewById(R.id.hintText);



        progressDialog = new LoadingDialog(this);
        // The ServiceID extra must be present because equals is called on serviceId below.
        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        fromWhere = getIntent().getStringExtra("fromWhere");



        titleView.setText(serviceName);

        prefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Missing values default to "0". These are the keys that the invalid-key branch
        // overwrites.
        userToken = prefs.getString("usertoken", "0");
        userId = prefs.getString("userid", "0");
        Log.e("userID: ", userId);

        // With the form hidden, customerPhone, shippingValue and param4Value are still their ""
        // defaults. A missing SelectedStoreId reads as 0 and is sent as "0".
        if (serviceId.equals("881")) {


            mainCard.setVisibility(View.GONE);
            nationalId = getIntent().getStringExtra("NationalID");
            selectedArea = getIntent().getStringExtra("SelectedArea");
            selectedStore = getIntent().getStringExtra("SelectedStore");
            selectedStoreId = getIntent().getIntExtra("SelectedStoreId", 0);
            selectedLine = getIntent().getStringExtra("SelectedLine");
            selectedLineSerial = getIntent().getStringExtra("SelectedLineSerial");
            // The dialog is made non-cancelable for this automatic request. The response listeners
            // dismiss it.
            progressDialog.setCancelable(false);
            requestInvoice(nationalId, customerPhone,
                    shippingValue, selectedArea, selectedStoreId + "", selectedLineSerial, param4Value);

        } else {

            // Sets the label shown above the main input; every id other than "881" gets num_elect.
            switch (serviceId) {

                case "881":
                    enquiryLabel = getResources().getString(R.string.National_ID);
                    break;


                default:
                    enquiryLabel = getResources().getString(R.string.num_elect);

                    break;

            }

            if (showCustomerPhone) {
                customerPhoneLayout.setVisibility(View.VISIBLE);
            }

            if (showShippingValue) {
                shippingValueLayout.setVisibility(View.VISIBLE);
            }

            if (showParam1) {
                param1Layout.setVisibility(View.VISIBLE);
            }
            if (showParam2) {
                param2Layout.setVisibility(View.VISIBLE);
            }

            if (showParam3) {
                param3Layout.setVisibility(View.VISIBLE);
            }

            if (showParam4) {
                param4Layout.setVisibility(View.VISIBLE);
            }

            // The same label is forwarded to GenericPayment as labelName after a successful
            // enquiry.
            phoneLabel.setText(enquiryLabel);


        }
        // Both listeners are attached in either branch, so back navigation still works while the
        // automatic 881 request is pending.
        backLayout.setOnClickListener(new CategoryNavigationListener(this));
        enquiryButton.setOnClickListener(new EnquiryFormClickListener(this));
    }
}
