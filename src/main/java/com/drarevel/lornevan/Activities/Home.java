/*
 * Builds the agent's home screen: a side drawer of grouped menu entries, a two-column grid of
 * service tiles, and a dispatcher that turns a string key into a launch of the matching payment
 * screen. onCreate reads the saved session and the locally stored privilege set, counts disabled
 * service ids per category, and leaves out any tile whose whole category is disabled. When a
 * connection is found it then queues update, account, balance, privilege and offer requests. Their
 * callbacks receive this activity, as do all the click listeners. Storage permission handling ends
 * in one ClockFormatter call, whether the permission is already held or granted later.
 */
package com.drarevel.lornevan.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExpandableMenuAdapter;
import app.adapters.HomeMenuAdapter;
import app.helpers.ClockFormatter;
import app.helper.ConnectivityHelper;
import app.helpers.LoadingDialog;
import app.helpers.UserPreferences;
import app.listener.BalanceCallback;
import app.listener.ChildClickListener;
import app.listener.CreditCallback;
import app.listener.ExitConfirmListener;
import app.listener.GroupClickListener;
import app.listener.HomeProfileListener;
import app.listener.HomeSummaryCallback;
import app.listener.LogoutClickListener;
import app.listener.MenuClickListener;
import app.listener.NotificationClickListener;
import app.listener.PrivilegeCallback;
import app.listener.RefreshCreditListener;
import app.listener.UpdateCheckCallback;
import app.model.NamedCount;
import app.model.Option;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.ActivityUtils;

import com.drarevel.lornevan.R;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.BrokerAdvertisements;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaTotalCategory;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;
import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;
import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.InquiryOrangeDSL;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.InquiryVodafoneDsl;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.NewLineLand;
import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBills;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.EnquiryOnlinePayment;
import com.drarevel.lornevan.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.ExhaustionAbsence.ExhaustionAbsenceCategory;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.UniversityExpenses.UniversityExpensesCategory;
import com.drarevel.lornevan.Activities.SystemServices.SellerService.CreateNewCenter;
import com.drarevel.lornevan.Activities.SystemServices.SellerService.CreditTransfer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Implements HomeMenuAdapter.HomeCallback so the grid adapter can reach this activity through its
 * callback field, which onCreate sets after attaching the adapter. The fields are public and
 * mutable, and onCreate hands this instance to every listener and callback it builds. Renaming or
 * retyping a field can therefore affect those classes as well as this one.
 */
public class Home extends BaseActivity implements HomeMenuAdapter.HomeCallback {
    /**
     * Top-level drawer entries. The list is passed, together with groupChildren, into
     * ExpandableMenuAdapter once all five groups are built. Being final, the field always refers
     * to the list instance the adapter was given.
     */
    public final List<Option> groupList = new ArrayList<>();
    /**
     * Maps a drawer group to its child entries. The keys are the same Option instances created in
     * onCreate, so lookups succeed by reference even if Option does not override equals or
     * hashCode. A group whose visible field is false gets no entry in this map.
     */
    public final HashMap<Option, List<Option>> groupChildren = new HashMap<>();
    /**
     * Passed as the second constructor argument of CreditCallback for the startup account request.
     */
    public static final int ZERO = 0;
    public RecyclerView homeRecycler;
    public DrawerLayout drawerLayout;
    /**
     * userNameText and centerNumText are filled from the session in onCreate, and versionText gets
     * a fixed string. creditText and pointsText are looked up there but not written in this class.
     */
    public TextView userNameText, creditText, pointsText, centerNumText, versionText, offerText;
    public LinearLayout logoutLayout, offerLayout;
    public ImageView notificationButton, menuButton, refreshCreditButton, userImage;
    public LoadingDialog preferenceHelper;
    /**
     * Session store, created once in onCreate. The token, center number and user name read from it
     * are copied into the string fields below.
     */
    public UserPreferences userSession;
    /**
     * Copied from userSession in onCreate and not refreshed elsewhere in this class. Every startup
     * request sends centerNumber and userToken, but not always in the same argument order.
     */
    public String userToken, userName, centerNumber;
    /**
     * Assigned only when onCreate finds a connection. Offline it stays null, so any code that uses
     * it must not assume it exists.
     */
    public ApiService apiService;
    public ProgressBar offerProgress;
    /**
     * Drawer menu. Its adapter and both its group and child click listeners are attached in
     * onCreate.
     */
    public ExpandableListView menuList;
    public EditText searchInput;

    // Per-category counts of disabled privileges; a category is hidden when all its services are disabled
    public int cylaRelCount = 0;
    /**
     * Each counter rises once per stored privilege entry whose flag is exactly "false" and whose
     * digits equal one of its category's ids. The tile test compares the counter with the number
     * of ids in that list; for this one that is seven: 7, 37, 38, 39, 26, 40 and 41.
     */
    public int evriZaCount = 0;
    public int cardsCount = 0;
    public int telephoneCount = 0;
    public int draroTraCount = 0;
    public int mobileCount = 0;
    public int donationsCount = 0;
    public int administrativeCount = 0;
    /**
     * Two ids, 23 and 24. These are also the ServiceID extras that dispatcher keys "102" and "103"
     * send to BrokerAdvertisements.
     */
    public int brokerCount = 0;
    /**
     * Eight ids. Three of them, 73, 74 and 75, are the serviceID extras sent to
     * FinancialTransaction by keys "40", "38" and "39".
     */
    public int financialCount = 0;
    public int channelsCount = 0;
    /**
     * Three ids, 25, 232 and 234. These are exactly the billsID extras used by dispatcher keys
     * "36", "35" and "37".
     */
    public int generalFacilitiesCount = 0;
    public int newLineCount = 0;
    public int scholasticCount = 0;
    public int insurancesCount = 0;
    public int performaCount = 0;
    public int gigatCount = 0;
    public int oneCardCount = 0;
    public int companyInvoicesCount = 0;
    public int onlinePaymentCount = 0;
    public int ticketsCount = 0;
    /**
     * Counters are filled in onCreate only. The grid built from them is not rebuilt anywhere in
     * this class, so a later change to the stored privileges shows up only when the activity is
     * created again.
     */
    public int transferVodafoneCount = 0;

