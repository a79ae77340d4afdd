package com.drarevel.lornevan.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.printer.ReceiptPrinter;

import backend.Backend;
import backend.Store;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsPayment;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.ChannelCategory;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelCategory;
import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelPay;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.PaymentOnlinePayment;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Channels (beIN, signal), online payments, tickets and CylaRel, through their screens against the
 * backend replacement. Payments print on the built-in ("wireless") printer.
 */
public class ChannelsOnlineTicketsTest extends AppTest {

    private static final String BILL = "0225550001";
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Store.Agent agent;

    @Before
    public void setUp() throws Exception {
        agent = signIn();
        // The built-in printer is bonded under this address; what it receives lands in printed.
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                printed.write(b, off, len);
            }

            @Override
            public void write(int b) {
                printed.write(b);
            }

            @Override
            public void flush() {
            }
        });
        Field instance = ReceiptPrinter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void beinSportBillIsPaid() {
        BeinSportInquiry inquiry = open(BeinSportInquiry.class, tap(Robolectric.setupActivity(ChannelCategory.class),
                R.id.beinsport));
        type(inquiry.phoneInput, BILL);
        click(inquiry.showResultButton);
        BeinSportPay pay = open(BeinSportPay.class, next(inquiry));
        click(pay.payButton);
        assertPaid(pay, BILL, "الرقم : " + BILL);
    }

    @Test
    public void signalIsSent() {
        SendSignal signal = open(SendSignal.class, tap(Robolectric.setupActivity(ChannelCategory.class), R.id.sendSignal));
        type(signal.cardNumberInput, "7700123");
        click(signal.sendButton);
        click(signal.secondaryButton);
        assertEquals(21, assertTaken("7700123").total, 0);
        assertEquals(Home.class.getName(), next(signal).getComponent().getClassName());
    }

    @Test
    public void onlineVoucherIsPaid() {
        EnquiryOnlinePayment enquiry = open(EnquiryOnlinePayment.class,
                tap(Robolectric.setupActivity(CategoryOnlinePayment.class), R.id.googlePlay));
        waitForNetwork();
        assertEquals(View.VISIBLE, enquiry.resultCard.getVisibility());
        enquiry.typesSpinner.setSelection(1);
        type(enquiry.phoneInput, "01011110000");
        click(enquiry.showButton);
        PaymentOnlinePayment pay = open(PaymentOnlinePayment.class, next(enquiry));
        click(pay.payButton);
        assertPaid(pay, "01011110000", "قيمة الشحن : 200");
    }

    @Test
    public void ticketIsPaid() {
        TicketsPayment pay = open(TicketsPayment.class, next(enterTicket()));
        click(pay.payButton);
        assertPaid(pay, BILL, "قيمة الفاتورة : 85.5");
    }

    @Test
    public void cylaRelRegistrationIsPaid() {
        CylaRelEnquiry enquiry = open(CylaRelEnquiry.class, tap(Robolectric.setupActivity(CylaRelCategory.class), R.id.cars));
        pickImage(enquiry, enquiry.idUploadView);
        pickImage(enquiry, enquiry.taxUploadView);
        pickImage(enquiry, enquiry.licenseUploadView);
        type(enquiry.emailInput, "shop@mail.test");
        type(enquiry.phoneInput, "01012345678");
        click(enquiry.submitButton);
        CylaRelPay pay = open(CylaRelPay.class, next(enquiry));
        click(pay.payButton);
        assertPaid(pay, "01012345678", "قيمة الفاتورة : 150");
        assertEquals("786", assertTaken("01012345678").serviceId);
    }

    @Test
    public void unknownNumberIsReported() {
        BeinSportInquiry inquiry = Robolectric.setupActivity(BeinSportInquiry.class);
        type(inquiry.phoneInput, "0000");
        click(inquiry.showResultButton);
        assertEquals("No bill found for this number", ShadowToast.getTextOfLatestToast());
        assertTrue(inquiry.showResultButton.isClickable());
    }

    @Test
    public void tooLittleCreditIsRefused() {
        TicketsPayment pay = open(TicketsPayment.class, next(enterTicket()));
        agent.credit = 1;
        click(pay.payButton);
        assertEquals("Not enough credit", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.payButton.isClickable());
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        SendSignal signal = Robolectric.setupActivity(SendSignal.class);
        agent.token = "tok-renewed";
        type(signal.cardNumberInput, "7700123");
        click(signal.sendButton);
        assertEquals(Login.class.getName(), next(signal).getComponent().getClassName());
        assertEquals("x", context.getSharedPreferences("userinfo", 0).getString("userid", "x"));
    }

    /** Cinema tickets, the bill number typed and inquired. */
    private TicketsEnquiry enterTicket() {
        TicketsEnquiry enquiry = open(TicketsEnquiry.class, tap(Robolectric.setupActivity(TicketsCategory.class),
                R.id.cinemaCom));
        type(enquiry.numberInput, BILL);
        click(enquiry.showButton);
        return enquiry;
    }

    /** Taps an upload view and answers the gallery with a PNG from a test provider. */
    private void pickImage(Activity screen, View upload) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://images.test/1");
        ShadowContentResolver.registerProviderInternal("images.test", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return "image/png"; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        upload.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(uri));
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

    private static void type(EditText field, String text) {
        field.setText(text);
    }

    private static void click(View view) {
        view.performClick();
        waitForNetwork();
    }

    /** The last transaction is the agent's, for this number, and took its total from the credit. */
    private Store.Txn assertTaken(String number) {
        Store.Txn t = Backend.get().data.transactions.get(Backend.get().data.transactions.size() - 1);
        assertEquals(number, t.number);
        assertEquals(agent.centerId, t.agentId);
        assertEquals(1000 - t.total, agent.credit, 0.001);
        return t;
    }

    /** The payment took its total, the receipt printed the line, Result opened. */
    private void assertPaid(Activity screen, String number, String line) {
        assertTaken(number);
        String receipt = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(receipt, receipt.contains(line));
        assertEquals(Result.class.getName(), next(screen).getComponent().getClassName());
    }
}
