// Stands in for the maker's authentication framework: binds the signed-in account to each request.
package com.adventnet.authentication.util;

import java.io.IOException;
import java.security.Principal;
import java.util.Map;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.adventnet.authentication.Credential;
import com.adventnet.sym.adsm.common.server.admin.PolicyHandler;
import com.manageengine.adssp.server.util.ADSSPPersUtil;

/**
 * Binds the credential of the container's signed-in user (its account in AaaLogin, found by
 * NAME) for the time of the request; none when nobody is signed in or the account is unknown.
 * The session of a signed-in account holds ADMP_SESSION_LOGIN_ID and, for a domain account,
 * LOGIN_NAME, DOMAIN_NAME and POLICY_ID, unless the login-agent pass set them already. The FORM
 * authenticator's forward of a failed sign-in (from j_security_check) carries login_status.
 */
public class CredentialFilter implements Filter {

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest req = (HttpServletRequest) request;
        if (req.getDispatcherType() == DispatcherType.FORWARD) {
            if (req.getUserPrincipal() == null
                    && String.valueOf(req.getAttribute(RequestDispatcher.FORWARD_REQUEST_URI)).endsWith("/j_security_check")) {
                req.setAttribute("login_status", "adssp.login.common.error.invalid_credentials");
            }
            chain.doFilter(request, response);
            return;
        }
        Principal principal = req.getUserPrincipal();
        Credential credential = null;
        if (principal != null) {
            Map<String, Object> row = ADSSPPersUtil.queryRow(
                    "SELECT LOGIN_ID, NAME, DOMAINNAME FROM AaaLogin WHERE NAME = ? ORDER BY LOGIN_ID", principal.getName());
            if (row != null) {
                credential = new Credential(((Number) row.get("LOGIN_ID")).longValue());
                HttpSession session = req.getSession();
                if (session.getAttribute("ADMP_SESSION_LOGIN_ID") == null) {
                    session.setAttribute("ADMP_SESSION_LOGIN_ID", credential.getLoginId());
                    String name = (String) row.get("NAME");
                    String domain = (String) row.get("DOMAINNAME");
                    if (domain != null) {
                        session.setAttribute("LOGIN_NAME", name);
                        session.setAttribute("DOMAIN_NAME", domain);
                        session.setAttribute("POLICY_ID", PolicyHandler.checkPermission(domain, name).get("policyId"));
                    }
                }
            }
        }
        AuthUtil.setUserCredential(credential);
        try {
            chain.doFilter(request, response);
        } finally {
            AuthUtil.setUserCredential(null);
        }
    }
}
