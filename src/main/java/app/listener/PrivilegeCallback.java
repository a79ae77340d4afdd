/*
 * Saves the user's privilege flags from the server. On "Success", each service becomes one key
 * built from its service id and its turn-on value, and the set of these keys replaces
 * "arr_priviliage" in the "pref_privilage" preferences. On "Error", two specific messages log the
 * user out and reopen Login. Other errors, unsuccessful responses and failures leave the stored
 * privileges unchanged.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;

import app.credit.privilege.PrivilegesResponse;
import app.credit.privilege.Service;

import com.drarevel.lornevan.Activities.Authorization.Login;
import com.drarevel.lornevan.Activities.Home;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivilegeCallback implements Callback<PrivilegesResponse> {

    private final Home home;

    public PrivilegeCallback(Home home) {
        this.home = home;
    }

    @Override
    public void onResponse(Call<PrivilegesResponse> call, Response<PrivilegesResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            String resultData = response.body().getResponse();
            String masseg = response.body().getMessage();
            if (resultData.equals("Success")) {

                ArrayList<Service> privilageArr = response.body().getPrivilages();
                ArrayList<String> privilegeKeys = new ArrayList<>();
                for (int i = 0; i < privilageArr.size(); i++) {
                    privilegeKeys.add(privilageArr.get(i).getServiceId() + privilageArr.get(i).isTurnOn());

                }
                // The HashSet drops duplicate keys and keeps no order. putStringSet then replaces
                // the whole stored set, so any service missing from this response is no longer in
                // it.
                Set<String> mySet = new HashSet<>();
                mySet.addAll(privilegeKeys);
                home.getSharedPreferences("pref_privilage", Context.MODE_PRIVATE).edit().putStringSet("arr_priviliage", mySet).apply();

            } else if (resultData.equals("Error")) {
                // Both messages are compared exactly as written; any other error message is
                // ignored.
                if (masseg.equals("Agent Not Found") || masseg.equals("Invalied SecretKey ")) {
                    home.userSession.logout();
                    Intent loginIntent = new Intent(home, Login.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    home.startActivity(loginIntent);
                }

            }
        }
    }

    /**
     * Network failures are ignored, so the previously saved privilege set stays in effect.
     */
    @Override
    public void onFailure(Call<PrivilegesResponse> call, Throwable t) {

    }

}
