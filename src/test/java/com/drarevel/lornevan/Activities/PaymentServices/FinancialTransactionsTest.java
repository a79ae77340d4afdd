package com.drarevel.lornevan.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayBTech;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import net.posprinter.service.PosprinterService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Financial transactions: each screen inquires and pays through the backend replacement and prints
 * its receipt on the built-in ("wireless") printer.
 */
public class FinancialTransactionsTest extends AppTest {

    private static final String PHONE = "01012345678";
    private static final String BILL = "0225550001";
    /** What the printer service keeps of the text it prints. */
    private static final File PRINTED = new File(PosprinterService.PRINTED_DIR, "printed.txt");
    private long printedBefore;
    private Store.Agent agent;
    private FinancialTransactionsCategory category;

    @Before
    public void setUp() {
        agent = signIn();
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        printedBefore = PRINTED.length();
        category = Robolectric.setupActivity(FinancialTransactionsCategory.class);
    }

    @Test
    public void categoryHidesTheServicesTurnedOff() {
        context.getSharedPreferences("pref_privilage", 0).edit()
                .putStringSet("arr_priviliage", new HashSet<>(Arrays.asList("73false", "74true"))).commit();
        FinancialTransactionsCategory screen = Robolectric.setupActivity(FinancialTransactionsCategory.class);
        assertEquals(View.GONE, screen.orangeMoneyCard.getVisibility());
        assertEquals(View.VISIBLE, screen.vodafoneCashCard.getVisibility());
        assertEquals("74", tap(screen, R.id.vodafone_cash).getStringExtra("serviceID"));
    }

    @Test
    public void walletIsCharged() throws IOException {
        FinancialTransaction screen = open(FinancialTransaction.class, tap(category, R.id.orange_mone));
        screen.mobileView.setText(PHONE);
        screen.amountView.setText("100");
        click(screen.payButton);
        assertEquals("102.0", ((TextView) screen.dialog.findViewById(R.id.total_fin)).getText().toString());
        click(screen.extraButton);
        assertPaid(screen, PHONE, "قيمة المبلغ : 100");
    }

    @Test
    public void otherServiceIsInquiredAndPaid() throws IOException {
        FinancialTransactionOther screen = open(FinancialTransactionOther.class,
                new Intent(context, FinancialTransactionOther.class).putExtra("serviceID", "791"));
        screen.mobileView.setText(BILL);
        click(screen.enquiryButton);
        click(screen.payButton);
        assertPaid(screen, BILL, "قيمة المبلغ : 85.5");
    }

    @Test
    public void machineIsCharged() throws IOException {
        MachineCharge screen = open(MachineCharge.class, tap(category, R.id.fawry));
        screen.numberField.setText("778899");
        screen.typeField.setText("POS");
        screen.valueField.setText("200");
        screen.notesField.setText("shop");
        click(screen.enquiryButton);
        click(screen.confirmButton);
        assertPaid(screen, "778899", "رقم الماكينة : 778899");
    }

    @Test
    public void oneCardIsInquiredAndPaid() throws IOException {
        OneCardInquiry inquiry = Robolectric.setupActivity(OneCardInquiry.class);
        inquiry.numberField.setText("ACC-1");
        inquiry.phoneField.setText(PHONE);
        click(inquiry.inquiryButton);
        OneCardPay screen = open(OneCardPay.class, next(inquiry));
        click(screen.payButton);
        assertPaid(screen, PHONE, "قيمة الفاتورة : 90");
    }

    @Test
    public void bTechBillIsInquiredAndPaid() throws IOException {
        BTechBill inquiry = open(BTechBill.class, tap(category, R.id.bTech));
        inquiry.codeInput.setText(BILL);
        click(inquiry.enquiryButton);
        PayBTech screen = open(PayBTech.class, next(inquiry));
        click(screen.payButton);
        assertPaid(screen, BILL, "قيمة الفاتورة : 85.5");
    }

