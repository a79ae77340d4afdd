/*
 * Exercises the report, search, code, location and seller screens, with a signed-in agent whose
 * credit starts at 1000. Report forms are set with fromYesterday and submitted through
 * openResults, which builds the results screen from the intent the form started and waits for its
 * request. Rows are then created and bound directly with row. Location screens get a
 * FusedLocationProviderClient whose last location is fixed at 30.1, 31.2. The map test builds
 * GoogleMap over a dynamic proxy from fake that records each addMarker call. Tests also read or
 * change the agent's credit, token and coordinates.
 */
package com.drarevel.lornevan.Activities.SystemServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProcessesReportsAdapter;
import app.listener.ChildClickListener;

import backend.Backend;
import backend.Store;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.Activities.SystemServices.CodeService.ServicesCode;
import com.drarevel.lornevan.Activities.SystemServices.OtherServices.LocationNearest;
import com.drarevel.lornevan.Activities.SystemServices.OtherServices.SendMyPlace;
import com.drarevel.lornevan.Activities.SystemServices.Reports.CollectedCommission;
import com.drarevel.lornevan.Activities.SystemServices.Reports.DailyCredit;
import com.drarevel.lornevan.Activities.SystemServices.Reports.ProcessesReports;
import com.drarevel.lornevan.Activities.SystemServices.Reports.ProcessesReportsResults;
import com.drarevel.lornevan.Activities.SystemServices.Reports.ReturnedReports;
import com.drarevel.lornevan.Activities.SystemServices.Reports.ReturnedReportsResults;
import com.drarevel.lornevan.Activities.SystemServices.Reports.Search;
import com.drarevel.lornevan.Activities.SystemServices.SellerService.CreateNewCenter;
import com.drarevel.lornevan.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Reports, service codes, the shop's place, the nearest points and the seller screens, against the
 * backend replacement. The seeded agent has one operation from yesterday (Gas, 22222222, returned).
 */
public class ReportsAndPlacesTest extends AppTest {

    /**
     * Tests compare its credit and coordinates after a request and replace its token to reach the
     * signed-out path.
     */
    private Store.Agent agent;

    @Before
    public void setUp() {
        agent = signIn();
    }

