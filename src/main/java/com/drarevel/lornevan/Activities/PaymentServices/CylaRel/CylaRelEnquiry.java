/*
 * Collects contact details and up to three document photos for an enquiry on the service named in
 * the starting intent. Each photo arrives through onActivityResult under its own request code and
 * is decoded down-sampled against a 300-pixel limit. It is then re-encoded as JPEG and kept as a
 * Base64 string field, while its upload icon is swapped for a check mark. Inputs, image strings,
 * the token and the user id are all public fields, and this activity is handed to each listener
 * object, including the submit listener.
 */
package com.drarevel.lornevan.Activities.PaymentServices.CylaRel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.cylarel.listeners.EnquiryCategoryClick;
import app.cylarel.listeners.EnquirySubmitClick;
import app.cylarel.listeners.IdUploadClick;
import app.cylarel.listeners.LicenseUploadClick;
import app.cylarel.listeners.TaxUploadClick;

import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;

import com.drarevel.lornevan.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CylaRelEnquiry extends AppCompatActivity
{
    public EditText phoneInput, emailInput, userNameInput, passwordInput;
    public ImageView idUploadView, taxUploadView, licenseUploadView, idCheckIcon, taxCheckIcon, licenseCheckIcon;
    public Button submitButton;
    public UserPreferences userPrefs;
    public TextView titleView, idNameView;
    public LinearLayout backButton, licenseLayout;
    public Bitmap selectedImage;
    /**
     * The image data strings start as "", so an image that was never picked is an empty string
     * rather than null. password, secretKey and agentId start as null until they are set.
     */
    public String serviceId, serviceName, licenseImageData = "", idImageData = "", email = "", phone = "", userName = "", password, taxImageData = "", licenseUploadData = "", secretKey, agentId;
    public LoadingDialog progressDialog;

    /**
     * Returns the bitmap behind uri, decoded with the largest power-of-two sample size that keeps
     * both sides at or above maxDimension. For example, a 1200x900 image with a limit of 300 gives
     * sample 2 and a 600x450 result. Throws FileNotFoundException if the uri cannot be opened.
     */
    public static Bitmap decodeScaledBitmap(Context context, Uri uri, int maxDimension) throws FileNotFoundException
    {
        // Read only the bounds of the original bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        int inputSampleSize = 1;
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels. That read
        // consumes the stream, so a second stream is opened for the real decode.
        options.inJustDecodeBounds = true;
        InputStream boundsIn = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(boundsIn, null, options);
        closeQuietly(boundsIn);

        // Get width and height original bitmap
        int width = options.outWidth;
        int height = options.outHeight;

        // Calculate inSampleSize
        while (true)
        {
            // Each pass halves both sides and stops as soon as either one falls below
            // maxDimension; the sample doubles only when both stayed large enough. A side of 0, or
            // a failed bounds read of -1, halves to 0 and ends the loop at sample 1.
            if ((width /= 2) < maxDimension)
            {
                break;
            }
            if ((height /= 2) < maxDimension)
            {
                break;
            }
            inputSampleSize *= 2;
        }

        // Decode bitmap with inSampleSize set
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = inputSampleSize;
        InputStream in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
        closeQuietly(in);
        return bitmap;
    }

    /**
     * Closes the stream if there is one and swallows any IOException, so a failed close never
     * aborts the decode.
     */
    private static void closeQuietly(InputStream in)
    {
        try
        {
            if (in != null)
            {
                in.close();
            }
        } catch (IOException ignored)
        {
        }
    }

    /**
     * Compresses at JPEG quality 100 whatever the source format, so a PNG pick is stored as JPEG
     * data. Base64.DEFAULT wraps its output with line breaks.
     */
    public final String encodeBitmapToBase64(Bitmap bitmap)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Handles the three image picks. A cancelled pick, missing data or any other request code
     * leaves every field unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Case ID Image Upload
        if (requestCode == 10 && resultCode == RESULT_OK && data != null)
        {
            Uri selectedImageURI = data.getData();

            // String.valueOf turns a null type into "null", which matches no accepted format and
            // ends in the toast. The substring checks accept any type that contains png, jpeg or
            // jpg.
            String mimeType = String.valueOf(getContentResolver().getType(selectedImageURI)).toLowerCase();
            Log.e("** mimeType", mimeType);
            if (mimeType.contains("png") || mimeType.contains("jpeg") || mimeType.contains("jpg"))
            {
                // If decoding throws, the icons are not swapped and the stored string keeps its
                // previous value.
                try
                {
                    selectedImage = decodeScaledBitmap(this, selectedImageURI, 300);
                    idUploadView.setVisibility(View.GONE);
                    idCheckIcon.setVisibility(View.VISIBLE);
                    licenseImageData = encodeBitmapToBase64(selectedImage);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                Toast.makeText(this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();
            }
        }

        // Case Tax Card Upload
        else if (requestCode == 11 && resultCode == RESULT_OK && data != null)
        {
            Uri selectedImageURI = data.getData();

            String mimeType = String.valueOf(getContentResolver().getType(selectedImageURI)).toLowerCase();
            Log.e("** mimeType", mimeType);
            if (mimeType.contains("png") || mimeType.contains("jpeg") || mimeType.contains("jpg"))
            {
                try
                {
                    selectedImage = decodeScaledBitmap(this, selectedImageURI, 300);
                    taxUploadView.setVisibility(View.GONE);
                    taxCheckIcon.setVisibility(View.VISIBLE);
                    taxImageData = encodeBitmapToBase64(selectedImage);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                Toast.makeText(this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();
            }
        }

        // Case License Upload
        else if (requestCode == 13 && resultCode == RESULT_OK && data != null)
        {
            Uri selectedImageURI = data.getData();

            String mimeType = String.valueOf(getContentResolver().getType(selectedImageURI)).toLowerCase();
            Log.e("** mimeType", mimeType);
            if (mimeType.contains("png") || mimeType.contains("jpeg") || mimeType.contains("jpg"))
            {
                try
                {
                    selectedImage = decodeScaledBitmap(this, selectedImageURI, 300);
                    licenseUploadView.setVisibility(View.GONE);
                    licenseCheckIcon.setVisibility(View.VISIBLE);
                    licenseUploadData = encodeBitmapToBase64(selectedImage);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                Toast.makeText(this, getResources().getString(R.string.confirmImage), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_authority_enquiry);

        licenseLayout = (LinearLayout) findViewById(R.id.licenseLayout);
        emailInput = (EditText) findViewById(R.id.emailManual);
        phoneInput = (EditText) findViewById(R.id.phoneManual);
        userNameInput = (EditText) findViewById(R.id.userNameManual);
        passwordInput = (EditText) findViewById(R.id.passManual);
        idCheckIcon = (ImageView) findViewById(R.id.succeeded1);
        taxCheckIcon = (ImageView) findViewById(R.id.succeeded2);
        licenseCheckIcon = (ImageView) findViewById(R.id.succeeded3);
        idUploadView = (ImageView) findViewById(R.id.uploadImageId);
        licenseUploadView = (ImageView) findViewById(R.id.uploadImageLicense);
        taxUploadView = (ImageView) findViewById(R.id.uploadImageTax);
        submitButton = (Button) findViewById(R.id.enquiry_manual);
        titleView = (TextView) findViewById(R.id.titleToolbar);
        backButton = (LinearLayout) findViewById(R.id.back);
        idNameView = (TextView) findViewById(R.id.idName);

        // Title and Visibility
        serviceId = getIntent().getStringExtra("ServiceID");
        serviceName = getIntent().getStringExtra("ServiceName");
        titleView.setText(serviceName);

        // The ServiceID extra is dereferenced directly, so the starting intent must carry it. Only
        // id "786" shows the license section and relabels the ID image field.
        if (serviceId.equals("786"))
        {
            licenseLayout.setVisibility(View.VISIBLE);
            idNameView.setText("صورة الرخصة ظهر");
        }

        // Get data from UserPreferences
        userPrefs = new UserPreferences(this);
        // The token and user id are read once here and kept in public fields for the rest of the
        // screen's life.
        secretKey = userPrefs.getToken();
        agentId = userPrefs.getUserId();

        // Listeners
        backButton.setOnClickListener(new EnquiryCategoryClick(this));
        // onActivityResult reacts only to request codes 10, 11 and 13, so any picker these
        // listeners start needs one of those codes for its result to be handled.
        idUploadView.setOnClickListener(new IdUploadClick(this));
        taxUploadView.setOnClickListener(new TaxUploadClick(this));
        licenseUploadView.setOnClickListener(new LicenseUploadClick(this));
        submitButton.setOnClickListener(new EnquirySubmitClick(this));
    }
}
