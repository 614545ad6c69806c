/*
 * Gives the splash screen a LiveData of SplashScreenResponseModel by forwarding the caller's
 * InputForAPI to a SplashScreenRepository created once per view model.
 */
package com.app.foodappdriver.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.app.foodappdriver.Model.SplashScreenResponseModel;
import com.app.foodappdriver.Repository.SplashScreenRepository;
import com.app.foodappdriver.Utilities.Network.InputForAPI;

public class SplashViewModel extends AndroidViewModel {
    SplashScreenRepository splashScreenRepository = new SplashScreenRepository();


    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Calls the server with the given input.
     */
    public LiveData<SplashScreenResponseModel> SplashScreenResponse(InputForAPI inputForAPI) {
        // Returns the repository's LiveData as is; the caller observes it to receive the response.
        return splashScreenRepository.getSplashScreenResponse(inputForAPI);
    }



}
