/*
 * Runs the bill-payment screen for one service and prints its receipt. onCreate reads the service,
 * amounts and customer data from the launching intent, fills either the generic detail list or,
 * for service "881", the flex layout, and builds the note string. payInvoice posts everything to
 * the PayInvoice endpoint and, on success, stores invoiceId (and transactionNumber for "881")
 * before showPrintPrompt asks whether to print. When PrinterHelper reports ready, onPrinterReady
 * draws those same fields onto a bitmap and prints it off the main thread, so its receipt depends
 * on state set by onCreate and the pay response.
 */
package com.drarevel.lornevan.Activities.PaymentServices.GenericServices;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.handlers.EditValueClickListener;
import app.payment.handlers.EnquiryOpenListener;
import app.payment.handlers.FinishOnResponseListener;
import app.payment.handlers.FlexDetailsDialogListener;
import app.payment.handlers.PaymentConfirmListener;
import app.payment.handlers.PrintBitmapTask;
import app.payment.handlers.PrintReceiptDialogListener;
import app.adapters.DetailsAdapter;
import app.model.KeyValue;
import app.bluetooth.PrinterHelper;
import app.bluetooth.ReceiptRenderer;
import app.printer.ReceiptPrinter;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.helpers.LoadingDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import network.ssl.ExecutorProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GenericPayment extends BaseActivity implements  PrinterHelper.PrinterReadyListener {

    /**
     * Key/value rows parsed from the "jsonData" extra. They drive the RecyclerView, the note text
     * and the receipt body, and stay empty for service "881".
     */
    public ArrayList<KeyValue> details;
    public ClockFormatter clockFormatter;
    public Toolbar toolbar;
    public DeviceInfo deviceInfo;
    //printer
    public ReceiptPrinter receiptPrinter = ReceiptPrinter.getInstance();


    /**
     * Created in onCreate with this activity as its readyListener, so the helper calls back into
     * onPrinterReady.
     */
    public PrinterHelper printerHelper;
    /**
     * Most of these are filled from intent extras in onCreate. invoiceId and transactionNumber
     * come from the pay response. note is built in onCreate from the shown fields and is sent as
     * the request's Note.
     */
    public String labelName, printerType = "", transactionNumber = "", invoiceId = "",
            commission, amountInServiceProvider, customerPhone, endUserPay, param2,
            param3, param4, cprId, lastCredit, jsonData, amount = "", selectedStore, selectedLine,
            serviceCost, customerName, phone, param1, userName, secretKey, agentId, serviceId, serviceName,
            fromWhere, paymentPostBillInfo = "", note = "", newServiceId;
    /**
     * Read from the "BalancePayable" extra with a default of false; only a true value shows the
     * pay button.
     */
    public Boolean balancePayable;
    public SharedPreferences userInfoPrefs;

    public TextView serviceNameView, customerNameView, numberView, amountView, totalAmountView, serviceCostView,
            flexNationalIdView, flexAreaView, flexStoreView, flexLineNumberView, flexTotalAmountView,
            labelNameView, warningView;
    public LinearLayout detailsLayout, vodFlexLayout;
    public Button payButton, updateBillButton;
    public RecyclerView recyclerDetails;
    public LoadingDialog loadingDialog;
    public Dialog dialog;

    /**
     * Formats today's date as a four-digit year, month and day joined by hyphens. Locale.US keeps
     * the digits ASCII whatever the device language is.
     */
    public String getCurrentDate(){
        java.util.Date date= new java.util.Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(date.getTime());
    }

    /**
     * Formats the current time as 24-hour hours and minutes, e.g. "14:05", again with ASCII digits
     * from Locale.US.
     */
    public String getCurrentTime(){
        java.util.Date time= new java.util.Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        return sdf.format(time.getTime());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setLocal();

        setContentView(R.layout.activity_generic_payment);

        toolbar = findViewById(R.id.toolbarGeneric);
        serviceNameView = findViewById(R.id.serviceNameGeneric);
        detailsLayout = findViewById(R.id.detailsLayout);
        recyclerDetails = findViewById(R.id.recycleDetailsGeneric);
        customerNameView = findViewById(R.id.customerNameGeneric);
        numberView = findViewById(R.id.numberGeneric);
        serviceCostView = findViewById(R.id.serviceCostGeneric);
        totalAmountView = findViewById(R.id.totalAmountGeneric);
        amountView = findViewById(R.id.amountGeneric);

        vodFlexLayout = findViewById(R.id.vodFlexLayout);
        flexNationalIdView = findViewById(R.id.flexNational_ID);
        flexAreaView = findViewById(R.id.flexArea);
        flexStoreView = findViewById(R.id.flexStore);
        flexLineNumberView = findViewById(R.id.flexLineNumber);
        flexTotalAmountView= findViewById(R.id.flexTotalAmount);

        payButton = findViewById(R.id.payGeneric);
        updateBillButton = findViewById(R.id.updateBillGeneric);
        labelNameView = findViewById(R.id.labelNameGeneric);
        warningView = findViewById(R.id.warningGeneric);

        loadingDialog = new LoadingDialog(this);
        deviceInfo = new DeviceInfo(this);
        clockFormatter = new ClockFormatter();

        // The intent must carry "ServiceID", because serviceId.equals is called on it without a
        // null check.
        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        fromWhere = getIntent().getStringExtra("fromWhere");
        serviceNameView.setText(serviceName);

        // Service "881" swaps the generic detail block and customer name for the flex layout. The
        // same test is repeated below, after the flex extras are read.
        if(serviceId.equals("881")){
            detailsLayout.setVisibility(View.GONE);
            customerNameView.setVisibility(View.GONE);
            vodFlexLayout.setVisibility(View.VISIBLE);
        }

        paymentPostBillInfo = getIntent().getStringExtra("PaymentPostBillInfo");

        printerHelper = new PrinterHelper(this);
        printerHelper.readyListener = this;
        /*
          Set Back Arrow Dependence on the saved app language
         */

        SharedPreferences pref = getSharedPreferences("lang", Context.MODE_PRIVATE);
        // The language defaults to "ar". Only "en" gets the left arrow, and every other value gets
        // the right arrow, which suits right-to-left layouts.
        String langValue = pref.getString("key_lang", "ar");

        if (langValue.equals("en")) {
            toolbar.setNavigationIcon(R.drawable.left__arrow);
        } else {
            toolbar.setNavigationIcon(R.drawable.right__arrow);
        }

        //Get Token,Id,User Name
        userInfoPrefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // A missing token, id or name falls back to "0".
        secretKey = userInfoPrefs.getString("usertoken", "0");
        agentId = userInfoPrefs.getString("userid", "0");
        userName = userInfoPrefs.getString("userName", "0");

        SharedPreferences sharedPref = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Printer type defaults to "wireless" when it was never saved.
        printerType = sharedPref.getString("printerType", "wireless");

        amountInServiceProvider = getIntent().getStringExtra("AmountInServiceProvider");
        commission = getIntent().getStringExtra("Commission");
        endUserPay = getIntent().getStringExtra("EndUserPay");
        serviceCost = getIntent().getStringExtra("ServiceCost");
        balancePayable = getIntent().getBooleanExtra("BalancePayable", false);
        customerName = getIntent().getStringExtra("CustomerName");
        serviceName = getIntent().getStringExtra("ServiceName");
        serviceId = getIntent().getStringExtra("ServiceID");
        newServiceId = getIntent().getStringExtra("NewServiceId");
        phone = getIntent().getStringExtra("Phone");
        customerPhone = getIntent().getStringExtra("CustomerPhone");
        param1 = getIntent().getStringExtra("Param1");
        param2 = getIntent().getStringExtra("Param2");
        param3 = getIntent().getStringExtra("Param3");
        param4 = getIntent().getStringExtra("Param4");
        cprId = getIntent().getStringExtra("CPRID");
        lastCredit = getIntent().getStringExtra("LastCredit");
        jsonData = getIntent().getStringExtra("jsonData");
        labelName = getIntent().getStringExtra("labelName");


        // SelectedStore and SelectedLine are read only for service "881"; for other services they
        // stay null.
        if(serviceId.equals("881")){
            selectedStore = getIntent().getStringExtra("SelectedStore");
            selectedLine = getIntent().getStringExtra("SelectedLine");
        }

        labelNameView.setText(labelName);


        if (balancePayable) {
            payButton.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
        }

        details = new ArrayList<>();

        if(serviceId.equals("881")){
            detailsLayout.setVisibility(View.GONE);
            vodFlexLayout.setVisibility(View.VISIBLE);
            flexNationalIdView.setText(phone);
            flexAreaView.setText(param1);
            flexStoreView.setText(selectedStore);
            flexLineNumberView.setText(selectedLine);
            flexTotalAmountView.setText(amountInServiceProvider);
            // Appends five labelled entries (national id, area, store, line, cost), each ending in
            // ';', to the empty default note.
            note =(((((((((note+"الرقم القومي:")+phone+";")+"المنطقة: ")+param1+";")+"الفرع: ")+selectedStore+";")+"رقم الخط: ")+selectedLine+";")+"التكلفة: ")+amountInServiceProvider+";";
        }
        else {
            try {
                // jsonData must be a JSON array of objects that each have "Name" and "value". A
                // parse failure jumps to the catch and leaves the amount, total, cost and number
                // views unset.
                JSONArray detailsArray = new JSONArray(jsonData);
                for (int i = 0; i < detailsArray.length(); i++) {
                    JSONObject object = detailsArray.getJSONObject(i);
                    KeyValue x = new KeyValue();
                    x.key = object.getString("Name");
                    x.value = object.getString("value");
                    details.add(x);
                }
                // With at least one detail, the list replaces the customer name. Each entry adds
                // "key : value;" to note, so [{A,1},{B,2}] gives "A : 1;B : 2;".
                if (details.size() != 0) {
                    DetailsAdapter adapter = new DetailsAdapter(this, details);
                    // Orientation 1 is LinearLayoutManager's vertical constant, and false keeps
                    // normal (not reversed) order.
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
                    recyclerDetails.setLayoutManager(layoutManager);
                    recyclerDetails.setAdapter(adapter);
                    recyclerDetails.setVisibility(View.VISIBLE);
                    customerNameView.setVisibility(View.GONE);

                    for (int i = 0; i < details.size(); i++) {
                        note = ((((note + details.get(i).key)+" : ")+details.get(i).value)+";");
                    } } else {
                    // The literal text "null" marks a missing name. A real name has ';' and '-'
                    // turned into line breaks so each part shows on its own line, and
                    // onPrinterReady splits on the same characters.
                    if (!customerName.equals("null")) {
                        customerName = customerName.replace(";", "\n");
                        customerName = customerName.replace("-", "\n");
                        customerNameView.setText(customerName);
                    } else {
                        customerNameView.setVisibility(View.GONE);
                        // With no name, note still records the name field (the text "null") and
                        // the phone under its document-number label.
                        note =((("الاسم:"+customerName)+";رقم الوثيقة: ")+phone)+";";
                    }
                }
                amountView.setText(amountInServiceProvider);
                totalAmountView.setText(endUserPay);
                serviceCostView.setText(serviceCost);
                numberView.setText(phone); }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }



        // Each click handler gets this activity, so it can read and change the public fields
        // above.
        toolbar.setNavigationOnClickListener(new EnquiryOpenListener(this));

        payButton.setOnClickListener(new PaymentConfirmListener(this));

        updateBillButton.setOnClickListener(new EditValueClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by PrinterHelper through PrinterReadyListener. It draws the receipt on a bitmap sized
     * to fit exactly the rows that follow, then sends it to print.
     */
    @Override
    public void onPrinterReady() {
        // y is the baseline of the first body row, 35 px below the centred title at 170, and every
        // row that follows adds 30.
        int y =205;
        // taller receipt when the center name may need a second line, and 30 px more per body row
        int rows = (serviceId.equals("881") ? 4 : 0) + (!details.isEmpty() ? details.size()
                : !customerName.equals("null") ? customerName.split("[;\n]").length : 4);
        // The 8 fixed rows are invoice, divider, time, date, centre name, divider, support number
        // and web address, and a long centre name needs 9. With 3 details and a 3-character user
        // name, rows is 3, the height is 205 + 30×11 = 535, the address is drawn at y 505, and 30
        // px are left below it.
        int ul = 205 + 30 * (rows + (userName.length() < 17 ? 8 : 9));
        // The bitmap takes its width from the newimage drawable. With the four bill summary rows
        // the height is 565, or 595 for a long center name.
        Bitmap bitmap = Bitmap.createBitmap(BitmapFactory.decodeResource
                        (getResources(), R.drawable.newimage).getWidth(),
                ul, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(bitmap);

        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);

        renderer.setBitmap(bitmap);
        renderer.setWidth(bitmap.getWidth());

        String DateString = getCurrentDate();
        String TimeString = getCurrentTime();

        renderer.setTextSize(22);
        renderer.drawCenteredText(serviceName,170);

        // The flex rows include transactionNumber, which payInvoice sets only from a successful
        // "881" response.
        if(serviceId.equals("881")) {
            renderer.setTextSize(20);
            renderer.drawText("رقم التليفون : "+selectedLine,y);
            y = y + 30;
            renderer.drawText("الرقم التعريفي : "+transactionNumber,y);
            y = y + 30;
            renderer.drawText("الفرع : "+selectedStore,y);
            y = y + 30;
            renderer.drawText("المنطقة : "+param1,y);
            y = y + 30;
        }

        // Detail rows take priority. The name parts are used only when there are no details, and
        // the summary rows only when there is also no name.
        if (!details.isEmpty()) {
            for (int i = 0; i < details.size(); i++) {
                renderer.setTextSize(20);
                renderer.drawText(details.get(i).key+" : "+details.get(i).value, y);
                y = y + 30;
            }
        }
        else if (!customerName.equals("null")) {

            renderer.setTextSize(18);
            // onCreate turned the name's ';' and '-' into line breaks; each part takes its own row.
            String[] separated = customerName.split("[;\n]");

            for (String aSeparated : separated) {
                renderer.drawText(aSeparated, y);
                y = y + 30;
            }
        }
        else{
            renderer.setTextSize(20);
            renderer.drawText(labelName+" : "+phone, y);
            y = y + 30;
            renderer.drawText("قيمة الفاتورة : "+amountInServiceProvider, y);
            y = y + 30;
            renderer.drawText("تكلفة الخدمة : "+serviceCost, y);
            y = y + 30;
            renderer.drawText("اجمالي التكلفة : "+endUserPay, y);
            y = y + 30;
        }
        // invoiceId holds the value from the pay response. A response of the text "null" leaves
        // out the operation-number row, and the height formula still counts that row.
        if (!invoiceId.equals("null")) {
            renderer.drawText("رقم العملية : "+invoiceId, y);
            y = y + 30;
            }
        renderer.drawCenteredText("-----------------------------------------", y);
        y = y+30;
        renderer.drawText("الوقت : "+TimeString, y);
        y = y+30;
        renderer.drawText("التاريخ : "+DateString, y);
        y = y+30;


        // Names longer than 17 characters keep the first 17 followed by '-', and the rest goes
        // centred on an extra row. This extra row is the 9th fixed row in the height formula.
        if(userName.length()>17){
            renderer.drawText("اسم المركز : "+userName.substring(0,17)+"-", y);
            y=y+30;
            renderer.drawCenteredText(userName.substring(17),y);
        }
        else{
            renderer.drawText("اسم المركز : "+userName, y);
        }

        y = y+30;
        renderer.drawCenteredText("-----------------------------------------",y);
        y = y+30;
        renderer.drawCenteredText("خدمة العملاء : "+deviceInfo.getSupportNumber(), y);
        y = y+30;
        renderer.drawText("www.service.example", y);


        // Converts the ARGB_4444 drawing to the bitmap form that PrinterHelper prints.
        Bitmap printBitmap = printerHelper.toBinaryBitmap(bitmap);

        // PrintBitmapTask runs on RxJava's IO scheduler, so printing does not block the UI thread,
        // and its result is delivered on the main thread to FinishOnResponseListener.
        Observable.fromCallable(new PrintBitmapTask(this,printBitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FinishOnResponseListener(this));


    }


    /**
     * The parameters shadow the same-named fields, so CustomerPhone, CPRID and the four
     * input_Param values come from the arguments. Phone, amounts, name and note come from the
     * fields. The loading dialog is dismissed on every outcome, so loadingDialog.dialog must
     * already exist.
     */
    public final void payInvoice(String customerPhone, String param1, String param2,
                            String param3, String param4, String cprId) {

        // Each call builds its own queue on a HurlStack that uses ExecutorProvider's socket
        // factory. The finished listener below stops the queue once this single request completes.
        final RequestQueue requestQueue = Volley.newRequestQueue(this,
                new HurlStack(null, ExecutorProvider.getSocketFactory()));
        JSONObject jsonBody = new JSONObject();
        // The base address comes from the "lornevan.server" system property, with a built-in
        // default.
        String url = System.getProperty("lornevan.server", "https://service.example/") + "/api/PaymentMobServices/PayInvoice";

        try {
            jsonBody.put("AgentId", agentId);
            jsonBody.put("SecretKey", secretKey);
            jsonBody.put("ServiceId", serviceId);
            jsonBody.put("Phone", phone);
            jsonBody.put("AmountInServiceProvider", amountInServiceProvider);
            jsonBody.put("ActualAmount", endUserPay);
            jsonBody.put("Commission", commission);
            jsonBody.put("CustomerName", customerName);
            jsonBody.put("PaymentPostBillInfo", paymentPostBillInfo);
            jsonBody.put("CPRID", cprId);
            jsonBody.put("CustomerPhone", customerPhone);
            jsonBody.put("Note", note);

            // The four parameters go nested under "input_Param" rather than at the top level of
            // the body.
            JSONObject input_param = new JSONObject();
            input_param.put("Param1", param1);
            input_param.put("Param2", param2);
            input_param.put("Param3", param3);
            input_param.put("Param4", param4);

            jsonBody.put("input_Param", input_param);

        } catch (JSONException e) {
            // The body is still sent afterwards with whatever fields were added before the
            // failure.
            e.printStackTrace();
            loadingDialog.dialog.dismiss();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        loadingDialog.dialog.dismiss();

                        try {
                            String responseState = response.getString("Response");

                            // Only the exact texts "Success" and "Error" are handled. Any other
                            // Response value closes the loading dialog and does nothing else.
                            if (responseState.equals("Success")) {

                                loadingDialog.dialog.dismiss();

                                Toast.makeText(GenericPayment.this, R.string.paiddone,
                                        Toast.LENGTH_LONG).show();
                                // Stored so the receipt can print it. For "881" the key
                                // "TranactionNumber" is read exactly as spelled, and a missing key
                                // throws into the catch below after the toast has shown.
                                invoiceId = response.getString("InvoiceId");
                                if (serviceId.equals("881")){transactionNumber = response.getString("TranactionNumber");}

                                showPrintPrompt(GenericPayment.this);

                            } else if (responseState.equals("Error")) {
                                String message = response.getString("Message");

                                // The match is exact, trailing space included. This message clears
                                // the saved token and id to "x", sets credit to "0", and restarts
                                // at Login with the task cleared, so Back cannot return here.
                                if (message.equals("Invalied SecretKey ")){
                                    SharedPreferences preferences =
                                            getSharedPreferences("userinfo",
                                                    Context.MODE_PRIVATE);

                                    preferences.edit().putString("usertoken", "x").apply();
                                    preferences.edit().putString("userid", "x").apply();
                                    preferences.edit().putString("credit", "0").apply();

                                    Intent mainIntent =
                                            new Intent(GenericPayment.this, Login.class);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(mainIntent);

                                }else {Toast.makeText(GenericPayment.this, message,
                                        Toast.LENGTH_SHORT).show();}

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        loadingDialog.dialog.dismiss();

                        Log.e("** err pay", error.toString());

                        // Class equality rather than instanceof, so a subclass of TimeoutError or
                        // ServerError gets the generic try-again message.
                        if (error.getClass().equals(TimeoutError.class)) {
                            Toast.makeText(GenericPayment.this,
                                    getResources().getString(R.string.notConnect),
                                    Toast.LENGTH_LONG).show();
                           } else if (error.getClass().equals(ServerError.class)) {
                            Toast.makeText(GenericPayment.this,
                                    getResources().getString(R.string.err_try),
                                    Toast.LENGTH_LONG).show();
                                            } else {
                            Toast.makeText(GenericPayment.this,
                                    getResources().getString(R.string.try_again),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });

        // 50-second timeout. With a negative retry count, Volley's DefaultRetryPolicy allows no
        // retry after the first failure, and the 0.0 multiplier never grows the timeout.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                50000,
                -1,
                0.0F));
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> finished) {
                requestQueue.stop();
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Asks whether to print. Yes goes to PrintReceiptDialogListener and No goes to
     * FlexDetailsDialogListener, and both receive the activity.
     */
    public static void showPrintPrompt(final GenericPayment activityInstance) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityInstance);
        final String message = activityInstance.getResources().getString(R.string.donePrint);
        builder.setMessage(message);
        builder.setPositiveButton(activityInstance.getResources().getString(R.string.yes), new PrintReceiptDialogListener(activityInstance));
        builder.setNegativeButton(activityInstance.getResources().getString(R.string.no), new FlexDetailsDialogListener(activityInstance));
        // The buttons are styled only after show(), because AlertDialog.getButton returns null
        // before the dialog is created.
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activityInstance.getResources().getColor(R.color.appColor));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activityInstance.getResources().getColor(R.color.appColor));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);
        // One layout-params object with 10 px side margins is shared by both buttons to space them
        // apart.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        param.setMargins(10, 0, 10, 0);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setLayoutParams(param);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setLayoutParams(param);
    }
}
