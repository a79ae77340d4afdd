/*
 * Checks the entries reached from Home: the Search By Code dialog, the ticket list, the new ticket
 * form, the receipt upload and the Add subscription tile. home() signs in, builds Home and waits
 * for its requests. entry then calls ChildClickListener with a group and child position, opening
 * the screen from the intent Home started. Results are read from the Backend's tickets and
 * deposits lists and from the latest toast. searchCode drives the dialog's input and positive
 * button, then idles the main looper so the follow-up work has run.
 */
package com.drarevel.lornevan.Activities.SystemServices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.adapters.HomeItemClickListener;
import app.adapters.HomeMenuAdapter;
import app.listener.ChildClickListener;

import backend.Backend;
import backend.Store;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.AddSupscription;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;
import com.drarevel.lornevan.Activities.SystemServices.CodeService.ServicesCode;
import com.drarevel.lornevan.Activities.SystemServices.Support.OpenNewTicket;
import com.drarevel.lornevan.Activities.SystemServices.Support.ShowTickets;
import com.drarevel.lornevan.Activities.SystemServices.Support.UploadReceipts;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The drawer's Search By Code, ticket and receipt entries and the Add subscription tile. */
public class EntriesTest extends AppTest {

    /**
     * Signs in before Home is created and waits for its requests, so the drawer and home grid are
     * filled before any test uses them.
     */
    private Home home() {
        signIn();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitForNetwork();
        return home;
    }

    /** Taps a drawer entry and returns the screen it started. */
    private <T extends android.app.Activity> T entry(Home home, int group, int child, Class<T> screen) {
        // Calls the drawer's child click handler directly with group and child positions, so no
        // drawn row is needed; the view argument is null.
        new ChildClickListener(home).onChildClick(home.menuList, null, group, child, 0);
        return open(screen, next(home));
    }

    /** Opens the Search By Code dialog, types the code and presses Open. */
    private void searchCode(Home home, String code) {
        // Group 4, child 1 is Search By Code; it shows a dialog whose input is home.searchInput.
        new ChildClickListener(home).onChildClick(home.menuList, null, 4, 1, 0);
        type(home.searchInput, code);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work posted by the Open button runs before the test reads
        // the toast or the next intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchByCodeOpensTheServiceTheGuideLists() {
        Home home = home();
        // An empty code must be refused with the fill-all-fields toast.
        searchCode(home, "");
        assertEquals(home.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        // The code is taken from the ServicesCode guide rather than written as a literal, so the
        // search is checked against the list the guide shows; its first item is Electricity.
        ServicesCode guide = Robolectric.buildActivity(ServicesCode.class).setup().get();
        waitForNetwork();
        assertEquals("Electricity", guide.codesAdapter.items.get(0).getServiceName());
        searchCode(home, "" + guide.codesAdapter.items.get(0).getServiceId());
        Intent opened = next(home);
        assertEquals(GeneralFacilitiesCompanies.class.getName(), opened.getComponent().getClassName());
        // The Electricity code opens the general facilities companies screen with billsID 25.
        assertEquals("25", opened.getStringExtra("billsID"));
    }

    /**
     * Dates are stored as LocalDate.toString text, in the form yyyy-MM-dd; the description is
     * always Printer.
     */
    private static Store.Ticket ticket(String agentId, String title, LocalDate date) {
        Store.Ticket t = new Store.Ticket();
        t.agentId = agentId;
        t.title = title;
        t.des = "Printer";
        t.date = date.toString();
        return t;
    }

    @Test
    public void showTicketsListsTheAgentsTicketsOfTheDates() {
        Home home = home();
        LocalDate today = LocalDate.now();
        // Three tickets: one inside the chosen range, one ten days back and outside it, and one
        // for another agent dated today; only the first may be listed.
        Backend.get().data.tickets.add(ticket(agent().centerId, "Paper jam", today.minusDays(1)));
        Backend.get().data.tickets.add(ticket(agent().centerId, "Old ticket", today.minusDays(10)));
        Backend.get().data.tickets.add(ticket("other", "Not mine", today));
        ShowTickets screen = entry(home, 0, 3, ShowTickets.class);
        LocalDate from = today.minusDays(2);
        // DatePicker months count from 0, so getMonthValue is reduced by one; March, month 3,
        // becomes 2.
        screen.fromDatePicker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        screen.toDatePicker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        click(screen.showButton);
        assertEquals(1, screen.ticketsRecycler.getAdapter().getItemCount());
        assertEquals("Paper jam", ((TextView) row(screen.ticketsRecycler, 0).findViewById(R.id.title_ticket)).getText().toString());
    }

    @Test
    public void openNewTicketAddsIt() {
        // Group 1, child 4 is the new ticket entry.
        OpenNewTicket screen = entry(home(), 1, 4, OpenNewTicket.class);
        // Sending with empty fields must show the fill-all toast and add nothing, so the later
        // get(0) reads the one ticket this test added.
        click(screen.sendButton);
        assertEquals(screen.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        type(screen.ticketTitleInput, "Paper jam");
        type(screen.descriptionInput, "The printer stops");
        click(screen.sendButton);
        assertEquals(screen.getString(R.string.ticket_added), ShadowToast.getTextOfLatestToast());
        Store.Ticket added = Backend.get().data.tickets.get(0);
        assertEquals(agent().centerId, added.agentId);
        assertEquals("The printer stops", added.des);
    }

    @Test
    public void uploadReceiptSendsTheDepositWithItsBank() {
        // Group 1, child 3 opens the receipt upload; its bank list is loaded by a request, so the
        // test waits before selecting a bank.
        UploadReceipts screen = entry(home(), 1, 3, UploadReceipts.class);
        waitForNetwork();
        // Selection 1 is the second bank in the spinner, and the stored deposit is expected to
        // carry bank id 2.
        screen.bankSpinner.setSelection(1);
        type(screen.amountInput, "500");
        type(screen.nameInput, "Center One");
        type(screen.orderInput, "77");
        pickImage(screen, screen.uploadButton, 1);
        click(screen.sendButton);
        assertEquals(screen.getString(R.string.receipt_sent), ShadowToast.getTextOfLatestToast());
        // The first deposit in the store; its amount is kept as the typed string 500, and its
        // agent is the signed-in center.
        Store.Deposit deposit = Backend.get().data.deposits.get(0);
        assertEquals("2", deposit.bankId);
        assertEquals("500", deposit.amount);
        assertEquals(agent().centerId, deposit.agentId);
    }

    @Test
    public void imageWithoutTypeIsRefused() {
        UploadReceipts screen = entry(home(), 1, 3, UploadReceipts.class);
        // The upload button starts a picker for a result; the test answers with a bare file URI,
        // and the screen must refuse it with the confirmImage toast.
        screen.uploadButton.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/receipt.png")));
        assertEquals(screen.getString(R.string.confirmImage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addSubscriptionTileOpensItsScreen() {
        Home home = home();
        HomeMenuAdapter grid = (HomeMenuAdapter) home.homeRecycler.getAdapter();
        // The tile is found by its name string, so the test does not depend on the tile's position
        // in the grid; get throws if no tile has that name.
        new HomeItemClickListener(grid, grid.items.indexOf(grid.items.stream()
                .filter(i -> i.name.equals(home.getString(R.string.add_subscription))).findFirst().get())).onClick(null);
        assertEquals(AddSupscription.class.getName(), started(home));
    }
}
