/*
 * Stand-in for the platform's sign-in service, which is not available. GET /signin?loginId=ID signs
 * in a user that exists in the users table, with no password: it puts a UserBean with that user's
 * login id and organisation into the session as "stiUser", where the project's action and
 * servlets read it. Like the platform's start-up, it makes the folders that the settings name for
 * uploads and templates.
 */
package com.dalrario.security.standin;

import com.dalrario.arra.utils.ArraUtils;
import com.dalrario.db.security.model.User;
import com.dalrario.security.bean.UserBean;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SignInStandInServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	public void init() {
		new File(ArraUtils.getPropertyValue("uploadfilepath")).mkdirs();
		new File(ArraUtils.getPropertyValue("projecttemplatepath")).mkdirs();
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String loginId = request.getParameter("loginId");
		User user = loginId == null ? null : ArraUtils.getUser(loginId);
		response.setContentType("text/plain");
		if (user == null) {
			response.setStatus(HttpServletResponse.SC_FORBIDDEN);
			response.getWriter().println("Unknown login id: " + loginId);
			return;
		}
		UserBean bean = new UserBean();
		bean.setLoginId(user.getLoginId());
		bean.setOrganizationId(user.getOrganizationId());
		request.getSession(true).setAttribute("stiUser", bean);
		response.getWriter().println("Signed in as " + user.getLoginId() + ", organisation " + user.getOrganizationId());
	}
}
