/*
 * Builds the donations menu: it inflates a layout of charity cards, hides the cards whose
 * privilege is marked "false", and attaches a click listener to every card. The privileges come
 * from the string set "arr_priviliage" stored in the "pref_privilage" shared preferences. Each
 * entry carries a numeric privilege id together with flag text. The ids checked here are the same
 * ids the card listeners pass to showPaymentFragment, for example "179" for the Bank Alshefa card.
 * The listeners keep a reference to this fragment and read its resources and listener field when
 * tapped.
 */
package app.donation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

import app.util.ActivityUtils;

public class DonationsFragment extends Fragment {
    /**
     * One CardView per charity. Each is found by id in onCreateView and hidden there when its
     * privilege says "false".
     */
    public CardView foodBankCard, liveEgyptCard, beitZakahCard, hospital25Card, hospital500Card, oncologyInstituteCard,
            ammarLandCard, aboRayashCard, zewailCityCard, hospitalAinShamsCard, liverFoundationCard,
            nourFoundationCard, magdyYaqoubFoundationCard, bankAlshefaCard, reslaClubCard,
            masrAl5eerCard, oncologyInstitute777Card, ormanDonationsCard, hospitalDonation57357Card,
            baheyaFoundationCard, donationsAlQasrCard, donationsEyeAssociationCard, donationsHospital333Card,
            donationsUpperEgyptCard, donationsNourHopeCard, donationsCareLiverCard, donationsBasmatCard,
            donationsLiveUpCard;
    /**
     * The card listeners cast this to the Donations activity and call showPaymentFragment on it,
     * so it must hold that activity by the time a card is tapped.
     */
    public DonationsListener listener;
    public LinearLayout backLayout;
    public TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_donations, container, false);
        titleView = view.findViewById(R.id.titleToolbar);
        backLayout = view.findViewById(R.id.back);
        foodBankCard = view.findViewById(R.id.foodBank);
        liveEgyptCard = view.findViewById(R.id.liveEgypt);
        beitZakahCard = view.findViewById(R.id.beitZakah);
        hospital25Card = view.findViewById(R.id.hospital_25);
        hospital500Card = view.findViewById(R.id.hospital_500);
        oncologyInstituteCard = view.findViewById(R.id.oncology_institute);
        ammarLandCard = view.findViewById(R.id.ammar_land);
        aboRayashCard = view.findViewById(R.id.abo_rayash);
        zewailCityCard = view.findViewById(R.id.zewail_city);
        hospitalAinShamsCard = view.findViewById(R.id.hospital_ainShams);
        liverFoundationCard = view.findViewById(R.id.liver_foundation);
        nourFoundationCard = view.findViewById(R.id.nour_foundation);
        magdyYaqoubFoundationCard = view.findViewById(R.id.magdyYaqoub_foundation);
        bankAlshefaCard = view.findViewById(R.id.bank_alshefa);
        reslaClubCard = view.findViewById(R.id.resla_club);
        masrAl5eerCard = view.findViewById(R.id.masr_al5eer);
        oncologyInstitute777Card = view.findViewById(R.id.oncology_institute_777);
        ormanDonationsCard = view.findViewById(R.id.ormanDonations);
        hospitalDonation57357Card = view.findViewById(R.id.hospitalDonation57357);
        baheyaFoundationCard = view.findViewById(R.id.baheyaFoundationDonations);
        donationsAlQasrCard = view.findViewById(R.id.donationsAlQasr);
        donationsHospital333Card = view.findViewById(R.id.donationsHospital333);
        donationsEyeAssociationCard = view.findViewById(R.id.donationsEyeAssociation);
        donationsUpperEgyptCard = view.findViewById(R.id.donationsUpperEgyptAssociation);
        donationsNourHopeCard = view.findViewById(R.id.donationsNourHopeSociety);
        donationsCareLiverCard = view.findViewById(R.id.donationsCareLiverPatients);
        donationsBasmatCard = view.findViewById(R.id.donationsBasmatAlHayatFoundation);
        donationsLiveUpCard = view.findViewById(R.id.donationsLiveUp);
        // With no stored set this returns null, existingPermissions stays empty, and the loop
        // below hides nothing.
        Set<String> colorSetPrimary = getActivity().getSharedPreferences("pref_privilage", Context.MODE_PRIVATE).getStringSet("arr_priviliage", null);
        ArrayList<String> existingPermissions = new ArrayList<>();
        if (colorSetPrimary != null) {
            // The set is copied into a list only so that it can be walked by index; set order is
            // not guaranteed, but order does not matter here.
            existingPermissions = new ArrayList<>(colorSetPrimary);
        }

        // Each entry mixes a privilege id (digits) with its flag text; a "false" flag hides the matching card
        for (int i = 0; i < existingPermissions.size(); i++) {
            // Each entry is split into two views of itself: the non-digit characters, which build
            // the flag, and the digits, which become check.
            String titleStr = existingPermissions.get(i);
            String flag = "";
            for (int h = 0; h < titleStr.length(); h++) {
                if (!Character.isDigit(titleStr.charAt(h))) {
                    // Each non-digit character, taken in order, is passed to
                    // ActivityUtils.appendCharAt along with a builder made from the flag so far,
                    // and the result becomes the new flag.
                    flag = ActivityUtils.appendCharAt(titleStr, h, ActivityUtils.newBuilderWith(flag));
                }
            }
            // The regex joins every digit wherever it stands, so "179false" gives "179", and
            // "1x79" would also give "179".
            String check = existingPermissions.get(i).replaceAll("[^0-9]", "");
            // A card is hidden only when its id matches and the flag is exactly "false". Any other
            // flag text or case, or an id not listed, changes nothing. Cards are never made
            // visible here, so a repeated id cannot undo a hide. Note that id 347 hides the eye
            // association card and 348 hides the hospital 333 card, which is not the order in
            // which the fields are declared.
            if (check.equals("28") && flag.equals("false"))
                foodBankCard.setVisibility(View.GONE);
            else if (check.equals("29") && flag.equals("false"))
                liveEgyptCard.setVisibility(View.GONE);
            else if (check.equals("30") && flag.equals("false"))
                beitZakahCard.setVisibility(View.GONE);
            else if (check.equals("169") && flag.equals("false"))
                hospital25Card.setVisibility(View.GONE);
            else if (check.equals("170") && flag.equals("false"))
                hospital500Card.setVisibility(View.GONE);
            else if (check.equals("171") && flag.equals("false"))
                oncologyInstituteCard.setVisibility(View.GONE);
            else if (check.equals("172") && flag.equals("false"))
                ammarLandCard.setVisibility(View.GONE);
            else if (check.equals("173") && flag.equals("false"))
                aboRayashCard.setVisibility(View.GONE);
            else if (check.equals("174") && flag.equals("false"))
                zewailCityCard.setVisibility(View.GONE);
            else if (check.equals("175") && flag.equals("false"))
                hospitalAinShamsCard.setVisibility(View.GONE);
            else if (check.equals("176") && flag.equals("false"))
                liverFoundationCard.setVisibility(View.GONE);
            else if (check.equals("177") && flag.equals("false"))
                nourFoundationCard.setVisibility(View.GONE);
            else if (check.equals("178") && flag.equals("false"))
                magdyYaqoubFoundationCard.setVisibility(View.GONE);
            else if (check.equals("179") && flag.equals("false"))
                bankAlshefaCard.setVisibility(View.GONE);
            else if (check.equals("180") && flag.equals("false"))
                reslaClubCard.setVisibility(View.GONE);
            else if (check.equals("181") && flag.equals("false"))
                masrAl5eerCard.setVisibility(View.GONE);
            else if (check.equals("182") && flag.equals("false"))
                oncologyInstitute777Card.setVisibility(View.GONE);
            else if (check.equals("343") && flag.equals("false"))
                ormanDonationsCard.setVisibility(View.GONE);
            else if (check.equals("344") && flag.equals("false"))
                hospitalDonation57357Card.setVisibility(View.GONE);
            else if (check.equals("345") && flag.equals("false"))
                baheyaFoundationCard.setVisibility(View.GONE);
            else if (check.equals("346") && flag.equals("false"))
                donationsAlQasrCard.setVisibility(View.GONE);
            else if (check.equals("347") && flag.equals("false"))
                donationsEyeAssociationCard.setVisibility(View.GONE);
            else if (check.equals("348") && flag.equals("false"))
                donationsHospital333Card.setVisibility(View.GONE);
            else if (check.equals("349") && flag.equals("false"))
                donationsUpperEgyptCard.setVisibility(View.GONE);
            else if (check.equals("350") && flag.equals("false"))
                donationsNourHopeCard.setVisibility(View.GONE);
            else if (check.equals("351") && flag.equals("false"))
                donationsCareLiverCard.setVisibility(View.GONE);
            else if (check.equals("352") && flag.equals("false"))
                donationsBasmatCard.setVisibility(View.GONE);
            else if (check.equals("353") && flag.equals("false"))
                donationsLiveUpCard.setVisibility(View.GONE);
        }

        // The toolbar title is set after the inflate, so it uses the current locale's Donations
        // string.
        titleView.setText(getResources().getString(R.string.Donations));

        // Listeners are attached even to cards hidden above; a card with visibility GONE simply
        // cannot be tapped.
        foodBankCard.setOnClickListener(new OpenDonationsTabListener(this));

        liveEgyptCard.setOnClickListener(new DonationsHomeClickListener(this));

        beitZakahCard.setOnClickListener(new DonationsOpenListener(this));

        // The back row is the only view here that is not a charity card; it gets
        // HomeClickListener.
        backLayout.setOnClickListener(new HomeClickListener(this));

        // The hospital cards use similarly named classes: hospital25Card uses
        // HospitalDonationListener2, hospitalDonation57357Card uses HospitalDonationListener, and
        // donationsHospital333Card uses HospitalDonationClickListener. Check which class belongs
        // to which card before editing one.
        hospital25Card.setOnClickListener(new HospitalDonationListener2(this));

        hospital500Card.setOnClickListener(new HospitalDonation500Listener(this));

        oncologyInstituteCard.setOnClickListener(new OncologyDonationListener(this));

        ammarLandCard.setOnClickListener(new AmmarLandDonationListener(this));

        aboRayashCard.setOnClickListener(new AboRayashDonationListener(this));

        zewailCityCard.setOnClickListener(new ZewailCityDonationListener(this));

        hospitalAinShamsCard.setOnClickListener(new AinShamsDonationListener(this));

        liverFoundationCard.setOnClickListener(new LiverDonationListener(this));

        nourFoundationCard.setOnClickListener(new NourDonationListener(this));

        magdyYaqoubFoundationCard.setOnClickListener(new MagdyYaqoubClickListener(this));

        // For example, the Bank Alshefa card's listener passes id "179", the same id the loop
        // above checks for this card.
        bankAlshefaCard.setOnClickListener(new BankAlshefaClickListener(this));

        reslaClubCard.setOnClickListener(new ReslaClubClickListener(this));

        masrAl5eerCard.setOnClickListener(new MasrAl5eerClickListener(this));

        // The Oncology 777 and Orman listeners pass false as the third argument, while Bank
        // Alshefa, Magdy Yaqoub, Resla and Masr Al5eer pass true.
        oncologyInstitute777Card.setOnClickListener(new OncologyInstitute777ClickListener(this));

        ormanDonationsCard.setOnClickListener(new OrmanDonationsClickListener(this));

        hospitalDonation57357Card.setOnClickListener(new HospitalDonationListener(this));

        baheyaFoundationCard.setOnClickListener(new BahyaFoundationListener(this));

        donationsAlQasrCard.setOnClickListener(new AlQasrDonationListener(this));

        donationsHospital333Card.setOnClickListener(new HospitalDonationClickListener(this));

        donationsEyeAssociationCard.setOnClickListener(new EyeAssociationDonationListener(this));

        donationsNourHopeCard.setOnClickListener(new NourHopeDonationClickListener(this));

        donationsCareLiverCard.setOnClickListener(new CareLiverDonationClickListener(this));

        donationsBasmatCard.setOnClickListener(new BasmatDonationClickListener(this));

        donationsLiveUpCard.setOnClickListener(new DonationsLiveClickListener(this));

        // The upper Egypt card is wired last and out of layout order; each call is independent, so
        // the order has no effect.
        donationsUpperEgyptCard.setOnClickListener(new UpperEgyptDonationClickListener(this));

        return view;
    }

    /**
     * The interface declares no methods. The listeners reach the host by casting listener to
     * Donations, not through this type.
     */
    public interface DonationsListener {

    }
}
