package app.listener;

import android.content.DialogInterface;
import android.widget.Toast;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.R;

/**
 * Open button of the Search By Code dialog: opens the service whose code was typed into
 * Home.searchInput, as the code guide lists it.
 */
public class SearchByCodeListener implements DialogInterface.OnClickListener {

    private final Home home;

    public SearchByCodeListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String code = home.searchInput.getText().toString().trim();
        if (code.isEmpty())
            Toast.makeText(home, home.getResources().getString(R.string.fill_all_f), Toast.LENGTH_SHORT).show();
        else
            home.openServiceByKey(code);
    }
}
