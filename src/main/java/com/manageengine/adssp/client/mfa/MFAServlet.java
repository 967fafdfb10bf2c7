package com.manageengine.adssp.client.mfa;

import javax.servlet.http.HttpServletRequest;
import org.json.JSONObject;

import com.manageengine.adssp.server.configuration.mfa.MFAUtil;

/** The MFA client's side of a request. */
public class MFAServlet {

    private static final MFAServlet INSTANCE = new MFAServlet();

    public static MFAServlet getInstance() {
        return INSTANCE;
    }

    /** Puts the MFA client's parameters into the object: IS_GINA is "true" for a sign-in agent's request. */
    public void parseRequest(HttpServletRequest request, JSONObject requestObject) {
        requestObject.put("IS_GINA", String.valueOf(MFAUtil.hasSystemMFARequest(request)));
    }
}
