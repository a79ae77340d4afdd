/*
 * Robolectric tests that drive the financial-transaction screens as a signed-in agent. Each test
 * opens a screen, usually from the intent that tapping a card on the category screen built in
 * setUp produces. It then fills the fields, clicks through inquiry and payment, and checks the
 * outcome with the AppTest helpers. The helpers walletQuote, machineQuote and payEgyptBank stop at
 * the quote or payment step, so several tests can branch from the same point. Failure cases check
 * refusal messages, credit left at 1000, a confirm dialog that stays open, and sign-out after the
 * agent's token is replaced.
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
import android.widget.TextView;

import backend.Store;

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
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Financial transactions: each screen inquires and pays through the backend replacement and prints
 * its receipt on the built-in ("wireless") printer.
 */
public class FinancialTransactionsTest extends AppTest {

    /**
     * Mobile and wallet number shared by several tests, and passed to assertPaid as the number the
     * paid screen is expected to report.
     */
    private static final String PHONE = "01012345678";
    /**
     * Bill or client code that the inquiries are expected to find; unknownNumberIsReported uses
     * "123" instead and expects no bill.
     */
    private static final String BILL = "0225550001";
    /**
     * Agent returned by signIn. Tests read its credit to prove nothing was taken and overwrite its
     * token to force sign-out.
     */
    private Store.Agent agent;
    /**
     * Built once per test in setUp; most tests tap one of its cards to get the intent for the
     * screen under test.
     */
    private FinancialTransactionsCategory category;

    @Before
    public void setUp() {
        // Sign in before any screen is created, and keep the returned agent for the credit and
        // token checks.
        agent = signIn();
        // Granted before any screen opens, because the paid flows end in printing.
        grant(Manifest.permission.BLUETOOTH_CONNECT);
        // Created only after sign-in and the grant, so its cards are laid out for a signed-in
        // agent.
        category = Robolectric.setupActivity(FinancialTransactionsCategory.class);
    }

    @Test
    public void categoryHidesTheServicesTurnedOff() {
        // The privilege set is written before the screen is created. Each entry joins a service id
        // with true or false: here 73 is off and 74 is on. commit writes at once, so the next
        // setup sees it.
        context.getSharedPreferences("pref_privilage", 0).edit()
                .putStringSet("arr_priviliage", new HashSet<>(Arrays.asList("73false", "74true"))).commit();
        // A fresh screen is needed because the one from setUp was built before these privileges
        // existed.
        FinancialTransactionsCategory screen = Robolectric.setupActivity(FinancialTransactionsCategory.class);
        assertEquals(View.GONE, screen.orangeMoneyCard.getVisibility());
        assertEquals(View.VISIBLE, screen.vodafoneCashCard.getVisibility());
        // The intent from the Vodafone Cash card carries its service id, 74, as the serviceID
        // extra.
        assertEquals("74", tap(screen, R.id.vodafone_cash).getStringExtra("serviceID"));
    }

    /** Opens the Orange Money screen and asks the quote for the amount to PHONE. */
    private FinancialTransaction walletQuote(String amount) {
        // The Orange Money card's intent opens the generic FinancialTransaction screen.
        FinancialTransaction screen = open(FinancialTransaction.class, tap(category, R.id.orange_mone));
        screen.mobileView.setText(PHONE);
        screen.amountView.setText(amount);
        // Here payButton asks for the quote and opens the total dialog. The helper leaves that
        // dialog open so callers can confirm with extraButton or close it with no_fin.
        click(screen.payButton);
        return screen;
    }

    /** Opens the machine charge screen and asks the quote for 200 to machine 778899. */
    private MachineCharge machineQuote() {
        MachineCharge screen = open(MachineCharge.class, tap(category, R.id.fawry));
        screen.numberField.setText("778899");
        screen.typeField.setText("POS");
        screen.valueField.setText("200");
        screen.notesField.setText("shop");
        click(screen.enquiryButton);
        return screen;
    }

    @Test
    public void walletIsCharged() {
        FinancialTransaction screen = walletQuote("100");
        // Worked number: an amount of 100 is quoted as a total of 102.0 in the dialog.
        assertEquals("102.0", ((TextView) screen.dialog.findViewById(R.id.total_fin)).getText().toString());
        // extraButton inside the quote dialog confirms the charge.
        click(screen.extraButton);
        assertPaid(screen, PHONE, "قيمة المبلغ : 100");
    }

    @Test
    public void otherServiceIsInquiredAndPaid() {
        // Opened straight from an intent with serviceID 791 rather than from a category card.
        FinancialTransactionOther screen = open(FinancialTransactionOther.class,
                new Intent(context, FinancialTransactionOther.class).putExtra("serviceID", "791"));
        screen.mobileView.setText(BILL);
        click(screen.enquiryButton);
        click(screen.payButton);
        // The receipt is expected to show 85.5, the amount the inquiry returned, since no amount
        // is typed.
        assertPaid(screen, BILL, "قيمة المبلغ : 85.5");
    }

    @Test
    public void machineIsCharged() {
        MachineCharge screen = machineQuote();
        // confirmButton in the machine quote dialog confirms the charge of 200.
        click(screen.confirmButton);
        assertPaid(screen, "778899", "رقم الماكينة : 778899");
    }

