package com.adventnet.sym.adsm.common.server.util.licensing;

import com.manageengine.adssp.server.license.LicenseManager;

/** Licence checks of the common layer, read from the one state in {@link LicenseManager}. */
public class LicenseUtil {

    public static boolean isFreeToolModule() {
        return LicenseManager.getInstance().isFreeTool();
    }
}
