/*
 * Runs the card, line and gigabytes flows through their activities under Robolectric, each test
 * signed in by setUp and charging the returned agent record. A card purchase goes through a
 * details click, a yes confirmation and a card dialog whose print button completes the sale; the
 * Bluetooth variant switches the printer preference and bonds a device first. The flex line order
 * walks four step screens, each opened from the Intent the one before started, and ends by
 * starting GenericEnquiry with the chosen line. The local assertPaid checks the credit against the
 * last transaction, the Result screen and one receipt line.
 */
package com.drarevel.lornevan.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import backend.Store;

import com.drarevel.lornevan.Activities.PaymentServices.BuyLines.BuyLines;
import com.drarevel.lornevan.Activities.PaymentServices.BuyLines.CategoryBuyLines;
import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;
import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCardsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatPay;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep1;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep2;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep3;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep4;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Prepaid cards, new lines, the four-step flex line order and the gigabytes top-up, against the
 * backend replacement; payments print on the built-in ("wireless") printer.
 */
public class CardsAndLinesTest extends AppTest {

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
    public void cardIsBoughtShownAndPrinted() {
        ChargeCards screen = openCards();
        click(screen.detailsButton);
        click(yes());
        // After the confirmation the latest dialog is the bought card, showing the code and serial
        // the store returns for it.
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("4310000000001", ((TextView) card.findViewById(R.id.chargeCode)).getText().toString());
        assertEquals("ET10-0001", ((TextView) card.findViewById(R.id.serialNum)).getText().toString());
        // Printing from the card dialog is what finishes the flow; assertPaid then sees Result and
        // the printed code.
        click(card.findViewById(R.id.printCard));
        assertPaid(screen, "4310000000001");
        // One card, printed once.
        assertEquals(receipt().indexOf("4310000000001"), receipt().lastIndexOf("4310000000001"));
    }

    @Test
    public void twoCardsPrintOnBluetoothPrinter() {
        // commit writes synchronously, so the screen opened next already reads bluetooth as its
        // printer type.
        context.getSharedPreferences("userinfo", 0).edit().putString("printerType", "bluetooth").commit();
        bondPrinter("00:11:22:33:44:66", "Receipt printer");
        // start lies one second before the flow begins and is handed to printOnBluetooth together
        // with the screen.
        long start = System.currentTimeMillis() - 1000;
        ChargeCards screen = openCards();
        // Index 1 of the count spinner; the check below expects it to sell two cards.
        screen.cardCountSpinner.setSelection(1);
        click(screen.detailsButton);
        click(yes());
        // Each card holds the print thread 15 s; the second is printed after the first.
        int images = printOnBluetooth(screen, start);
        // Two Card transactions must be recorded, one per card.
        assertEquals(2, Backend.get().data.transactions.stream().filter(t -> "Card".equals(t.type)).count());
        assertTrue(images >= 2);
    }

    @Test
    public void cardsSoldOutAreReported() {
        ChargeCards screen = openCards();
        click(screen.detailsButton);
        // Marking every store card sold between the details click and the confirmation makes the
        // purchase fail at the last step.
        for (Store.Card c : Backend.get().data.cards) {
            c.sold = true;
        }
        click(yes());
        assertEquals("No cards available", ShadowToast.getTextOfLatestToast());
        // The credit is still the 1000 the assertions in this class take as the agent's starting
        // credit.
        assertEquals(1000, agent.credit, 0);
    }

    @Test
    public void tooLittleCreditOffersNoConfirm() {
        // Credit is lowered before the screen opens; with 5 the details step hides the next
        // button, so no purchase can be confirmed.
        agent.credit = 5;
        ChargeCards screen = openCards();
        click(screen.detailsButton);
        assertEquals(View.GONE, screen.nextButton.getVisibility());
    }

