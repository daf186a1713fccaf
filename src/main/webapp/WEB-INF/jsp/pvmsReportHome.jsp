<%@ page contentType="text/html; charset=UTF-8" %>
<%-- The cycle dates with posted elements that ProjectManagementAction.showReportingCycleForPVMS sets. --%>
<html>
<head><title>PVMS report</title></head>
<body>
<h1>PVMS report</h1>
<% String[] cycles = (String[]) request.getAttribute("cyclelist");
   if (cycles != null) { %>
<ul>
<% for (String cycle : cycles) { %>
  <li><%= cycle %>: <a href="report?rptName=pvmsReport&amp;cycledate=<%= cycle %>">PDF</a>
      <a href="report?rptName=pvmsReport&amp;cycledate=<%= cycle %>&amp;type=csv">CSV</a></li>
<% } %>
</ul>
<% } %>
</body>
</html>
