/*
 * Runs the channel, online voucher, ticket and CylaRel flows through their activities under
 * Robolectric: a test opens a category screen, taps a card, types a number and pays on the screen
 * the enquiry starts. The agent that setUp signs in is charged by the store, so its credit and
 * token are set in place for the refusal and sign-out tests. One test switches the printer
 * preference to Bluetooth and reads the newest printed PNG to check the receipt's bottom row.
 */
package com.drarevel.lornevan.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import backend.Store;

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
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.posprinter.service.PosprinterService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Channels (beIN, signal), online payments, tickets and CylaRel, through their screens against the
 * backend replacement. Payments print on the built-in ("wireless") printer.
 */
public class ChannelsOnlineTicketsTest extends AppTest {

    /**
     * Bill number the store knows; the ticket flow prints 85.5 for it.
     */
    private static final String BILL = "0225550001";
    /**
     * Store record of the signed-in agent; tests set its credit and token in place.
     */
    private Store.Agent agent;

    /**
     * Runs before every test, so each one starts signed in with a fresh agent.
     */
    @Before
    public void setUp() {
        agent = signIn();
    }

    @Test
    public void beinSportBillIsPaid() {
        BeinSportInquiry inquiry = open(BeinSportInquiry.class, tap(Robolectric.setupActivity(ChannelCategory.class),
                R.id.beinsport));
        type(inquiry.phoneInput, BILL);
        click(inquiry.showResultButton);
        BeinSportPay pay = open(BeinSportPay.class, next(inquiry));
        click(pay.payButton);
        // The receipt line repeats the subscriber number after its label.
        assertPaid(pay, BILL, "الرقم : " + BILL);
    }

    @Test
    public void signalIsSent() {
        SendSignal signal = open(SendSignal.class, tap(Robolectric.setupActivity(ChannelCategory.class), R.id.sendSignal));
        type(signal.cardNumberInput, "7700123");
        click(signal.sendButton);
        // Sending asks for a second step; the secondary button completes it, and the store records
        // a total of 21.
        click(signal.secondaryButton);
        assertEquals(21, assertTaken("7700123").total, 0);
        assertEquals(Home.class.getName(), started(signal));
    }

    /** Inquires a Google Play voucher and opens its payment screen. */
    private PaymentOnlinePayment onlineVoucher() {
        EnquiryOnlinePayment enquiry = open(EnquiryOnlinePayment.class,
                tap(Robolectric.setupActivity(CategoryOnlinePayment.class), R.id.googlePlay));
        // The voucher types load over the network; the result card must be visible before a type
        // is picked.
        waitForNetwork();
        assertEquals(View.VISIBLE, enquiry.resultCard.getVisibility());
        // Index 1 picks the second voucher type, whose 200 the receipt line then shows.
        enquiry.typesSpinner.setSelection(1);
        type(enquiry.phoneInput, "01011110000");
        click(enquiry.showButton);
        return open(PaymentOnlinePayment.class, next(enquiry));
    }

    @Test
    public void onlineVoucherIsPaid() {
        PaymentOnlinePayment pay = onlineVoucher();
        click(pay.payButton);
        assertPaid(pay, "01011110000", "قيمة الشحن : 200");
    }

    /**
     * Native graphics mode gives the printed receipt real pixels, so the PNG read below can be
     * inspected.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onlineVoucherBluetoothReceiptHoldsItsLastRows() throws IOException {
        // commit writes synchronously, so the payment screen opened next reads bluetooth as its
        // printer type.
        context.getSharedPreferences("userinfo", 0).edit().putString("printerType", "bluetooth").commit();
        bondPrinter("00:11:22:33:44:66", "Receipt printer");
        long start = System.currentTimeMillis() - 1000;
        PaymentOnlinePayment pay = onlineVoucher();
        click(pay.payButton);
        // Unlike the plain voucher test, a confirmation dialog follows pay here, and its positive
        // button sends the payment.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(printOnBluetooth(pay, start) > 0);
        File newest = null;
        // The newest PNG by modification time is taken as the receipt just printed.
        for (File image : PosprinterService.PRINTED_DIR.listFiles((dir, name) -> name.endsWith(".png"))) {
            newest = newest == null || image.lastModified() > newest.lastModified() ? image : newest;
        }
        BufferedImage receipt = ImageIO.read(newest);
        // The footer is drawn above the image's bottom edge, so nothing is cut there.
        for (int x = 0; x < receipt.getWidth(); x++) {
            // Masking with 0xff keeps the blue channel, which must be at full value on every pixel
            // of the bottom row.
            assertEquals(0xff, receipt.getRGB(x, receipt.getHeight() - 1) & 0xff);
        }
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
        // All three documents are attached before submit, each through its own upload view.
        pickImage(enquiry, enquiry.idUploadView, 1);
        pickImage(enquiry, enquiry.taxUploadView, 2);
        pickImage(enquiry, enquiry.licenseUploadView, 3);
        type(enquiry.emailInput, "shop@mail.test");
        type(enquiry.phoneInput, "01012345678");
        click(enquiry.submitButton);
        CylaRelPay pay = open(CylaRelPay.class, next(enquiry));
        click(pay.payButton);
        assertPaid(pay, "01012345678", "قيمة الفاتورة : 150");
        // The recorded transaction carries service id 786.
        assertEquals("786", assertTaken("01012345678").serviceId);
    }

    @Test
    public void unknownNumberIsReported() {
        BeinSportInquiry inquiry = Robolectric.setupActivity(BeinSportInquiry.class);
        type(inquiry.phoneInput, "0000");
        click(inquiry.showResultButton);
        // "0000" is unknown to the store, so the inquiry is refused on the button that sent it.
        assertRefused("No bill found for this number", inquiry.showResultButton);
    }

    @Test
    public void tooLittleCreditIsRefused() {
        TicketsPayment pay = open(TicketsPayment.class, next(enterTicket()));
        // Credit drops to 1 after the payment screen opened, so only the payment is refused.
        agent.credit = 1;
        click(pay.payButton);
        assertRefused("Not enough credit", pay.payButton);
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        SendSignal signal = Robolectric.setupActivity(SendSignal.class);
        // Changing the agent's token in the store after signIn is what turns the send into an
        // expired session.
        agent.token = "tok-renewed";
        type(signal.cardNumberInput, "7700123");
        click(signal.sendButton);
        assertSignedOut(signal);
    }

    /** Cinema tickets, the bill number typed and inquired. */
    private TicketsEnquiry enterTicket() {
        // Tapping the cinema card opens the ticket enquiry from the Intent the category started.
        TicketsEnquiry enquiry = open(TicketsEnquiry.class, tap(Robolectric.setupActivity(TicketsCategory.class),
                R.id.cinemaCom));
        type(enquiry.numberInput, BILL);
        click(enquiry.showButton);
        return enquiry;
    }
}
