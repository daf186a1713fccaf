package com.dalrario.arra.integration.vo;

import java.io.Serializable;

/**
 * A note recorded against an activity. No code of this module reads its content.
 */
public class ArraActivityNote implements Serializable {

	private static final long serialVersionUID = 689251833869481633L;
}
