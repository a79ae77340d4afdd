/*
 * Collects a bank deposit report with a receipt image and hands each step to a helper object.
 * onCreate binds the form's views, reads the session token and center number, and attaches the
 * back, pick and send listeners. It then requests the banks through bindBanks, and the reply goes
 * to UploadReceiptsBanksCallback; each of these helpers receives this activity. An image picked
 * with request code 1 comes back to onActivityResult, which previews it and stores its encoding in
 * imageData for the send step.
 */
package com.drarevel.lornevan.Activities.SystemServices.Support;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.helpers.ClockFormatter;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.model.bank.BankDetails;
import app.model.bank.ModelBanks;
import app.network.ApiClient;
import app.reports.listeners.SupportHomeListener;
import app.reports.listeners.UploadReceiptsBanksCallback;
import app.reports.listeners.UploadReceiptsPickListener;
import app.reports.listeners.UploadReceiptsSendListener;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sends a bank deposit with its receipt's image: the bank (from the server's list), amount, name
 * and order number. UploadReceiptsCallback shows the reply's message.
 */
public class UploadReceipts extends BaseActivity {
    public TextView titleView;
    public LinearLayout backButton;
    public Spinner bankSpinner;
    public EditText amountInput, nameInput, orderInput;
    public ImageView uploadButton, imagePreview;
    public Button sendButton;
    public List<BankDetails> banks = new ArrayList<>();
    /** The encoded receipt image; empty until an image is picked. */
    public String imageData = "";
    /**
     * userId holds the session's center number, not a separate user value; both userId and token
     * are set once in onCreate.
     */
    public String userId, token;
    public LoadingDialog loadingDialog;
    public ClockFormatter clockFormatter = new ClockFormatter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_receipts);

        titleView = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        bankSpinner = findViewById(R.id.bankSpinner);
        amountInput = findViewById(R.id.amount);
        nameInput = findViewById(R.id.depositName);
        orderInput = findViewById(R.id.orderNumber);
        uploadButton = findViewById(R.id.uploadReceipt);
        imagePreview = findViewById(R.id.receiptImage);
        sendButton = findViewById(R.id.sendReceipt);

        titleView.setText(getResources().getString(R.string.upload_receipts));

        UserPreferences session = new UserPreferences(this);
        token = session.getToken();
        userId = session.getCenterNumber();

        backButton.setOnClickListener(new SupportHomeListener(this));
        uploadButton.setOnClickListener(new UploadReceiptsPickListener(this));
        sendButton.setOnClickListener(new UploadReceiptsSendListener(this));

        // The bank list request body is a one-element list carrying only this agent's id and
        // token.
        ModelBanks agent = new ModelBanks();
        agent.setId(userId);
        agent.setToken(token);
        ApiClient.getInstance().createService().bindBanks(Collections.singletonList(agent))
                .enqueue(new UploadReceiptsBanksCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // As on NewLineLand: a PNG or JPEG pick is shown and kept encoded; other types are refused.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri selectedImageUri = data.getData();
            String type = getContentResolver().getType(selectedImageUri);
            // A null MIME type becomes an empty string, which fails all three checks below and so
            // is refused with the confirmImage toast.
            type = type == null ? "" : type.toLowerCase();
            // This is a substring test on the lowercased type, so image/png and image/jpeg both
            // pass, while image/gif or image/webp do not.
            if (type.contains("png") || type.contains("jpeg") || type.contains("jpg")) {
                try {
                    Bitmap imageBit = clockFormatter.loadBitmap(this, selectedImageUri, 300);
                    imagePreview.setVisibility(View.VISIBLE);
                    imagePreview.setImageBitmap(imageBit);
                    // The encoding is taken from the decoded bitmap rather than the file's bytes,
                    // so imageData matches what the preview shows.
                    imageData = clockFormatter.encodeImage(imageBit);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();
            }
        }
    }
}
