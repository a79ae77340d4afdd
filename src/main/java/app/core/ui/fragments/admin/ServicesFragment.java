/*
 * Finds the twelve service cards of frg_administrative_services, sets the toolbar title and gives
 * each card a click listener built around this fragment. Seven cards use their own listener
 * classes. The other five share ShowAdminFormClickListener, each paired with one fragment instance
 * read from the host AdministrativeServices. The fragment holds no form state; it only wires
 * navigation.
 */
package app.core.ui.fragments.admin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.donation.listeners.OpenAdminServicesAltClickListener;
import app.donation.listeners.OpenAdminServicesClickListener;
import app.donation.listeners.OpenGovernmentServicesClickListener;
import app.donation.listeners.ServiceTabFourClickListener;
import app.donation.listeners.ServiceTabOneClickListener;
import app.donation.listeners.ServiceTabThreeClickListener;
import app.donation.listeners.ServiceTabTwoClickListener;
import app.donation.listeners.ShowAdminFormClickListener;

import com.drarevel.lornevan.Activities.PaymentServices.AdministrativeServices.AdministrativeServices;
import com.drarevel.lornevan.R;

/**
 * Entry screen of AdministrativeServices: one card per certificate service. Each card's listener
 * swaps the matching form into frame_adminstrative_service; the government services card opens
 * GovernmentServicesCategory.
 */
public class ServicesFragment extends Fragment {

    public Listener listener;
    /**
     * Both fields end up holding the same host object.
     */
    public FragmentActivity activity, parentActivity;
    public TextView titleView;
    public CardView nationalIdCard, commercialRegisterCard, firstBirthCard, mechanicalDeathCard, idAlexCard,
            mechanicalDivorceCard, passportFeesCard, successStatementCard, requestCard, birthAuthenticationCard,
            birthRegistrationCard, governmentServicesCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_administrative_services, container, false);
        titleView = view.findViewById(R.id.titleToolbar);
        nationalIdCard = view.findViewById(R.id.national_id_card);
        commercialRegisterCard = view.findViewById(R.id.commercial_register_card);
        firstBirthCard = view.findViewById(R.id.first_birth_card);
        mechanicalDeathCard = view.findViewById(R.id.mechanical_death_card);
        idAlexCard = view.findViewById(R.id.id_alex_card);
        mechanicalDivorceCard = view.findViewById(R.id.mechanical_divorce_card);
        passportFeesCard = view.findViewById(R.id.passport_fees_card);
        successStatementCard = view.findViewById(R.id.success_statement_card);
        requestCard = view.findViewById(R.id.admin_request_card);
        birthAuthenticationCard = view.findViewById(R.id.birth_authentication_card);
        birthRegistrationCard = view.findViewById(R.id.birth_registration_card);
        governmentServicesCard = view.findViewById(R.id.government_services_card);
        // The title comes from string resources, so it follows the device locale.
        titleView.setText(getResources().getString(R.string.adminstrative_services));

        // The card listeners cast these to AdministrativeServices to reach its fragments.
        activity = getActivity();
        parentActivity = getActivity();

        nationalIdCard.setOnClickListener(new ServiceTabOneClickListener(this));
        commercialRegisterCard.setOnClickListener(new ServiceTabTwoClickListener(this));
        firstBirthCard.setOnClickListener(new ServiceTabThreeClickListener(this));
        mechanicalDeathCard.setOnClickListener(new ServiceTabFourClickListener(this));
        idAlexCard.setOnClickListener(new OpenAdminServicesClickListener(this));
        mechanicalDivorceCard.setOnClickListener(new OpenAdminServicesAltClickListener(this));
        // The cast throws ClassCastException when the host is not AdministrativeServices, after
        // the first six cards are wired but before the rest.
        AdministrativeServices admin = (AdministrativeServices) activity;
        // Each fragment reference is read now, so each listener keeps the instance present at view
        // creation. If the activity later puts a new object in billFragment, feesFragment or the
        // others, these cards still show the old one, and a field that is null here gives a
        // listener holding null.
        passportFeesCard.setOnClickListener(new ShowAdminFormClickListener(this, admin.billFragment));
        successStatementCard.setOnClickListener(new ShowAdminFormClickListener(this, admin.feesFragment));
        requestCard.setOnClickListener(new ShowAdminFormClickListener(this, admin.reportFragment));
        birthAuthenticationCard.setOnClickListener(new ShowAdminFormClickListener(this, admin.lastOptionFragment));
        birthRegistrationCard.setOnClickListener(new ShowAdminFormClickListener(this, admin.registrationFragment));
        // Like the first six listeners, this one gets only the fragment; the five form cards above
        // also get their target fragment.
        governmentServicesCard.setOnClickListener(new OpenGovernmentServicesClickListener(this));
        return view;
    }

    /**
     * Empty interface; the listener field is declared but never assigned in this class.
     */
    public interface Listener {
    }
}
