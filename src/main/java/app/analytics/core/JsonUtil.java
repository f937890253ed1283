/*
 * Converts the SDK beans and string maps to and from JSON with Moshi, building a fresh Moshi and
 * adapter on every call. The parsers return null when Moshi throws IOException on malformed JSON,
 * printing the stack trace first. The serializers return the JSON text directly.
 */
package app.analytics.core;

import android.text.TextUtils;

import com.zenrivo.databrain.lib.bean.RequestBean;
import com.zenrivo.databrain.lib.bean.RequestResultBean;
import com.zenrivo.databrain.lib.bean.SystemInfoBean;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtil
{
    /**
     * Unlike the other parsers, this one has no empty-input guard, so null or empty text is passed
     * straight to Moshi.
     */
    public static RequestResultBean parseRequestResult(String json)
    {
        JsonAdapter<RequestResultBean> adapter = new Moshi.Builder().build().adapter(RequestResultBean.class);
        try
        {
            return (RequestResultBean)adapter.fromJson(json);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static SystemInfoBean parseSystemInfo(String json)
    {
        // TextUtils.isEmpty treats both null and "" as empty, so either returns null before Moshi
        // runs.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JsonAdapter<SystemInfoBean> adapter = new Moshi.Builder().build().adapter(SystemInfoBean.class);
        try
        {
            return (SystemInfoBean)adapter.fromJson(json);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String mapToJson(Map<String, String> map)
    {
        // Map.class alone loses the key and value types, so a parameterized Map<String, String>
        // type is built for Moshi to choose the right adapter.
        Type type = Types.newParameterizedType(Map.class, new Type[] { String.class, String.class });
        Moshi moshi = new Moshi.Builder().build();


        JsonAdapter<Map<String, String>> adapter = moshi.adapter(type);

        return adapter.toJson(map);
    }

    public static String requestBeanToJson(RequestBean requestBean)
    {
        JsonAdapter<RequestBean> adapter = new Moshi.Builder().build().adapter(RequestBean.class);

        return adapter.toJson(requestBean);
    }

    /**
     * Example: {"a":"1"} yields a map with key a and value 1. Empty or null text returns null.
     */
    public static Map<String, String> parseStringMap(String json)
    {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Type type = Types.newParameterizedType(Map.class, new Type[] { String.class, String.class });
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<Map<String, String>> adapter = moshi.adapter(type);
        try
        {
            return (Map)adapter.fromJson(json);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String systemInfoToJson(SystemInfoBean systemInfoBean)
    {
        JsonAdapter<SystemInfoBean> adapter = new Moshi.Builder().build().adapter(SystemInfoBean.class);

        return adapter.toJson(systemInfoBean);
    }
}
