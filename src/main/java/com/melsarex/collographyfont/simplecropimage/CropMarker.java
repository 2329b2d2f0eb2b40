/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.melsarex.collographyfont.simplecropimage;

public interface CropMarker {
}
