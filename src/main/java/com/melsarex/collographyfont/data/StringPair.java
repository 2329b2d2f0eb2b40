/*
 * Mutable pair of two strings, both exposed as public fields.
 */
package com.melsarex.collographyfont.data;

public final class StringPair {
	public String first;
	public String second;
}
