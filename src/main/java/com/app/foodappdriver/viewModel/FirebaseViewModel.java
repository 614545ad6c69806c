/*
 * Hands the UI a LiveData of FireBaseModelClass: each getFCM call runs handleNow on the
 * FireBaseOnMessageReceived instance this view model creates for itself and returns that result
 * unchanged.
 */
package com.app.foodappdriver.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.app.foodappdriver.Firebase.FireBaseOnMessageReceived;
import com.app.foodappdriver.Model.FireBaseModelClass;

public class FirebaseViewModel extends AndroidViewModel {
    FireBaseOnMessageReceived fireBaseOnMessageReceived = new FireBaseOnMessageReceived();

    public FirebaseViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<FireBaseModelClass> getFCM() {
        return fireBaseOnMessageReceived.handleNow();
    }
}
