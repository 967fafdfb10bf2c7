package com.manageengine.adssp.server.license;

/**
 * Keeps the licence state. Unlicensed by default: the free tool without the password
 * self-service module. Nothing in the main code changes it.
 */
public class LicenseManager {

    private static final LicenseManager INSTANCE = new LicenseManager();

    /** True while only the free tool is licensed. */
    volatile boolean freeTool = true;

    /** True when the password self-service module is purchased. */
    volatile boolean pssModulePurchased = false;

    public static LicenseManager getInstance() {
        return INSTANCE;
    }

    public boolean isFreeTool() {
        return freeTool;
    }

    public boolean isPSSModulePurchased() {
        return pssModulePurchased;
    }
}
