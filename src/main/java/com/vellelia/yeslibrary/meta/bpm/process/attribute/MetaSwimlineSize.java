/*
 * Plain mutable holder for a swimline's height and width. Its constructor takes height before
 * width, and MetaSwimline passes values in that order.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

/**
 * Size of a swimline.
 */
public class MetaSwimlineSize {
	private int height = 0;
	private int width = 0;

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public MetaSwimlineSize(int height, int width) {
		this.height = height;
		this.width = width;
	}
}
