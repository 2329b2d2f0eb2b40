/*
 * Mutable holder for one string, exposed as a public field.
 */
package com.melsarex.collographyfont.data;

public final class StringHolder {
	public String value;
}
