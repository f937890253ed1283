/*
 * Turns an API call's response stream into a Single, subscribing on the IO scheduler and
 * delivering results on the Android main thread. A response is accepted only if it carries the
 * expected request id and code 0 with a non-null result; any other response yields a specific
 * exception. Upstream errors are mapped too: ignored errors leave the Single pending, HTTP 401 or
 * 403 become AuthException, and IO errors become NoNetworkException while no network is connected.
 */
package app.api.util;

import app.api.ApiClient;
import app.api.exception.ApiException;
import app.api.exception.AuthException;
import app.api.exception.EmptyResultException;
import app.api.exception.IgnoredException;
import app.api.exception.NoNetworkException;
import app.api.exception.RequestIdMismatchException;

import com.zhexinit.ov.common.bean.ResponseBean;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.Callable;

import retrofit2.HttpException;

public class RxResponseHandler
{
    // Checks the request id and result code of each response and maps failures to API exceptions
    public static <T> Single<T> handleResponse(Observable<ResponseBean<T>> source, final String requestId)
    {
        // The three functions handle the next item, the error and the completion separately.
        // singleOrError then demands exactly one item, so an empty completion or a second response
        // turns into an error.
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<ResponseBean<T>, ObservableSource<T>>()
        {
            public ObservableSource<T> apply(ResponseBean<T> rb)
            {
                // The id check comes first, so even a success code belonging to another request is
                // rejected.
                if (requestId.equals(rb.getReqId())) {
                    if (rb.getCode() == 0)
                    {
                        if (rb.getResult() == null) {
                            return Observable.error(new EmptyResultException());
                        }
                        return Observable.just(rb.getResult());
                    }
                    // Errors emitted here pass straight downstream, because the error function
                    // below only sees errors from the upstream call.
                    return Observable.error(new ApiException(rb.getCode(), rb.getMessage()));
                }
                return Observable.error(new RequestIdMismatchException());
            }
        }, new Function<Throwable, ObservableSource<? extends T>>()
        {
            public ObservableSource<? extends T> apply(Throwable e)
            {
                Logger.e("API ERROR", e.toString());
                if ((e instanceof IgnoredException)) {
                    // never() neither emits nor terminates, so subscribers get no value and no
                    // error.
                    return Observable.never();
                }
                if ((e instanceof HttpException))
                {
                    HttpException httpException = (HttpException)e;
                    if ((httpException.code() == 403) || (httpException.code() == 401)) {
                        return Observable.error(new AuthException());
                    }
                }
                else if ((e instanceof IOException))
                {
                    if (!NetworkUtil.isNetworkConnected(ApiClient.getContext())) {
                        return Observable.error(new NoNetworkException());
                    }
                    return Observable.error(e);
                }
                // HTTP codes other than 401 and 403 fall through to here unchanged.
                return Observable.error(e);
            }
        }, new Callable<ObservableSource<? extends T>>()
        {
            public ObservableSource<? extends T> call()
            {
                // Completing with no item makes singleOrError emit a NoSuchElementException.
                return Observable.empty();
            }
        }).singleOrError();
    }
}
