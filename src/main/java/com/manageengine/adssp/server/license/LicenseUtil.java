package com.manageengine.adssp.server.license;

/** Licence checks, read from the one state in {@link LicenseManager}. */
public class LicenseUtil {

    public static boolean isPSSModulePurchased() {
        return LicenseManager.getInstance().isPSSModulePurchased();
    }

    public static boolean isFreeToolModule() {
        return LicenseManager.getInstance().isFreeTool();
    }
}
