/*
 * Runs the push message path. MyFCMService receives a messaging intent whose message extra is JSON
 * with Address and Description. The tests then check the stored list in NotificationList, the
 * description screen and its back button, and the tap intent of the posted notification. They also
 * check that an intent without a message extra posts nothing. The last test runs
 * FCMRegistrationService and expects the Firebase instance token in the userinfo preferences.
 */
package com.drarevel.lornevan.Activities.SystemServices.Notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.AppTest;
import com.drarevel.lornevan.Notification.FCMRegistrationService;
import com.drarevel.lornevan.Notification.MyFCMService;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotificationsTest extends AppTest {

    @Test
    public void receivedMessageIsListedAndOpens() {
        signIn();
        // Before any message arrives, the list screen shows its empty layout.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(NotificationList.class).setup().get().layNoNotify.getVisibility());
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("message", "{\"Address\":\"New offer\",\"Description\":\"Cards at half fee\"}");
        // startCommand hands the intent to the service as a started service would receive it;
        // Address becomes the title and Description the text.
        Robolectric.buildService(MyFCMService.class, message).create().startCommand(0, 1);

        NotificationList list = Robolectric.buildActivity(NotificationList.class).setup().get();
        assertEquals(1, list.recycleNotification.getAdapter().getItemCount());
        // The recycler has no size until it is measured and laid out, and without a layout
        // getChildAt(0) returns null.
        list.recycleNotification.measure(0, 0);
        list.recycleNotification.layout(0, 0, 480, 800);
        list.recycleNotification.getChildAt(0).performClick();
        // The row click starts NotificationDescription, with the title carried as
        // titleNotification.
        Intent open = next(list);
        assertEquals("New offer", open.getStringExtra("titleNotification"));

        NotificationDescription description = Robolectric.buildActivity(NotificationDescription.class, open).setup().get();
        assertEquals("Cards at half fee", description.descNotification.getText().toString());
        description.back.performClick();
        assertEquals(Home.class.getName(), started(description));
    }

    @Test
    public void tapOnTheSecondNotificationOpensItsOwnMessage() throws Exception {
        signIn();
        for (String title : new String[] {"First offer", "Second offer"}) {
            Robolectric.buildService(MyFCMService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                    .putExtra("message", "{\"Address\":\"" + title + "\",\"Description\":\"" + title + " text\"}"))
                    .create().startCommand(0, 1);
        }
        // After two messages, notification 0 in the manager is expected to be the second one;
        // sending its content intent must open that message, not the first.
        shadowOf(context.getSystemService(NotificationManager.class)).getNotification(0).contentIntent.send();
        Intent open = shadowOf((Application) context).getNextStartedActivity();
        assertEquals("Second offer", open.getStringExtra("titleNotification"));
        assertEquals("Second offer text", open.getStringExtra("descNotification"));
    }

    @Test
    public void messageWithoutContactIsSkipped() {
        signIn();
        // Has a title extra but no message extra, so no notification may be posted.
        Robolectric.buildService(MyFCMService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "New offer")).create().startCommand(0, 1);
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void registrationStoresTheToken() {
        FCMRegistrationService service = Robolectric.buildService(FCMRegistrationService.class).create().get();
        // onHandleIntent is called directly, then the main looper is idled so the token task's
        // listener runs before the preference is read.
        service.onHandleIntent(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(),
                context.getSharedPreferences("userinfo", 0).getString("fireBaseToken", ""));
    }
}
