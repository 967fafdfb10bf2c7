<%-- Shown instead of the admin login when the admin portal may not be reached from this client
     (setting ADMIN_ACCESS_HOSTS). --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<div id="serverStatus">
<h1>Access denied</h1>
<p>The admin portal cannot be reached from this computer. Ask your administrator to allow it.</p>
</div>
