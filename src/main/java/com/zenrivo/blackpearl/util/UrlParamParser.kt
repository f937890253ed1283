package com.zenrivo.blackpearl.util

object UrlParamParser {
    /**
     * 从url中按字符串查找构造Map
     */
    fun parseParams(url: String): HashMap<String, String> {
        val map: java.util.HashMap<String, String> = HashMap()
        lateinit var goUrl: String
        lateinit var params: String
        if (url.contains("?")) {
            goUrl = url.substring(0, url.indexOf('?'))
            params = if ((url.indexOf('?') + 1) < url.length)
                url.substring(url.indexOf('?') + 1)
            else
                ""
        } else {
            // Without '?', the whole string is also parsed as the query, so "abc" gives URL "abc"
            // and errorParam "abc".
            goUrl = url
            params = goUrl
        }

        map["URL"] = goUrl
        if (params.contains("=http://") || params.contains("=https://")){
            val a = params.indexOf("=http://")
            val b = params.indexOf("=https://")
            val at = if (a < 0 || (b in 0 until a)) b else a
            val start = params.lastIndexOf('&', at) + 1
            if (start > 0) map.putAll(parseParams("?" + params.substring(0, start - 1)))
            val key=params.substring(start,at)
            val value=params.substring(at+1)
            // Set again because the recursive map carries an empty "URL" that putAll copied over.
            map["URL"] = goUrl
            map[key] = value
        }else{
            val splitParams = if (params.contains("&")) {
                params.split("&").toTypedArray()
            } else {
                arrayOf(params)
            }

            for (p in splitParams) {
                // Only the text between the first and second '=' is kept, so "a=b=c" stores a=b.
                // Later duplicate keys, and later pieces without '=' stored under errorParam,
                // replace earlier ones.
                if (p.contains("=")) {
                    val keyValue = p.split("=")
                    if (keyValue.size == 1) {
                        map[keyValue[0]] = ""
                    } else {
                        map[keyValue[0]] = keyValue[1]
                    }
                } else {
                    map["errorParam"] = p
                }
            }
        }
        return map
    }
}
