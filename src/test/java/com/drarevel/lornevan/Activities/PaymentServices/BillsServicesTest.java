/*
 * Drives each bill and service flow of the payment screens end to end under Robolectric. A test
 * opens a category or enquiry activity, types a number, clicks inquire, then launches the next
 * activity from the Intent the previous one started, and pays there. The agent that signIn returns
 * in setUp is the store record the screens charge, so tests change its credit or token in place to
 * reach the refusal and sign-out cases. A success is checked by assertPaid with the number and one
 * expected receipt line; a failure is checked by assertRefused with the expected message and the
 * button that was pressed.
 */
package com.drarevel.lornevan.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import backend.Backend;
import backend.Store;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.Broker;
import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.GenericServices.GenericPayment;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.Offers.OfferDetails;
import com.drarevel.lornevan.Activities.PaymentServices.Offers.Offers;
import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.lornevan.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Bills and services: utility bills, any service by id, company invoices, proformas, insurances,
 * offers, products, broker advertisements and subscriptions, through their screens against the
 * backend replacement. Payments print on the built-in ("wireless") printer.
 */
public class BillsServicesTest extends AppTest {

    /**
     * Bill number the store answers for in the electricity flow and the tests of the sibling
     * class; it prints 85.5, while "0000" is used as a number the store does not know.
     */
    private static final String BILL = "0225550001";
    /**
     * Store record of the signed-in agent, replaced before each test; tests write its credit and
     * token directly to steer the next request.
     */
    private Store.Agent agent;

    /**
     * Runs before every test, so each test starts signed in with a fresh agent.
     */
    @Before
    public void setUp() {
        agent = signIn();
    }

    @Test
    public void generalFacilitiesBillIsPaid() {
        GeneralFacilitiesEnquiry enquiry = enterBill();
        // next(enquiry) yields the Intent the enquiry screen started after a successful inquiry,
        // and open launches that activity so the test holds the real payment screen.
        GeneralFacilitiesPay pay = open(GeneralFacilitiesPay.class, next(enquiry));
        click(pay.payButton);
        // assertPaid gets the meter number and the receipt line with the 85.5 amount the store
        // holds for BILL.
        assertPaid(pay, BILL, "قيمة الفاتورة : 85.5");
    }

    /** Inquires the landline generic service and opens its payment screen. */
    private GenericPayment genericPayment() {
        // Built from an explicit Intent instead of a category tap, so the extras a category would
        // pass are set here: service id 1, a display name and an empty fromWhere.
        GenericEnquiry enquiry = Robolectric.buildActivity(GenericEnquiry.class, new Intent(context, GenericEnquiry.class)
                .putExtra("ServiceID", "1").putExtra("ServiceName", "Landline").putExtra("fromWhere", "")).setup().get();
        type(enquiry.phoneEdit, "0233334444");
        click(enquiry.enquiryButton);
        return open(GenericPayment.class, next(enquiry));
    }

    @Test
    public void genericServiceIsPaid() {
        GenericPayment pay = genericPayment();
        click(pay.payButton);
        // Paying a generic service first asks for confirmation; clicking the positive button of
        // the latest AlertDialog is what sends the payment.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertPaid(pay, "0233334444", "قيمة الفاتورة : 65");
    }

