package com.manageengine.adssp.server.license;

/** Test helper: switches the licence state (licensed = not the free tool, module purchased). */
public class TestLicense {

    public static void setLicensed(boolean licensed) {
        LicenseManager manager = LicenseManager.getInstance();
        manager.freeTool = !licensed;
        manager.pssModulePurchased = licensed;
    }
}
