<%-- Mobile home in its plainest form: sign in to a mobile method, or search employees. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<% String ctx = request.getContextPath(); %>
<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Home</title></head>
<body>
<div id="mHome">
<h1>Self-service</h1>
<ul>
  <li><a id="employeeSearch" href="<%= ctx %>/m/mAuthorization.do?isMobile=true&amp;method=EmployeeSearch">Employee search</a></li>
  <li><a id="changePassword" href="<%= ctx %>/m/mAuthorization.do?isMobile=true&amp;method=ChangePassword">Change password</a></li>
</ul>
</div>
</body>
</html>
