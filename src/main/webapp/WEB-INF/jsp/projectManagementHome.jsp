<%@ page contentType="text/html; charset=UTF-8" import="java.util.List" %>
<%-- The project list and the reporting-cycle dates that ProjectManagementAction sets; either may be absent. --%>
<html>
<head><title>Project management</title></head>
<body>
<h1>Project management</h1>
<% List projectList = (List) request.getAttribute("projectList");
   if (projectList != null) { %>
<h2>Projects</h2>
<ul>
<% for (Object project : projectList) { %>
  <li><%= project %> (<a href="report?rptName=riskreport">risk report</a>)</li>
<% } %>
</ul>
<% }
   String[] cycles = (String[]) request.getAttribute("cyclelist");
   if (cycles != null) { %>
<h2>Reporting cycles</h2>
<ul>
<% for (String cycle : cycles) { %>
  <li><%= cycle %>: monthly progress report <a href="report?cycledate=<%= cycle %>">PDF</a>
      <a href="report?cycledate=<%= cycle %>&amp;type=csv">CSV</a></li>
<% } %>
</ul>
<% } %>
</body>
</html>
