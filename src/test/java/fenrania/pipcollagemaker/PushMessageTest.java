/*
 * Tests that hand a RemoteMessage to MyFirebaseMessagingService and check its effects: a toast, a
 * started start screen and, when the message has a body, notification 1 whose tap intent views
 * that body as a URL. deliver() builds the service and runs onMessageReceived on a worker thread
 * without a Looper. Any exception thrown there is turned into an AssertionError on the test
 * thread. The main looper is then idled so work posted from the worker runs before the assertions.
 * A data-only message (null body) must still toast but post nothing.
 */
package fenrania.pipcollagemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 12: a delivered push message shows a toast, opens the start screen and posts a notification opening its URL. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /** Delivers the message as the push service does, on a worker thread without a Looper. */
    private static void deliver(RemoteMessage message) throws Exception {
        // create() runs the service's onCreate, so it has its context before a message arrives.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Thread worker = new Thread(() -> service.onMessageReceived(message));
        // A one-element array lets the handler lambda store the exception; without the handler, a
        // failure on the worker would not fail the test.
        Throwable[] failure = new Throwable[1];
        worker.setUncaughtExceptionHandler((thread, e) -> failure[0] = e);
        worker.start();
        // join waits until the worker, and any uncaught handler it ran, has finished, so
        // failure[0] is read after any write.
        worker.join();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
        // Toasts and activity starts the service posts to the main thread only run when its looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageOpensStartScreenAndPostsNotificationOpeningItsUrl() throws Exception {
        String url = "http://www.example.com/new-app";
        // The body is the URL; in the stub a non-null body gives the message a notification part.
        deliver(new RemoteMessage("1234567890", url));

        // The expected toast text is matched exactly as the service spells it.
        assertEquals("Firebase Woring", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Neev_StartPip.class.getName(), started.getComponent().getClassName());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New App", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the intent the PendingIntent was made from, so its action and
        // data can be checked.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals(Uri.parse(url), tap.getData());
    }

    @Test
    public void dataOnlyMessageShowsTheToastAndPostsNothing() throws Exception {
        // A null body leaves getNotification() null, the data-only case.
        deliver(new RemoteMessage("1234567890", null));

        assertEquals("Firebase Woring", ShadowToast.getTextOfLatestToast());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Zero means no notification of any id was posted.
        assertEquals(0, shadowOf(manager).size());
    }
}
