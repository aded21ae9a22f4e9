/*
 * Holds a countdown view's settings: a maximum time, a step, a style, a repeat flag, an end
 * caption and two optional scripts for click and finish. The scripts exist only once their child
 * tags are parsed or a setter supplies them, are reported as children for traversal, and are
 * deep-cloned along with the plain values when the object is copied.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

/**
 * Properties of a countdown view. maxTime defaults to 60 and stepper to 1.
 */
public class MetaCountDownViewProperties extends AbstractMetaObject {
    /**
     * Initial value of maxTime; setMaxTime accepts any int without a range check, so zero or
     * negative values are stored as given.
     */
    public static final int DEFAULT_MAX_TIMER = 60;

    private int style = 0;
    private int stepper = 1;
    /**
     * Null until an OnFinish tag is parsed or setOnFinish is called, so getChildMetaObjects and
     * clone both check for null before using it.
     */
    private MetaBaseScript onFinish = null;
    private MetaBaseScript onClick = null;
    private boolean repeat = false;
    private int maxTime = DEFAULT_MAX_TIMER;
    private String endCaption = "";

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStepper() {
        return stepper;
    }

    public void setStepper(int stepper) {
        // Stored without a check, so a zero or negative step is kept as given.
        this.stepper = stepper;
    }

    public MetaBaseScript getOnFinish() {
        return onFinish;
    }

    public void setOnFinish(MetaBaseScript onFinish) {
        this.onFinish = onFinish;
    }

    public MetaBaseScript getOnClick() {
        return onClick;
    }

    public void setOnClick(MetaBaseScript onClick) {
        this.onClick = onClick;
    }

    public String getEndCaption() {
        return endCaption;
    }

    public void setEndCaption(String endCaption) {
        this.endCaption = endCaption;
    }

    /**
     * Only scripts that exist are listed, with onClick ahead of onFinish.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        if (this.onClick != null) {
            list.add(this.onClick);
        }
        if (this.onFinish != null) {
            list.add(this.onFinish);
        }
    }

    @Override
    public String getTagName() {
        return null;
    }

    /**
     * Tags match case-sensitively. A repeated OnClick or OnFinish tag replaces the earlier script.
     * Any other tag yields null.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv ctx, Object doc, Object sourceNode, String tag, Object flag,
            int runType) throws MetaException {
        // Starts as null so a tag matching neither branch falls through and is returned as null.
        AbstractMetaObject resultMetaObject = null;
        if ("OnClick".equals(tag)) {
            this.onClick = new MetaBaseScript("OnClick");
            resultMetaObject = this.onClick;
        } else if ("OnFinish".equals(tag)) {
            this.onFinish = new MetaBaseScript("OnFinish");
            resultMetaObject = this.onFinish;
        }

        return resultMetaObject;
    }

    @Override
    public MetaCountDownViewProperties clone() {
        // newInstance gives an object with default values, and every one of the seven fields is
        // then overwritten below, so the copy does not depend on those defaults.
        MetaCountDownViewProperties newObject = this.newInstance();

        // Each script is cloned rather than shared, so changing a copy's script leaves the
        // original untouched; a null script stays null.
        newObject.setOnClick(this.onClick == null ? null : this.onClick.clone());
        newObject.setOnFinish(this.onFinish == null ? null : this.onFinish.clone());
        newObject.setStepper(this.stepper);
        newObject.setStyle(this.style);
        newObject.setRepeat(this.repeat);
        newObject.setMaxTime(this.maxTime);
        newObject.setEndCaption(this.endCaption);

        return newObject;
    }

    @Override
    public MetaCountDownViewProperties newInstance() {
        // Used by clone to get a fresh instance holding the default field values.
        return new MetaCountDownViewProperties();
    }
}
