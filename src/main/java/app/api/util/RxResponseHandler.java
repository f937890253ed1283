package app.api.util;

import app.api.ApiClient;
import app.api.exception.ApiException;
import app.api.exception.AuthException;
import app.api.exception.EmptyResultException;
import app.api.exception.IgnoredException;
import app.api.exception.NoNetworkException;
import app.api.exception.RequestIdMismatchException;

import com.zhexinit.ov.common.bean.ResponseBean;

import d.e.a.i_2;

import e.a.h_2;
import e.a.k_2;
import e.a.o;
import e.a.w.e_2;

import java.io.IOException;
import java.util.concurrent.Callable;

import k.j_2;

public class RxResponseHandler
{
    // Checks the request id and result code of each response and maps failures to API exceptions
    public static <T> o<T> handleResponse(h_2<ResponseBean<T>> source, final String requestId)
    {
        return source.Q(e.a.a0.a.b()).F(e.a.t.b.a.a()).r(new e_2<ResponseBean<T>, k_2<T>>()
        {
            public k_2<T> apply(ResponseBean<T> rb)
            {
                if (requestId.equals(rb.getReqId())) {
                    if (rb.getCode() == 0)
                    {
                        if (rb.getResult() == null) {
                            return h_2.n(new EmptyResultException());
                        }
                        return h_2.A(rb.getResult());
                    }
                    return h_2.n(new ApiException(rb.getCode(), rb.getMessage()));
                }
                return h_2.n(new RequestIdMismatchException());
            }
        }, new e_2<Throwable, k_2<? extends T>>()
        {
            public k_2<? extends T> apply(Throwable e)
            {
                i_2.d("API ERROR", e.toString());
                if ((e instanceof IgnoredException)) {
                    return h_2.E();
                }
                if ((e instanceof j_2))
                {
                    j_2 httpException = (j_2)e;
                    if ((httpException.code() == 403) || (httpException.code() == 401)) {
                        return h_2.n(new AuthException());
                    }
                }
                else if ((e instanceof IOException))
                {
                    if (!NetworkUtil.isNetworkConnected(ApiClient.getContext())) {
                        return h_2.n(new NoNetworkException());
                    }
                    return h_2.n(e);
                }
                return h_2.n(e);
            }
        }, new Callable()
        {
            public k_2<? extends T> call()
            {
                return h_2.m();
            }
        }).L();
    }
}
