/*
 * Holds the placement of one component in a grid or column layout, read from a LayoutSpan node.
 * Column and row start at 0, and both spans default to one cell. clone starts from
 * MetaLayoutItem.clone, which calls newInstance and copies the key, so the cast to MetaLayoutSpan
 * holds; the five placement values are copied after that.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;

/**
 * A layout cell at column X, row Y spanning XSpan columns and YSpan rows, with an optional height.
 */
public class MetaLayoutSpan extends MetaLayoutItem {

    public static final String TAG_NAME = "LayoutSpan";

    private int x = 0;
    private int y = 0;
    /**
     * With the defaults, a span at x 2, y 3 covers only column 2 of row 3; an xSpan of 2 would
     * also take in column 3.
     */
    private int xSpan = 1;
    private int ySpan = 1;
    private DefSize height = null;

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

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

    public int getXSpan() {
        return xSpan;
    }

    public void setXSpan(int xSpan) {
        this.xSpan = xSpan;
    }

    public int getYSpan() {
        return ySpan;
    }

    public void setYSpan(int ySpan) {
        this.ySpan = ySpan;
    }

    public DefSize getHeight() {
        return height;
    }

    public void setHeight(DefSize height) {
        this.height = height;
    }

    @Override
    public MetaLayoutSpan clone() {
        MetaLayoutSpan result = (MetaLayoutSpan) super.clone();
        result.setX(x);
        result.setY(y);
        result.setXSpan(xSpan);
        result.setYSpan(ySpan);
        // The copy gets the same DefSize object, or null if none was set.
        result.setHeight(height);
        return result;
    }

    @Override
    public MetaLayoutSpan newInstance() {
        return new MetaLayoutSpan();
    }
}