    @Test
    public void genericServiceAmountWithDecimalsKeepsTheScreen() {
        GenericPayment pay = genericPayment();
        click(pay.updateBillButton);
        // The update button opens a dialog for a new amount; it is the latest dialog, so its views
        // are looked up there rather than on the activity.
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit.findViewById(R.id.editNewValue_orange), "150.5");
        click(edit.findViewById(R.id.btnNewValue_orange));
        // After the decimal amount 150.5 is submitted the screen must stay usable, so the loading
        // dialog must not be left showing.
        assertFalse(pay.loadingDialog.dialog.isShowing());
    }

    @Test
    public void companyInvoiceIsPaid() {
        // Opened directly; this enquiry needs no extras from a category screen.
        CompanyInvoiceEnquiry enquiry = Robolectric.setupActivity(CompanyInvoiceEnquiry.class);
        type(enquiry.phone, "01022223333");
        click(enquiry.enquiry);
        CompanyInvoicesPay pay = open(CompanyInvoicesPay.class, next(enquiry));
        click(pay.payButton);
        assertPaid(pay, "01022223333", "قيمة الفاتورة : 500");
    }

    @Test
    public void proformaIsPaid() {
        PerformaInquiry inquiry = Robolectric.setupActivity(PerformaInquiry.class);
        type(inquiry.govInput, "Cairo");
        type(inquiry.teleInput, "01033334444");
        click(inquiry.enquiryButton);
        PerformaPay pay = open(PerformaPay.class, next(inquiry));
        click(pay.payButton);
        // Both pending proformas (300 and 90), as the inquiry summed them.
        assertEquals(390, assertPaid(pay, "01033334444", "قيمة الشحن : 390").amount, 0);
        // Every store bill of service 701 must be marked paid, so the single payment settled both
        // proformas and not only the first.
        assertTrue(Backend.get().data.bills.stream().filter(b -> b.service.equals("701")).allMatch(b -> b.paid));
    }

    @Test
    public void insuranceIsPaid() {
        // Tapping the card on the category screen produces the Intent that is opened as the
        // inquiry screen.
        InquiryInsurances inquiry = open(InquiryInsurances.class, tap(Robolectric.setupActivity(CategoryInsurances.class),
                R.id.allianzInsurance));
        type(inquiry.numberInput, "220001");
        click(inquiry.submitButton);
        PayInsurances pay = open(PayInsurances.class, next(inquiry));
        click(pay.payButton);
        assertPaid(pay, "220001", "قيمة الفاتورة : 250");
        // The receipt prints the total once.
        assertEquals(receipt().indexOf("اجمالي التكلفة"), receipt().lastIndexOf("اجمالي التكلفة"));
    }

    @Test
    public void masrAlhayaInvoiceIsPaid() {
        InquiryInsurances inquiry = open(InquiryInsurances.class, tap(Robolectric.setupActivity(CategoryInsurances.class),
                R.id.masrAlhayaInsurance));
        type(inquiry.numberInput, "419001");
        click(inquiry.submitButton);
        PayMasrAlhayaInsurances pay = open(PayMasrAlhayaInsurances.class, next(inquiry));
        // This insurance screen lists invoices; selecting the first row's card picks the invoice
        // whose 300 the receipt line then shows.
        row(pay.invoicesRecycler, 0).findViewById(R.id.cardDon).performClick();
        click(pay.payButton);
        assertPaid(pay, "419001", "قيمة التأمين : 300");
    }

    @Test
    public void offerOpensItsDetails() {
        Offers offers = Robolectric.setupActivity(Offers.class);
        // The offers list loads over the network; waiting lets the recycler hold its rows before
        // row 0 is clicked.
        waitForNetwork();
        row(offers.offersRecycler, 0).performClick();
        OfferDetails details = open(OfferDetails.class, next(offers));
        // The details screen must show the title of the first offer the store serves.
        assertEquals("Weekend offer", details.titleText.getText().toString());
    }

    @Test
    public void productIsOrdered() {
        RequestProducts products = Robolectric.setupActivity(RequestProducts.class);
        waitForNetwork();
        row(products.productList, 0).findViewById(R.id.cardDon).performClick();
        // Ordering sends another request; waiting again lets it finish before the store is
        // checked.
        waitForNetwork();
        assertTaken("P1");
        // A product order ends on Home rather than on the Result screen the paid flows open.
        assertEquals(Home.class.getName(), started(products));
    }

    @Test
    public void advertisementIsPaid() {
        BrokerAdvertisements form = open(BrokerAdvertisements.class, tap(Robolectric.setupActivity(Broker.class),
                R.id.announcement));
        // Every required text field gets the same filler; only the number, mobile and value fields
        // carry values the assertions depend on.
        for (EditText field : new EditText[]{form.nameInput, form.nationalIdInput, form.addressInput, form.lineTypeInput,
                form.subjectInput, form.formatInput}) {
            type(field, "Ad text");
        }
        type(form.numberInput, "01044445555");
        type(form.mobileInput, "01044445555");
        type(form.valueInput, "20");
        click(form.payButton);
        assertTaken("01044445555");
        // assertTaken checks that the store recorded a payment for the number; the form then opens
        // Result.
        assertEquals(Result.class.getName(), started(form));
    }

    @Test
    public void subscriptionIsAdded() {
        AddSupscription screen = Robolectric.setupActivity(AddSupscription.class);
        waitForNetwork();
        // Three network steps run in order: providers load, the chosen provider's packages load,
        // then the payment details; each click waits for the request it set off.
        row(screen.serviceListFragment.providersRecycler, 0).findViewById(R.id.cardDon).performClick();
        waitForNetwork();
        row(screen.subscriptionFragment.packagesRecycler, 0).findViewById(R.id.cardDon).performClick();
        waitForNetwork();
        for (EditText field : new EditText[]{screen.paymentDetailsFragment.customerNameInput,
                screen.paymentDetailsFragment.lineOwnerInput, screen.paymentDetailsFragment.govInput,
                screen.paymentDetailsFragment.customerMobileInput, screen.paymentDetailsFragment.customerAddressInput}) {
            type(field, "Customer");
        }
        type(screen.paymentDetailsFragment.serviceMobileInput, "0224446666");
        click(screen.paymentDetailsFragment.submitButton);
        // The chosen package's price.
        assertEquals(300, assertTaken("0224446666").amount, 0);
        assertEquals(Result.class.getName(), started(screen));
    }

    @Test
    public void unknownBillIsReported() {
        // companyIntent supplies the enquiry screen's extras directly, skipping the category and
        // company list screens.
        GeneralFacilitiesEnquiry enquiry = open(GeneralFacilitiesEnquiry.class, companyIntent());
        type(enquiry.meterNumberInput, "0000");
        click(enquiry.enquiryButton);
        // "0000" is unknown to the store, so the enquiry is refused with this message.
        assertRefused("No bill found for this number", enquiry.enquiryButton);
    }

    @Test
    public void tooLittleCreditIsRefused() {
        GeneralFacilitiesPay pay = open(GeneralFacilitiesPay.class, next(enterBill()));
        // Credit drops to 1 only after the payment screen is open, so the inquiry succeeded and
        // only the payment is refused.
        agent.credit = 1;
        click(pay.payButton);
        assertRefused("Not enough credit", pay.payButton);
        // A refused payment must leave the credit untouched.
        assertEquals(1, agent.credit, 0);
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        PerformaInquiry inquiry = Robolectric.setupActivity(PerformaInquiry.class);
        // Changing the agent's token in the store after signIn is what turns the next request into
        // the expired session the test name describes.
        agent.token = "tok-renewed";
        type(inquiry.govInput, "Cairo");
        type(inquiry.teleInput, "01033334444");
        click(inquiry.enquiryButton);
        assertSignedOut(inquiry);
    }

    /** Electricity, first company, the bill number typed and inquired. */
    private GeneralFacilitiesEnquiry enterBill() {
        // Each hop opens the activity from the Intent the previous screen started: category tap,
        // company list, enquiry.
        GeneralFacilitiesCompanies companies = open(GeneralFacilitiesCompanies.class,
                tap(Robolectric.setupActivity(GeneralFacilitesCategory.class), R.id.electricityBills));
        // The company list comes from the network, so its rows exist only after the wait.
        waitForNetwork();
        row(companies.companiesRecycler, 0).findViewById(R.id.cardDon).performClick();
        GeneralFacilitiesEnquiry enquiry = open(GeneralFacilitiesEnquiry.class, next(companies));
        type(enquiry.meterNumberInput, BILL);
        click(enquiry.enquiryButton);
        return enquiry;
    }

    private Intent companyIntent() {
        // Extras for the enquiry screen without the category and company list: a title, service id
        // 251, bills id 25 and bills name.
        return new Intent(context, GeneralFacilitiesEnquiry.class).putExtra("title", "North Cairo Electricity")
                .putExtra("serviceID", "251").putExtra("billsID", "25").putExtra("billsName", "Electricity");
    }
}
