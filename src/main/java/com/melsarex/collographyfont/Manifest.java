/*
 * Declares a Manifest class with an empty nested permission class.
 */
package com.melsarex.collographyfont;

public final class Manifest {

	public static final class permission {
	}
}
