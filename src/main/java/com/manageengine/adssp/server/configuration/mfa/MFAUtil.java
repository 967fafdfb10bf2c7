package com.manageengine.adssp.server.configuration.mfa;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * MFA of the sign-in agents (Windows, Mac, Linux). An agent's request carries {@code key}
 * (base64 name @ base64 domain) and names itself with the parameter {@code agent}
 * ({@code windows}, {@code mac} or {@code linux}). The session of such a request keeps the agent
 * type in {@code SYSTEM_MFA_TYPE} and the key in {@code SYSTEM_MFA_KEY}.
 */
public class MFAUtil {

    private static final String WINDOWS = "WINDOWS";
    private static final String MAC = "MAC";
    private static final String LINUX = "LINUX";

    /** An agent request with a key whose session has no agent MFA yet. */
    public static boolean isNewSystemMFARequest(HttpServletRequest request, HttpSession session) {
        return hasSystemMFARequest(request) && hasNoSystemMFASession(session);
    }

    /** Stores the agent type and the key in the session, which later passes read back. */
    public static void setSystemMFASession(HttpServletRequest request, HttpSession session) {
        session.setAttribute("SYSTEM_MFA_TYPE", getAgentType(request));
        session.setAttribute("SYSTEM_MFA_KEY", request.getParameter("key"));
    }

    public static boolean hasSystemMFASession(HttpSession session) {
        return getSystemMFATypeFromSession(session) != null;
    }

    public static boolean hasNoSystemMFASession(HttpSession session) {
        return !hasSystemMFASession(session);
    }

    public static boolean hasMacTFASession(HttpSession session) {
        return MAC.equals(getSystemMFATypeFromSession(session));
    }

    public static boolean hasLinuxTFASession(HttpSession session) {
        return LINUX.equals(getSystemMFATypeFromSession(session));
    }

    /** The agent type of the session (WINDOWS, MAC or LINUX), null when none. */
    public static String getSystemMFATypeFromSession(HttpSession session) {
        return session == null ? null : (String) session.getAttribute("SYSTEM_MFA_TYPE");
    }

    /** The audit type of a sign-in through that agent, e.g. WINDOWS_LOGON_TFA. */
    public static String getSystemMFAAuditType(String systemMFAType) {
        return systemMFAType == null ? null : systemMFAType + "_LOGON_TFA";
    }

    /** Whether the request comes from a sign-in agent: it names the agent and carries a key. */
    public static boolean hasSystemMFARequest(HttpServletRequest request) {
        return request.getParameter("key") != null && getAgentType(request) != null;
    }

    /** The agent type named by the request's {@code agent} parameter, null for none or another. */
    private static String getAgentType(HttpServletRequest request) {
        String agent = request.getParameter("agent");
        if (agent == null) {
            return null;
        }
        agent = agent.toUpperCase();
        return WINDOWS.equals(agent) || MAC.equals(agent) || LINUX.equals(agent) ? agent : null;
    }
}
