/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.dalrario.arra.integration;

public class IntegrationAdaptors {
}
