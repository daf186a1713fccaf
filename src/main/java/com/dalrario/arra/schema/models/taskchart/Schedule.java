package com.dalrario.arra.schema.models.taskchart;

import java.io.Serializable;

/**
 * Task-chart data of a project-management connection. No code of this module reads its content.
 */
public class Schedule implements Serializable {

	private static final long serialVersionUID = 1L;
}
