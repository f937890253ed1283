/*
 * Describes the device and app to the server: identifiers, OS type and version, app version,
 * channel, screen size and an extra others string. IMEI, IMSI and iccId are optional, since
 * devices without a SIM card have none. The companion holds two HTTP header names for network and
 * ISP details, which go in request headers rather than in this object.
 */
package com.zenrivo.novel.server.api.query

import java.io.Serializable

/**
 *
 * imei      设备IMEI值，无卡设备没有IMEI值（选填）
 * imsi      sim标识，服务类型和运营商信息（选填）
 * 格式定义：MCC+MNC+运营商名称
 *
 */
class DeviceInfoBean : Serializable {
    var deviceName: String? = null  //设备名称
    var imei: String? = null  //设备IMEI标识（选填）
    var imsi: String? = null  //sim标识（选填）
    /**
     * Uses the same codes as CheckUpdateQuery.systemType, 0 for Android and 1 for iOS.
     */
    var osType: Int? = null  //操作系统类型 0安卓，1iOS
    var androidVersion: String? = null //安卓系统版本号
    var appVersion: String? = null//app版本名
    var iccId: String? = null //当前应用对应的 iccId(选填)
    var channelId: String? = null //当前应用对应的 channelId
    /**
     * Holds extra attributes as JSON, like the example, turned to Base64 via Gson, so readers must
     * undo both layers.
     */
    var others: String? = null //{"deviceModel":"huawei 1","androidId":"123457"}//这里的使用Gson将数据转成Base64用于传递
    var screenW: Int? = null
    var screenH: Int? = null
    var versionCode: Int? = null


    /**
     * Prints the others field still in its encoded form.
     */
    override fun toString(): String {
        return "DeviceInfoBean(deviceName=$deviceName, imei=$imei, imsi=$imsi, osType=$osType, androidVersion=$androidVersion, appVersion=$appVersion, iccId=$iccId, channelId=$channelId, others=$others, screenW=$screenW, screenH=$screenH, versionCode=$versionCode)"
    }


    companion object {
        /**
         * 在http的请求头，配置网络和isp的配置
         */
        const val HEADER_NET = "X-Device-Net"
        const val HEADER_ISP = "X-Device-Isp"
    }

}
