package com.manageengine.adssp.server.util;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import org.json.JSONObject;

/** Request helpers of the server layer. */
public class CommonUtil {

    /** Puts each request parameter (its first value), CLIENT_IP and USER_AGENT into the object. */
    public static void parseRequest(HttpServletRequest request, JSONObject requestObject) {
        Enumeration<String> names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            requestObject.put(name, request.getParameter(name));
        }
        requestObject.put("CLIENT_IP", request.getRemoteAddr());
        requestObject.put("USER_AGENT", request.getHeader("User-Agent") == null ? "" : request.getHeader("User-Agent"));
    }
}