    /**
     * Replaces the default back behaviour with a confirmation dialog. super is not called, so the
     * activity stays open unless the user confirms. ExitConfirmListener handles Yes, while No has
     * a null listener and only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialogBuilder.setTitle(getResources().getString(R.string.exit));
        alertDialogBuilder.setMessage(getResources().getString(R.string.are_sure));
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new ExitConfirmListener(this));
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.no), null);

        // getButton returns a button only once the dialog has created its views, and show()
        // creates them. The colouring and background lines below must therefore stay after this
        // call, or they would act on null.
        AlertDialog alertDialog = alertDialogBuilder.show();
        (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)).setTextColor(getResources().getColor(R.color.white2));
        (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)).setTextColor(getResources().getColor(R.color.white2));
        (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)).setBackgroundResource(R.drawable.button);
        (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)).setBackgroundResource(R.drawable.button);

        // Wrap-content params with a left margin of 10, given to both buttons so they do not
        // touch. setMargins takes raw pixels, so the gap looks smaller on denser screens.
        LinearLayout.LayoutParams btnLayoutParas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnLayoutParas.setMargins(10, 0, 0, 0);
        // The helper receives each button constant paired with its params. Both pairs share one
        // LayoutParams object.
        ActivityUtils.setChildLayoutParams(alertDialog, AlertDialog.BUTTON_NEGATIVE, btnLayoutParas, AlertDialog.BUTTON_POSITIVE, btnLayoutParas);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate must run before setContentView and the view lookups, as the activity
        // lifecycle requires.
        super.onCreate(savedInstanceState);


        // Every findViewById below depends on this layout being inflated first. Moved above this
        // line, each lookup would return null.
        setContentView(R.layout.activity_home);


        refreshCreditButton = findViewById(R.id.refreshCredit);
        creditText = findViewById(R.id.creditHome);

        homeRecycler = findViewById(R.id.recycle_home);
        drawerLayout = findViewById(R.id.drawerLayout);
        logoutLayout = findViewById(R.id.logout);
        userNameText = findViewById(R.id.userNameHeader);
        pointsText = findViewById(R.id.points);
        userImage = findViewById(R.id.imgUserHeader);
        menuList = findViewById(R.id.expandableListView);
        centerNumText = findViewById(R.id.centerNum);
        versionText = findViewById(R.id.versionNum);
        notificationButton = findViewById(R.id.notfy);
        menuButton = findViewById(R.id.menu);

        // The offer views are looked up here, but nothing in this class writes to them afterwards.
        offerLayout = findViewById(R.id.OfferLayout);
        offerProgress = findViewById(R.id.OfferProgress);
        offerText = findViewById(R.id.OfferTxt);


        // The session is read once. Token, center number and name are cached in fields, and every
        // request later in onCreate sends the cached values.
        userSession = new UserPreferences(this);


        userToken = userSession.getToken();
        centerNumber = userSession.getCenterNumber();
        userName = userSession.getUserName();


        userNameText.setText(userName);
        centerNumText.setText(centerNumber);
        // Shows a fixed label rather than a version read from the installed package.
        versionText.setText("2");

        // Each drawer group is built the same way. Create the group Option, get a child list from
        // ActivityUtils.addAndNewList with groupList, fill it in display order, then map it only
        // if the group's visible field is set. The child order written here is the order the
        // adapter receives.
        Option report_option = new Option(getResources().getString(R.string.reports), true, true, R.drawable.services);
        ArrayList<Option> reportChild = ActivityUtils.addAndNewList(groupList, report_option);
        reportChild.add(new Option(getResources().getString(R.string.new_report), false, false, R.drawable.reports));
        reportChild.add(new Option(getResources().getString(R.string.report_day), false, false, R.drawable.search));
        reportChild.add(new Option(getResources().getString(R.string.view_receipts), false, false, R.drawable.view));
        reportChild.add(new Option(getResources().getString(R.string.showTicket), false, false, R.drawable.view_ticket));
        reportChild.add(new Option(getResources().getString(R.string.collected_commission), false, false, R.drawable.commission));
        reportChild.add(new Option(getResources().getString(R.string.dailyCredit), false, false, R.drawable.credit));
        reportChild.add(new Option(getResources().getString(R.string.returnedReport), false, false, R.drawable.reports));
        // visible is checked only after the children are added. An invisible group still builds
        // its list but is left out of groupChildren, so the adapter finds no children for it.
        if (report_option.visible)
            groupChildren.put(report_option, reportChild);


        // Seller-services group. It follows the same build-then-map pattern as the reports group
        // above, with five children.
        Option serviceSeller_option = new Option(getResources().getString(R.string.serviceSeller), true, true, R.drawable.services);
        ArrayList<Option> serviceSellerChild = ActivityUtils.addAndNewList(groupList, serviceSeller_option);
        serviceSellerChild.add(new Option(getResources().getString(R.string.Credit_transfer), false, false, R.drawable.transfer_money));
        serviceSellerChild.add(new Option(getResources().getString(R.string.credit_agent), false, false, R.drawable.search));
        serviceSellerChild.add(new Option(getResources().getString(R.string.createCenter), false, false, R.drawable.add));
        serviceSellerChild.add(new Option(getResources().getString(R.string.upload_receipts), false, false, R.drawable.upload_gray));
        serviceSellerChild.add(new Option(getResources().getString(R.string.Open_new_ticket), false, false, R.drawable.open_ticket));
        if (serviceSeller_option.visible)
            groupChildren.put(serviceSeller_option, serviceSellerChild);

        // Settings group with three children, mapped under the same visible check.
        Option setting_option = new Option(getResources().getString(R.string.settings), true, true, R.drawable.services);
        ArrayList<Option> settingChild = ActivityUtils.addAndNewList(groupList, setting_option);
        settingChild.add(new Option(getResources().getString(R.string.change_password), false, false, R.drawable.key));
        settingChild.add(new Option(getResources().getString(R.string.change_language), false, false, R.drawable.change_lan));
        settingChild.add(new Option(getResources().getString(R.string.change_type), false, false, R.drawable.print));

        if (setting_option.visible)
            groupChildren.put(setting_option, settingChild);


        // Group with three children, mapped under the same visible check.
        Option other_option = new Option(getResources().getString(R.string.other), true, true, R.drawable.services);
        ArrayList<Option> otherChild = ActivityUtils.addAndNewList(groupList, other_option);
        otherChild.add(new Option(getResources().getString(R.string.send_myPlace), false, false, R.drawable.send));
        otherChild.add(new Option(getResources().getString(R.string.nearest_points_sale), false, false, R.drawable.placeholder));
        otherChild.add(new Option(getResources().getString(R.string.uploadApp), false, false, R.drawable.download));
        if (other_option.visible)
            groupChildren.put(other_option, otherChild);


        // Last of the five groups, with two children. The adapter is created only after this
        // block, so every group is complete before the adapter sees it.
        Option srvCode_option = new Option(getResources().getString(R.string.servicesCode), true, true, R.drawable.services);
        ArrayList<Option> serCodeChild = ActivityUtils.addAndNewList(groupList, srvCode_option);
        serCodeChild.add(new Option(getResources().getString(R.string.Codeguide), false, false, R.drawable.key));
        serCodeChild.add(new Option(getResources().getString(R.string.searchByCode), false, false, R.drawable.search));
        if (srvCode_option.visible)
            groupChildren.put(srvCode_option, serCodeChild);

        // The adapter gets this activity together with the shared list and map.
        ExpandableMenuAdapter adapter = new ExpandableMenuAdapter(this, groupList, groupChildren);

        menuList.setAdapter(adapter);

        // Both listeners receive this activity rather than the adapter. Handling a tap therefore
        // goes through the activity's public fields and methods.
        menuList.setOnGroupClickListener(new GroupClickListener(this));
        menuList.setOnChildClickListener(new ChildClickListener(this));
        // Tiles in display order. Each add below fixes a tile's position, and the two-column grid
        // lays them out in pairs per row.
        ArrayList<NamedCount> itemsList = new ArrayList<>();

        // The privilege set is stored in the private "pref_privilage" preferences under the key
        // "arr_priviliage", and both spellings must match wherever the set is written. A missing
        // set comes back as null and leaves the list empty. No counter then moves, and every
        // conditional tile is shown.
        SharedPreferences preferencesPrivilege = getSharedPreferences("pref_privilage", MODE_PRIVATE);
        Set<String> arrPreferences = preferencesPrivilege.getStringSet("arr_priviliage", null);

        ArrayList<String> arrayListPriviliage = new ArrayList<>();
        if (arrPreferences != null) {
            // Copied into a list so entries can be read by index. A Set has no defined order, so
            // entries are visited in an arbitrary order; the result is the same either way because
            // the loop only counts.
            arrayListPriviliage = new ArrayList<>(arrPreferences);
        }
        // One pass per stored entry. Each entry is split into a flag and a numeric id, then tested
        // against every category list.
        for (int o = 0; o < arrayListPriviliage.size(); o++) {
            // Non-digit characters form the state flag, digits form the service id
            String first = "";
            // Walks every character of the entry. For "false37", the letters make up the flag and
            // the digits are skipped.
            for (int i = 0; i < arrayListPriviliage.get(o).length(); i++) {
                if (!Character.isDigit(arrayListPriviliage.get(o).charAt(i))) {
                    first = ActivityUtils.appendCharAt(arrayListPriviliage.get(o), i, ActivityUtils.newBuilderWith(first));
                }
            }
            // Keeps only the digits, wherever they appear, so "false37" and "37false" both give
            // "37". An entry with no digits gives an empty id, which matches no category.
            String service_id = arrayListPriviliage.get(o).replaceAll("[^0-9]", "");



            // Every test requires the flag to equal exactly "false", so an entry with any other
            // flag, such as "true", changes nothing. The tests are separate ifs, not else-ifs.
            // Because each id appears in only one category list, one entry raises at most one
            // counter.
            if ((service_id.equals("7") || service_id.equals("37") || service_id.equals("38") || service_id.equals("39") || service_id.equals("26")|| service_id.equals("40")|| service_id.equals("41")) && first.equals("false")) {
                evriZaCount++;
            }
            // Four ids, so cardsCount reaches 4 only when every card-charging privilege is stored
            // as disabled.
            if ((service_id.equals("43") || service_id.equals("42") || service_id.equals("10")|| service_id.equals("44")) && first.equals("false")) {
                cardsCount++;
            }

            // Two ids, 78 and 1. Both must be disabled before the landline bill tile is hidden.
            if ((service_id.equals("78") || service_id.equals("1")) && first.equals("false")) {
                telephoneCount++;
            }

            // Twelve ids across two source lines. Among them are 3, 2, 8, 211 and 195, which
            // dispatcher keys "17", "18", "21", "27" and "28" send as ServiceID to
            // DraroTraInquiry, and 129, sent by key "19".
            if ((service_id.equals("36") || service_id.equals("8") || service_id.equals("3") || service_id.equals("2") || service_id.equals("33") || service_id.equals("31") || service_id.equals("125") || service_id.equals("126") || service_id.equals("129")
                    || service_id.equals("34")||service_id.equals("195")|| service_id.equals("211") )&& first.equals("false")) {
                draroTraCount++;
            }

            // Five ids. Four of them, 4, 6, 5 and 109, are the ServiceID extras sent to
            // MobileBills by dispatcher keys "30" to "33".
            if ((service_id.equals("4") || service_id.equals("6") || service_id.equals("5") || service_id.equals("71") || service_id.equals("109")) && first.equals("false")) {
                mobileCount++;
            }
            // Twenty-eight ids: 29, 30 and 28; the run 169 to 182; and the run 343 to 353. Ids 169
            // to 181 and 28 to 30 are the ServiceId extras used by the donation branches of the
            // dispatcher.
            if ((service_id.equals("29") || service_id.equals("30") || service_id.equals("28") || service_id.equals("169") || service_id.equals("170") || service_id.equals("171") || service_id.equals("172")
                    || service_id.equals("173") || service_id.equals("174") || service_id.equals("175") || service_id.equals("176") || service_id.equals("177") || service_id.equals("178") || service_id.equals("179")
                    || service_id.equals("180") || service_id.equals("181") || service_id.equals("182") || service_id.equals("343") || service_id.equals("344") || service_id.equals("345") || service_id.equals("346") || service_id.equals("347") || service_id.equals("348") || service_id.equals("349")
                     || service_id.equals("350") || service_id.equals("351") || service_id.equals("352")|| service_id.equals("353"))&& first.equals("false")) {
                donationsCount++;
            }
            // Two ids, 127 and 216, so channelsCount is compared with 2.
            if ((service_id.equals("127") || service_id.equals("216")) && first.equals("false")) {
                channelsCount++;
            }

            // Eight ids, so financialCount is compared with 8.
            if ((service_id.equals("73") || service_id.equals("74") || service_id.equals("75") || service_id.equals("79") || service_id.equals("77") ||service_id.equals("204") || service_id.equals("164") || service_id.equals("236")) && first.equals("false")) {
                financialCount++;
            }

            if ((service_id.equals("25") || service_id.equals("232") || service_id.equals("234")) && first.equals("false")) {
                generalFacilitiesCount++;
            }

            // Single-id categories like this one can only reach 0 or 1 from distinct entries. One
            // stored disabled entry for 76 hides the company-invoices tile.
            if ((service_id.equals("76")) && first.equals("false")) {
                companyInvoicesCount++;
            }

            if ((service_id.equals("35")) && first.equals("false")) {
                gigatCount++;
            }

            if ((service_id.equals("60")) && first.equals("false")) {
                performaCount++;
            }

            // Ids 217 and 258. These are the serviceID extras sent to InquiryExpenses by
            // dispatcher keys "52" and "53".
            if ((service_id.equals("217") || service_id.equals("258")) && first.equals("false")) {
                scholasticCount++;
            }

            // Id 220, the same ServiceID that dispatcher key "118" sends to InquiryInsurances.
            if ((service_id.equals("220")) && first.equals("false")) {
                insurancesCount++;
            }

            if ((service_id.equals("27")) && first.equals("false")) {
                oneCardCount++;
            }

            if ((service_id.equals("191")) && first.equals("false")) {
                newLineCount++;
            }
            if ((service_id.equals("23") || service_id.equals("24")) && first.equals("false")) {
                brokerCount++;
            }
            // Eleven ids: 11 to 16 and 18 to 22, with 17 absent. Each of them is the ServiceId
            // extra of one AdministrativeServices branch in the dispatcher, keys "101" to "114".
            if ((service_id.equals("11") || service_id.equals("12") || service_id.equals("13") || service_id.equals("14") || service_id.equals("15") || service_id.equals("16") ||
                    service_id.equals("18") || service_id.equals("19") || service_id.equals("20") || service_id.equals("21") || service_id.equals("22")) && first.equals("false")) {
                administrativeCount++;
            }
            // Twenty-three ids: 237 to 239 (three), 247 to 257 (eleven), 364 to 367 (four), then
            // 421, 491, 558, 541 and 542 (five).
            if ((service_id.equals("237") || service_id.equals("238") || service_id.equals("239") || service_id.equals("247") || service_id.equals("248") || service_id.equals("249") || service_id.equals("250") || service_id.equals("251") || service_id.equals("252")
                    || service_id.equals("253") || service_id.equals("254") || service_id.equals("255") || service_id.equals("256") || service_id.equals("257") || service_id.equals("364")|| service_id.equals("366")|| service_id.equals("365")|| service_id.equals("367")|| service_id.equals("421") || service_id.equals("491") || service_id.equals("558") || service_id.equals("541") || service_id.equals("542"))&& first.equals("false")){
                onlinePaymentCount++;
            }

            // Seven ids, 240 to 246. The dispatcher opens TicketsEnquiry with six of them; 242 is
            // not sent there.
            if ((service_id.equals("240") || service_id.equals("241") || service_id.equals("242") || service_id.equals("243") || service_id.equals("244") || service_id.equals("245") || service_id.equals("246")) && first.equals("false")) {
                ticketsCount++;
            }
            if ((service_id.equals("785") || service_id.equals("786")) && first.equals("false")) {
                cylaRelCount++;
            }
            if ((service_id.equals("667")) && first.equals("false")) {
                transferVodafoneCount++;
            }

        }

        // A tile is left out only when its counter equals the size of its id list, meaning every
        // service in that category is disabled. Example: with six of the seven ids disabled,
        // evriZaCount is 6, which is not 7, so Air charging still shows. The test is !=, so a
        // count above the total also shows the tile. That happens only if two distinct stored
        // strings reduce to the same flag and id, such as "false7" and "7false".
        if ((evriZaCount) != 7) {
            itemsList.add(new NamedCount(getResources().getString(R.string.Air_charging), R.drawable.evriza));
        }

        if ((cardsCount) != 4) {
            itemsList.add(new NamedCount(getResources().getString(R.string.Shipping_Cards), R.drawable.cards));
        }
        if ((telephoneCount) != 2) {
            itemsList.add(new NamedCount(getResources().getString(R.string.billMisrEtislat), R.drawable.telephone));

        }
        // Compared with 12, the number of ids in the internet category list.
        if ((draroTraCount) != 12) {
            itemsList.add(new NamedCount(getResources().getString(R.string.internet_bills), R.drawable.internet));

        }
        if ((mobileCount) != 5) {
            itemsList.add(new NamedCount(getResources().getString(R.string.mobile_bills), R.drawable.mobilebill));

        }
        // Internet subscriptions have no privilege counter, so this tile is always shown.
        itemsList.add(new NamedCount(getResources().getString(R.string.add_subscription), R.drawable.internet));
        if ((channelsCount) != 2) {
            itemsList.add(new NamedCount(getResources().getString(R.string.channels), R.drawable.tv));

        }
        // 28 is the full size of the donations list, counted as 3 + 14 + 11 ids.
        if ((donationsCount) != 28) {
            itemsList.add(new NamedCount(getResources().getString(R.string.Donations), R.drawable.heart));

        }
        // This and the following single-id tiles disappear as soon as their one id is stored as
        // disabled.
        if ((gigatCount) != 1) {
            itemsList.add(new NamedCount(getResources().getString(R.string.add_gigat), R.drawable.gigat));

        }
        if ((performaCount) != 1) {
            itemsList.add(new NamedCount(getResources().getString(R.string.performa), R.drawable.gigat));

        }
        // Compared with 8, the size of the financial list.
        if ((financialCount) != 8) {
            itemsList.add(new NamedCount(getResources().getString(R.string.Financial_transactions), R.drawable.creditcard));

        }
        if ((insurancesCount) != 1) {
            itemsList.add(new NamedCount(getResources().getString(R.string.Insurances), R.drawable.healthcare));

        }
        // Compared with 3, the number of utility bill ids.
        if (generalFacilitiesCount != 3) {
            itemsList.add(new NamedCount(getResources().getString(R.string.generalFacilites), R.drawable.lamp));
        }
        // The offer and request-product tiles have no privilege check and are always added at this
        // position.
        itemsList.add(new NamedCount(getResources().getString(R.string.offer), R.drawable.offer));

        itemsList.add(new NamedCount(getResources().getString(R.string.reqProduct), R.drawable.carte));


        if (companyInvoicesCount != 1) {
            itemsList.add(new NamedCount(getResources().getString(R.string.companyInvoices), R.drawable.enterprise));

        }

        if (oneCardCount != 1) {
            itemsList.add(new NamedCount(getResources().getString(R.string.OneCard), R.drawable.cards));

        }
        if (scholasticCount != 2) {
            itemsList.add(new NamedCount(getResources().getString(R.string.ScholasticExpenses), R.drawable.income));

        }
        if (newLineCount != 1) {
            itemsList.add(new NamedCount(getResources().getString(R.string.buyNewLine), R.drawable.sim));
        }

        if (brokerCount != 2) {
            itemsList.add(new NamedCount(getResources().getString(R.string.broker_announcements), R.drawable.sim));
        }
        // Compared with 11, the number of administrative ids.
        if (administrativeCount != 11) {
            itemsList.add(new NamedCount(getResources().getString(R.string.adminstrative_services), R.drawable.government));
        }
        // 23 matches the online-payment list, counted as 3 + 11 + 4 + 5 ids.
        if (onlinePaymentCount != 23) {
            itemsList.add(new NamedCount(getResources().getString(R.string.onlinePayment), R.drawable.payment));
        }
        // Compared with 7, the number of ticket ids.
        if (ticketsCount != 7) {
            itemsList.add(new NamedCount(getResources().getString(R.string.tickets), R.drawable.tickets));

        }
        if (transferVodafoneCount != 1) {
            itemsList.add(new NamedCount(getResources().getString(R.string.transferVodafone), R.drawable.vod));

        }
        // Added with no privilege check, between the transfer tile and the cylaRel tile. It reuses
        // the same drawable as the transfer tile.
        itemsList.add(new NamedCount(getResources().getString(R.string.ralnoTraLines), R.drawable.vod));
        if (cylaRelCount != 2) {
            itemsList.add(new NamedCount(getResources().getString(R.string.cylaRel), R.drawable.cylarel));
        }
        // Two columns. With vertical orientation the tiles fill each row left to right, then move
        // down, so the order of itemsList sets the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        homeRecycler.setLayoutManager(gridLayoutManager);
        // The adapter gets the finished list, so all privilege filtering must be complete before
        // this line.
        HomeMenuAdapter recycler_adapter = new HomeMenuAdapter(itemsList);
        homeRecycler.setAdapter(recycler_adapter);
        // The callback is set just after setAdapter. Taps are delivered only after onCreate
        // returns, so the adapter has its callback before any user input reaches it.
        recycler_adapter.callback = this;

        // init must run before monitor is read. Connectivity is checked only once here, so a
        // connection gained later does not start these requests.
        ConnectivityHelper.init(getApplicationContext());
        if ((ConnectivityHelper.monitor.isConnected())) {

            // Created only on the online path. Each request below is queued with enqueue without
            // waiting on another, and no ordering between their callbacks is set up here.
            apiService = ApiClient.getInstance().createService();

            apiService.getLastAppVersion().enqueue(new UpdateCheckCallback(this));

            // getAccountData takes the center number first and the token second. ZERO is the
            // callback's second argument.
            apiService.getAccountData(centerNumber, userToken).enqueue(new CreditCallback(this, ZERO));


            // Same argument order as the account request, with its result going to
            // BalanceCallback.
            apiService.getCommunicationData(centerNumber, userToken).enqueue(new BalanceCallback(this));

            // Argument order here is token, then center number, the reverse of the two calls
            // above. Swapping them would send each value in the other's place.
            apiService.getAppPrivilages2(userToken, centerNumber).enqueue(new PrivilegeCallback(this));

            // Uses a service newly created from the same ApiClient instance instead of apiService.
            // The offers result goes to HomeSummaryCallback.
            ApiClient.getInstance().createService().getOffers(userToken, centerNumber).enqueue(new HomeSummaryCallback(this));
        } else {

            // Offline path: only a short toast is shown, apiService stays null, and none of the
            // five requests is sent.
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();

        }


        // These listeners are set in both the online and offline cases, so the header buttons
        // respond even when no request was sent.
        menuButton.setOnClickListener(new MenuClickListener(this));
        refreshCreditButton.setOnClickListener(new RefreshCreditListener(this));
        notificationButton.setOnClickListener(new NotificationClickListener(this));
        logoutLayout.setOnClickListener(new LogoutClickListener(this));
        userImage.setOnClickListener(new HomeProfileListener(this));

    }

    /**
     * Maps a string key to a target screen and starts it. These keys are a separate numbering from
     * the privilege ids counted in onCreate, though many branches send one of those ids as an
     * extra. A key with no case, such as "10", "15" or "20", does nothing. Bundle keys are
     * case-sensitive, and branches use "ServiceID", "serviceID" and "ServiceId" for different
     * targets, so each spelling must stay as it is.
     */
    public final void openServiceByKey(String serviceKey) {
        switch (serviceKey)
        {
            // EvriZa reads an int extra named "key", not a string.
            case "1":
                Intent telephoneIntent = new Intent(Home.this, EvriZa.class);
                telephoneIntent.putExtra("key", 1);
                telephoneIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(telephoneIntent);
                break;

            // Keys "1" to "4" all open EvriZa and differ only in the int sent: key "2" sends 2.
            // CLEAR_TOP makes an existing EvriZa in the task come to the front, closing what lies
            // above it.
            case "2":
                Intent orangeIntent = new Intent(Home.this, EvriZa.class);
                orangeIntent.putExtra("key", 2);
                orangeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(orangeIntent);
                break;

            case "3":
                Intent etislatIntent = new Intent(Home.this, EvriZa.class);
                etislatIntent.putExtra("key", 3);
                etislatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(etislatIntent);
                break;

            case "4":
                Intent wePayIntent = new Intent(Home.this, EvriZa.class);
                wePayIntent.putExtra("key", 4);
                wePayIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(wePayIntent);
                break;

            // Keys "5" to "9" start their screens through the ActivityUtils helper with the same
            // flag pair and no extras.
            case "5":
                ActivityUtils.startActivityWithFlags(Home.this, ChargeVodafoneMard.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                break;

            case "6":
                ActivityUtils.startActivityWithFlags(Home.this, ChargeEtisalatMard.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            case "7" :
                ActivityUtils.startActivityWithFlags(Home.this, ChargeOrangeAhsnNas.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            case "8":
                ActivityUtils.startActivityWithFlags(Home.this, OneCardInquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            case "9":
                ActivityUtils.startActivityWithFlags(Home.this, EvriZaTotalCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            // All four card keys open ChargeCards, but the key_card value does not follow key
            // order: "11" gives 1, "12" gives 3, "13" gives 2 and "14" gives 4.
            case "11":
                Intent vodafoneIntent = new Intent(Home.this, ChargeCards.class);
                vodafoneIntent.putExtra("key_card", 1);
                vodafoneIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(vodafoneIntent);
                break;

            case "12":
                Intent weShopIntent = new Intent(Home.this, ChargeCards.class);
                weShopIntent.putExtra("key_card", 3);
                weShopIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(weShopIntent);
                break;

            case "13":
                Intent etislatCardIntent = new Intent(Home.this, ChargeCards.class);
                etislatCardIntent.putExtra("key_card", 2);
                etislatCardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(etislatCardIntent);
                break;

            case "14":
                Intent orangeCardIntent = new Intent(Home.this, ChargeCards.class);
                orangeCardIntent.putExtra("key_card", 4);
                orangeCardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(orangeCardIntent);
                break;

            case "16":
                ActivityUtils.startActivityWithFlags(Home.this, ElneNixBill.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            // The internet-inquiry branches build the intent with a ServiceID string extra, then a
            // helper adds a title from a string resource along with the flags. Here key "17" sends
            // ServiceID "3".
            case "17":
                Intent two = ActivityUtils.createIntentWithStringExtra(Home.this, DraroTraInquiry.class,"ServiceID", "3");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.tedata, two, "title", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(two);
                break;

            case "18":
                Intent three = ActivityUtils.createIntentWithStringExtra(Home.this, DraroTraInquiry.class,"ServiceID", "2");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.etislat_kh, three, "title", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(three);
                break;

            // Same pattern as the DraroTraInquiry branches, but it opens InquiryVodafoneDsl with
            // ServiceID "129". Key "22" below opens InquiryOrangeDSL with "31".
            case "19":
                Intent four = ActivityUtils.createIntentWithStringExtra(Home.this, InquiryVodafoneDsl.class, "ServiceID", "129");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.vodDsl, four, "title", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(four);
                break;

            case "21":
                Intent silver = ActivityUtils.createIntentWithStringExtra(Home.this, DraroTraInquiry.class, "ServiceID", "8");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.linkdotnet, silver, "title", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(silver);
                break;

            case "22":
                Intent five = ActivityUtils.createIntentWithStringExtra(Home.this, InquiryOrangeDSL.class, "ServiceID", "31");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.orangeDsl, five, "title", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(five);
                break;

            case "25":
                ActivityUtils.startActivityWithFlags(Home.this, AddGigatEnquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            // Keys "26", "27" and "28" all open DraroTraInquiry with ServiceID "196", "211" and
            // "195" respectively, each with its own title resource.
            case "26":
                Intent neWe = ActivityUtils.createIntentWithStringExtra(Home.this, DraroTraInquiry.class, "ServiceID", "196");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.manualNewWe, neWe, "title", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(neWe);
                break;

            case "27":
                Intent expert = ActivityUtils.createIntentWithStringExtra(Home.this, DraroTraInquiry.class, "ServiceID", "211");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.alfager, expert, "title", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(expert);
                break;

            case "28":
                Intent normalWe = ActivityUtils.createIntentWithStringExtra(Home.this, DraroTraInquiry.class, "ServiceID", "195");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.newWe, normalWe, "title", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(normalWe);
                break;

            // Keys "30" to "33" open MobileBills with ServiceID "4", "6", "5" and "109". These ids
            // belong to the mobile category counted in onCreate.
            case "30":
                Intent ordDown = new Intent(Home.this, MobileBills.class);
                ordDown.putExtra("ServiceID", "4");
                ordDown.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ordDown);
                break;

            case "31":
                Intent etDown = new Intent(Home.this, MobileBills.class);
                etDown.putExtra("ServiceID", "6");
                etDown.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(etDown);
                break;

            case "32":
                Intent vfDown = new Intent(Home.this, MobileBills.class);
                vfDown.putExtra("ServiceID", "5");
                vfDown.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(vfDown);
                break;

            case "33":
                Intent weDown = new Intent(Home.this, MobileBills.class);
                weDown.putExtra("ServiceID", "109");
                weDown.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(weDown);
                break;

            // Keys "35" to "37" open GeneralFacilitiesCompanies with a billsID and a billsName
            // taken from string resources. The three ids are exactly the three general-facilities
            // ids counted in onCreate.
            case "35":
                Intent GasBill = ActivityUtils.createIntentWithStringExtra(Home.this, GeneralFacilitiesCompanies.class, "billsID", "232");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.gasBills, GasBill, "billsName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(GasBill);
                break;

            case "36":
                Intent ElectricityBill = ActivityUtils.createIntentWithStringExtra(Home.this, GeneralFacilitiesCompanies.class, "billsID", "25");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.electricity_Bills, ElectricityBill, "billsName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ElectricityBill);
                break;

            case "37":
                Intent WaterBill = ActivityUtils.createIntentWithStringExtra(Home.this, GeneralFacilitiesCompanies.class, "billsID", "234");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.waterBills, WaterBill, "billsName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(WaterBill);
                break;

            // FinancialTransaction reads serviceID with a lowercase s. Keys "38", "39" and "40"
            // send 74, 75 and 73. Keys "44" to "47" below send 340, 341, 363 and 362.
            case "38":
                Intent transfer = new Intent(Home.this, FinancialTransaction.class);
                transfer.putExtra("serviceID", "74");
                transfer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(transfer);
                break;

            case "39":
                Intent thisCustomer = new Intent(Home.this, FinancialTransaction.class);
                thisCustomer.putExtra("serviceID", "75");
                thisCustomer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(thisCustomer);
                break;

            case "40":
                Intent providePIN = new Intent(Home.this, FinancialTransaction.class);
                providePIN.putExtra("serviceID", "73");
                providePIN.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(providePIN);
                break;

            case "41":
                ActivityUtils.startActivityWithFlags(Home.this, BTechBill.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            // Keys "42" and "43" share MachineCharge and differ only in the literal string sent as
            // typeMachine.
            case "42":
                Intent fawry = new Intent(Home.this, MachineCharge.class);
                fawry.putExtra("typeMachine", "fawry");
                fawry.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(fawry);
                break;

            case "43":
                Intent aman = new Intent(Home.this, MachineCharge.class);
                aman.putExtra("typeMachine", "aman");
                aman.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(aman);
                break;

            case "44":
                Intent IPhoneTransaction = new Intent(Home.this, FinancialTransaction.class);
                IPhoneTransaction.putExtra("serviceID", "340");
                IPhoneTransaction.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(IPhoneTransaction);
                break;

            case "45":
                Intent BKSH = new Intent(Home.this, FinancialTransaction.class);
                BKSH.putExtra("serviceID", "341");
                BKSH.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(BKSH);
                break;

            case "46":
                Intent SMS = new Intent(Home.this, FinancialTransaction.class);
                SMS.putExtra("serviceID", "363");
                SMS.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(SMS);
                break;

            case "47":
                Intent PaymentEvent = new Intent(Home.this, FinancialTransaction.class);
                PaymentEvent.putExtra("serviceID", "362");
                PaymentEvent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(PaymentEvent);
                break;

            // Expense inquiries send serviceID plus a serviceName resource. Keys "48", "49", "52",
            // "53" and "54" reuse InquiryExpenses with 370, 361, 217, 258 and 360. Keys "51" and
            // "55" instead open their own category screens.
            case "48":
                Intent OramnaExpenses = ActivityUtils.createIntentWithStringExtra(Home.this, InquiryExpenses.class,"serviceID","370");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.payOramnaExpenses, OramnaExpenses,"serviceName",Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(OramnaExpenses);
                break;

            case "49":
                Intent Japanese = ActivityUtils.createIntentWithStringExtra(Home.this, InquiryExpenses.class, "serviceID", "361");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.japanese_school_achievement, Japanese, "serviceName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(Japanese);
                break;

            case "51":
                ActivityUtils.startActivityWithFlags(Home.this, UniversityExpensesCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            case "52":
                Intent MinistryofEducation = ActivityUtils.createIntentWithStringExtra(Home.this, InquiryExpenses.class, "serviceID", "217");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.TheMinistryofEducation, MinistryofEducation, "serviceName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(MinistryofEducation);
                break;

            case "53":
                Intent ExamFees = ActivityUtils.createIntentWithStringExtra(Home.this, InquiryExpenses.class, "serviceID", "258");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.examFee, ExamFees, "serviceName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ExamFees);
                break;

            case "54":
                Intent teachers = ActivityUtils.createIntentWithStringExtra(Home.this, InquiryExpenses.class, "serviceID", "360");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.Fee_enrollment_teachers, teachers, "serviceName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(teachers);
                break;

            case "55":
                ActivityUtils.startActivityWithFlags(Home.this, ExhaustionAbsenceCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            // BeinSportInquiry gets only a channel_name resource extra and the flags, with no
            // service id.
            case "56":
                Intent BeIn = new Intent(Home.this, BeinSportInquiry.class);
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.beinSport, BeIn, "channel_name", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(BeIn);
                break;

            case "57":
                ActivityUtils.startActivityWithFlags(Home.this, SendSignal.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                break;

            // The online-payment branches open EnquiryOnlinePayment with a serviceID, a
            // serviceName and, in most of them, a boolean containList. Key "58" sends 342 with
            // containList false.
            case "58":
                Intent Offers = ActivityUtils.createIntentWithStringExtra(Home.this, EnquiryOnlinePayment.class, "serviceID", "342");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.olx, Offers, "serviceName");
                Offers.putExtra("containList", false);
                Offers.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(Offers);
                break;

            // Key "59" sends serviceID 364 and a serviceName but puts no containList extra.
            case "59":
                Intent Valu = ActivityUtils.createIntentWithStringExtra(Home.this, EnquiryOnlinePayment.class, "serviceID", "364");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.valu, Valu, "serviceName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(Valu);
                break;

            // Keys "60" to "62" send 365, 366 and 367 with containList true, and add the flags
            // after the extras.
            case "60":
                Intent Sony = ActivityUtils.createIntentWithStringExtra(Home.this, EnquiryOnlinePayment.class, "serviceID", "365");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.sony, Sony, "serviceName");
                Sony.putExtra("containList", true);
                Sony.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(Sony);
                break;

            case "61":
                Intent CosU = ActivityUtils.createIntentWithStringExtra(Home.this, EnquiryOnlinePayment.class, "serviceID", "366");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.cashU, CosU, "serviceName");
                CosU.putExtra("containList", true);
                CosU.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(CosU);
                break;

            case "62":
                Intent Microsoft = ActivityUtils.createIntentWithStringExtra(Home.this, EnquiryOnlinePayment.class, "serviceID", "367");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.microsoft, Microsoft, "serviceName");
                Microsoft.putExtra("containList", true);
                Microsoft.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(Microsoft);
                break;

            // Here the flags are set by the helper that creates the intent, so no addFlags call
            // follows. The outcome matches the branches that add them afterwards.
            case "63":
                Intent Vezeeta = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "237");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.vezeeta, Vezeeta, "serviceName");
                Vezeeta.putExtra("containList", false);
                startActivity(Vezeeta);
                break;

            // Same extras as the neighbouring branches but set step by step: flags first, then
            // serviceName, serviceID "239" and containList false.
            case "64":
                Intent Fawry = new Intent(Home.this, EnquiryOnlinePayment.class);
                Fawry.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityUtils.putStringResourceExtra(Home.this, R.string.fawryPay, Fawry, "serviceName");
                Fawry.putExtra("serviceID", "239");
                Fawry.putExtra("containList", false);
                startActivity(Fawry);
                break;

            case "65":
                Intent Edf3ly = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "238");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.edf3ly, Edf3ly, "serviceName");
                Edf3ly.putExtra("containList", false);
                startActivity(Edf3ly);
                break;

            case "66":
                Intent Linex = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "247");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.linx, Linex, "serviceName");
                Linex.putExtra("containList", false);
                startActivity(Linex);
                break;

            case "67":
                Intent wafrhaCom = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "248");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.wafrhaCom, wafrhaCom, "serviceName");
                wafrhaCom.putExtra("containList", false);
                startActivity(wafrhaCom);
                break;

