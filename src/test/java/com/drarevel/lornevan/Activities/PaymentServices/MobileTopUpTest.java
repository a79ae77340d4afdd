/*
 * Robolectric tests for mobile top-up, bundle charges, mobile bills and Vodafone transfer, run as
 * a signed-in agent. Each flow types with type(), clicks to inquire, answers the quote dialog with
 * yes() and, on some screens, answers the print question with printYes. assertPaid then checks the
 * number and a receipt line. evriZaQuote, evriZaTotalQuote and orangeBillChangedTo stop at a
 * shared point so several tests can branch from it. One test routes the receipt through a bonded
 * Bluetooth printer instead of the built-in one; others cover too little credit, a rejected part
 * payment, an unknown number and an expired session.
 */
package com.drarevel.lornevan.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import backend.Store;

import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryEtisalatServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryOrangeServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryVodafoneServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotalCategory;
import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;
import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBillsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Mobile top-up and mobile bills: each screen charges or pays through the backend replacement and
 * prints its receipt on the built-in ("wireless") printer, once on a Bluetooth printer.
 */
public class MobileTopUpTest extends AppTest {

    /**
     * Number charged by most tests and passed to assertPaid as the expected number.
     */
    private static final String PHONE = "01012345678";
    /**
     * Agent from signIn; tests check its credit and overwrite its token.
     */
    private Store.Agent agent;

    @Before
    public void setUp() {
        agent = signIn();
    }

    /** Opens the Vodafone charge screen and inquires the amount for PHONE. */
    private EvriZa evriZaQuote(String amount) {
        // The Vodafone charge card opens EvriZa; the helper stops with the quote dialog showing.
        EvriZa screen = open(EvriZa.class, tap(Robolectric.setupActivity(CategoryVodafoneServices.class),
                R.id.card_charge_vod));
        type(screen.phoneInput, PHONE);
        type(screen.valueInput, amount);
        click(screen.detailsButton);
        return screen;
    }

    /** Opens the Orange total charge screen and inquires 25 for PHONE. */
    private EvriZaTotal evriZaTotalQuote() {
        // The Orange card on the total-charge category opens EvriZaTotal; its number goes into
        // totalInput.
        EvriZaTotal screen = open(EvriZaTotal.class, tap(Robolectric.setupActivity(EvriZaTotalCategory.class),
                R.id.card_charge_orange));
        type(screen.totalInput, PHONE);
        type(screen.valueInput, "25");
        click(screen.detailsButton);
        return screen;
    }

    @Test
    public void evriZaChargesANumber() {
        EvriZa screen = evriZaQuote("10");
        click(yes());
        assertPaid(screen, PHONE, "قيمة الشحن : 10");
    }

    @Test
    public void evriZaPrintsOnBluetoothPrinter() {
        // Switches the stored printer type to Bluetooth before the screen opens, and bonds a
        // printer with this address and name.
        context.getSharedPreferences("userinfo", 0).edit().putString("printerType", "bluetooth").commit();
        bondPrinter("00:11:22:33:44:66", "Receipt printer");
        // Taken one second back and handed to printOnBluetooth as the start of the flow.
        long start = System.currentTimeMillis() - 1000;
        EvriZa screen = evriZaQuote("10");
        click(yes());
        // The printer list opens; picking the printer draws the receipt and prints it. PrintBitmapTask
        // holds the print thread 12 s before Result opens.
        int images = printOnBluetooth(screen, start);
        // Worked number: a charge of 10 is expected to cost 12, leaving 988 of the 1000 credit.
        assertEquals(1000 - 12, agent.credit, 0.001);
        // printOnBluetooth returns a count of images, and at least one must have been sent.
        assertTrue(images > 0);
    }

    @Test
    public void evriZaTotalChargesANumber() {
        EvriZaTotal screen = evriZaTotalQuote();
        click(yes());
        // After the charge is confirmed, this screen asks whether to print, and the test answers
        // yes before checking the payment.
        printYes();
        assertPaid(screen, PHONE, "قيمة الشحن : 25");
    }

