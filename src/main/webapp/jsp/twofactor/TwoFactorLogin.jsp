<%-- Two-factor login view in its plainest form: where a user who has not enrolled in the
     policy's MFA methods is sent (the session's ENROLLMENT_TOKEN says so). --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.manageengine.adssp.server.selfservice.enrollment.EnrollmentToken" %>
<%
    EnrollmentToken token = (EnrollmentToken) session.getAttribute("ENROLLMENT_TOKEN");
    boolean enrollmentNeeded = token != null && !token.isEnrolled();
%>
<!DOCTYPE html>
<html>
<head><title>Two-factor authentication</title></head>
<body>
<h1>Two-factor authentication</h1>
<% if (enrollmentNeeded) { %>
<p id="enrollmentRequired">You have not yet enrolled in the verification methods that sign-in needs. Enroll, then sign in again.</p>
<% } else { %>
<p id="verify">Verify your identity to continue.</p>
<% } %>
</body>
</html>
