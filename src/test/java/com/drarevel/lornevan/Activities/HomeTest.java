/*
 * Checks the Home screen after signIn against the test backend: the agent name, credit and offers,
 * the service grid and drawer, and where each button leads. open builds Home and waits for its
 * network replies, so assertions see the backend's answers. Tests change Store or Backend data
 * before or after open to steer those replies. hasTile finds grid tiles by their localized names.
 */
package com.drarevel.lornevan.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import app.adapters.HomeMenuAdapter;
import app.listener.ChildClickListener;

import backend.Backend;
import backend.Store;

import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.lornevan.Activities.PaymentServices.Offers.Offers;
import com.drarevel.lornevan.Activities.SystemServices.Notification.NotificationList;
import com.drarevel.lornevan.Activities.SystemServices.Setting.ChangeLanguage;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

    private Home open() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitForNetwork();
        return home;
    }

    private boolean hasTile(Home home, int name) {
        // Matches on the resolved string's text, since the adapter items hold display names, not
        // resource ids.
        for (app.model.NamedCount item : ((HomeMenuAdapter) home.homeRecycler.getAdapter()).items) {
            if (item.name.equals(home.getString(name))) return true;
        }
        return false;
    }

    @Test
    public void homeShowsAgentCreditOfferGridAndDrawer() {
        signIn();
        Home home = open();
        assertEquals("Center One", home.userNameText.getText().toString());
        assertEquals("1000", home.creditText.getText().toString());
        assertTrue(home.offerText.getText().toString().contains("Weekend offer"));
        // The default agent gets 26 grid tiles and 5 drawer groups.
        assertEquals(26, home.homeRecycler.getAdapter().getItemCount());
        assertEquals(5, home.menuList.getExpandableListAdapter().getGroupCount());
        assertTrue(context.getSharedPreferences("pref_privilage", 0).getStringSet("arr_priviliage", null).contains("26true"));
        // The drawer slides in over time: twenty 50 ms looper steps, each followed by
        // computeScroll, advance about a second of animation before visibility is checked.
        home.menuButton.performClick();
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            home.drawerLayout.computeScroll();
        }
        assertTrue(home.drawerLayout.isDrawerVisible(Gravity.START));
    }

    @Test
    public void everyOfferShowsItsTitle() {
        signIn();
        JsonObject ramadan = new JsonObject();
        ramadan.addProperty("Title", "Ramadan cards promo");
        // A second offer is added before opening, so the offer text must hold both titles; the
        // message argument shows the actual text on failure.
        Backend.get().data.list("offers").add(ramadan);
        String offers = open().offerText.getText().toString();
        assertTrue(offers, offers.contains("Weekend offer") && offers.contains("Ramadan cards promo"));
    }

    @Test
    public void receiptPrintsTheCustomerServiceLinesHomeReceived() {
        signIn();
        // The receipt step needs BLUETOOTH_CONNECT granted.
        grant(Manifest.permission.BLUETOOTH_CONNECT);
        // Opening Home first lets it receive the customer service lines that the receipt must
        // later include.
        open();
        FinancialTransactionOther screen = open(FinancialTransactionOther.class,
                new Intent(context, FinancialTransactionOther.class).putExtra("serviceID", "791"));
        screen.mobileView.setText("0225550001");
        click(screen.enquiryButton);
        click(screen.payButton);
        assertPrinted("19000");
        assertPrinted("Open every day from 9 to 9");
    }

    @Test
    public void categoryIsHiddenWhenAllItsServicesAreDisabled() {
        Store.Agent agent = signIn();
        Store.Privilege gigat = new Store.Privilege();
        gigat.ServiceId = "35";
        gigat.TurnOn = false;
        agent.privileges.add(gigat);
        // The privilege is added before the first open, yet that open still shows the tile; only
        // the second open hides it.
        assertTrue(hasTile(open(), R.string.add_gigat));
        assertFalse(hasTile(open(), R.string.add_gigat));
    }

    @Test
    public void refreshShowsNewCredit() {
        Store.Agent agent = signIn();
        Home home = open();
        // The credit changes on the backend only after Home has shown it, so 512.5 can only come
        // from the refresh request.
        agent.credit = 512.5;
        home.refreshCreditButton.performClick();
        waitForNetwork();
        assertEquals("512.5", home.creditText.getText().toString());
    }

    @Test
    public void newVersionAsksToUpdate() {
        signIn();
        Backend.get().data.appVersion = "2";
        open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button must dismiss the update dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        // With the agent's token set to expired, opening Home must end in the signed-out state.
        signIn().token = "expired";
        Home home = open();
        assertSignedOut(home);
    }

    @Test
    public void buttonsOpenTheirScreens() {
        signIn();
        Home home = open();
        home.notificationButton.performClick();
        assertEquals(NotificationList.class.getName(), started(home));
        HomeMenuAdapter grid = (HomeMenuAdapter) home.homeRecycler.getAdapter();
        new app.adapters.HomeItemClickListener(grid, grid.items.indexOf(grid.items.stream()
                .filter(i -> i.name.equals(home.getString(R.string.offer))).findFirst().get())).onClick(null);
        assertEquals(Offers.class.getName(), started(home));
        // Drawer group 2, child 1 is the language setting.
        new ChildClickListener(home).onChildClick(home.menuList, null, 2, 1, 0);
        assertEquals(ChangeLanguage.class.getName(), started(home));
        // Orange top-up opens EvriZa on Orange (2), as OrangeEvriZaOpener does.
        home.openServiceByKey("2");
        assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("key", 0));
        // The new-car key opens administrative service 12; 20 belongs to key 107.
        home.openServiceByKey("112");
        assertEquals("12", shadowOf(home).getNextStartedActivity().getStringExtra("ServiceId"));
    }

    @Test
    public void logoutEndsSession() {
        signIn();
        Home home = open();
        home.logoutLayout.performClick();
        assertSignedOut(home);
    }

    @Test
    public void backAsksBeforeLeaving() {
        signIn();
        Home home = open();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming with the positive button must finish Home.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void resultShowsTotalAndGoesHome() {
        signIn();
        Result result = Robolectric.buildActivity(Result.class,
                new Intent(context, Result.class).putExtra("total", "25")).setup().get();
        // The total passed as an extra must appear in the result text.
        assertTrue(result.resultView.getText().toString().contains("25"));
        result.exitButton.performClick();
        assertEquals(Home.class.getName(), started(result));
    }
}
