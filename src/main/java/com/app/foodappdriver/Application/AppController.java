package com.app.foodappdriver.Application;

import android.app.Application;

import com.app.foodappdriver.Utilities.RxBus;
import com.app.foodappdriver.changelanguage.ChangeLanguageUtils;
import com.google.firebase.FirebaseApp;

/**
 * The app's Application: owns the one event bus and, at start, initialises Firebase from the
 * google_app_id and related string resources and applies the saved language.
 */
public class AppController extends Application {

    /**
     * Android creates one Application per process, so this field is the only bus instance in the
     * app.
     */
    private final RxBus rxBus = new RxBus();

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is initialised first, before any later start-up step runs.
        FirebaseApp.initializeApp(this);
        // Runs before any activity is created, so screens open in the saved language.
        ChangeLanguageUtils.setPhoneLanguage(getResources(), this);
    }

    /**
     * The same bus for every caller, so screens hear each other's events.
     */
    public RxBus getRxBus() {
        return rxBus;
    }
}
