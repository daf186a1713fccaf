/*
 * Stand-in for the platform's servlet base class (com.enterprisehorizons.magma.server), which is
 * not available. The project's servlets only need it to be an HttpServlet.
 */
package com.enterprisehorizons.magma.server;

import javax.servlet.http.HttpServlet;

public class BaseServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
}
