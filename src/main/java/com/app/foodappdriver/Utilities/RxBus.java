package com.app.foodappdriver.Utilities;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Broadcasts strings to current subscribers only; nothing is replayed to later ones.
 */
public class RxBus {

    private PublishSubject<String> bus = PublishSubject.create();

    public void send(String o) {
        bus.onNext(o);
    }

    public Observable<String> toObservable() {
        return bus; // this is the instance of the bus itself
    }

}