    /**
     * Sets a form's pickers from yesterday to today (under Robolectric they do not start on today).
     */
    private static void fromYesterday(DatePicker from, DatePicker to) {
        // to is set to today first, then the calendar is moved back a day for from; on the 1st of
        // a month, add(-1) rolls over to the last day of the previous month.
        Calendar day = Calendar.getInstance();
        to.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        day.add(Calendar.DAY_OF_MONTH, -1);
        from.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /** Clicks the form's button and starts the results screen with the intent it sent. */
    private static <T extends Activity> T openResults(Activity form, View button, Class<T> results) {
        // Clicking makes the form start its results screen; next reads that intent, open creates
        // the screen, and the wait lets its report request answer before any assertion.
        button.performClick();
        T screen = open(results, next(form));
        waitForNetwork();
        return screen;
    }

    /**
     * Creates and binds only the first row, at position 0 with view type 0, without laying out the
     * recycler.
     */
    private static RecyclerView.ViewHolder row(RecyclerView.Adapter adapter, RecyclerView parent) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void processesReportListsAndReprintsAnOperation() {
        ProcessesReports form = Robolectric.buildActivity(ProcessesReports.class).setup().get();
        fromYesterday(form.fromDatePicker, form.toDatePicker);
        ProcessesReportsResults results = openResults(form, form.showButton, ProcessesReportsResults.class);
        // A single operation falls in the range, and its amount shows as the double 70.0.
        assertEquals(1, results.adapter.getItemCount());
        ProcessesReportsAdapter.ReportViewHolder row = (ProcessesReportsAdapter.ReportViewHolder) row(results.adapter, results.reportsRecycler);
        assertEquals("70.0", row.amountView.getText().toString());

        // The reprint fetches the operation before printing, hence the wait; the printed text must
        // contain operation number 100001.
        row.printButton.performClick();
        waitForNetwork();
        assertPrinted("رقم العملية : 100001");

        // The details dialog is filled from a request, so the latest dialog is read only after the
        // wait.
        row.detailsButton.performClick();
        waitForNetwork();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("100001", ((TextView) details.findViewById(R.id.operationID)).getText().toString());
    }

    @Test
    public void reprintPrintsEachFieldOfTheNotes() {
        Store.Txn t = Backend.get().data.transactions.get(0);
        // With service id 217 on the seeded operation, the notes are expected on the reprint, one
        // printed line per field.
        t.serviceId = "217";
        ProcessesReports form = Robolectric.buildActivity(ProcessesReports.class).setup().get();
        fromYesterday(form.fromDatePicker, form.toDatePicker);
        // Each note is split at its colon into a key : value line; the second has a trailing
        // semicolon, which the expected line Grade : Two leaves out.
        for (String notes : new String[]{"Student:One", "Grade:Two;"}) {
            t.notes = notes;
            // The form is submitted again in each round, so the results screen reads the notes
            // just set.
            ProcessesReportsResults results = openResults(form, form.showButton, ProcessesReportsResults.class);
            ((ProcessesReportsAdapter.ReportViewHolder) row(results.adapter, results.reportsRecycler)).printButton.performClick();
            waitForNetwork();
        }
        assertPrinted("Student : One");
        assertPrinted("Grade : Two");
    }

    @Test
    public void bluetoothReprintLeavesTheScreenAnsweringUntilThePrinterIsReleased() {
        // With a bonded device and printerType set to bluetooth, the reprint shows a choice in
        // results.alertDialog, and the test picks item 0.
        bondPrinter("00:11:22:33:44:55", "POS printer");
        // commit writes the printer type before the form is created.
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("printerType", "bluetooth").commit();
        ProcessesReports form = Robolectric.buildActivity(ProcessesReports.class).setup().get();
        fromYesterday(form.fromDatePicker, form.toDatePicker);
        ProcessesReportsResults results = openResults(form, form.showButton, ProcessesReportsResults.class);
        ((ProcessesReportsAdapter.ReportViewHolder) row(results.adapter, results.reportsRecycler)).printButton.performClick();
        waitForNetwork();
        shadowOf(results.alertDialog).clickOnItem(0);
        // Printing does not finish on the click, so the test polls until a line is printed; the
        // connection must still be open at that point.
        waitUntil(() -> printed.size() > 0);
        assertTrue(results.printerConnection.connected);
        // Ten seconds of main looper time pass before the results screen is expected to have
        // started Result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Result.class.getName(), started(results));
    }

    @Test
    public void returnedReportListsTheReturnedOperation() {
        ReturnedReports form = Robolectric.buildActivity(ReturnedReports.class).setup().get();
        fromYesterday(form.fromDatePicker, form.toDatePicker);
        ReturnedReportsResults results = openResults(form, form.showButton, ReturnedReportsResults.class);
        assertEquals(1, results.adapter.getItemCount());
        View row = row(results.adapter, results.reportsRecycler).itemView;
        // The row's status field shows Returned for the seeded operation.
        assertEquals("Returned", ((TextView) row.findViewById(R.id.returnedStatus)).getText().toString());
    }

    @Test
    public void dailyCreditShowsTheDaysTotals() {
        DailyCredit screen = Robolectric.buildActivity(DailyCredit.class).setup().get();
        fromYesterday(screen.fromDatePicker, screen.toDatePicker);
        screen.searchButton.performClick();
        waitForNetwork();
        assertEquals(View.VISIBLE, screen.resultsLayout.getVisibility());
        // With the range from yesterday to today, the results layout appears and shows 72.0.
        assertEquals("72.0", screen.theReduxText.getText().toString());
    }

    @Test
    public void collectedCommissionAddsUpTheCommissions() {
        // The seeded operation is marked not returned before the query, and the commission total
        // is then expected to be 0.5.
        Backend.get().data.transactions.get(0).returned = false;
        CollectedCommission screen = Robolectric.buildActivity(CollectedCommission.class).setup().get();
        fromYesterday(screen.fromDatePicker, screen.toDatePicker);
        screen.searchButton.performClick();
        waitForNetwork();
        assertEquals("0.5", screen.resultText.getText().toString());
    }

    @Test
    public void searchFindsAnOperationByNumber() {
        Search screen = Robolectric.buildActivity(Search.class).setup().get();
        // First the seeded operation's number, which shows the result panel with 70.0; then a
        // number with no operation, which must show the no_report toast.
        screen.searchInput.setText("22222222");
        screen.searchButton.performClick();
        waitForNetwork();
        assertEquals(View.VISIBLE, screen.resultContainer.getVisibility());
        assertEquals("70.0", screen.amountText.getText().toString());

        screen.searchInput.setText("01000000000");
        screen.searchButton.performClick();
        waitForNetwork();
        assertEquals(context.getString(R.string.no_report), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void servicesCodeListsTheCodes() {
        ServicesCode screen = Robolectric.buildActivity(ServicesCode.class).setup().get();
        waitForNetwork();
        // The guide lists exactly two service codes.
        assertEquals(2, screen.codesAdapter.getItemCount());
    }

    @Test
    public void sendMyPlaceSendsTheLastLocation() {
        SendMyPlace screen = placeScreen();
        screen.sendButton.performClick();
        waitForNetwork();
        // The agent's lut and lang are stored as strings taken from the fixed location.
        assertEquals("30.1", agent.lut);
        assertEquals("31.2", agent.lang);
        assertEquals(context.getString(R.string.doneSendPlace), ShadowToast.getTextOfLatestToast());
        assertEquals(Home.class.getName(), started(screen));
    }

    @Test
    public void expiredSessionSendsTheAgentToLogin() {
        // A token different from the signed-in one makes the place request answer as an expired
        // session.
        agent.token = "other";
        SendMyPlace screen = placeScreen();
        screen.sendButton.performClick();
        waitForNetwork();
        assertSignedOut(screen);
    }

    @Test
    public void nearestPointsAreMarkedAroundTheAgent() {
        // Agent 1004 is placed near the fixed location, at 30.2, 31.3, so it is expected among the
        // nearest points.
        Store.Agent other = Backend.get().data.agent("1004");
        other.lut = "30.2";
        other.lang = "31.3";
        List<Object> markers = new ArrayList<>();
        // The factory proxies get a null list; only the map delegate built below is given markers
        // to record into.
        BitmapDescriptorFactory.zza(fake(com.google.android.gms.internal.maps.zze.class, null));
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate.class, null));
        // Permission is granted before setup, so the screen may ask for the last location.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);

        LocationNearest screen = Robolectric.buildActivity(LocationNearest.class).setup().get();
        // The client is replaced after setup and before onMapReady, so the map callback reads the
        // fixed location.
        screen.locationClient = lastLocation(screen);
        // Each MarkerOptions passed to addMarker on this map ends up in markers.
        screen.onMapReady(new GoogleMap(fake(IGoogleMapDelegate.class, markers)));
        waitForNetwork();
        // The seeded point and agent 1004, nearest to the position sent first; the agent's own marker comes first.
        assertEquals(2, screen.positions.size());
        assertEquals(30.0444, screen.positions.get(0).latitude, 0.0001);
        assertEquals(30.2, screen.positions.get(1).latitude, 0.0001);
        // Three markers: the agent's own at 30.1 first, then one for each of the two positions.
        assertEquals(3, markers.size());
        assertEquals(30.1, ((MarkerOptions) markers.get(0)).getPosition().latitude, 0.0001);
    }

    @Test
    public void createCenterAddsASubAgentOrASelfRegisteredOne() {
        // typeOp inSystem creates a sub-agent of the signed-in agent 1001; the new id 1005 is
        // shown as a toast and Home is started.
        CreateNewCenter screen = open(CreateNewCenter.class, new Intent(context, CreateNewCenter.class).putExtra("typeOp", "inSystem"));
        click(fill(screen, "agent5").createButton);
        Store.Agent created = Backend.get().data.agent("1005");
        assertEquals("1001", created.parentId);
        assertEquals("1005", ShadowToast.getTextOfLatestToast());
        assertEquals(Home.class.getName(), started(screen));

        // The Login screen's createAcc button opens the same screen, but the agent it creates,
        // 1006, has no parent and the screen returns to Login.
        screen = open(CreateNewCenter.class, tap(Robolectric.setupActivity(Login.class), R.id.createAcc));
        click(fill(screen, "agent6").createButton);
        assertEquals(null, Backend.get().data.agent("1006").parentId);
        assertEquals(Login.class.getName(), started(screen));
    }

    private static CreateNewCenter fill(CreateNewCenter screen, String user) {
        // Fills the fields the create button needs; only the user name and center name change
        // between calls.
        type(screen.userNameInput, user);
        type(screen.passwordInput, "pass");
        type(screen.centerNameInput, "Center " + user);
        type(screen.mobileInput, "01000000005");
        return screen;
    }

    private CreditTransfer transferScreen() {
        // The sub-agent list is loaded when the screen is created, so the wait runs before its
        // name and credit text are read.
        CreditTransfer screen = Robolectric.buildActivity(CreditTransfer.class).setup().get();
        waitForNetwork();
        return screen;
    }

    @Test
    public void creditTransferMovesCreditToTheSubAgent() {
        CreditTransfer screen = transferScreen();
        assertEquals("Center Four", screen.agentNameText.getText().toString());
        type(screen.amountInput, "20");
        // Moving 20 takes the agent from 1000 to 980, and the sub-agent's line goes from 50 to 70.
        click(screen.transferButton);
        assertEquals(980, agent.credit, 0.001);
        assertEquals("Center Four - 1004 : 70", screen.agentsCreditText.getText().toString());

        // 5000 is more than the 980 left, so the transfer is refused and the credit stays at 980.
        type(screen.amountInput, "5000");
        click(screen.transferButton);
        assertRefused(context.getString(R.string.notenough_credit), screen.transferButton);
        assertEquals(980, agent.credit, 0.001);
    }

    @Test
    public void creditTransferRefusesAnAmountThatIsNoNumber() {
        CreditTransfer screen = transferScreen();
        // A lone dot is accepted as typed text but is not a number; the screen must show
        // enterValidAmount and leave the credit at 1000.
        type(screen.amountInput, ".");
        click(screen.transferButton);
        assertEquals(context.getString(R.string.enterValidAmount), ShadowToast.getTextOfLatestToast());
        assertEquals(1000, agent.credit, 0.001);
    }

    @Test
    public void drawerCreditAgentListsTheSubAgentsCredit() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitForNetwork();
        // Group 1, child 1 is the credit transfer entry, and the sub-agent still shows its
        // starting 50.
        new ChildClickListener(home).onChildClick(home.menuList, null, 1, 1, 0);
        CreditTransfer screen = open(CreditTransfer.class, next(home));
        waitForNetwork();
        assertEquals("Center Four - 1004 : 50", screen.agentsCreditText.getText().toString());
    }

