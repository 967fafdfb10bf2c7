package com.adventnet.sym.adsm.common.webclient;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Hands the login entry points to the login page, keeping the query: {@code /showLogin.cc} as it
 * is, {@code /authorization.do} and {@code /m/mAuthorization.do} with {@code action=authorization}.
 * The page reads where the request came from in {@code javax.servlet.forward.request_uri}.
 */
public class LoginForwardServlet extends HttpServlet {

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String target = request.getServletPath().endsWith(".do") ? "/jsp/showLogin.jsp?action=authorization" : "/jsp/showLogin.jsp";
        request.getRequestDispatcher(target).forward(request, response);
    }
}
