/*
 * Plain mutable holder for a swimline's x and y, outside the meta-object tree, so MetaSwimline
 * copies and serializes it field by field.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

/**
 * Top-left corner of a swimline.
 */
public class MetaSwimlinePosition {
	private int x = 0;
	private int y = 0;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public MetaSwimlinePosition(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