    @Test
    public void quoteClosedWithNoLetsTheScreenInquireAgain() {
        EvriZa screen = evriZaQuote("10");
        // The quote dialog is reached through ShadowDialog because the test holds no field for it
        // on this screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.no));
        assertTrue(screen.detailsButton.isClickable());
        EvriZaTotal total = evriZaTotalQuote();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.no));
        assertTrue(total.detailsButton.isClickable());
    }

    @Test
    public void vodafoneMardChargesAPlanAmount() {
        ChargeVodafoneMard screen = open(ChargeVodafoneMard.class, tap(Robolectric.setupActivity(
                CategoryVodafoneServices.class), R.id.mardVod));
        waitForNetwork();
        // Once the network work finishes, the first card type is selected; that card is why the
        // receipt shows a charge of 10.
        assertEquals("Flex 10 card", screen.cardTypeSpinner.getSelectedItem());
        type(screen.phoneInput, PHONE);
        click(screen.chargeButton);
        click(yes());
        printYes();
        assertPaid(screen, PHONE, "قيمة الشحن : 10");
    }

    @Test
    public void etisalatMardChargesAnAmount() {
        ChargeEtisalatMard screen = open(ChargeEtisalatMard.class, tap(Robolectric.setupActivity(
                CategoryEtisalatServices.class), R.id.mardEtisalat));
        waitForNetwork();
        type(screen.phoneEdit, PHONE);
        click(screen.enquiryButton);
        click(yes());
        printYes();
        assertPaid(screen, PHONE, "قيمة الشحن : 10");
    }

    @Test
    public void orangeAhsnNasChargesAnAmount() {
        ChargeOrangeAhsnNas screen = open(ChargeOrangeAhsnNas.class, tap(Robolectric.setupActivity(
                CategoryOrangeServices.class), R.id.orangeAhsnNas));
        waitForNetwork();
        // Picking index 1 gives the card whose charge the receipt is expected to show as 25.
        screen.cardTypeSpinner.setSelection(1);
        type(screen.phoneInput, PHONE);
        click(screen.chargeButton);
        click(yes());
        assertPaid(screen, PHONE, "قيمة الشحن : 25");
    }

    @Test
    public void renewFlexRenewsAPackage() {
        RenewFlex screen = open(RenewFlex.class, tap(Robolectric.setupActivity(CategoryEtisalatServices.class),
                R.id.renewEtisalat));
        waitForNetwork();
        type(screen.phoneInput, PHONE);
        click(screen.enquiryButton);
        click(yes());
        assertPaid(screen, PHONE, "قيمة الشحن : 40");
    }

    @Test
    public void mobileBillIsInquiredAndPaid() {
        MobileBills screen = open(MobileBills.class, tap(Robolectric.setupActivity(MobileBillsCategory.class),
                R.id.relative_orange_bill));
        type(screen.phoneInput, "01011112222");
        click(screen.enquiryButton);
        click(yes());
        // Worked number: the inquired Orange bill of 150 is paid in full when the quote is
        // accepted.
        assertPaid(screen, "01011112222", "قيمة الشحن : 150");
    }

    /** Inquires the Orange bill and changes the amount to pay in the edit dialog. */
    private MobileBills orangeBillChangedTo(String amount) {
        MobileBills screen = open(MobileBills.class, tap(Robolectric.setupActivity(MobileBillsCategory.class),
                R.id.relative_orange_bill));
        type(screen.phoneInput, "01011112222");
        click(screen.enquiryButton);
        // After the inquiry, payButton opens the dialog for changing the amount; the new value is
        // confirmed with btnNewValue_orange.
        click(screen.payButton);
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit.findViewById(R.id.editNewValue_orange), amount);
        click(edit.findViewById(R.id.btnNewValue_orange));
        return screen;
    }

    @Test
    public void mobileBillPartPaymentIsChargedAsChanged() {
        MobileBills screen = orangeBillChangedTo("50");
        click(screen.cancelButton);
        // The changed 50, not the inquired 150, is expected both on the receipt and as the payment
        // amount.
        assertEquals(50, assertPaid(screen, "01011112222", "قيمة الشحن : 50").amount, 0);
    }

    @Test
    public void mobileBillPartPaymentWithDecimalsIsRefused() {
        // 50.5 is refused with pleaseTryagain, and the screen's alertDialog stays open.
        MobileBills screen = orangeBillChangedTo("50.5");
        assertEquals(screen.getString(R.string.pleaseTryagain), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.alertDialog.isShowing());
    }

    @Test
    public void transferVodafoneSendsATransfer() {
        // Opened directly, not from a category card.
        TransferVodafone screen = Robolectric.setupActivity(TransferVodafone.class);
        type(screen.phoneInput, "01099998888");
        click(screen.showDetailsButton);
        click(yes());
        printYes();
        assertPaid(screen, "01099998888", "رقم التليفون : 01099998888");
    }

    @Test
    public void unknownBillNumberIsReported() {
        MobileBills screen = open(MobileBills.class, tap(Robolectric.setupActivity(MobileBillsCategory.class),
                R.id.relative_vod_bill));
        type(screen.phoneInput, "01000000000");
        click(screen.enquiryButton);
        assertRefused("No bill found for this number", screen.enquiryButton);
    }

    @Test
    public void tooLittleCreditOffersNoConfirm() {
        EvriZa screen = evriZaQuote("5000");
        // Worked number: a quote of 5000 against a credit of 1000 hides the action button,
        // relabels no with notenough_credit, and takes nothing.
        assertEquals(View.GONE, screen.actionButton.getVisibility());
        assertEquals(screen.getString(R.string.notenough_credit),
                ((android.widget.Button) ShadowDialog.getLatestDialog().findViewById(R.id.no)).getText().toString());
        assertEquals(1000, agent.credit, 0);
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        EvriZa screen = open(EvriZa.class, tap(Robolectric.setupActivity(CategoryVodafoneServices.class),
                R.id.card_charge_vod));
        // The token is replaced after the screen opens, so the inquiry is the request expected to
        // sign out.
        agent.token = "tok-renewed";
        type(screen.phoneInput, PHONE);
        type(screen.valueInput, "10");
        click(screen.detailsButton);
        // Login opens in a cleared task: Back cannot return to the signed-in screens.
        int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with the same two flags checks that both are set, whatever other flags the login
        // intent carries.
        assertEquals(cleared, shadowOf(screen).peekNextStartedActivity().getFlags() & cleared);
        assertSignedOut(screen);
    }

    /** Answers yes to "print the receipt?". */
    private static void printYes() {
        // The print question is an AppCompat AlertDialog, so it is cast to reach its positive
        // button; waiting afterwards lets the payment that follows the answer finish.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForNetwork();
    }
}
