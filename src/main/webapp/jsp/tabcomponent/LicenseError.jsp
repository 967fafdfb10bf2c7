<%-- Shown when a feature that the licence does not cover is asked for. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Not licensed</title></head>
<body>
<div id="licenseError">
<h1>Not licensed</h1>
<p>This feature is not covered by your licence.</p>
<% if ("true".equals(request.getParameter("backToHome"))) { %>
<a id="backToHome" href="<%= request.getContextPath() %>/m/home">Back to home</a>
<% } %>
</div>
</body>
</html>
