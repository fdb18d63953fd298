/*
 * Handles incoming push messages. It shows a toast on the main thread and logs the sender. Only
 * when the message carries a notification payload does it open the start screen and post a
 * fixed-text notification; tapping that notification views the body text as a URI.
 */
package fenrania.pipcollagemaker;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCM Service";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages arrive on a worker thread without a Looper; a toast is made on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), "Firebase Woring", Toast.LENGTH_LONG).show();
            }
        });
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Data-only messages stop here, after the toast and log, because everything below reads
        // the notification body.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.d(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        String body = remoteMessage.getNotification().getBody();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // The body is parsed as a URI for an ACTION_VIEW intent, so a body that is a web address
        // opens in whichever app handles it when the notification is tapped.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(body));
        // A service has no task of its own to start an activity into, so FLAG_ACTIVITY_NEW_TASK is
        // required here.
        startActivity(new Intent(this, Neev_StartPip.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, 0));
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle("Hello");
        // Title and text are fixed; the message body appears only in the log and as the tap
        // target.
        builder.setContentText("New App");
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, builder.build());
    }
}
