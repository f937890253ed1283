package app.analytics.core;

import android.text.TextUtils;

import com.zenrivo.databrain.lib.bean.RequestBean;
import com.zenrivo.databrain.lib.bean.RequestResultBean;
import com.zenrivo.databrain.lib.bean.SystemInfoBean;

import d.f.a.h_2;
import d.f.a.s;
import d.f.a.v;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtil
{
    public static RequestResultBean parseRequestResult(String json)
    {
        h_2<RequestResultBean> adapter = new s.a().c().a(RequestResultBean.class);
        try
        {
            return (RequestResultBean)adapter.c(json);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static SystemInfoBean parseSystemInfo(String json)
    {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        h_2<SystemInfoBean> adapter = new s.a().c().a(SystemInfoBean.class);
        try
        {
            return (SystemInfoBean)adapter.c(json);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String mapToJson(Map<String, String> map)
    {
        Type type = v.q(Map.class, new Type[] { String.class, String.class });
        s moshi = new s.a().c();


        h_2<Map<String, String>> adapter = moshi.b(type);

        return adapter.h(map);
    }

    public static String requestBeanToJson(RequestBean requestBean)
    {
        h_2<RequestBean> adapter = new s.a().c().a(RequestBean.class);

        return adapter.h(requestBean);
    }

    public static Map<String, String> parseStringMap(String json)
    {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Type type = v.q(Map.class, new Type[] { String.class, String.class });
        s moshi = new s.a().c();
        h_2<Map<String, String>> adapter = moshi.b(type);
        try
        {
            return (Map)adapter.c(json);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String systemInfoToJson(SystemInfoBean systemInfoBean)
    {
        h_2<SystemInfoBean> adapter = new s.a().c().a(SystemInfoBean.class);

        return adapter.h(systemInfoBean);
    }
}
