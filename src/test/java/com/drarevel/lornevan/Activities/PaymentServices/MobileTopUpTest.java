package com.drarevel.lornevan.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;


import backend.Backend;
import backend.Store;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryEtisalatServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryOrangeServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.CategoryServices.CategoryVodafoneServices;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotalCategory;
import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;
import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBillsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;
import com.drarevel.lornevan.Activities.Result;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.posprinter.service.PosprinterService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * Mobile top-up and mobile bills: each screen charges or pays through the backend replacement and
 * prints its receipt on the built-in ("wireless") printer, once on a Bluetooth printer.
 */
public class MobileTopUpTest extends AppTest {

    private static final String PHONE = "01012345678";
    /** What the printer service keeps of the text it prints. */
    private static final File PRINTED = new File(PosprinterService.PRINTED_DIR, "printed.txt");
    private long printedBefore;
    private Store.Agent agent;

    @Before
    public void setUp() {
        agent = signIn();
        printedBefore = PRINTED.length();
    }

    @Test
    public void evriZaChargesANumber() throws IOException {
        EvriZa screen = open(EvriZa.class, tap(Robolectric.setupActivity(CategoryVodafoneServices.class),
                R.id.card_charge_vod));
        type(screen.phoneInput, PHONE);
        type(screen.valueInput, "10");
        click(screen.detailsButton);
        click(yes());
        assertPaid(screen, PHONE, "قيمة الشحن : 10");
    }

    @Test
    public void evriZaPrintsOnBluetoothPrinter() {
        context.getSharedPreferences("userinfo", 0).edit().putString("printerType", "bluetooth").commit();
        Application app = (Application) context;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(printer).setName("Receipt printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PosprinterService.class),
                Robolectric.setupService(PosprinterService.class).onBind(null));
        long start = System.currentTimeMillis() - 1000;
        EvriZa screen = open(EvriZa.class, tap(Robolectric.setupActivity(CategoryVodafoneServices.class),
                R.id.card_charge_vod));
        type(screen.phoneInput, PHONE);
        type(screen.valueInput, "10");
        click(screen.detailsButton);
        click(yes());
        // The printer list opens; picking the printer draws the receipt and prints it.
        ListView paired = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        shadowOf(paired).performItemClick(0);
        // PrintBitmapTask holds the print thread 12 s before Result opens.
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            waitForNetwork();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(Result.class.getName(), next.getComponent().getClassName());
        assertEquals(1000 - 12, agent.credit, 0.001);
        File[] images = PosprinterService.PRINTED_DIR.listFiles((dir, name) -> name.endsWith(".png")
                && new File(dir, name).lastModified() >= start);
        assertTrue(images != null && images.length > 0);
    }

    @Test
    public void evriZaTotalChargesANumber() throws IOException {
        EvriZaTotal screen = open(EvriZaTotal.class, tap(Robolectric.setupActivity(EvriZaTotalCategory.class),
                R.id.card_charge_orange));
        type(screen.totalInput, PHONE);
        type(screen.valueInput, "25");
        click(screen.detailsButton);
        click(yes());
        printYes();
        assertPaid(screen, PHONE, "قيمة الشحن : 25");
    }

    @Test
    public void vodafoneMardChargesAPlanAmount() throws IOException {
        ChargeVodafoneMard screen = open(ChargeVodafoneMard.class, tap(Robolectric.setupActivity(
                CategoryVodafoneServices.class), R.id.mardVod));
        waitForNetwork();
        assertEquals("Flex 10 card", screen.cardTypeSpinner.getSelectedItem());
        type(screen.phoneInput, PHONE);
        click(screen.chargeButton);
        click(yes());
        printYes();
        assertPaid(screen, PHONE, "قيمة الشحن : 10");
    }

    @Test
    public void etisalatMardChargesAnAmount() throws IOException {
        ChargeEtisalatMard screen = open(ChargeEtisalatMard.class, tap(Robolectric.setupActivity(
                CategoryEtisalatServices.class), R.id.mardEtisalat));
        waitForNetwork();
        type(screen.phoneEdit, PHONE);
        click(screen.enquiryButton);
        click(yes());
        printYes();
        assertPaid(screen, PHONE, "قيمة الشحن : 10");
    }

