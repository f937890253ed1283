/*
 * Turns a Retrofit call that returns a response envelope into a Single of its result, using the
 * app's error types. The checks run in a fixed order: request id, then code, then result. A
 * response with a wrong id is therefore reported as a mismatch even when its code is an error.
 */
package com.zenrivo.baselib.util;

import com.orhanobut.logger.Logger;
import com.zenrivo.baselib.AndroidBase;
import com.zenrivo.baselib.exception.AuthorizeException;
import com.zenrivo.baselib.exception.CommonException;
import com.zenrivo.baselib.exception.DisconnectException;
import com.zenrivo.baselib.exception.ReqIdMatchException;
import com.zenrivo.baselib.exception.SuccessException;
import com.zhexinit.ov.common.bean.ResponseBean;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

public class RxUtil {

    /**
     * Runs the call on the io scheduler and delivers on the main thread: the result of a response that echoes reqId
     * with code 0; otherwise ReqIdMatchException, SuccessException (code 0 without result), CommonException (other
     * codes), AuthorizeException (HTTP 401/403) or DisconnectException (I/O failure without network).
     */
    public static <T> Single<T> wrapRestCall(Observable<ResponseBean<T>> observable, final String reqId, final String name) {
        // singleOrError fails with NoSuchElementException when the call emits nothing, and that
        // error passes through the mapping below unchanged.
        return observable.subscribeOn(Schedulers.io())
                .singleOrError()
                .map(rb -> {
                    // A null reqId always fails here, so callers must pass the id they sent.
                    if (reqId == null || !reqId.equals(rb.getReqId())) {
                        throw new ReqIdMatchException();
                    }
                    if (rb.getCode() != 0) {
                        throw new CommonException(rb.getCode(), rb.getMessage());
                    }
                    if (rb.getResult() == null) {
                        throw new SuccessException();
                    }
                    return rb.getResult();
                })
                .onErrorResumeNext(e -> {
                    // Every failure is logged under name before it is mapped, including those
                    // thrown by the checks above.
                    Logger.d(name + " error: " + e);
                    // Retrofit raises HttpException for a non-2xx status. Here 401 and 403 become
                    // AuthorizeException wrapping the original, and other statuses pass through.
                    if (e instanceof HttpException && (((HttpException) e).code() == 401 || ((HttpException) e).code() == 403)) {
                        return Single.error(new AuthorizeException(e));
                    }
                    // An IOException while the network works passes on unchanged; only one without
                    // a network becomes DisconnectException. The context comes from getInstance,
                    // so init() or sync() must have run.
                    if (e instanceof IOException && !NetWorkUtils.isNetWorkUseful(AndroidBase.getInstance().getContext())) {
                        return Single.error(new DisconnectException(e));
                    }
                    return Single.error(e);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
