/*
 * Holds one process-wide serialized subject. The four static getters return the same instance, and
 * the three typed methods return the same filtered stream.
 */
package com.zenrivo.blackpearl.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus on one PublishSubject: subscribers get only the events posted after they
 * subscribe, filtered by type.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets post be called from several threads at once while subscribers still get
     * events one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public static RxBus getBus() {
        return INSTANCE;
    }

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType also passes subclasses of the given type, since it matches with an instance
        // check.
        return bus.ofType(type);
    }

    public <T> Observable<T> ofType(Class<T> type) {
        return bus.ofType(type);
    }

    public <T> Observable<T> observe(Class<T> type) {
        return bus.ofType(type);
    }
}
