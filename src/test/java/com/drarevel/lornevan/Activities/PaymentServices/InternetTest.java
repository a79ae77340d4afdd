package com.drarevel.lornevan.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import app.printer.ReceiptPrinter;

import backend.Backend;
import backend.Store;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraPay;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.InquiryOrangeDSL;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.InquiryVodafoneDsl;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.PayUpDown;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep1;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep2;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.UpDown.UpDownStep3;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequest;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.VodADSLActivationRequest.ActivationRequestPayment;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.WePayment;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.CategoryElneNix;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.NewLineLand;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import net.posprinter.service.PosprinterService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Internet and landline: DraroTra bills, WE recharge, ADSL up/downgrade and activation, ElneNix
 * bills and new lines, each paid through the backend replacement and printed on the built-in
 * ("wireless") printer.
 */
public class InternetTest extends AppTest {

    private static final File PRINTED = new File(PosprinterService.PRINTED_DIR, "printed.txt");
    private long printedBefore;
    private Store.Agent agent;

    @Before
    public void setUp() throws Exception {
        agent = signIn();
        context.getSharedPreferences("userinfo", 0).edit().putString("credit", "1000").commit();
        // The built-in printer connects on its first use; what it prints is appended to PRINTED.
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        printedBefore = PRINTED.length();
        Field instance = ReceiptPrinter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void teDataBillIsInquiredAndPaid() {
        DraroTraInquiry inquiry = inquiry(R.id.tedata);
        click(inquiry.showButton);
        DraroTraPay pay = open(DraroTraPay.class, next(inquiry));
        assertEquals("85.5", pay.billAmountView.getText().toString());
        click(pay.payButton);
        assertPaid(pay, "02-25550001", "قيمة الفاتورة : 85.5");
    }

    @Test
    public void weInternetAmountIsCheckedAndPaid() {
        DraroTraInquiry inquiry = inquiry(R.id.newWe);
        click(inquiry.showButton);
        WePayment we = open(WePayment.class, next(inquiry));
        we.amountInput.setText("100");
        click(we.inquiryButton);
        assertEquals("102.0", we.totalText.getText().toString());
        click(we.payButton);
        assertPaid(we, "02-25550001", "قيمة الفاتورة : 100");
    }

    @Test
    public void orangeDslIsInquired() {
        InquiryOrangeDSL dsl = open(InquiryOrangeDSL.class, tap(categories(), R.id.disOrangeDsl));
        dsl.amountField.setText("Mona");
        dsl.governCodeField.setText("02");
        dsl.telNumField.setText("25550001");
        click(dsl.showButton);
        Intent pay = next(dsl);
        assertEquals(DraroTraPay.class.getName(), pay.getComponent().getClassName());
        assertEquals("31", pay.getStringExtra("ServiceID"));
        assertEquals("02-25550001", pay.getStringExtra("Phone"));
    }

    @Test
    public void vodafoneDslIsInquired() {
        InquiryVodafoneDsl dsl = open(InquiryVodafoneDsl.class, tap(categories(), R.id.vodDsl));
        dsl.amountField.setText("25");
        dsl.mobileNumField.setText("0225550001");
        click(dsl.showButton);
        Intent pay = next(dsl);
        assertEquals(DraroTraPay.class.getName(), pay.getComponent().getClassName());
        assertEquals("129", pay.getStringExtra("ServiceID"));
    }

    @Test
    public void adslSpeedIsChangedInThreeStepsAndPaid() {
        UpDownStep1 step1 = open(UpDownStep1.class, tap(categories(), R.id.upgradeDown));
        step1.firstPartInput.setText("02");
        step1.secondPartInput.setText("12345678");
        click(step1.submitButton);
        UpDownStep2 step2 = open(UpDownStep2.class, next(step1));
        assertEquals("ADSL Customer", step2.customerName);
        click(step2.submitButton);
        UpDownStep3 step3 = open(UpDownStep3.class, next(step2));
        step3.speedSpinner.setSelection(1);
        step3.limitationSpinner.setSelection(1);
        step3.durationSpinner.setSelection(1);
        click(step3.detailsButton);
        PayUpDown pay = open(PayUpDown.class, next(step3));
        click(pay.submitButton);
        assertPaid(pay, "02-12345678", "قيمة الفاتورة : 150");
    }

    @Test
    public void vodafoneAdslActivationIsRequestedAndPaid() {
        ActivationRequest request = open(ActivationRequest.class, tap(categories(), R.id.vodDslActivation));
        waitForNetwork();
        request.phoneInput.setText("25550001");
        click(request.showResultButton);
        ActivationRequestPayment pay = open(ActivationRequestPayment.class, next(request));
        waitForNetwork();
        pay.fullNameInput.setText("Mona Hassan");
        pay.ownerNameInput.setText("Mona Hassan");
        pay.otherInfoInput.setText("-");
        pay.mobileNumInput.setText("01012345678");
        pay.additionalContactInput.setText("01012345679");
        pay.nationalIdInput.setText("29901011234567");
        pay.addressInput.setText("Cairo");
        click(pay.payButton);
        assertPaid(pay, "02-25550001", "قيمة الفاتورة : 250");
    }

    @Test
    public void landlineBillIsInquiredAndPaid() {
        ElneNixBill bill = landlineBill("33334444");
        click(yes());
        assertPaid(bill, "02-33334444", "قيمة الفاتورة : 65");
    }

    @Test
    public void newLandLineIsRequestedWithTwoImages() {
        NewLineLand land = open(NewLineLand.class, tap(Robolectric.setupActivity(CategoryElneNix.class), R.id.newLine));
        land.governorateInput.setText("02");
        land.phoneInput.setText("25550001");
        land.nameInput.setText("Mona Hassan");
        pickImage(land, land.upload1Button, 1);
        pickImage(land, land.upload2Button, 2);
        assertEquals(View.VISIBLE, land.image2Preview.getVisibility());
        click(land.addButton);
        assertPaid(land, "25550001", "الاسم  : Mona Hassan");
    }

    @Test
    public void unknownNumberIsReported() {
        DraroTraInquiry inquiry = inquiry(R.id.tedata);
        inquiry.telNumField.setText("00000000");
        click(inquiry.showButton);
        assertEquals("No bill found for this number", ShadowToast.getTextOfLatestToast());
        assertTrue(inquiry.showButton.isClickable());
    }

    @Test
    public void tooLittleCreditOffersNoPayment() {
        landlineBill("25559999");
        assertEquals(View.GONE, yes().getVisibility());
        Button no = ShadowDialog.getLatestDialog().findViewById(R.id.no);
        assertEquals(context.getString(R.string.notenough_credit), no.getText().toString());
        assertEquals(1000, agent.credit, 0);
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        UpDownStep1 step1 = open(UpDownStep1.class, tap(categories(), R.id.upgradeDown));
        agent.token = "tok-renewed";
        step1.firstPartInput.setText("02");
        step1.secondPartInput.setText("12345678");
        click(step1.submitButton);
        assertEquals(Login.class.getName(), next(step1).getComponent().getClassName());
        assertEquals("x", context.getSharedPreferences("userinfo", 0).getString("userid", "x"));
    }

    private DraroTraCategories categories() {
        return Robolectric.setupActivity(DraroTraCategories.class);
    }

    /** The inquiry screen of a DraroTra card, with the seeded landline 02-25550001 typed in. */
    private DraroTraInquiry inquiry(int card) {
        DraroTraInquiry inquiry = open(DraroTraInquiry.class, tap(categories(), card));
        inquiry.governCodeField.setText("02");
        inquiry.telNumField.setText("25550001");
        return inquiry;
    }

    private ElneNixBill landlineBill(String number) {
        ElneNixBill bill = open(ElneNixBill.class, tap(Robolectric.setupActivity(CategoryElneNix.class),
                R.id.ElneNixBill));
        bill.governorateInput.setText("02");
        bill.phoneInput.setText(number);
        click(bill.enquiryButton);
        return bill;
    }

    /** Taps the upload image and answers the gallery pick with a PNG image. */
    private void pickImage(NewLineLand land, View upload, int requestCode) {
        upload.performClick();
        Intent pick = shadowOf(land).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://images/" + requestCode);
        ShadowContentResolver.registerProviderInternal("images", new Images());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(land.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(land).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The gallery's content provider: only the type of a picked image. */
    public static class Images extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return next(screen);
    }

    private static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        waitForNetwork();
    }

    private static View yes() {
        Dialog quote = ShadowDialog.getLatestDialog();
        assertTrue(quote.isShowing());
        return quote.findViewById(R.id.yes);
    }

    /** The payment took amount and fee from the agent, the receipt printed the line, Result opened. */
    private void assertPaid(Activity screen, String number, String line) {
        Store.Txn t = Backend.get().data.transactions.get(Backend.get().data.transactions.size() - 1);
        assertEquals(number, t.number);
        assertEquals(1000 - t.total, agent.credit, 0.001);
        String receipt = "";
        for (int i = 0; i < 100 && !receipt.contains(line); i++) {
            waitForNetwork();
            try {
                byte[] all = Files.readAllBytes(PRINTED.toPath());
                receipt = new String(all, (int) printedBefore, all.length - (int) printedBefore, StandardCharsets.UTF_8);
            } catch (IOException e) {
                receipt = "";
            }
        }
        assertTrue(receipt, receipt.contains(line));
        assertEquals(Result.class.getName(), next(screen).getComponent().getClassName());
    }
}
