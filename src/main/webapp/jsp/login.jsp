<%-- Login view in its plainest form: the form to j_security_check (with a domain field for the
     end-user login, domainUserAccess), or, for NTLM single sign-on, the move to ntlmRedirectURL
     where the browser signs in by itself. redirectURL is where the sign-in lands. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.adventnet.sym.adsm.common.server.util.StrUtil" %>
<%
    String ntlmRedirectURL = (String) request.getAttribute("ntlmRedirectURL");
    String redirectURL = (String) request.getAttribute("redirectURL");
    boolean domainUserAccess = Boolean.TRUE.equals(request.getAttribute("domainUserAccess"));
%>
<div id="loginPage">
<% if (ntlmRedirectURL != null) { %>
<script>window.location.replace("<%= StrUtil.customScriptEscape(ntlmRedirectURL) %>");</script>
<p id="ntlmLogin">Signing you in with your Windows account... <a href="<%= StrUtil.XSSEscape(ntlmRedirectURL) %>">Continue</a></p>
<% } else { %>
<form id="loginForm" name="loginForm" method="post" action="<%= request.getContextPath() %>/j_security_check">
  <label>User name <input type="text" name="j_username" autocomplete="username"></label>
  <label>Password <input type="password" name="j_password" autocomplete="current-password"></label>
<% if (domainUserAccess) { %>
  <label>Domain <input type="text" name="domainName"></label>
<% } %>
<% if (redirectURL != null) { %>
  <input type="hidden" name="redirectURL" value="<%= StrUtil.XSSEscape(redirectURL) %>">
<% } %>
  <button type="submit">Sign in</button>
</form>
<% } %>
</div>
