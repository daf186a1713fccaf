package com.dalrario.arra.integration.vo;

import java.io.Serializable;

/**
 * A signature page of the project report. No code of this module reads its content.
 */
public class ArraSignaturePage implements Serializable {

	private static final long serialVersionUID = 145165844857137346L;
}
