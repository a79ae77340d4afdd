/*
 * Handles a click on a home menu row by turning the row's display name into a screen to open.
 * HomeMenuAdapter builds one listener per bound row, passing itself and the row position. On click
 * the listener reads the NamedCount at that position from the adapter's items and compares its
 * name with a fixed series of string resources. It then starts the matching activity from the Home
 * activity held in the adapter's callback field. Every launch passes the same pair,
 * FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_CLEAR_TASK, so adding a menu entry means a string
 * resource, a row whose name matches it, and one more branch here.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.AddSupscription;
import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.Activities.PaymentServices.Advertisment.Broker;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.lornevan.Activities.PaymentServices.BookingTickets.TicketsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.BuyLines.CategoryBuyLines;
import com.drarevel.lornevan.Activities.PaymentServices.Channels.ChannelCategory;
import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCardsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Donations;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.lornevan.Activities.PaymentServices.Gigat.AddGigatEnquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.lornevan.Activities.PaymentServices.DraroTra.DraroTraCategories;
import com.drarevel.lornevan.Activities.PaymentServices.ElneNix.CategoryElneNix;
import com.drarevel.lornevan.Activities.PaymentServices.MobileBills.MobileBillsCategory;
import com.drarevel.lornevan.Activities.PaymentServices.Offers.Offers;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.lornevan.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.lornevan.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.lornevan.Activities.PaymentServices.RalnoTraLines.RalnoTraLinesStep1;
import com.drarevel.lornevan.Activities.PaymentServices.CylaRel.CylaRelCategory;
import com.drarevel.lornevan.Activities.PaymentServices.TransferVodafone.TransferVodafone;
import com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;
import com.drarevel.lornevan.R;

import app.util.ActivityUtils;

/**
 * app.adapters.HomeMenuAdapter class listener
 */
public class HomeItemClickListener implements View.OnClickListener {
    /**
     * Used to send activity interface click event
     */
    public final HomeMenuAdapter adapter;
    /**
     * Clicked view position in list
     */
    public final int position;

    /**
     * Simple constructor to store params
     *
     * @param adapter  Parent
     * @param position View position
     */
    public HomeItemClickListener(HomeMenuAdapter adapter, int position) {
        // The adapter is kept rather than the item itself, so the name and the callback are both
        // read from the adapter at click time, not when the listener is made.
        this.adapter = adapter;
        // The position is fixed when the listener is created, and HomeMenuAdapter sets a fresh
        // listener on every bind, so it matches the row as last bound. If the items list changes
        // and the rows are not rebound, a click reads whatever item now sits at this index. An
        // index past the end of the list makes get throw IndexOutOfBoundsException.
        this.position = position;
    }

    /**
     * Interpret event and launch related activity
     *
     * @param v Clicked view
     */
    @Override
    public void onClick(View v) {
        // The callback field is declared as HomeCallback but is cast to Home here, so a callback
        // of any other class throws ClassCastException on the first click. This Home instance is
        // the Context for every resource comparison and every activity launch below, so it must be
        // the live activity that shows the menu.
        Home callback = (Home) adapter.callback;
        // This is the same name field HomeMenuAdapter binds into the row's title, so dispatch is
        // keyed on the label text as checked by ActivityUtils.equalsResource, not on the position
        // or any id. Changing a menu entry's text without changing the resource it is compared
        // with leaves that row opening nothing.
        String itemName = adapter.items.get(position).name;
        // The branches are tested top to bottom, and only the first resource whose text matches
        // the name starts an activity. A name that matches none of them makes the click do
        // nothing, with no error or message. Because matching is by name, two menu entries with
        // the same label open the same screen. Keep each new branch inside this else-if chain so
        // that at most one launch happens per click.
        if (ActivityUtils.equalsResource(callback, R.string.Air_charging, itemName))
            ActivityUtils.startActivityWithFlags(callback, EvriZaCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.Shipping_Cards, itemName))
            ActivityUtils.startActivityWithFlags(callback, ChargeCardsCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.billMisrEtislat, itemName))
            ActivityUtils.startActivityWithFlags(callback, CategoryElneNix.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.internet_bills, itemName))
            ActivityUtils.startActivityWithFlags(callback, DraroTraCategories.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.mobile_bills, itemName))
            ActivityUtils.startActivityWithFlags(callback, MobileBillsCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.add_subscription, itemName))
            ActivityUtils.startActivityWithFlags(callback, AddSupscription.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.channels, itemName))
            ActivityUtils.startActivityWithFlags(callback, ChannelCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.OneCard, itemName))
            ActivityUtils.startActivityWithFlags(callback, OneCardInquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.Donations, itemName))
            ActivityUtils.startActivityWithFlags(callback, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.add_gigat, itemName))
            ActivityUtils.startActivityWithFlags(callback, AddGigatEnquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.Financial_transactions, itemName))
            ActivityUtils.startActivityWithFlags(callback, FinancialTransactionsCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.generalFacilites, itemName))
            ActivityUtils.startActivityWithFlags(callback, GeneralFacilitesCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.offer, itemName))
            ActivityUtils.startActivityWithFlags(callback, Offers.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.reqProduct, itemName))
            ActivityUtils.startActivityWithFlags(callback, RequestProducts.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.companyInvoices, itemName))
            ActivityUtils.startActivityWithFlags(callback, CompanyInvoiceEnquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.Insurances, itemName))
            ActivityUtils.startActivityWithFlags(callback, CategoryInsurances.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.ScholasticExpenses, itemName))
            ActivityUtils.startActivityWithFlags(callback, CategoryTuitionExpenses.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.performa, itemName))
            ActivityUtils.startActivityWithFlags(callback, PerformaInquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.buyNewLine, itemName))
            ActivityUtils.startActivityWithFlags(callback, CategoryBuyLines.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.broker_announcements, itemName))
            ActivityUtils.startActivityWithFlags(callback, Broker.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.adminstrative_services, itemName))
            ActivityUtils.startActivityWithFlags(callback, AdministrativeServices.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.onlinePayment, itemName))
            ActivityUtils.startActivityWithFlags(callback, CategoryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.tickets, itemName))
            ActivityUtils.startActivityWithFlags(callback, TicketsCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.tickets, itemName))
            ActivityUtils.startActivityWithFlags(callback, TicketsCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.tickets, itemName))
            ActivityUtils.startActivityWithFlags(callback, TicketsCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.transferVodafone, itemName))
            ActivityUtils.startActivityWithFlags(callback, TransferVodafone.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.ralnoTraLines, itemName))
            ActivityUtils.startActivityWithFlags(callback, RalnoTraLinesStep1.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else if (ActivityUtils.equalsResource(callback, R.string.cylaRel, itemName))
            ActivityUtils.startActivityWithFlags(callback, CylaRelCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
