/*
 * Robolectric tests for the internet and landline screens, run as a signed-in agent whose stored
 * credit is set to 1000. Most flows go inquiry screen, then next(...) into a pay screen, then a
 * click that pays; assertPaid then checks the number and a receipt line. The helpers categories,
 * inquiry, weAmount and landlineBill build the shared starting points; inquiry types the landline
 * 02-25550001. The DraroTra screens report the number as governorate code and number joined by a
 * dash, while the ElneNix new-line screen reports the bare number. Failure cases cover refused
 * input, unknown numbers, too little credit and an expired session.
 */
package com.drarevel.lornevan.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import backend.Store;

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
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Internet and landline: DraroTra bills, WE recharge, ADSL up/downgrade and activation, ElneNix
 * bills and new lines, each paid through the backend replacement and printed on the built-in
 * ("wireless") printer.
 */
public class InternetTest extends AppTest {

    /**
     * Agent from signIn; its credit proves nothing was taken, and its token is replaced to force
     * sign-out.
     */
    private Store.Agent agent;

    @Before
    public void setUp() {
        agent = signIn();
        // Also stores "1000" as the credit in the userinfo preferences, the same figure the credit
        // checks expect.
        context.getSharedPreferences("userinfo", 0).edit().putString("credit", "1000").commit();
        // Granted before any screen opens, because the paid flows end in printing.
        grant(Manifest.permission.BLUETOOTH_CONNECT);
    }

    @Test
    public void teDataBillIsInquiredAndPaid() {
        // The TE Data card with 02 and 25550001 already typed.
        DraroTraInquiry inquiry = inquiry(R.id.tedata);
        click(inquiry.showButton);
        DraroTraPay pay = open(DraroTraPay.class, next(inquiry));
        // The pay screen shows the inquired bill of 85.5 before anything is paid.
        assertEquals("85.5", pay.billAmountView.getText().toString());
        click(pay.payButton);
        assertPaid(pay, "02-25550001", "قيمة الفاتورة : 85.5");
    }

    /** Inquires the WE internet bill and checks this amount. */
    private WePayment weAmount(String amount) {
        // Inquires the bill first; the WE payment screen opens from that inquiry's intent, then
        // checks the typed amount with inquiryButton.
        DraroTraInquiry inquiry = inquiry(R.id.newWe);
        click(inquiry.showButton);
        WePayment we = open(WePayment.class, next(inquiry));
        we.amountInput.setText(amount);
        click(we.inquiryButton);
        return we;
    }

    @Test
    public void weInternetAmountIsCheckedAndPaid() {
        WePayment we = weAmount("100");
        // Worked number: 100 typed gives a total of 102.0.
        assertEquals("102.0", we.totalText.getText().toString());
        click(we.payButton);
        // The amount typed, not the bill's 85.5.
        assertEquals(100, assertPaid(we, "02-25550001", "قيمة الفاتورة : 100").amount, 0);
    }

    @Test
    public void weInternetAmountThatIsNoNumberIsRefused() {
        // "." is not a number, so the amount check refuses it with validate5 on the inquiry
        // button.
        WePayment we = weAmount(".");
        assertRefused(context.getString(R.string.validate5), we.inquiryButton);
    }

    @Test
    public void orangeDslIsInquired() {
        InquiryOrangeDSL dsl = open(InquiryOrangeDSL.class, tap(categories(), R.id.disOrangeDsl));
        dsl.amountField.setText("Mona");
        dsl.governCodeField.setText("02");
        dsl.telNumField.setText("25550001");
        click(dsl.showButton);
        // The Orange DSL inquiry hands off to DraroTraPay with service id 31. The extra keys are
        // ServiceID and Phone, and the phone is joined as "02-25550001".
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
        // The Vodafone DSL inquiry hands off to the same pay screen with service id 129.
        assertEquals("129", pay.getStringExtra("ServiceID"));
    }

    @Test
    public void adslSpeedIsChangedInThreeStepsAndPaid() {
        UpDownStep1 step1 = open(UpDownStep1.class, tap(categories(), R.id.upgradeDown));
        step1.firstPartInput.setText("02");
        step1.secondPartInput.setText("12345678");
        // Step 1 takes the number in two parts, which the final receipt reports as "02-12345678".
        click(step1.submitButton);
        UpDownStep2 step2 = open(UpDownStep2.class, next(step1));
        // Step 2 exposes the customer name from the lookup before moving on.
        assertEquals("ADSL Customer", step2.customerName);
        click(step2.submitButton);
        UpDownStep3 step3 = open(UpDownStep3.class, next(step2));
        // Index 1 is picked in each of the three spinners; with these choices the pay screen is
        // expected to charge 150.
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
        // Lets the screen's network work finish before the field is filled; the payment screen
        // does the same at its own open.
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
        // The receipt reports the number typed in the request, prefixed with 02, with an expected
        // value of 250.
        assertPaid(pay, "02-25550001", "قيمة الفاتورة : 250");
    }

