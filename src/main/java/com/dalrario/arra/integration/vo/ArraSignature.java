package com.dalrario.arra.integration.vo;

import java.io.Serializable;

/**
 * A signature of the project report. No code of this module reads its content.
 */
public class ArraSignature implements Serializable {

	private static final long serialVersionUID = 48048515506599077L;
}
