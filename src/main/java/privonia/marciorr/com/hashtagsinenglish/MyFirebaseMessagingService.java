/*
 * Turns each incoming push notification into a launch of MainActivity in a fresh task. The
 * notification's body and title travel as the "message" and "title" extras, and data-only messages
 * are ignored.
 */
package privonia.marciorr.com.hashtagsinenglish;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // getNotification() is null for data-only messages, which carry no title or body to show.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String texto = remoteMessage.getNotification().getBody();
        String title = remoteMessage.getNotification().getTitle();

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK drops
        // any activities already in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("message", texto);
        intent.putExtra("title", title);
        getApplicationContext().startActivity(intent);
    }
}
