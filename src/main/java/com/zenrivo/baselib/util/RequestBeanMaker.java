/*
 * Creates an empty RequestBean stamped with the current epoch-millisecond time and a random UUID
 * string as request id, a fresh pair on every call.
 */
package com.zenrivo.baselib.util;

import com.zhexinit.ov.common.bean.RequestBean;

import java.util.UUID;

public class RequestBeanMaker {
    public static <T> RequestBean<T> getRequestBean() {
        RequestBean<T> oRequestBean = new RequestBean<>();
        oRequestBean.setTimestamp(System.currentTimeMillis());
        oRequestBean.setReqId(UUID.randomUUID().toString());
        return oRequestBean;
    }
}
