// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): the service a push
// message is delivered to. Plain stand-in: whoever delivers a message (a test, the README's
// example) builds the service and calls onMessageReceived with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** Called for each delivered message; subclasses handle it. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
