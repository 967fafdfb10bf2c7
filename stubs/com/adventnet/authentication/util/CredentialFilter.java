// Stands in for the maker's authentication framework: binds the signed-in account to each request.
package com.adventnet.authentication.util;

import java.io.IOException;
import java.security.Principal;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import com.adventnet.authentication.Credential;
import com.manageengine.adssp.server.util.ADSSPPersUtil;

/**
 * Binds the credential of the container's signed-in user (its account in AaaLogin, found by
 * NAME) for the time of the request; none when nobody is signed in or the account is unknown.
 */
public class CredentialFilter implements Filter {

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        Principal principal = ((HttpServletRequest) request).getUserPrincipal();
        Credential credential = null;
        if (principal != null) {
            Map<String, Object> row = ADSSPPersUtil.queryRow(
                    "SELECT LOGIN_ID FROM AaaLogin WHERE NAME = ? ORDER BY LOGIN_ID", principal.getName());
            if (row != null) {
                credential = new Credential(((Number) row.get("LOGIN_ID")).longValue());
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
