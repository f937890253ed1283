/*
 * Wraps an emitter-style source in an Observable whose subscription work runs on the IO scheduler
 * and whose emissions reach observers on the Android main thread. Nothing runs until the
 * Observable is subscribed.
 */
package com.zenrivo.blackpearl.util;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    public static <T> Observable<T> applyIoMain(ObservableOnSubscribe<T> source) {
        return subscribeIoMain(Observable.create(source));
    }

    private static <T> Observable<T> subscribeIoMain(Observable<T> observable) {
        return observable.compose(new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn places the source's work on IO wherever it appears in the chain,
                // while observeOn switches threads only for the operators and observers after it.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        });
    }
}
