/*
 * Serves the ride screen in two ways. Six request methods each forward an InputForAPI to one
 * RideFragmentRepository and return its LiveData unchanged. Separately, the constructor registers
 * this instance with ListenSocket.INSTANCE as the message receiver, and each GeneralModelClass
 * that arrives through onReceiveMessageListener is posted to updateLiveData, which getUpdate
 * exposes.
 */
package com.app.foodappdriver.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.chat.socket.ListenSocket;
import com.app.foodappdriver.Model.BasicDetailResponse.BasicDetailResponseModel;
import com.app.foodappdriver.Model.GeneralModelClass;
import com.app.foodappdriver.Model.GetOrdersResponse.GetOrdersResponseModel;
import com.app.foodappdriver.Repository.RideFragmentRepository;
import com.app.foodappdriver.Utilities.ChatListener;
import com.app.foodappdriver.Utilities.Network.InputForAPI;

public class RideViewModel extends AndroidViewModel implements ChatListener {
    RideFragmentRepository rideFragmentRepository = new RideFragmentRepository();
    MutableLiveData<GeneralModelClass> updateLiveData = new MutableLiveData<>();

    public RideViewModel(@NonNull Application application) {
        super(application);
        // Registration happens at construction, so socket messages reach updateLiveData as soon as
        // the view model exists, before any observer is attached.
        ListenSocket.INSTANCE.onReceiveMsgCallBack(this);
    }


    public LiveData<BasicDetailResponseModel> getBasicDetails(InputForAPI inputForAPI) {
        return rideFragmentRepository.getBasicDetail(inputForAPI);
    }

    public LiveData<GeneralModelClass> postRideStatus(InputForAPI inputForAPI) {
        return rideFragmentRepository.postRideStatus(inputForAPI);
    }

    public LiveData<GetOrdersResponseModel> getOrders(InputForAPI inputForAPI) {
        return rideFragmentRepository.getOrders(inputForAPI);
    }
    public LiveData<GeneralModelClass> acceptOrder(InputForAPI inputForAPI) {
        return rideFragmentRepository.acceptOrder(inputForAPI);
    }
    public LiveData<GetOrdersResponseModel> getAssignedOrders(InputForAPI inputForAPI) {
        return rideFragmentRepository.getAssignedOrders(inputForAPI);
    }
    public LiveData<GeneralModelClass> updateDeviceToken(InputForAPI inputForAPI) {
        return rideFragmentRepository.updateDeviceToken(inputForAPI);
    }

    /**
     * Returns the mutable holder itself, so a caller can also set values on it, not only observe
     * it.
     */
    public MutableLiveData<GeneralModelClass> getUpdate() {
        return updateLiveData;
    }

    @Override
    public void onReceiveMessageListener(GeneralModelClass gmc) {
        // postValue rather than setValue, so the callback may run off the main thread; observers
        // get the value on the main thread, and values posted in quick succession can collapse
        // into the last one.
        updateLiveData.postValue(gmc);
    }
}
