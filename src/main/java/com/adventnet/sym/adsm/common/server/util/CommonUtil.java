package com.adventnet.sym.adsm.common.server.util;

import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** Common server helpers. */
public class CommonUtil {

    /** True when the server runs as the online demo (setting DEMO_MODE). */
    public static boolean isDemo() {
        return Boolean.parseBoolean(ADSSPPersUtil.getSyMParameter("DEMO_MODE"));
    }
}
