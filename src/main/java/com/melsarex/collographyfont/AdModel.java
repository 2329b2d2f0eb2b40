/*
 * Declares an empty model type with no fields or behaviour.
 */
package com.melsarex.collographyfont;

public class AdModel {
}
