/*
 * Swaps a chosen form fragment into the administrative services screen when its card is tapped,
 * using the parent activity's support fragment manager.
 */
package app.donation.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.ui.fragments.admin.ServicesFragment;

import com.drarevel.lornevan.R;

/**
 * Card of the administrative services entry screen: shows its form in frame_adminstrative_service.
 */
public class ShowAdminFormClickListener implements View.OnClickListener {
    public final ServicesFragment fragment;
    public final Fragment form;

    public ShowAdminFormClickListener(ServicesFragment fragment, Fragment form) {
        this.fragment = fragment;
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = fragment.parentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever form was shown before. The transaction is not added to the back
        // stack, and the same form instance is reused on every tap.
        transaction.replace(R.id.frame_adminstrative_service, form);
        transaction.commit();
    }
}
