/*
 * Creates an empty request bean stamped with the current time and a random UUID request id, which
 * gives a response an id to be matched against.
 */
package app.api.util;

import com.zhexinit.ov.common.bean.RequestBean;

import java.util.UUID;

public class RequestFactory
{
    public static <T> RequestBean<T> newRequest()
    {
        RequestBean<T> request = new RequestBean();
        request.setTimestamp(System.currentTimeMillis());
        request.setReqId(UUID.randomUUID().toString());
        return request;
    }
}
