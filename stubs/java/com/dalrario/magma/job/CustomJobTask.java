/*
 * Stand-in for the platform scheduler's task contract (com.dalrario.magma.job), which is not
 * available.
 */
package com.dalrario.magma.job;

import com.dalrario.config.scheduler.Parameters;

public interface CustomJobTask {

	boolean executeCustomTask(Parameters params);
}