    @Test
    public void egyptBankInstallmentIsPaid() throws IOException {
        PayEgyptBank screen = open(PayEgyptBank.class, tap(category, R.id.payBankEgypt));
        screen.nameView.setText("Mona Hassan");
        screen.amountView.setText("300");
        screen.phoneView.setText(PHONE);
        screen.nationalIdView.setText("29901011234567");
        click(screen.payButton);
        assertPaid(screen, PHONE, "قيمة الفاتورة : 300");
    }

    @Test
    public void orangeMoneyWalletIsActivated() throws IOException {
        ActiveOrangeMoney screen = open(ActiveOrangeMoney.class, tap(category, R.id.active_orangeMoney));
        screen.phone.setText(PHONE);
        screen.name.setText("Mona Hassan");
        screen.nationalID.setText("29901011234567");
        pickImage(screen, screen.uploadPhoto2, 1);
        pickImage(screen, screen.uploadPhoto1, 2);
        click(screen.active);
        assertPaid(screen, PHONE, "الرقم القومى  : 29901011234567");
    }

    @Test
    public void businessMenBillIsInquiredAndPaid() throws IOException {
        BusinessMenInquiry inquiry = open(BusinessMenInquiry.class, tap(category, R.id.alexBusinesssMen));
        inquiry.clientCodeInput.setText(BILL);
        click(inquiry.enquiryButton);
        BusinessMenPay screen = open(BusinessMenPay.class, next(inquiry));
        click(screen.payButton);
        assertPaid(screen, BILL, "كود العميل : " + BILL);
    }

    @Test
    public void unknownNumberIsReported() {
        BTechBill inquiry = open(BTechBill.class, tap(category, R.id.bTech));
        inquiry.codeInput.setText("123");
        click(inquiry.enquiryButton);
        assertEquals("No bill found for this number", ShadowToast.getTextOfLatestToast());
        assertTrue(inquiry.enquiryButton.isClickable());
    }

    @Test
    public void tooLittleCreditKeepsTheConfirm() {
        FinancialTransaction screen = open(FinancialTransaction.class, tap(category, R.id.orange_mone));
        screen.mobileView.setText(PHONE);
        screen.amountView.setText("5000");
        click(screen.payButton);
        click(screen.extraButton);
        assertEquals(screen.getString(R.string.notenough_credit), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.dialog.isShowing());
        assertEquals(1000, agent.credit, 0);
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        BusinessMenInquiry inquiry = open(BusinessMenInquiry.class, tap(category, R.id.alexBusinesssMen));
        agent.token = "tok-renewed";
        inquiry.clientCodeInput.setText(BILL);
        click(inquiry.enquiryButton);
        assertEquals(Login.class.getName(), next(inquiry).getComponent().getClassName());
        assertEquals("x", context.getSharedPreferences("userinfo", 0).getString("userid", "x"));
    }

    /** Taps the upload image and answers the gallery pick with a PNG image. */
    private static void pickImage(Activity screen, View upload, int requestCode) {
        upload.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri uri = Uri.parse("content://images/" + requestCode);
        ShadowContentResolver.registerProviderInternal("images", new Images());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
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

    /** The payment took amount and fee from the agent, the receipt printed the line, Result opened. */
    private void assertPaid(Activity screen, String number, String line) throws IOException {
        Store.Txn t = Backend.get().data.transactions.get(Backend.get().data.transactions.size() - 1);
        assertEquals(number, t.number);
        assertEquals(1000 - t.total, agent.credit, 0.001);
        assertEquals(Result.class.getName(), next(screen).getComponent().getClassName());
        String receipt = "";
        // The printer service writes on its own thread.
        for (int i = 0; i < 100 && !receipt.contains(line); i++) {
            waitForNetwork();
            if (!PRINTED.exists()) continue;
            byte[] all = Files.readAllBytes(PRINTED.toPath());
            receipt = new String(all, (int) printedBefore, all.length - (int) printedBefore, StandardCharsets.UTF_8);
        }
        assertTrue(receipt, receipt.contains(line));
    }
}
