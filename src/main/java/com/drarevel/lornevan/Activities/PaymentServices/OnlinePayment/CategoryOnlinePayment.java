/*
 * Shows the online-payment menu as one card per service and hides the cards that the stored
 * privilege data switches off. onCreate binds the toolbar, the back row and every card, then reads
 * a string set from the "pref_privilage" preferences. Each entry is split into a digit id and the
 * text left once the digits are removed. An entry whose text is exactly "false" hides the card
 * mapped to its id. Click listeners are attached only after that filtering, and each listener is
 * given this activity.
 */
package com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.listener.payment.online.AmazonClickListener;
import app.listener.payment.online.CashuClickListener;
import app.listener.payment.online.CategoryBackClickListener;
import app.listener.payment.online.ConcerClickListener;
import app.listener.payment.online.CrossFireClickListener;
import app.listener.payment.online.DepositCaptainClickListener;
import app.listener.payment.online.DepositClientClickListener;
import app.listener.payment.online.DepositUberClickListener;
import app.listener.payment.online.Edf3lyClickListener;
import app.listener.payment.online.FawryPayClickListener;
import app.listener.payment.online.FreeFireClickListener;
import app.listener.payment.online.GooglePlayClickListener;
import app.listener.payment.online.ItunesClickListener;
import app.listener.payment.online.LinxClickListener;
import app.listener.payment.online.MicrosoftClickListener;
import app.listener.payment.online.OlxClickListener;
import app.listener.payment.online.PlaystationClickListener;
import app.listener.payment.online.PubgCardsClickListener;
import app.listener.payment.online.PubgClickListener;
import app.listener.payment.online.SkypeClickListener;
import app.listener.payment.online.SonyClickListener;
import app.listener.payment.online.UberBusDuesClickListener;
import app.listener.payment.online.ValuClickListener;
import app.listener.payment.online.VezetaClickListener;
import app.listener.payment.online.WafrhaClickListener;
import app.listener.payment.online.WolfteamClickListener;
import app.listener.payment.online.XboxClickListener;