    @Test
    public void orangeAhsnNasChargesAnAmount() throws IOException {
        ChargeOrangeAhsnNas screen = open(ChargeOrangeAhsnNas.class, tap(Robolectric.setupActivity(
                CategoryOrangeServices.class), R.id.orangeAhsnNas));
        waitForNetwork();
        screen.cardTypeSpinner.setSelection(1);
        type(screen.phoneInput, PHONE);
        click(screen.chargeButton);
        click(yes());
        assertPaid(screen, PHONE, "قيمة الشحن : 25");
    }

    @Test
    public void renewFlexRenewsAPackage() throws IOException {
        RenewFlex screen = open(RenewFlex.class, tap(Robolectric.setupActivity(CategoryEtisalatServices.class),
                R.id.renewEtisalat));
        waitForNetwork();
        type(screen.phoneInput, PHONE);
        click(screen.enquiryButton);
        click(yes());
        assertPaid(screen, PHONE, "قيمة الشحن : 40");
    }

    @Test
    public void mobileBillIsInquiredAndPaid() throws IOException {
        MobileBills screen = open(MobileBills.class, tap(Robolectric.setupActivity(MobileBillsCategory.class),
                R.id.relative_orange_bill));
        type(screen.phoneInput, "01011112222");
        click(screen.enquiryButton);
        click(yes());
        assertPaid(screen, "01011112222", "قيمة الشحن : 150");
    }

    @Test
    public void transferVodafoneSendsATransfer() throws IOException {
        TransferVodafone screen = Robolectric.setupActivity(TransferVodafone.class);
        type(screen.phoneInput, "01099998888");
        click(screen.showDetailsButton);
        click(yes());
        printYes();
        assertPaid(screen, "01099998888", "رقم التليفون : 01099998888");
    }

    @Test
    public void unknownBillNumberIsReported() {
        MobileBills screen = open(MobileBills.class, tap(Robolectric.setupActivity(MobileBillsCategory.class),
                R.id.relative_vod_bill));
        type(screen.phoneInput, "01000000000");
        click(screen.enquiryButton);
        assertEquals("No bill found for this number", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.enquiryButton.isClickable());
    }

    @Test
    public void tooLittleCreditOffersNoConfirm() {
        EvriZa screen = open(EvriZa.class, tap(Robolectric.setupActivity(CategoryVodafoneServices.class),
                R.id.card_charge_vod));
        type(screen.phoneInput, PHONE);
        type(screen.valueInput, "5000");
        click(screen.detailsButton);
        assertEquals(View.GONE, screen.actionButton.getVisibility());
        assertEquals(screen.getString(R.string.notenough_credit),
                ((android.widget.Button) ShadowDialog.getLatestDialog().findViewById(R.id.no)).getText().toString());
        assertEquals(1000, agent.credit, 0);
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        EvriZa screen = open(EvriZa.class, tap(Robolectric.setupActivity(CategoryVodafoneServices.class),
                R.id.card_charge_vod));
        agent.token = "tok-renewed";
        type(screen.phoneInput, PHONE);
        type(screen.valueInput, "10");
        click(screen.detailsButton);
        assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("x", context.getSharedPreferences("userinfo", 0).getString("userid", "x"));
    }

    /** Taps a card or button of a screen and returns the intent it started. */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }

    private static void click(View view) {
        view.performClick();
        waitForNetwork();
    }

    /** The confirm button of the quote dialog. */
    private static View yes() {
        Dialog quote = ShadowDialog.getLatestDialog();
        assertTrue(quote.isShowing());
        return quote.findViewById(R.id.yes);
    }

    /** Answers yes to "print the receipt?". */
    private static void printYes() {
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForNetwork();
    }

    /** The payment took amount and fee from the agent, the receipt printed the line, Result opened. */
    private void assertPaid(Activity screen, String number, String line) throws IOException {
        Store.Txn t = Backend.get().data.transactions.get(Backend.get().data.transactions.size() - 1);
        assertEquals(number, t.number);
        assertEquals(1000 - t.total, agent.credit, 0.001);
        assertEquals(Result.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        String receipt = "";
        // The printer service writes on its own thread.
        for (int i = 0; i < 100 && !receipt.contains(line); i++) {
            waitForNetwork();
            if (!PRINTED.exists()) continue;
            byte[] all = Files.readAllBytes(PRINTED.toPath());
            receipt = new String(all, (int) printedBefore, all.length - (int) printedBefore, StandardCharsets.UTF_8);
        }
        assertTrue(receipt, receipt.contains(line));
    }
}
