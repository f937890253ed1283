package com.zenrivo.blackpearl.util;

import e.a.t.b.a;

public class RxSchedulers {

    /**
     * Wraps the source and passes it through the transformer below.
     */
    public static <T> e.a.h_2<T> applyIoMain(e.a.j_2<T> source) {
        return subscribeIoMain(e.a.h_2.j(source));
    }

    private static <T> e.a.h_2<T> subscribeIoMain(e.a.h_2<T> observable) {
        // The scheduler calls apply to each stream that this transformer is given.
        return observable.g(new e.a.l<T, T>() {
            @Override
            public e.a.k_2<T> a(e.a.h_2<T> upstream) {
                return upstream
                        .Q(e.a.a0.a.b())
                        .F(a.a());
            }
        });
    }
}
