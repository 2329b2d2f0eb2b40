package com.melsarex.collographyfont;

import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {

	protected SquareLayout() {
		super(null);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int size = width > height ? height : width;
		setMeasuredDimension(size, size);
	}
}
