package com.app.foodappdriver.Firebase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.foodappdriver.Model.FireBaseModelClass;
import com.app.foodappdriver.Utilities.PrefHandler.AppSettings;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * The push messaging service: each message becomes a FireBaseModelClass on one stream shared by
 * every instance, so observers of handleNow() hear what the system's instance receives; a new push
 * token is stored for RideFragment to upload.
 */
public class FireBaseOnMessageReceived extends FirebaseMessagingService {

    /**
     * Static because the system creates this service itself; an instance a screen creates only to
     * call handleNow() would otherwise get its own stream that nothing ever writes to.
     */
    private static final MutableLiveData<FireBaseModelClass> messages = new MutableLiveData<>();

    /**
     * Title and body come from the notification part when there is one, else from the data keys
     * "title" and "body". Runs off the main thread, hence postValue.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        FireBaseModelClass message = new FireBaseModelClass();
        // If there is no notification and no "title" data key, the title is null, so observers
        // must allow it.
        message.setTitle(notification != null ? notification.getTitle() : data.get("title"));
        message.setBody(notification != null ? notification.getBody() : data.get("body"));
        // postValue keeps only the latest value until the main thread runs, so of two quick
        // messages, observers may see only the second.
        messages.postValue(message);
    }

    @Override
    public void onNewToken(String token) {
        new AppSettings(this).setmFCMtoken(token);
    }

    public LiveData<FireBaseModelClass> handleNow() {
        return messages;
    }
}
