/*
 * Checks that the financial transactions category screen, reached from its Home tile, lays out
 * fourteen clickable, labelled cards once it is measured at a phone's size.
 */
package com.drarevel.lornevan.Activities.PaymentServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.adapters.HomeMenuAdapter;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A category screen, opened from its Home tile and laid out at a phone's size, shows every service by name. */
public class CategoryScreensTest extends AppTest {

    @Test
    public void financialTransactionsCardsShowTheirNames() {
        // Signed in first; the Home tiles then load over the network.
        signIn();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitForNetwork();
        HomeMenuAdapter tiles = (HomeMenuAdapter) home.homeRecycler.getAdapter();
        // Scans the adapter's items for the tile named by the localized Financial_transactions
        // string; its position is the row clicked next.
        int tile = 0;
        while (!tiles.items.get(tile).name.equals(home.getString(R.string.Financial_transactions))) tile++;
        row(home.homeRecycler, tile).performClick();
        FinancialTransactionsCategory screen = open(FinancialTransactionsCategory.class, next(home));

        View root = screen.getWindow().getDecorView();
        // Without measure and layout every view's height stays 0; the width is fixed at 1080 and
        // the height capped at 1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        // The cards are siblings of the back layout, so its parent is the list scanned.
        ViewGroup list = (ViewGroup) screen.backLayout.getParent();
        int cards = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            // Only CardViews and the back layout count; every other child is skipped.
            if (!(card instanceof CardView) && card != screen.backLayout) continue;
            // The label is the first child of each card.
            TextView label = (TextView) ((ViewGroup) card).getChildAt(0);
            assertTrue(card.hasOnClickListeners() && card.getHeight() > 0 && label.getText().length() > 0);
            cards++;
        }
        // The fourteen include the back layout itself.
        assertEquals(14, cards);
        assertEquals(screen.getString(R.string.lbl_back), ((TextView) screen.backLayout.getChildAt(0)).getText().toString());
        assertEquals(screen.getString(R.string.machineFawry), ((TextView) screen.fawryCard.getChildAt(0)).getText().toString());
    }
}