    // ---- stand-ins for what Google Play services would give on a device

    private SendMyPlace placeScreen() {
        // Permission is granted before setup and the client is replaced after it, so the send
        // button reads the fixed location.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        SendMyPlace screen = Robolectric.buildActivity(SendMyPlace.class).setup().get();
        screen.locationClient = lastLocation(screen);
        return screen;
    }

    /** A location client whose last known location is 30.1, 31.2. */
    private static FusedLocationProviderClient lastLocation(Activity activity) {
        Location location = new Location("gps");
        location.setLatitude(30.1);
        location.setLongitude(31.2);
        // getLastLocation is overridden to return a task that has already completed, so the
        // screen's listeners get the location without a device fix.
        return new FusedLocationProviderClient(activity) {
            @Override
            public Task<Location> getLastLocation() {
                return Tasks.forResult(location);
            }
        };
    }

    /** A Play services delegate that answers every call with a stand-in; addMarker's options go to markers. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, List<Object> markers) {
        // Each call is answered from the method's return type: an interface gets another proxy
        // sharing the same list, boolean and number types get false or zero, String gets m, and
        // any other type gets null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // addMarker's first argument is its MarkerOptions, recorded in call order, so
            // markers.get(0) is the first marker the screen added.
            if (method.getName().equals("addMarker")) markers.add(args[0]);
            Class<?> r = method.getReturnType();
            // A nested proxy lets calls on returned delegate objects keep working instead of
            // failing on null.
            if (r.isInterface()) return fake(r, markers);
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            return r == String.class ? "m" : null;
        });
    }
}