    @Test
    public void quoteClosedWithNoLetsTheScreenEnquireAgain() {
        FinancialTransaction wallet = walletQuote("100");
        // Closing the quote with no_fin must make the asking button clickable again; the test
        // checks both the wallet and the machine screens.
        click(wallet.dialog.findViewById(R.id.no_fin));
        assertTrue(wallet.payButton.isClickable());
        MachineCharge machine = machineQuote();
        click(machine.confirmDialog.findViewById(R.id.no_fin));
        assertTrue(machine.enquiryButton.isClickable());
    }

    @Test
    public void oneCardIsInquiredAndPaid() {
        // Opened on its own, not through the category screen.
        OneCardInquiry inquiry = Robolectric.setupActivity(OneCardInquiry.class);
        inquiry.numberField.setText("ACC-1");
        inquiry.phoneField.setText(PHONE);
        click(inquiry.inquiryButton);
        // next returns the intent the inquiry screen started, so the pay screen receives the
        // inquired data as extras.
        OneCardPay screen = open(OneCardPay.class, next(inquiry));
        click(screen.payButton);
        assertPaid(screen, PHONE, "قيمة الفاتورة : 90");
    }

    @Test
    public void bTechBillIsInquiredAndPaid() {
        BTechBill inquiry = open(BTechBill.class, tap(category, R.id.bTech));
        inquiry.codeInput.setText(BILL);
        click(inquiry.enquiryButton);
        PayBTech screen = open(PayBTech.class, next(inquiry));
        click(screen.payButton);
        assertPaid(screen, BILL, "قيمة الفاتورة : 85.5");
    }

    /** Fills the Egypt bank installment form with this amount and pays. */
    private PayEgyptBank payEgyptBank(String amount) {
        PayEgyptBank screen = open(PayEgyptBank.class, tap(category, R.id.payBankEgypt));
        screen.nameView.setText("Mona Hassan");
        screen.amountView.setText(amount);
        screen.phoneView.setText(PHONE);
        screen.nationalIdView.setText("29901011234567");
        click(screen.payButton);
        return screen;
    }

    @Test
    public void egyptBankInstallmentIsPaid() {
        // Worked number: 300 typed is expected on the receipt as the bill value.
        PayEgyptBank screen = payEgyptBank("300");
        assertPaid(screen, PHONE, "قيمة الفاتورة : 300");
    }

    @Test
    public void egyptBankAmountThatIsNoNumberIsRefused() {
        // "300 EGP" is not a number. The payment is refused with pleaseTryagain on the pay button,
        // and the agent's credit stays at 1000.
        PayEgyptBank screen = payEgyptBank("300 EGP");
        assertRefused(screen.getString(R.string.pleaseTryagain), screen.payButton);
        assertEquals(1000, agent.credit, 0);
    }

    @Test
    public void orangeMoneyWalletIsActivated() {
        ActiveOrangeMoney screen = open(ActiveOrangeMoney.class, tap(category, R.id.active_orangeMoney));
        screen.phone.setText(PHONE);
        screen.name.setText("Mona Hassan");
        screen.nationalID.setText("29901011234567");
        // The second upload slot is filled before the first; pickImage gets distinct values, 1 and
        // 2, for the two picks.
        pickImage(screen, screen.uploadPhoto2, 1);
        pickImage(screen, screen.uploadPhoto1, 2);
        click(screen.active);
        // The expected receipt line carries the national id typed above.
        assertPaid(screen, PHONE, "الرقم القومى  : 29901011234567");
    }

    @Test
    public void orangeMoneyRefusesAnImageOfUnknownType() {
        ActiveOrangeMoney screen = open(ActiveOrangeMoney.class, tap(category, R.id.active_orangeMoney));
        // The upload button starts a picker for a result; the test answers it with a content URI
        // from an authority the app does not recognise, and expects the confirmImage toast.
        screen.uploadPhoto2.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://unknown/1")));
        assertEquals(screen.getString(R.string.confirmImage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void businessMenBillIsInquiredAndPaid() {
        BusinessMenInquiry inquiry = open(BusinessMenInquiry.class, tap(category, R.id.alexBusinesssMen));
        inquiry.clientCodeInput.setText(BILL);
        click(inquiry.enquiryButton);
        BusinessMenPay screen = open(BusinessMenPay.class, next(inquiry));
        click(screen.payButton);
        // The expected receipt line carries the client code typed in the inquiry.
        assertPaid(screen, BILL, "كود العميل : " + BILL);
    }

    @Test
    public void unknownNumberIsReported() {
        BTechBill inquiry = open(BTechBill.class, tap(category, R.id.bTech));
        // "123" is a code the backend is expected not to know, so the inquiry button reports "No
        // bill found for this number".
        inquiry.codeInput.setText("123");
        click(inquiry.enquiryButton);
        assertRefused("No bill found for this number", inquiry.enquiryButton);
    }

    @Test
    public void tooLittleCreditKeepsTheConfirm() {
        // Worked number: a quote of 5000 exceeds the agent's credit of 1000. Confirming shows
        // notenough_credit, leaves the quote dialog open and takes nothing.
        FinancialTransaction screen = walletQuote("5000");
        click(screen.extraButton);
        assertEquals(screen.getString(R.string.notenough_credit), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.dialog.isShowing());
        assertEquals(1000, agent.credit, 0);
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        BusinessMenInquiry inquiry = open(BusinessMenInquiry.class, tap(category, R.id.alexBusinesssMen));
        // The token is replaced after the screen opens but before the inquiry, so the inquiry
        // request is the one expected to send the agent back to login.
        agent.token = "tok-renewed";
        inquiry.clientCodeInput.setText(BILL);
        click(inquiry.enquiryButton);
        assertSignedOut(inquiry);
    }
}
