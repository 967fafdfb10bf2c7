<%-- Online demo login view in its plainest form: the sign-in form to j_security_check. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<div id="onlineDemo">
<h1>Online demo</h1>
<form id="loginForm" method="post" action="<%= request.getContextPath() %>/j_security_check">
  <label>User name <input type="text" name="j_username"></label>
  <label>Password <input type="password" name="j_password"></label>
  <button type="submit">Sign in to the demo</button>
</form>
</div>
