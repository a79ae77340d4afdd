/*
 * Each test starts from the AdministrativeServices screen, which openAdministrativeServices
 * reaches by tapping the grid tile on Home. card taps one of the entry screen's cards and returns
 * the fragment then shown in the form frame. The test fills that form's inputs and submits, and
 * confirm pays from the cost dialog the submit opened. assertPaid then checks the payment by
 * national ID or phone number together with the expected cost line. The government service instead
 * walks through the category, enquiry and pay screens.
 */
package com.drarevel.lornevan.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.adapters.HomeItemClickListener;
import app.adapters.HomeMenuAdapter;
import app.core.ui.fragments.admin.AdminServicesFragment;
import app.core.ui.fragments.admin.PaymentFragment;
import app.core.ui.fragments.admin.ServicePaymentFragment;
import app.donation.listeners.BillPaymentFragment;
import app.donation.listeners.ServiceFragment;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesCategory;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.PaymentGovernmentServices.GovernmentServicesPay;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The five administrative forms and the government services payment, each opened from Home →
 * Administrative services, filled in, paid and its receipt printed, against the backend replacement.
 */
public class AdministrativeFormsTest extends AppTest {

    /**
     * The fixed phone number and national ID that the assertions below look for.
     */
    private static final String PHONE = "01077770000";
    private static final String ID = "29901011234567";
    private AdministrativeServices admin;

    @Before
    public void openAdministrativeServices() {
        signIn();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitForNetwork();
        HomeMenuAdapter grid = (HomeMenuAdapter) home.homeRecycler.getAdapter();
        // Taps the administrative services tile by its localized name, then opens the screen Home
        // started.
        new HomeItemClickListener(grid, grid.items.indexOf(grid.items.stream()
                .filter(i -> i.name.equals(home.getString(R.string.adminstrative_services))).findFirst().get())).onClick(null);
        admin = open(AdministrativeServices.class, next(home));
    }

    @Test
    public void passportFeesArePaid() {
        ServicePaymentFragment form = (ServicePaymentFragment) card(R.id.passport_fees_card);
        type(form.nameInput, "Ali");
        type(form.nationalIdInput, ID);
        // The client number field gets a job title here; only the ID and the returned customer
        // name are checked.
        type(form.clientNumInput, "Engineer");
        click(form.submitButton);
        confirm();
        // assertPaid returns an object whose customerName must match the typed name, with 65 as
        // the expected service cost.
        assertEquals("Ali", assertPaid(admin, ID, "تكلفة الخدمة : 65").customerName);
    }

    @Test
    public void successStatementIsPaid() {
        PaymentFragment form = (PaymentFragment) card(R.id.success_statement_card);
        // All the text fields get the same placeholder; only the national ID carries a real value
        // for the check below.
        for (EditText field : new EditText[]{form.applicantNameInput, form.motherNameInput, form.birthDateInput,
                form.governorateInput, form.phoneNumberInput}) {
            type(field, "Ali");
        }
        type(form.nationalIdInput, ID);
        click(form.confirmButton);
        confirm();
        assertPaid(admin, ID, "تكلفة الخدمة : 45");
    }

    @Test
    public void administrativeRequestIsPaid() {
        AdminServicesFragment form = (AdminServicesFragment) card(R.id.admin_request_card);
        for (EditText field : new EditText[]{form.nameInput, form.phoneInput, form.bankInput, form.addressInput,
                form.amountInput, form.serviceInput, form.notesInput}) {
            // Every field, the amount included, is given 10.
            type(field, "10");
        }
        type(form.idInput, ID);
        click(form.submitButton);
        confirm();
        assertPaid(admin, ID, "تكلفة الخدمة : 30");
    }

    @Test
    public void birthCertificateAuthenticationIsPaid() {
        ServiceFragment form = (ServiceFragment) card(R.id.birth_authentication_card);
        type(form.nameInput, "Ali");
        type(form.idInput, ID);
        type(form.phoneInput, PHONE);
        type(form.addressInput, "Cairo");
        // The date is set through the picker, and pressing its positive button accepts the
        // picker's initial date.
        form.dateInput.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        click(form.submitButton);
        confirm();
        assertPaid(admin, ID, "تكلفة الخدمة : 25");
    }

    @Test
    public void birthRegistrationIsPaid() {
        payBirthRegistration();
        assertPaid(admin, ID, "تكلفة الخدمة : 35");
        // Besides the cost, the entered phone number must appear on the printed receipt.
        assertPrinted(PHONE);
    }

    @Test
    public void birthRegistrationPrintsOnBluetoothPrinter() {
        // With printerType set to bluetooth and a printer bonded, printOnBluetooth must report
        // output since start.
        context.getSharedPreferences("userinfo", 0).edit().putString("printerType", "bluetooth").commit();
        bondPrinter("00:11:22:33:44:77", "Receipt printer");
        long start = System.currentTimeMillis() - 1000;
        payBirthRegistration();
        assertTrue(printOnBluetooth(admin, start) > 0);
    }

    @Test
    public void governmentServiceIsPaid() {
        click(admin.servicesFragment.getView().findViewById(R.id.government_services_card));
        GovernmentServicesCategory category = open(GovernmentServicesCategory.class, next(admin));
        waitForNetwork();
        // Takes the first service in the list the category screen loaded.
        row(category.servicesList, 0).findViewById(R.id.cardDon).performClick();
        GovernmentServicesEnquiry enquiry = open(GovernmentServicesEnquiry.class, next(category));
        type(enquiry.numberInput, "0225550001");
        click(enquiry.enquiryButton);
        GovernmentServicesPay pay = open(GovernmentServicesPay.class, next(enquiry));
        click(pay.payButton);
        // Here the payment is matched by the enquired number and checked against the bill line
        // with 85.5.
        assertPaid(pay, "0225550001", "قيمة الفاتورة : 85.5");
    }

    /** Taps a card of the entry screen and returns the form it shows. */
    private androidx.fragment.app.Fragment card(int id) {
        click(admin.servicesFragment.getView().findViewById(id));
        // Returns the fragment in frame_adminstrative_service after the tap; callers cast it to
        // the form type they expect.
        return admin.getSupportFragmentManager().findFragmentById(R.id.frame_adminstrative_service);
    }

    /** Fills the birth registration form, asks its cost and pays. */
    private void payBirthRegistration() {
        BillPaymentFragment form = (BillPaymentFragment) card(R.id.birth_registration_card);
        for (EditText field : new EditText[]{form.nameInput, form.motherNameInput, form.dateInput, form.clientNumInput}) {
            // The same date-like placeholder fills the name, mother's name, date and client
            // number.
            type(field, "1/2/2020");
        }
        type(form.nationalIdInput, ID);
        type(form.phoneInput, PHONE);
        click(form.submitButton);
        confirm();
    }

    /** Pays from the cost dialog the inquiry opened. */
    private static void confirm() {
        // passport_send is the pay button of the cost dialog for every form here, not only for
        // passport fees.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.passport_send));
    }
}
