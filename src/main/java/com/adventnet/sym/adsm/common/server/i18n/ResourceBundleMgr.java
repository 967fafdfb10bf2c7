package com.adventnet.sym.adsm.common.server.i18n;

import java.util.Locale;
import javax.servlet.http.HttpServletRequest;

/** Common-layer access to the locale choice; the server layer decides. */
public class ResourceBundleMgr {

    private static final ResourceBundleMgr INSTANCE = new ResourceBundleMgr();

    public static ResourceBundleMgr getInstance() {
        return INSTANCE;
    }

    /** The account's language setting, else the request's locale. */
    public Locale getClientLocale(Long loginId, HttpServletRequest request) {
        return com.manageengine.adssp.server.i18n.ResourceBundleMgr.getInstance().getClientLocale(loginId, request);
    }
}
