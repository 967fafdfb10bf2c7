package com.manageengine.adssp.server.mobile;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Mobile site helpers. */
public class MobileUtil {

    private static final String[] MOBILE_TOKENS = {
        "mobile", "android", "iphone", "ipad", "ipod", "blackberry", "windows phone", "opera mini", "tablet", "kindle", "silk"
    };

    /** True when a lower-case User-Agent names a phone or tablet. */
    public static boolean isUserAgentMobile(String userAgent) {
        if (userAgent == null) {
            return false;
        }
        for (String token : MOBILE_TOKENS) {
            if (userAgent.contains(token)) {
                return true;
            }
        }
        return false;
    }

    /** True when the mobile site is hidden (setting HIDE_MOBILE_SITE), for any URI. */
    public static boolean isMobileSiteAccessRestricted(String uri) {
        return Boolean.parseBoolean(ADSSPPersUtil.getSyMParameter("HIDE_MOBILE_SITE"));
    }
}