    @Test
    public void newLineIsOrdered() {
        BuyLines screen = open(BuyLines.class, tap(Robolectric.setupActivity(CategoryBuyLines.class), R.id.card_vod));
        waitForNetwork();
        // The first available line must be preselected once the network load ends.
        assertEquals("01055556666", screen.linesSpinner.getSelectedItem());
        screen.clientNameInput.setText("Omar Said");
        screen.nationalIdInput.setText("29901011234567");
        screen.serialInput.setText("8920000099");
        click(screen.requestButton);
        Store.Txn t = lastTransaction();
        assertEquals("01055556666", t.number);
        // Credit falls from 1000 by the transaction total; the 0.001 delta allows for double
        // arithmetic.
        assertEquals(1000 - t.total, agent.credit, 0.001);
        assertEquals(Result.class.getName(), started(screen));
    }

    @Test
    public void flexLineIsChosenInFourSteps() {
        RalnoTraLinesStep1 step1 = Robolectric.setupActivity(RalnoTraLinesStep1.class);
        step1.nationalIdInput.setText("29901011234567");
        click(step1.enquiryButton);
        RalnoTraLinesStep2 step2 = open(RalnoTraLinesStep2.class, next(step1));
        // Each step's spinner is filled from the previous answer; Cairo, and the store name in
        // step 3, are the entries the store gives first.
        assertEquals("Cairo", step2.areaSpinner.getSelectedItem());
        click(step2.enquiryButton);
        RalnoTraLinesStep3 step3 = open(RalnoTraLinesStep3.class, next(step2));
        assertEquals("Nasr City store", step3.storeSpinner.getSelectedItem());
        click(step3.enquiryButton);
        RalnoTraLinesStep4 step4 = open(RalnoTraLinesStep4.class, next(step3));
        click(step4.enquiryButton);
        // Step 4 ends by starting GenericEnquiry with service 881, the chosen line, its serial and
        // store id 1.
        Intent enquiry = next(step4);
        assertEquals(GenericEnquiry.class.getName(), enquiry.getComponent().getClassName());
        assertEquals("881", enquiry.getStringExtra("ServiceID"));
        assertEquals("01099990001", enquiry.getStringExtra("SelectedLine"));
        assertEquals("8920000001", enquiry.getStringExtra("SelectedLineSerial"));
        assertEquals(1, enquiry.getIntExtra("SelectedStoreId", 0));
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        // The token changes before the first screen even opens, so the very first inquiry hits the
        // expired session.
        agent.token = "tok-renewed";
        RalnoTraLinesStep1 step1 = Robolectric.setupActivity(RalnoTraLinesStep1.class);
        step1.nationalIdInput.setText("29901011234567");
        click(step1.enquiryButton);
        assertSignedOut(step1);
    }

    @Test
    public void gigatPackageIsEnquiredPaidAndPrinted() {
        AddGigatEnquiry enquiry = Robolectric.setupActivity(AddGigatEnquiry.class);
        enquiry.numberInput.setText("12345678");
        click(enquiry.showButton);
        // A known number reveals the continue layout, and the submit button inside it.
        assertEquals(View.VISIBLE, enquiry.continueLayout.getVisibility());
        click(enquiry.submitButton);
        AddGigatPay pay = open(AddGigatPay.class, next(enquiry));
        click(pay.payButton);
        // The receipt shows the typed 12345678 with a 02- prefix.
        assertPaid(pay, "رقم التليفون : 02-12345678");
    }

    /**
     * Taps one card tile on the category screen, opens the card screen from the resulting Intent
     * and waits for its network load.
     */
    private ChargeCards openCards() {
        ChargeCards screen = open(ChargeCards.class,
                tap(Robolectric.setupActivity(ChargeCardsCategory.class), R.id.card_card_etislat));
        waitForNetwork();
        return screen;
    }

    /** The payment took amount and fee from the agent, Result opened, the receipt printed the line. */
    private void assertPaid(Activity screen, String line) {
        // The agent started at 1000, so the credit must be 1000 minus the last transaction's
        // total, e.g. 1000 - 10.5 = 989.5.
        assertEquals(1000 - lastTransaction().total, agent.credit, 0.001);
        assertEquals(Result.class.getName(), started(screen));
        assertPrinted(line);
    }
}
