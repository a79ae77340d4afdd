/*
 * Drives the tuition fee screens in Robolectric: the category screen's buttons, the
 * inquire-then-pay flow for school, university and exhaustion-of-absence fees, and the paths that
 * refuse a payment. setUp signs in before each test and keeps the agent. Tests change that agent's
 * credit or token before clicking, to reach the refusals. The helpers inquire and
 * exhaustionInquiry run an inquiry screen with a typed ID and hand back the intent it started, or
 * the screen itself. Tests pass that result to open to build the matching pay screen, then check
 * it with assertPaid and assertPrinted.
 */
package com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.Backend;
import backend.Store;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsencePayment;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesPay;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/**
 * School fees (ministry of education, exam fees, teacher enrolment, Japanese schools, Oramna),
 * university expenses and exhaustion of absence, through their screens against the backend
 * replacement. Payments print on the built-in ("wireless") printer.
 */
public class TuitionExpensesTest extends AppTest {

    /**
     * Number typed into the inquiry screens' ID fields; tooLittleCreditIsRefused also compares it
     * with each stored transaction's number, so a refused payment must leave no transaction
     * carrying it.
     */
    private static final String STUDENT = "30001011234567";
    /**
     * Second ID, used by the university and absence flows, where the tests expect the name Student
     * One and amounts of 200 and 60 for it.
     */
    private static final String STUDENT_ONE = "29901011234567";
    /**
     * Kept so a test can lower its credit or replace its token before clicking, and then expect
     * the next request to be refused or signed out.
     */
    private Store.Agent agent;

    @Before
    public void setUp() {
        // Runs before every test, so each test's screens start with a signed-in agent.
        agent = signIn();
    }

    @Test
    public void categoryOpensEachKindOfFee() {
        // Written with commit rather than apply, so the set is stored before setupActivity creates
        // the screen; with it in place the exam fee button is expected to be GONE.
        context.getSharedPreferences("pref_privilage", 0).edit()
                .putStringSet("arr_priviliage", Collections.singleton("258false")).commit();
        CategoryTuitionExpenses category = Robolectric.setupActivity(CategoryTuitionExpenses.class);
        assertEquals(View.GONE, category.ExamFee.getVisibility());
        // tap clicks a button and returns the next intent the category started, so each assertion
        // below reads the intent of its own click only.
        Intent inquiry = tap(category, category.japanese_school_achievement);
        assertEquals(InquiryExpenses.class.getName(), inquiry.getComponent().getClassName());
        // The four fee buttons open the same InquiryExpenses screen and differ only in the
        // serviceID extra: 361, 217, 360 and 370.
        assertEquals("361", inquiry.getStringExtra("serviceID"));
        assertEquals(category.getString(R.string.japanese_school_achievement), inquiry.getStringExtra("serviceName"));
        assertEquals("217", tap(category, category.TheMinistryofEducation).getStringExtra("serviceID"));
        assertEquals("360", tap(category, category.Fee_enrollment_teachers).getStringExtra("serviceID"));
        assertEquals("370", tap(category, category.pay_ormna_expenses).getStringExtra("serviceID"));
        // University and absence expenses open their own category screens instead of the inquiry
        // screen, and the back button returns to Home.
        assertEquals(UniversityExpensesCategory.class.getName(), tap(category, category.universityExpenses).getComponent().getClassName());
        assertEquals(ExhaustionAbsenceCategory.class.getName(), tap(category, category.exhustionAbsence).getComponent().getClassName());
        assertEquals(Home.class.getName(), tap(category, category.backBtn).getComponent().getClassName());
    }

    @Test
    public void ministryFeeIsPaid() {
        // inquire returns the intent the inquiry screen started, which open turns into the pay
        // screen; for service 217 and this ID the total shown must be 152.
        PayExpenses pay = open(PayExpenses.class, inquire("217", STUDENT));
        assertEquals("152", pay.totalTXT.getText().toString());
        click(pay.payBtn);
        // assertPaid returns the stored transaction, whose invoiceId must appear in the printed
        // confirmation line.
        Store.Txn t = assertPaid(pay, STUDENT, "الرقم القومي : " + STUDENT);
        assertPrinted("عملية دفع فورية ناجحة برقم " + t.invoiceId);
    }

    @Test
    public void schoolFeeIsPaid() {
        // Service 361 goes to PayExpenses2, a different pay screen from service 217's PayExpenses,
        // with its own payButton field.
        PayExpenses2 pay = open(PayExpenses2.class, inquire("361", STUDENT));
        click(pay.payButton);
        assertPaid(pay, STUDENT, "قيمة الفاتورة : 250");
        assertPrinted("اسم المركز : Center One");
    }

