/*
 * Stand-in for the platform scheduler's job parameters (com.dalrario.config.scheduler), which are
 * not available. The project's task reads none of them.
 */
package com.dalrario.config.scheduler;

public class Parameters {
}
