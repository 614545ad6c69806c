/*
 * Exposes order-detail work to the UI through one OrderDetailRepository built with the view model.
 * getOrderDetail yields an OrderDetailResponseModel and orderDeliveryAndPickUp a
 * GeneralModelClass, both as the repository's LiveData returned unchanged.
 */
package com.app.foodappdriver.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.app.foodappdriver.Model.GeneralModelClass;
import com.app.foodappdriver.Model.OrderDetailResponse.OrderDetailResponseModel;
import com.app.foodappdriver.Repository.OrderDetailRepository;
import com.app.foodappdriver.Utilities.Network.InputForAPI;

public class OrderDetailViewModel extends AndroidViewModel {
    OrderDetailRepository orderDetailRepository = new OrderDetailRepository();



    public OrderDetailViewModel(@NonNull Application application) {
        super(application);
    }



    public LiveData<OrderDetailResponseModel> getOrderDetail(InputForAPI inputForAPI) {
        return orderDetailRepository.getOrderDetail(inputForAPI);

    }
    /**
     * The only argument is the InputForAPI, so whatever the repository needs for this action has
     * to travel in it.
     */
    public LiveData<GeneralModelClass> orderDeliveryAndPickUp(InputForAPI inputForAPI) {
        return orderDetailRepository.orderDeliveryAndPickUp(inputForAPI);

    }
}
