package com.adventnet.sym.adsm.common.webclient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.json.JSONObject;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.sym.adsm.common.server.admin.PolicyHandler;
import com.adventnet.sym.adsm.common.server.configuration.APCModuleHandler;
import com.adventnet.sym.adsm.common.server.util.TechnicianUtil;
import com.adventnet.sym.adsm.common.server.util.UserUtil;
import com.adventnet.sym.adsm.common.webclient.util.HtmlUtil;
import com.manageengine.adssp.server.util.ADSSPPersUtil;

/** The login flow's decisions: which login is shown, where a signed-in account goes, direct and mobile login. */
public class LoginUtil {

    /** Where an administrator lands after sign-in. */
    private static final String ADMIN_HOME_URL = "AdminHome.do";
    /** Where an end user (role SelfService Portal) lands after sign-in. */
    private static final String SELF_SERVICE_HOME_URL = "SelfServiceHome.do";
    /** The mobile method that lands on the employee search page (the default). */
    private static final String MOBILE_EMPLOYEE_SEARCH = "EmployeeSearch";
    /** The mobile method that lands on the change-password page. */
    private static final String MOBILE_CHANGE_PASSWORD = "ChangePassword";

    /** True when the request, or the request it was forwarded from, is a JSON API call (REQUEST_TYPE=JSON). */
    public static boolean isJSONApiForwardedRequest(HttpServletRequest request) {
        // a forwarded request also sees the parameters of the request it was forwarded from
        return "JSON".equalsIgnoreCase(request.getParameter("REQUEST_TYPE"));
    }

    /** Answers a JSON API call that needs sign-in with 401 and a small JSON body. */
    public static void setUnAuthorizedStatusForJSONApi(HttpServletResponse response) throws IOException {
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(new JSONObject().put("STATUS", "UNAUTHORIZED")
                .put("STATUS_MESSAGE", "Authentication required").toString());
    }

    /**
     * Whether the end-user (domain) login is shown rather than the admin one: parameter {@code type}
     * ("admin" picks the admin login, any other value the end-user login), else the choice kept in
     * the session attribute {@code showDomainUserLogin}, else the admin login when the cookie
     * {@code IS_ADMIN_LOGIN} is "true". The choice is kept in the session.
     */
    public static boolean getUserLoginType(HttpServletRequest request, String action, String type) {
        HttpSession session = request.getSession();
        boolean domainLogin;
        Object kept = session.getAttribute("showDomainUserLogin");
        if (type != null && !type.isEmpty()) {
            domainLogin = !"admin".equalsIgnoreCase(type);
        } else if (kept != null) {
            domainLogin = Boolean.parseBoolean(String.valueOf(kept));
        } else {
            domainLogin = !"true".equalsIgnoreCase(UserUtil.getCookieValue(request, "IS_ADMIN_LOGIN"));
        }
        session.setAttribute("showDomainUserLogin", domainLogin);
        return domainLogin;
    }

    /** Whether the client may reach the admin portal: setting ADMIN_ACCESS_HOSTS (comma list of hosts/addresses; empty = all). */
    public static boolean isUserAllowedToAccessAdminPage(HttpServletRequest request, HttpSession session) {
        String hosts = ADSSPPersUtil.getSyMParameter("ADMIN_ACCESS_HOSTS");
        if (hosts == null || hosts.trim().isEmpty()) {
            return true;
        }
        String addr = request.getRemoteAddr();
        for (String host : hosts.split(",")) {
            host = host.trim();
            if (host.isEmpty()) {
                continue;
            }
            if (host.equalsIgnoreCase(addr) || host.equalsIgnoreCase(request.getRemoteHost())) {
                return true;
            }
            try {
                for (InetAddress a : InetAddress.getAllByName(host)) {
                    if (a.getHostAddress().equals(addr)) {
                        return true;
                    }
                }
            } catch (UnknownHostException e) {
                // not a host this machine knows
            }
        }
        return false;
    }

    /** Where the signed-in account goes (relative URL): the self-service home for role SelfService Portal, else the admin home. */
    public static String getAuthorizedUrl(HttpServletRequest request) {
        Credential cred = AuthUtil.getUserCredential();
        if (cred == null) {
            return "showLogin.cc";
        }
        List roles = TechnicianUtil.getRolesForId(cred.getLoginId());
        return roles.contains("SelfService Portal") ? SELF_SERVICE_HOME_URL : ADMIN_HOME_URL;
    }