import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CategoryOnlinePayment extends BaseActivity {
    public TextView titleText;
    public LinearLayout backLayout;
    /**
     * One card per payment service, bound in onCreate. A card is either left as the layout has it
     * or set to GONE by the privilege loop; no step here makes a card visible again.
     */
    public CardView fawryPayCard,vezetaCard , edf3lyCard , wafrhaCard , linxCard ,
            crossFireCard , concerCard , amazonCard , wolfteamCard , skypeCard ,
            googlePlayCard , xboxCard , playstationCard ,itunesCard  , olxCard , valuCard , uberBusDuesCard ,
            depositUberCard , sonyCard , cashuCard , microsoftCard , pubgCard ,pubgCardsCard , freeFireCard , depositClientCard , depositCaptainCard  ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, or every findViewById call below would return null
        // and the casts and later calls would fail.
        setContentView(R.layout.activity_category_online_payment);

        // Init Views
        titleText = (TextView) findViewById(R.id.titleToolbar);
        backLayout = (LinearLayout)findViewById(R.id.back) ;
        fawryPayCard = (CardView)findViewById(R.id.fawryPay) ;
        vezetaCard = (CardView)findViewById(R.id.vezeta) ;
        edf3lyCard = (CardView)findViewById(R.id.edf3ly) ;
        wafrhaCard = (CardView)findViewById(R.id.wafrha) ;
        linxCard = (CardView)findViewById(R.id.linx) ;
        crossFireCard = (CardView)findViewById(R.id.crossFire) ;
        concerCard = (CardView)findViewById(R.id.concer) ;
        amazonCard = (CardView)findViewById(R.id.amazon) ;
        wolfteamCard = (CardView)findViewById(R.id.wolfteam) ;

        skypeCard = (CardView)findViewById(R.id.skype) ;
        googlePlayCard = (CardView)findViewById(R.id.googlePlay) ;
        xboxCard = (CardView)findViewById(R.id.xbox) ;
        playstationCard = (CardView)findViewById(R.id.playstation) ;
        itunesCard = (CardView)findViewById(R.id.itones) ;
        olxCard = (CardView)findViewById(R.id.olx) ;
        valuCard = (CardView)findViewById(R.id.valu) ;
        depositUberCard = (CardView)findViewById(R.id.depositUberpartners) ;
        uberBusDuesCard = (CardView)findViewById(R.id.uberBusDues) ;
        cashuCard = (CardView)findViewById(R.id.cashu) ;

        sonyCard = (CardView)findViewById(R.id.sony) ;
        microsoftCard = (CardView)findViewById(R.id.microsoft) ;
        pubgCard = (CardView)findViewById(R.id.pubg) ;
        depositClientCard = (CardView)findViewById(R.id.depositClientCareem) ;
        depositCaptainCard = (CardView)findViewById(R.id.depositCaptainCareem) ;
        pubgCardsCard = (CardView)findViewById(R.id.pubgCards) ;
        freeFireCard = (CardView)findViewById(R.id.freeFire) ;

        // The toolbar title is fixed for this screen and does not depend on the privilege data.
        titleText.setText(getResources().getString(R.string.onlinePayment));

        // Reading with a null default tells a missing set apart from a stored one. Both cases are
        // handled below: with no stored set the list is empty, the loop never runs, and every card
        // keeps its layout visibility.
        SharedPreferences sharedPreferences = getSharedPreferences( "pref_privilage" , MODE_PRIVATE );
        Set<String> arrListServices = sharedPreferences.getStringSet("arr_priviliage",null);
        List<String> serviceId;

        if (arrListServices != null) {
            // The set is copied into a list so it can be walked by index. The order of entries has
            // no effect, because each entry can only hide a card and hiding the same card twice
            // changes nothing.
            serviceId = new ArrayList<>(arrListServices);
        } else {
            serviceId = new ArrayList<>();
        }

        // Each entry mixes a service id (digits) with a flag (non-digits); hide services flagged "false"
        for (int i = 0; i < serviceId.size();i++){
            // Reset for every entry, so text from one entry never reaches the next.
            String name = "";
            for (int j = 0; j < serviceId.get(i).length();j++){
                // Only non-digit characters go to the helper that builds name. The digits are
                // taken separately below, so digits and text may be interleaved in the stored
                // entry.
                if (!Character.isDigit(serviceId.get(i).charAt(j))){
                    name = ActivityUtils.appendCharAt(serviceId.get(i),j,ActivityUtils.newBuilder(name));
                }
            }

            // Every non-digit is stripped, wherever it appears. For example, "false237" and
            // "237false" both give "237", and an entry with no digits gives an empty id that
            // matches no branch.
            String id = serviceId.get(i).replaceAll("[^0-9]", "");

            // Both parts must match, and String.equals is case-sensitive. "false237" hides the
            // vezeta card, while "true237" or "False237" leaves it as it is. An id not listed in
            // this chain is ignored, and because the ids are distinct, an entry matches at most
            // one branch.
            if (id.equals("237") && name.equals("false") ){
                vezetaCard.setVisibility(View.GONE);
            }
            else if (id.equals("239") && name.equals("false") ){
                fawryPayCard.setVisibility(View.GONE);
            }
            else if (id.equals("238") && name.equals("false") ){
                edf3lyCard.setVisibility(View.GONE);
            }
            else if (id.equals("248") && name.equals("false") ){
                wafrhaCard.setVisibility(View.GONE);
            }
            else if (id.equals("247") && name.equals("false") ){
                linxCard.setVisibility(View.GONE);
            }
            else if (id.equals("249") && name.equals("false") ){
                crossFireCard.setVisibility(View.GONE);
            }
            else if (id.equals("250") && name.equals("false") ){
                wolfteamCard.setVisibility(View.GONE);
            }
            else if (id.equals("251") && name.equals("false") ){
                concerCard.setVisibility(View.GONE);
            }
            else if (id.equals("252") && name.equals("false") ){
                amazonCard.setVisibility(View.GONE);
            }

            else if (id.equals("253") && name.equals("false") ){
                skypeCard.setVisibility(View.GONE);
            }
            else if (id.equals("254") && name.equals("false") ){
                googlePlayCard.setVisibility(View.GONE);
            }
            else if (id.equals("255") && name.equals("false") ){
                xboxCard.setVisibility(View.GONE);
            }
            else if (id.equals("256") && name.equals("false") ){
                playstationCard.setVisibility(View.GONE);
            }
            else if (id.equals("257") && name.equals("false") ){
                itunesCard.setVisibility(View.GONE);
            }
            else if (id.equals("364") && name.equals("false") ){
                valuCard.setVisibility(View.GONE);
            }
            else if (id.equals("423") && name.equals("false") ){
                uberBusDuesCard.setVisibility(View.GONE);
            }
            else if (id.equals("422") && name.equals("false") ){
                depositUberCard.setVisibility(View.GONE);
            }
            else if (id.equals("365") && name.equals("false") ){
                sonyCard.setVisibility(View.GONE);
            }
            else if (id.equals("366") && name.equals("false") ){
                cashuCard.setVisibility(View.GONE);
            }
            else if (id.equals("367") && name.equals("false") ){
                microsoftCard.setVisibility(View.GONE);
            }
            else if (id.equals("421") && name.equals("false") ){
                pubgCard.setVisibility(View.GONE);
            }
            else if (id.equals("541") && name.equals("false") ){
                depositCaptainCard.setVisibility(View.GONE);
            }
            else if (id.equals("542") && name.equals("false") ){
                depositClientCard.setVisibility(View.GONE);
            }
            else if (id.equals("491") && name.equals("false") ){
                pubgCardsCard.setVisibility(View.GONE);
            }
            else if (id.equals("558") && name.equals("false") ){
                freeFireCard.setVisibility(View.GONE);
            }
        }

        //Init Listeners
        backLayout.setOnClickListener(new CategoryBackClickListener(this));
        // Listeners are attached to every card, including hidden ones. A view set to GONE is
        // neither drawn nor clickable, so a hidden service cannot be opened from this screen.
        vezetaCard.setOnClickListener(new VezetaClickListener(this));
        fawryPayCard.setOnClickListener(new FawryPayClickListener(this));
        edf3lyCard.setOnClickListener(new Edf3lyClickListener(this));
        wafrhaCard.setOnClickListener(new WafrhaClickListener(this));
        linxCard.setOnClickListener(new LinxClickListener(this));
        crossFireCard.setOnClickListener(new CrossFireClickListener(this));
        wolfteamCard.setOnClickListener(new WolfteamClickListener(this));
        concerCard.setOnClickListener(new ConcerClickListener(this));
        amazonCard.setOnClickListener(new AmazonClickListener(this));

        skypeCard.setOnClickListener(new SkypeClickListener(this));
        googlePlayCard.setOnClickListener(new GooglePlayClickListener(this));
        xboxCard.setOnClickListener(new XboxClickListener(this));
        playstationCard.setOnClickListener(new PlaystationClickListener(this));
        itunesCard.setOnClickListener(new ItunesClickListener(this));
        olxCard.setOnClickListener(new OlxClickListener(this));
        valuCard.setOnClickListener(new ValuClickListener(this));
        uberBusDuesCard.setOnClickListener(new UberBusDuesClickListener(this));
        depositUberCard.setOnClickListener(new DepositUberClickListener(this));
        sonyCard.setOnClickListener(new SonyClickListener(this));
        cashuCard.setOnClickListener(new CashuClickListener(this));
        microsoftCard.setOnClickListener(new MicrosoftClickListener(this));
        pubgCard.setOnClickListener(new PubgClickListener(this));
        pubgCardsCard.setOnClickListener(new PubgCardsClickListener(this));
        freeFireCard.setOnClickListener(new FreeFireClickListener(this));
        depositCaptainCard.setOnClickListener(new DepositCaptainClickListener(this));
        depositClientCard.setOnClickListener(new DepositClientClickListener(this));

    }
}
