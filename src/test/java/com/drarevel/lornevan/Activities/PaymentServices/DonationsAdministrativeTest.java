/*
 * Pays donations, administrative certificates and government services through their activities and
 * fragments under Robolectric. Donation and administrative tests click a card, fill the fragment
 * the activity then shows, submit, and pay from the cost dialog through confirm; government
 * services go through category, enquiry and pay screens. The local assertPaid checks that the
 * store took a payment for the number, that one receipt line printed, and whether Result was
 * started, because two certificates finish without it. The agent signed in by setUp is changed in
 * place for the refusal and sign-out cases.
 */
package com.drarevel.lornevan.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import app.donation.BeitZakahFragment;
import app.donation.DonationFragment;
import app.donation.EgyptDonationFragment;
import app.donation.FoodBankFragment;
import app.donation.listeners.CommercialRegisterFragment;
import app.donation.listeners.FirstBirthFragment;
import app.donation.listeners.IdAlexFragment;
import app.donation.listeners.MechanicalDeathFragment;
import app.donation.listeners.MechanicalDivorceFragment;
import app.donation.listeners.NationalIdFragment;

import backend.Store;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesCategory;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Donations, the administrative certificates and the government services, through their screens
 * and fragments against the backend replacement. Payments print on the built-in printer.
 */
public class DonationsAdministrativeTest extends AppTest {

    /**
     * Mobile number typed into the donation and national id forms, and the number the donation
     * payments are recorded under.
     */
    private static final String PHONE = "01077770000";
    /**
     * National id typed into the certificate forms and the number most certificate payments are
     * recorded under.
     */
    private static final String ID = "29901011234567";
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
    public void donationIsPaid() {
        Donations donations = Robolectric.setupActivity(Donations.class);
        // Clicking the hospital card shows the payment fragment the test then fills.
        click(donations.mainFragment.hospital25Card);
        DonationFragment form = donations.paymentFragment;
        type(form.amountInput, "50");
        type(form.phoneInput, PHONE);
        click(form.inquiryButton);
        // confirm pays from the cost dialog the inquiry just opened.
        confirm();
        // The receipt shows 52 for a typed 50; each donation test expects the typed amount plus 2
        // (150 to 152, 100 to 102, 70 to 72).
        assertPaid(donations, PHONE, "قيمة التبرع : 52", true);
    }

    @Test
    public void foodBankDonationIsPaid() {
        Donations donations = Robolectric.setupActivity(Donations.class);
        // The food bank card shows a fragment with its own value, name and phone fields.
        click(donations.mainFragment.foodBankCard);
        FoodBankFragment form = donations.optionsFragment;
        type(form.valueInput, "150");
        type(form.nameInput, "Donor");
        type(form.phoneInput, PHONE);
        click(form.enquiryButton);
        confirm();
        assertPaid(donations, PHONE, "قيمة التبرع : 152", true);
    }

    @Test
    public void egyptDonationIsPaid() {
        Donations donations = Robolectric.setupActivity(Donations.class);
        click(donations.mainFragment.liveEgyptCard);
        EgyptDonationFragment form = donations.detailsFragment;
        type(form.amountInput, "100");
        type(form.nameInput, "Donor");
        type(form.phoneInput, PHONE);
        click(form.payButton);
        confirm();
        assertPaid(donations, PHONE, "قيمة التبرع : 102", true);
    }

    @Test
    public void beitZakahDonationIsPaid() {
        Donations donations = Robolectric.setupActivity(Donations.class);
        click(donations.mainFragment.beitZakahCard);
        BeitZakahFragment form = donations.confirmFragment;
        type(form.valueInput, "70");
        type(form.beitNameInput, "Donor");
        type(form.phoneInput, PHONE);
        click(form.payButton);
        confirm();
        assertPaid(donations, PHONE, "قيمة التبرع : 72", true);
    }

    @Test
    public void nationalIdIsPaid() {
        // admin clicks the card inside the services fragment and returns the activity, whose
        // receipt fragment then holds this form.
        AdministrativeServices admin = admin(R.id.national_id_card);
        NationalIdFragment form = admin.receiptFragment;
        type(form.nameInput, "Ali");
        type(form.nationalIdInput, ID);
        type(form.clientNumInput, PHONE);
        click(form.doneButton);
        confirm();
        // The printed service cost for a national id is 55.
        assertPaid(admin, ID, "تكلفة الخدمة : 55", true);
    }

    @Test
    public void commercialRegisterIsPaid() {
        AdministrativeServices admin = admin(R.id.commercial_register_card);
        CommercialRegisterFragment form = admin.typeFragment;
        // Fields the form requires get filler text; only the register number 12345 is checked
        // afterwards.
        for (EditText field : new EditText[]{form.officeRegistryInput, form.addressInput, form.nameInput,
                form.nationalIdInput, form.activityInput, form.governorateInput}) {
            type(field, "Cairo");
        }
        type(form.commRegNoInput, "12345");
        click(form.done_commerical);
        confirm();
        assertPaid(admin, "12345", "تكلفة الخدمة : 80", true);
    }

    @Test
    public void firstBirthCertificateIsPaid() {
        AdministrativeServices admin = admin(R.id.first_birth_card);
        FirstBirthFragment form = admin.statusFragment;
        for (EditText field : new EditText[]{form.nameInput, form.dateInput, form.motherNameInput, form.governorateInput,
                form.clientNumInput}) {
            // Date-shaped filler goes into every listed field, names included; the national id is
            // typed on its own because the payment is recorded under it.
            type(field, "1/2/2000");
        }
        type(form.nationalDInput, ID);
        click(form.payButton);
        confirm();
        assertPaid(admin, ID, "تكلفة الخدمة : 40", true);
    }