    /** The mobile method asked for (parameter {@code method}, kept in the session), by default the employee search. */
    public static String getMobileUserMethod(HttpServletRequest request) {
        HttpSession session = request.getSession();
        String method = request.getParameter("method");
        if (method == null || method.isEmpty()) {
            method = (String) session.getAttribute("MOBILE_USER_METHOD");
        }
        if (method == null || method.isEmpty()) {
            method = MOBILE_EMPLOYEE_SEARCH;
        }
        session.setAttribute("MOBILE_USER_METHOD", method);
        return method;
    }

    /** The logon properties of a mobile method: DU_LOGIN_URL, its landing page relative to the root. */
    public static Properties getMobileUserLogonProperties(String method) {
        Properties props = new Properties();
        props.setProperty("DU_LOGIN_URL", MOBILE_CHANGE_PASSWORD.equalsIgnoreCase(method)
                ? "mSelfChangePassword.do?isHome=true" : "m/mEmployeeSearch");
        return props;
    }

    /**
     * Direct login: sends the request's credentials (j_username, j_password, domainName) to
     * j_security_check and marks the session's directLoginVal so that the next pass takes the
     * page's direct-login branch. The FORM authenticator takes j_security_check only from a
     * session to which it showed its login page (action authenticationRequired), so a first pass
     * (initialize) goes through /authorization.do with the same parameters first. Nothing to do
     * once signed in (action authorization) or failed.
     */
    public static void call_j_security_check(HttpServletRequest request, HttpServletResponse response, String action) throws IOException {
        if (!"initialize".equals(action) && !"authenticationRequired".equals(action)) {
            return;
        }
        boolean seen = "authenticationRequired".equals(action);
        StringBuilder url = new StringBuilder(request.getContextPath())
                .append(seen ? "/j_security_check?j_username=" : "/authorization.do?directLogin=true&j_username=")
                .append(enc(request.getParameter("j_username"))).append("&j_password=").append(enc(request.getParameter("j_password")));
        if (request.getParameter("domainName") != null) {
            url.append("&domainName=").append(enc(request.getParameter("domainName")));
        }
        if (seen) {
            request.getSession().setAttribute("directLoginVal", "true");
        }
        // a complete, committed 302: the page goes on, and its own redirect must not replace this one
        response.setStatus(HttpServletResponse.SC_FOUND);
        response.setHeader("Location", url.toString());
        response.setContentLength(0);
        response.flushBuffer();
    }

    /**
     * The end-user login page, as the page's initialize branch shows it: /jsp/login.jsp with
     * redirectURL, or the customized DomainLogin.html with its login frame pointed at
     * /authorization.do. A request that the browser loads into a frame (the customized page's own
     * login frame) gets the login form, so the customized page never nests in itself.
     */
    public static void doRedirectLoginPageForEndUser(HttpServletRequest request, HttpServletResponse response, Boolean customizedHTML) throws ServletException, IOException {
        String redUrl = request.getContextPath() + "/authorization.do";
        if ("true".equalsIgnoreCase(request.getParameter("logoutFromSSO"))) {
            redUrl = redUrl + "?logout=1&logoutFromSSO=true";
        }
        if (Boolean.TRUE.equals(customizedHTML) && !"iframe".equalsIgnoreCase(request.getHeader("Sec-Fetch-Dest"))) {
            response.getWriter().write(HtmlUtil.replaceIframe(request, "DomainLogin.html", redUrl));
            return;
        }
        request.setAttribute("redirectURL", redUrl);
        request.getRequestDispatcher("/jsp/login.jsp").include(request, response);
    }

    /**
     * The permissions of an account, from the PERMISSIONS flags of the policy covering it: at
     * least CHANGE_PASSWORD, false when no policy grants it.
     */
    public static JSONObject getUserPermissions(Long loginId, String userDN, ArrayList groups) {
        JSONObject permissions = new JSONObject().put("CHANGE_PASSWORD", false);
        Map<String, Object> account = ADSSPPersUtil.queryRow("SELECT NAME, DOMAINNAME FROM AaaLogin WHERE LOGIN_ID = ?", loginId);
        Long policyId = account == null ? null
                : (Long) PolicyHandler.checkPermission((String) account.get("DOMAINNAME"), (String) account.get("NAME")).get("policyId");
        if (policyId != null) {
            JSONObject flags = APCModuleHandler.getModuleFlagValues(policyId, "PERMISSIONS");
            for (String name : flags.keySet()) {
                String value = flags.getString(name);
                permissions.put(name, "true".equalsIgnoreCase(value) || "1".equals(value));
            }
        }
        return permissions;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
