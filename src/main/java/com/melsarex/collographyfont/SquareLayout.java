/*
 * Lays out a square whose side is the smaller of the offered width and height: offered 1080 by
 * 1920, it measures 1080 by 1080, and its children are measured against that same side.
 */
package com.melsarex.collographyfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int size = width > height ? height : width;
		// Children are measured in the square, along the shorter side.
		int squareSpec = width > height ? heightMeasureSpec : widthMeasureSpec;
		super.onMeasure(squareSpec, squareSpec);
		setMeasuredDimension(size, size);
	}
}