    @Test
    public void universityFeeIsPaid() {
        UniversityExpensesCategory category = Robolectric.setupActivity(UniversityExpensesCategory.class);
        // The university list is filled by a network request, so the test waits before reading row
        // 0 of the recycler.
        waitForNetwork();
        // Clicking the first row's card starts the inquiry for that university, whose name then
        // shows in the inquiry toolbar.
        row(category.recycleUniversity, 0).findViewById(R.id.cardDon).performClick();
        UniversityExpensesInquiry inquiry = open(UniversityExpensesInquiry.class, next(category));
        assertEquals("Cairo University", inquiry.titleToolbar.getText().toString());
        inquiry.nationalID.setText(STUDENT_ONE);
        click(inquiry.enquiryButton);
        UniversityExpensesPay pay = open(UniversityExpensesPay.class, next(inquiry));
        click(pay.payExpenses);
        assertPaid(pay, STUDENT_ONE, "قيمة الفاتورة : 200");
    }

    @Test
    public void absenceFeeIsPaid() {
        // exhaustionInquiry has already pressed the enquiry button, so next gives the intent for
        // the payment screen.
        ExhaustionAbsencePayment pay = open(ExhaustionAbsencePayment.class, next(exhaustionInquiry(STUDENT_ONE)));
        assertEquals("Student One", pay.nameView.getText().toString());
        click(pay.payButton);
        assertPaid(pay, STUDENT_ONE, "المبلغ : 60");
        assertPrinted("Student One");
    }

    @Test
    public void unknownNumberIsRefused() {
        // A number with no bill behind it; pressing enquiry must show the refusal message instead
        // of opening the payment screen.
        ExhaustionAbsenceInquiry inquiry = exhaustionInquiry("12345");
        assertRefused("No bill found for this number", inquiry.enquiryButton);
    }

    @Test
    public void tooLittleCreditIsRefused() {
        PayExpenses2 pay = open(PayExpenses2.class, inquire("361", STUDENT));
        // Credit is cut after the pay screen opens and before paying, so the inquiry succeeds and
        // only the payment is refused.
        agent.credit = 5;
        click(pay.payButton);
        assertRefused("Not enough credit", pay.payButton);
        assertTrue(Backend.get().data.transactions.stream().noneMatch(t -> STUDENT.equals(t.number)));
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        // Token changed before the inquiry, so its first request answers as an expired session and
        // the screen must sign the agent out.
        agent.token = "expired";
        // Built with explicit extras, as inquire does, because InquiryExpenses reads serviceID and
        // serviceName from its starting intent.
        InquiryExpenses inquiry = Robolectric.buildActivity(InquiryExpenses.class, new Intent(context, InquiryExpenses.class)
                .putExtra("serviceID", "217").putExtra("serviceName", "Ministry")).setup().get();
        inquiry.nationalIdEditText.setText(STUDENT);
        click(inquiry.showDetailsBtn);
        assertSignedOut(inquiry);
    }

    /** Enquires a school fee on InquiryExpenses, started as Home starts it; the pay screen's intent. */
    private Intent inquire(String serviceId, String nationalId) {
        // setup takes the screen through create, start and resume before the ID is typed, so its
        // views exist when the test fills them.
        InquiryExpenses inquiry = Robolectric.buildActivity(InquiryExpenses.class, new Intent(context, InquiryExpenses.class)
                .putExtra("serviceID", serviceId).putExtra("serviceName", "School fee")).setup().get();
        inquiry.nationalIdEditText.setText(nationalId);
        click(inquiry.showDetailsBtn);
        // Returns the intent rather than the screen, since callers need it only to build the pay
        // screen.
        return next(inquiry);
    }

    /**
     * Goes from the absence category to its inquiry screen, checks that the service ID carried
     * over is 322, types the ID and presses enquiry. The screen is left for the caller to inspect
     * or to follow with next.
     */
    private ExhaustionAbsenceInquiry exhaustionInquiry(String nationalId) {
        ExhaustionAbsenceCategory category = Robolectric.setupActivity(ExhaustionAbsenceCategory.class);
        waitForNetwork();
        row(category.recyclerView, 0).findViewById(R.id.cardDon).performClick();
        ExhaustionAbsenceInquiry inquiry = open(ExhaustionAbsenceInquiry.class, next(category));
        assertEquals("322", inquiry.serviceId);
        inquiry.nationalIdInput.setText(nationalId);
        click(inquiry.enquiryButton);
        return inquiry;
    }

    /**
     * Clicks a view and returns the intent the screen started next, for tests that check only
     * where a button leads.
     */
    private static Intent tap(Activity screen, View view) {
        view.performClick();
        return next(screen);
    }
}