    @Test
    public void landlineBillIsInquiredAndPaid() {
        ElneNixBill bill = landlineBill("33334444");
        // Confirms the landline quote that landlineBill left open; the expected bill is 65.
        click(yes());
        assertPaid(bill, "02-33334444", "قيمة الفاتورة : 65");
    }

    @Test
    public void landlineQuoteClosedWithNoLetsTheScreenEnquireAgain() {
        ElneNixBill bill = landlineBill("33334444");
        // Closing the quote with no must make the enquiry button clickable again.
        click(bill.confirmDialog.findViewById(R.id.no));
        assertTrue(bill.enquiryButton.isClickable());
    }

    @Test
    public void newLandLineIsRequestedWithTwoImages() {
        NewLineLand land = open(NewLineLand.class, tap(Robolectric.setupActivity(CategoryElneNix.class), R.id.newLine));
        land.governorateInput.setText("02");
        land.phoneInput.setText("25550001");
        land.nameInput.setText("Mona Hassan");
        pickImage(land, land.upload1Button, 1);
        pickImage(land, land.upload2Button, 2);
        // After both picks, the second image's preview is expected to be shown.
        assertEquals(View.VISIBLE, land.image2Preview.getVisibility());
        click(land.addButton);
        // The expected number is the bare phone, without the governorate code.
        assertPaid(land, "25550001", "الاسم  : Mona Hassan");
    }

    @Test
    public void imageWithoutTypeIsRefused() {
        NewLineLand land = open(NewLineLand.class, tap(Robolectric.setupActivity(CategoryElneNix.class), R.id.newLine));
        land.upload1Button.performClick();
        // The upload button starts a picker for a result, which the test answers below.
        Intent pick = shadowOf(land).getNextStartedActivityForResult().intent;
        // A file picked from a file manager has no content type.
        shadowOf(land).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/front.png")));
        assertEquals(context.getString(R.string.confirmImage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownNumberIsReported() {
        DraroTraInquiry inquiry = inquiry(R.id.tedata);
        // A number the backend is expected not to know.
        inquiry.telNumField.setText("00000000");
        click(inquiry.showButton);
        assertRefused("No bill found for this number", inquiry.showButton);
    }

    @Test
    public void tooLittleCreditOffersNoPayment() {
        // 25559999 is a number whose bill exceeds the credit of 1000. The quote hides yes,
        // relabels no with notenough_credit, and takes nothing.
        landlineBill("25559999");
        assertEquals(View.GONE, yes().getVisibility());
        Button no = ShadowDialog.getLatestDialog().findViewById(R.id.no);
        assertEquals(context.getString(R.string.notenough_credit), no.getText().toString());
        assertEquals(1000, agent.credit, 0);
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        UpDownStep1 step1 = open(UpDownStep1.class, tap(categories(), R.id.upgradeDown));
        // The token is replaced after step 1 opens, so its submit is the request expected to sign
        // out.
        agent.token = "tok-renewed";
        step1.firstPartInput.setText("02");
        step1.secondPartInput.setText("12345678");
        click(step1.submitButton);
        assertSignedOut(step1);
    }

    /**
     * A new category screen on each call, so each tap starts from a fresh activity.
     */
    private DraroTraCategories categories() {
        return Robolectric.setupActivity(DraroTraCategories.class);
    }

    /** The inquiry screen of a DraroTra card, with the seeded landline 02-25550001 typed in. */
    private DraroTraInquiry inquiry(int card) {
        // The card's intent opens the shared DraroTra inquiry screen; the fields are filled after
        // it is created.
        DraroTraInquiry inquiry = open(DraroTraInquiry.class, tap(categories(), card));
        inquiry.governCodeField.setText("02");
        inquiry.telNumField.setText("25550001");
        return inquiry;
    }

    /**
     * Opens the ElneNix bill screen from its category, enquires 02 plus this number, and returns
     * with the confirm dialog still showing.
     */
    private ElneNixBill landlineBill(String number) {
        ElneNixBill bill = open(ElneNixBill.class, tap(Robolectric.setupActivity(CategoryElneNix.class),
                R.id.ElneNixBill));
        bill.governorateInput.setText("02");
        bill.phoneInput.setText(number);
        click(bill.enquiryButton);
        return bill;
    }
}