    @Test
    public void mechanicalDeathCertificateIsPaid() {
        AdministrativeServices admin = admin(R.id.mechanical_death_card);
        MechanicalDeathFragment form = admin.inquiryFragment;
        for (EditText field : new EditText[]{form.nameInput, form.motherNameInput, form.dateInput, form.clientNumInput}) {
            type(field, "1/2/2020");
        }
        type(form.nationalIdInput, ID);
        click(form.submitButton);
        confirm();
        // This certificate finishes without starting Result, so false is passed.
        assertPaid(admin, ID, "تكلفة الخدمة : 35", false);
    }

    @Test
    public void mechanicalDivorceCertificateIsPaid() {
        AdministrativeServices admin = admin(R.id.mechanical_divorce_card);
        MechanicalDivorceFragment form = admin.summaryFragment;
        for (EditText field : new EditText[]{form.wifeNameField, form.husbandNameField, form.wifeNationalIdField,
                form.governorateField, form.dateField, form.clientNumField}) {
            type(field, "3/4/2021");
        }
        type(form.husbandNationalIdField, ID);
        click(form.doneButton);
        confirm();
        assertPaid(admin, ID, "تكلفة الخدمة : 50", true);
    }

    @Test
    public void alexandriaIdIsPaid() {
        AdministrativeServices admin = admin(R.id.id_alex_card);
        IdAlexFragment form = admin.historyFragment;
        type(form.nameInput, "Ali");
        type(form.nationalIdInput, ID);
        click(form.submitButton);
        confirm();
        // Like the death certificate, this form finishes without starting Result.
        assertPaid(admin, ID, "تكلفة الخدمة : 55", false);
    }

    @Test
    public void governmentServiceIsPaid() {
        // The government service flow prints the same 85.5 bill for 0225550001 as the electricity
        // flow.
        GovernmentServicesPay pay = open(GovernmentServicesPay.class, next(enquire("0225550001")));
        click(pay.payButton);
        assertPaid(pay, "0225550001", "قيمة الفاتورة : 85.5", true);
    }

    @Test
    public void unknownNumberIsReported() {
        GovernmentServicesEnquiry enquiry = enquire("0000");
        // enquire already clicked inquire; "0000" is unknown to the store, so the enquiry is
        // refused.
        assertRefused("No bill found for this number", enquiry.enquiryButton);
    }

    @Test
    public void tooLittleCreditIsRefused() {
        AdministrativeServices admin = admin(R.id.national_id_card);
        NationalIdFragment form = admin.receiptFragment;
        type(form.nameInput, "Ali");
        type(form.nationalIdInput, ID);
        type(form.clientNumInput, PHONE);
        click(form.doneButton);
        // Credit drops after the quote but before confirm, so the refusal comes from the payment
        // itself.
        agent.credit = 1;
        confirm();
        // The refusal is checked on the fragment's secondary button, and the credit must stay at
        // 1.
        assertRefused("Not enough credit", form.secondaryButton);
        assertEquals(1, agent.credit, 0);
    }

    @Test
    public void unpayableQuoteLetsTheFormEnquireAgain() {
        // Credit is 1 before the form opens, so the quote cannot be paid; cancelling the cost
        // dialog must make submit clickable again.
        agent.credit = 1;
        AdministrativeServices admin = admin(R.id.id_alex_card);
        IdAlexFragment form = admin.historyFragment;
        type(form.nameInput, "Ali");
        type(form.nationalIdInput, ID);
        click(form.submitButton);
        ShadowDialog.getLatestDialog().cancel();
        // Waiting lets any pending request settle before submit is checked.
        waitForNetwork();
        assertTrue(form.submitButton.isClickable());
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        Donations donations = Robolectric.setupActivity(Donations.class);
        click(donations.mainFragment.hospital25Card);
        agent.token = "tok-renewed";
        type(donations.paymentFragment.amountInput, "50");
        type(donations.paymentFragment.phoneInput, PHONE);
        click(donations.paymentFragment.inquiryButton);
        // Changing the agent's token after the screen opened is what turns the inquiry into an
        // expired session.
        assertSignedOut(donations);
    }

    /** AdministrativeServices with the form of one card of its entry screen shown. */
    private static AdministrativeServices admin(int card) {
        AdministrativeServices admin = Robolectric.setupActivity(AdministrativeServices.class);
        // The card is looked up in the services fragment's own view, not the activity's.
        click(admin.servicesFragment.getView().findViewById(card));
        return admin;
    }

    /** The first government service chosen from the list, the number typed and inquired. */
    private GovernmentServicesEnquiry enquire(String number) {
        GovernmentServicesCategory category = Robolectric.setupActivity(GovernmentServicesCategory.class);
        // The services list loads over the network; row 0 exists only after the wait.
        waitForNetwork();
        row(category.servicesList, 0).findViewById(R.id.cardDon).performClick();
        GovernmentServicesEnquiry enquiry = open(GovernmentServicesEnquiry.class, next(category));
        type(enquiry.numberInput, number);
        click(enquiry.enquiryButton);
        return enquiry;
    }

    /** Pays from the cost dialog the inquiry opened. */
    private static void confirm() {
        // The latest dialog must be the cost dialog, so this is called right after the inquiry
        // click.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.passport_send));
    }

    /** The payment took its total for the number, the receipt printed the line, Result opened or not. */
    private void assertPaid(Activity screen, String number, String line, boolean result) {
        assertTaken(number);
        assertPrinted(line);
        // started returns null when no activity was started, which is what a false result expects.
        assertEquals(result ? Result.class.getName() : null, started(screen));
    }
}
