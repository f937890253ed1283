/*
 * Builds fixed share-page addresses; only the star share address takes parameters.
 */
package com.zenrivo.blackpearl.util;

public class ShareUrls {

    public static String starShareUrl(Long novelId, Long chapterId) {
        // The boxed ids are appended as they are, so a null id appears as the text null in the
        // query.
        return "https://share.app.example/starShare.html?novelId=" + novelId + "&chapterId=" + chapterId;
    }

    public static String starOpenUrl() {
        return "https://share.app.example/starOpen.html";
    }

    public static String starGameRuleUrl() {
        return "https://share.app.example/starGameRule.html";
    }

    public static String vipCodeUrl() {
        return "https://share.app.example/vipCode.html";
    }

    public static String starRuleUrl() {
        return "https://share.app.example/starRule.html";
    }
}
