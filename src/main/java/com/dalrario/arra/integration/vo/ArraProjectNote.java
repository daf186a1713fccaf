package com.dalrario.arra.integration.vo;

import java.io.Serializable;

/**
 * A note recorded against the project. No code of this module reads its content.
 */
public class ArraProjectNote implements Serializable {

	private static final long serialVersionUID = 945839729755347908L;
}