            // Keys "68" to "76" send serviceID 249 to 257 in order, all with containList true.
            // Keys "63" to "67" above send containList false.
            case "68":
                Intent Crossfire = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "249");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.crossFire, Crossfire, "serviceName");
                Crossfire.putExtra("containList", true);
                startActivity(Crossfire);
                break;

            case "69":
                Intent WolfTeam = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "250");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.wolfteam, WolfTeam, "serviceName");
                WolfTeam.putExtra("containList", true);
                startActivity(WolfTeam);
                break;

            case "70":
                Intent Vcoun = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "251");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.concer, Vcoun, "serviceName");
                Vcoun.putExtra("containList", true);
                startActivity(Vcoun);
                break;

            case "71":
                Intent Amazon = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "252");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.amazon, Amazon, "serviceName");
                Amazon.putExtra("containList", true);
                startActivity(Amazon);
                break;

            case "72":
                Intent SkypeGood = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "253");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.skype, SkypeGood, "serviceName");
                SkypeGood.putExtra("containList", true);
                startActivity(SkypeGood);
                break;

            case "73":
                Intent GPlay = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "254");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.googlePlay, GPlay, "serviceName");
                GPlay.putExtra("containList", true);
                startActivity(GPlay);
                break;

            case "74":
                Intent Xbox = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "255");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.xbox, Xbox, "serviceName");
                Xbox.putExtra("containList", true);
                startActivity(Xbox);
                break;

            case "75":
                Intent PlayStation = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "256");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.playstation, PlayStation, "serviceName");
                PlayStation.putExtra("containList", true);
                startActivity(PlayStation);
                break;

            case "76":
                Intent Itunes = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, EnquiryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "257");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.itones, Itunes, "serviceName");
                Itunes.putExtra("containList", true);
                startActivity(Itunes);
                break;

            // Keys "77" and "78" put the flags in when the intent is created and then add
            // serviceName directly from resources. TicketsEnquiry receives 240 and 241.
            case "77":
                Intent CinemaTicket = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, TicketsEnquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "240");
                CinemaTicket.putExtra("serviceName", getResources().getString(R.string.cinemacom));
                startActivity(CinemaTicket);
                break;

            case "78":
                Intent EgyptAirTicket = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, TicketsEnquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "serviceID", "241");
                EgyptAirTicket.putExtra("serviceName", getResources().getString(R.string.egyptAir));
                startActivity(EgyptAirTicket);
                break;

            case "79":
                Intent nesmaTicket = ActivityUtils.createIntentWithStringExtra(Home.this, TicketsEnquiry.class, "serviceID", "244");
                nesmaTicket.putExtra("serviceName", getResources().getString(R.string.nesma));
                startActivity(nesmaTicket);
                break;

            // Keys "80" to "82" pass serviceName and the flags through the resource helper. They
            // send ticket ids 245, 246 and 243.
            case "80":
                Intent  EhgazlyTicket = ActivityUtils.createIntentWithStringExtra(Home.this, TicketsEnquiry.class, "serviceID", "245");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.ehgazly,  EhgazlyTicket, "serviceName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity( EhgazlyTicket);
                break;

            case "81":
                Intent  goBusTicket = ActivityUtils.createIntentWithStringExtra(Home.this, TicketsEnquiry.class, "serviceID", "246");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.goBus,  goBusTicket, "serviceName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity( goBusTicket);
                break;

            case "82":
                Intent  AlarabiaTicket = ActivityUtils.createIntentWithStringExtra(Home.this, TicketsEnquiry.class, "serviceID", "243");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.alarabia,  AlarabiaTicket, "serviceName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity( AlarabiaTicket);
                break;

            // Donation branches send ServiceId, with a lowercase d, together with ServiceName and
            // a hasChildren boolean. Key "83" sends 169 with hasChildren false and adds its flags
            // after the extras.
            case "83":
                Intent HosB2 = ActivityUtils.createIntentWithStringExtra(Home.this, Donations.class, "ServiceId", "169");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.hospital_25, HosB2, "ServiceName");
                HosB2.putExtra("hasChildren", false);
                HosB2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(HosB2);
                break;

            case "84":
                Intent HosB5 = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "170");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.hospital_500, HosB5, "ServiceName");
                HosB5.putExtra("hasChildren", false);
                startActivity(HosB5);
                break;

            case "85":
                Intent OncoInstitute = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "171");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.oncology_institute, OncoInstitute, "ServiceName");
                OncoInstitute.putExtra("hasChildren", false);
                startActivity(OncoInstitute);
                break;

            case "86":
                Intent ammarLand = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "172");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.ammar_land, ammarLand, "ServiceName");
                ammarLand.putExtra("hasChildren", false);
                startActivity(ammarLand);
                break;

            case "87":
                Intent aboRayash = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "173");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.abo_rayash, aboRayash, "ServiceName");
                aboRayash.putExtra("hasChildren", false);
                startActivity(aboRayash);
                break;

            case "88":
                Intent ZewailCity = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "174");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.zewail_city, ZewailCity, "ServiceName");
                ZewailCity.putExtra("hasChildren", false);
                startActivity(ZewailCity);
                break;

            // Key "89" sends ServiceId 176, and key "94" further down sends 175, so the id does
            // not rise with the key here.
            case "89":
                Intent LiverFoundation = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "176");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.liver_foundation, LiverFoundation, "ServiceName");
                LiverFoundation.putExtra("hasChildren", false);
                startActivity(LiverFoundation);
                break;

            case "90":
                Intent NourFoundation = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "177");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.nour_foundation, NourFoundation, "ServiceName");
                NourFoundation.putExtra("hasChildren", false);
                startActivity(NourFoundation);
                break;

            case "91":
                Intent MagdyYaqoubFoundation = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "178");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.magdyYaqoub_foundation, MagdyYaqoubFoundation, "ServiceName");
                MagdyYaqoubFoundation.putExtra("hasChildren", false);
                startActivity(MagdyYaqoubFoundation);
                break;

            // hasChildren is true only for keys "92", "93" and "95", which send ServiceId 179, 181
            // and 180. All other donation branches send false.
            case "92":
                Intent BankAlshefa = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "179");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.bank_alshefa, BankAlshefa, "ServiceName");
                BankAlshefa.putExtra("hasChildren", true);
                startActivity(BankAlshefa);
                break;

            case "93":
                Intent MasrAl5eer = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "181");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.masr_al5eer, MasrAl5eer, "ServiceName");
                MasrAl5eer.putExtra("hasChildren", true);
                startActivity(MasrAl5eer);
                break;

            case "94":
                Intent HospitalAinShams = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "175");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.hospital_ainShams, HospitalAinShams, "ServiceName");
                HospitalAinShams.putExtra("hasChildren", false);
                startActivity(HospitalAinShams);
                break;

            case "95":
                Intent RESLaClub = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "180");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.resla_club, RESLaClub, "ServiceName");
                RESLaClub.putExtra("hasChildren", true);
                startActivity(RESLaClub);
                break;

            // Keys "98" to "100" send ServiceId 28, 29 and 30, with hasChildren false.
            case "98":
                Intent DonationService = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "28");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.resla_club, DonationService, "ServiceName");
                DonationService.putExtra("hasChildren", false);
                startActivity(DonationService);
                break;

            case "99":
                Intent ResalatAlkhist = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "29");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.resla_club, ResalatAlkhist, "ServiceName");
                ResalatAlkhist.putExtra("hasChildren", false);
                startActivity(ResalatAlkhist);
                break;

            case "100":
                Intent Hemayet = ActivityUtils.createIntentWithFlagsAndStringExtra(Home.this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, "ServiceId", "30");
                ActivityUtils.putStringResourceExtra(Home.this, R.string.resla_club, Hemayet, "ServiceName");
                Hemayet.putExtra("hasChildren", false);
                startActivity(Hemayet);
                break;

            // Administrative branches open AdministrativeServices with a ServiceId string. Keys
            // "101" to "114" together cover all eleven administrative ids counted in onCreate, for
            // example "101" sends 11 and "114" sends 13.
            case "101":
                Intent EndowmentsRenewal = new Intent(Home.this, AdministrativeServices.class);
                EndowmentsRenewal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                EndowmentsRenewal.putExtra("ServiceId", "11");
                startActivity(EndowmentsRenewal);
                break;

            // Keys "102" and "103" send ServiceID 23 and 24 to BrokerAdvertisements, matching the
            // two broker ids counted in onCreate.
            case "102":
                Intent sellCar = new Intent(Home.this, BrokerAdvertisements.class);
                sellCar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                sellCar.putExtra("ServiceID", "23");
                startActivity(sellCar);
                break;

            case "103":
                Intent sellPhone = new Intent(Home.this, BrokerAdvertisements.class);
                sellPhone.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                sellPhone.putExtra("ServiceID", "24");
                startActivity(sellPhone);
                break;

            case "104":
                Intent SecondAndThirdGrade = new Intent(Home.this, AdministrativeServices.class);
                SecondAndThirdGrade.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SecondAndThirdGrade.putExtra("ServiceId", "16");
                startActivity(SecondAndThirdGrade);
                break;

            case "105":
                Intent CopyCar = new Intent(Home.this, AdministrativeServices.class);
                CopyCar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                CopyCar.putExtra("ServiceId", "15");
                startActivity(CopyCar);
                break;

            case "106":
                Intent license = new Intent(Home.this, AdministrativeServices.class);
                license.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                license.putExtra("ServiceId", "21");
                startActivity(license);
                break;

            case "107":
                Intent TransformParentCar = new Intent(Home.this, AdministrativeServices.class);
                TransformParentCar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                TransformParentCar.putExtra("ServiceId", "20");
                startActivity(TransformParentCar);
                break;

            case "108":
                Intent endMovement = new Intent(Home.this, AdministrativeServices.class);
                endMovement.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                endMovement.putExtra("ServiceId", "22");
                startActivity(endMovement);
                break;

            case "109":
                Intent vacation = new Intent(Home.this, AdministrativeServices.class);
                vacation.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                vacation.putExtra("ServiceId", "18");
                startActivity(vacation);
                break;

            case "110":
                Intent changeCar = new Intent(Home.this, AdministrativeServices.class);
                changeCar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                changeCar.putExtra("ServiceId", "19");
                startActivity(changeCar);
                break;

            case "112":
                Intent newCar = new Intent(Home.this, AdministrativeServices.class);
                newCar.putExtra("ServiceId", "12");
                newCar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newCar);
                break;

            case "113":
                Intent registerCar = new Intent(Home.this, AdministrativeServices.class);
                registerCar.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                registerCar.putExtra("ServiceId", "14");
                startActivity(registerCar);
                break;

            case "114":
                Intent carPlates = new Intent(Home.this, AdministrativeServices.class);
                carPlates.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                carPlates.putExtra("ServiceId", "13");
                startActivity(carPlates);
                break;

            case "116":
                ActivityUtils.startActivityWithFlags(Home.this, PayEgyptBank.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            // Key "118" sends ServiceID 220 with the Allianz name resource. Key "119" sends 419
            // with a different name resource.
            case "118":
                Intent Allianz = new Intent(Home.this, InquiryInsurances.class);
                ActivityUtils.putStringResourceExtra(Home.this, R.string.InsurancesAllianz, Allianz, "ServiceName");
                Allianz.putExtra("ServiceID", "220");
                Allianz.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(Allianz);
                break;

            case "119":
                Intent MasrAlhaya = new Intent(Home.this, InquiryInsurances.class);
                ActivityUtils.putStringResourceExtra(Home.this, R.string.masrInsuranceAlhya, MasrAlhaya, "ServiceName");
                MasrAlhaya.putExtra("ServiceID", "419");
                MasrAlhaya.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(MasrAlhaya);
                break;

            case "121":
                ActivityUtils.startActivityWithFlags(Home.this, NewLineLand.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            case "122":
                ActivityUtils.startActivityWithFlags(Home.this, RequestProducts.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            // CreateNewCenter receives the literal "inSystem" as typeOp.
            case "124":
                Intent createNewCenter = new Intent(Home.this, CreateNewCenter.class);
                createNewCenter.putExtra("typeOp", "inSystem");
                createNewCenter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(createNewCenter);
                break;

            case "125":
                ActivityUtils.startActivityWithFlags(Home.this, CreditTransfer.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                break;

            // Keys "128" and "129" send serviceID 422 and 423 to EnquiryOnlinePayment without a
            // containList extra.
            case "128":
                Intent PayToMoneyHim = ActivityUtils.createIntentWithStringExtra(Home.this, EnquiryOnlinePayment.class, "serviceID", "422");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.depositUberpartners, PayToMoneyHim, "serviceName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(PayToMoneyHim);
                break;

            case "129":
                Intent UberBus = ActivityUtils.createIntentWithStringExtra(Home.this, EnquiryOnlinePayment.class, "serviceID", "423");
                ActivityUtils.putStringResourceExtraWithFlags(Home.this, R.string.uberBusDues, UberBus, "serviceName", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(UberBus);
                break;

        }
    }

    /**
     * Handles only request code 600, the code requestStoragePermission uses. Results for any other
     * code are ignored.
     */
    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode) {
            case 600 : {
                // grantResults can be empty when a permission request is interrupted, so its
                // length is checked before index 0 is read. Only the first entry matters because
                // the request asks for one permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ClockFormatter.onStoragePermissionGranted(this);
                } else {
                    // Denial is only logged; nothing else runs, and the storage action is not
                    // retried.
                    Log.e("** permision", "can't take it");
                }
            } break;
        }
    }

    /**
     * Static entry point that takes the activity explicitly. If the permission is already held,
     * ClockFormatter runs at once. Otherwise a request goes out, and the same call happens later
     * from onRequestPermissionsResult, and only if the permission is granted.
     */
    public static void requestStoragePermission(Home home) {
        if (((ContextCompat.checkSelfPermission(home, Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED)) {
            ClockFormatter.onStoragePermissionGranted(home);
        } else {
            // Both branches send an identical request for the same permission with code 600. No
            // rationale is shown before the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(home, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(home, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 600);
            } else {
                // Must stay equal to the case value in onRequestPermissionsResult, or a granted
                // result would be ignored.
                int WRITE_STORAGE_PERMISSION_CODE_REQUEST = 600;
                ActivityCompat.requestPermissions(home, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION_CODE_REQUEST);
            }
        }
    }

    /**
     * Starts the given class from home with the same CLEAR_TOP and CLEAR_TASK pair the dispatcher
     * uses. The raw Class parameter accepts any class, and nothing here checks that it is an
     * activity before startActivity runs.
     */
    public static void launchActivity(Home home,Class activity) {
        Intent intent = new Intent(home, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        home.startActivity(intent);
    }

}
