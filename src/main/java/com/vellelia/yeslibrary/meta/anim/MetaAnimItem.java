/*
 * Models one animation entry read from an "AnimItem" element. Timing values live in plain fields
 * set through setters, while shape values (alpha, rotation, pivot, translation) live as strings in
 * a property collection that the typed getters look up and convert on every call. While parsing,
 * nested "AnimItem" elements become items of this object's own collection, so items form a tree.
 * An "AnimPropertyCollection" element replaces the property collection. Every property getter runs
 * through one lookup helper and falls back to its default when the collection, the property or a
 * usable value is missing. clone copies each field and gives the copy the result of cloning the
 * property collection.
 */
package com.vellelia.yeslibrary.meta.anim;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.AnimSizeType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaAnimItem extends GenericNoKeyCollectionWithKey<MetaAnimItem> {

    public static final String TAG_NAME = "AnimItem";

    /**
     * Starts as an empty string, so getKey returns null only if setKey is given null.
     */
    private String key = "";
    /**
     * -1 marks the int and long timing fields as unset; repeatCount, fillAfter and fillBefore use
     * null instead, so an absent value stays distinct from every real value.
     */
    private int    type = -1;
    private MetaAnimPropertyCollection properties;
    private long duration = -1;
    private long maxDuration = -1;
    private int repeatMode = -1;
    private Integer repeatCount;
    private long startOffset = -1;
    private Boolean fillAfter;
    private Boolean fillBefore;
    /**
     * Unlike the other int fields, interpolator starts at 0 rather than -1.
     */
    private int interpolator = 0;

    /**
     * order and delay are only stored here; nothing in this class reads them.
     */
    private int order = 0;
    private float delay = 0.0f;

    /**
     * Starting with an empty collection lets the property getters return their defaults even when
     * no "AnimPropertyCollection" element is parsed.
     */
    public MetaAnimItem(){
        this.properties = new MetaAnimPropertyCollection();
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MetaAnimPropertyCollection getProperties() {
        return properties;
    }

    public void setProperties(MetaAnimPropertyCollection properties) {
        this.properties = properties;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public Integer getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(Integer repeatCount) {
        this.repeatCount = repeatCount;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public Boolean getFillAfter() {
        return fillAfter;
    }

    public void setFillAfter(Boolean fillAfter) {
        this.fillAfter = fillAfter;
    }

    public Boolean getFillBefore() {
        return fillBefore;
    }

    public void setFillBefore(Boolean fillBefore) {
        this.fillBefore = fillBefore;
    }

    public int getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(int interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Returns the raw string for a property name, or null when the collection has been set to null
     * (through setProperties or clone) or holds no property of that name.
     */
    @Nullable
    private String getPropertiesValue(String propertyName){
        MetaAnimPropertyCollection properties = this.getProperties();
        if (properties == null){
            return null;
        }
        MetaAnimProperty property = properties.get(propertyName);
        if (property == null){
            return null;
        }

        return property.getValue();
    }

    /**
     * Boolean.parseBoolean never throws, so the catch never runs. Any non-empty text other than
     * "true" in any case yields false, not the default; for example "yes" gives false. Only a
     * missing or empty value gives defaultValue.
     */
    private boolean getPropertiesValue(String propertyName, boolean defaultValue){
        String value = this.getPropertiesValue(propertyName);
        if (!TextUtils.isEmpty(value)){
            try {
                return Boolean.parseBoolean(value);
            }catch (Exception e){
                return defaultValue;
            }
        }else{
            return defaultValue;
        }
    }

    /**
     * Float.parseFloat throws on text such as "abc", which the catch turns into defaultValue.
     * Surrounding whitespace is accepted, so " 1.5 " gives 1.5f. A null or empty value skips
     * parsing and also returns defaultValue.
     */
    private float getPropertiesValue(String propertyName, float defaultValue){
        String value = this.getPropertiesValue(propertyName);
        if (!TextUtils.isEmpty(value)){
            try {
                return Float.parseFloat(value);
            }catch (Exception e){
                return defaultValue;
            }
        }else{
            return defaultValue;
        }
    }

    /**
     * Unlike the other helpers, this one passes any non-null value to AnimSizeType.parse,
     * including an empty string. Any negative result is treated as unrecognised and replaced by
     * defaultValue.
     */
    private int getPropertiesSizeType(String propertyName, int defaultValue){
        int result = -1;
        String value = this.getPropertiesValue(propertyName);
        if (value != null){
            result = AnimSizeType.parse(value);
        }
        if (result < 0){
            result = defaultValue;
        }
        return result;
    }

    /**
     * Reads "ShareInterpolator" and gives false when the property is missing, empty or not "true".
     */
    public boolean isShareInterpolator() {
        return getPropertiesValue("ShareInterpolator", false);
    }

    /**
     * The alpha and rotation getters re-read the collection on each call and return 0.0f when a
     * value is missing or not a number, so a later edit to properties shows up at once.
     */
    public float getFromAlpha(){
        return getPropertiesValue("FromAlpha", 0.0f);
    }

    public float getToAlpha(){
        return getPropertiesValue("ToAlpha", 0.0f);
    }

    public float getFromDegrees(){
        return getPropertiesValue("FromDegrees", 0.0f);
    }

    public float getToDegrees(){
        return getPropertiesValue("ToDegrees", 0.0f);
    }

    /**
     * A missing or unrecognised pivot type falls back to 0, the same default as the from and to
     * type getters below.
     */
    public int getPivotXType(){
        return getPropertiesSizeType("PivotXType", 0);
    }

    public float getPivotXValue(){
        return getPropertiesValue("PivotXValue", 0.0f);
    }

    public int getPivotYType(){
        return getPropertiesSizeType("PivotYType", 0);
    }

    public float getPivotYValue(){
        return getPropertiesValue("PivotYValue", 0.0f);
    }

    /**
     * FromX/ToX/FromY/ToY and the FromXValue/FromXType style pairs below are separate property
     * names. Each getter reads only its own name, and none falls back to another.
     */
    public float getFromX(){
        return getPropertiesValue("FromX", 0.0f);
    }

    public float getToX(){
        return getPropertiesValue("ToX", 0.0f);
    }

    public float getFromY(){
        return getPropertiesValue("FromY", 0.0f);
    }

    public float getToY(){
        return getPropertiesValue("ToY", 0.0f);
    }


    public int getFromXType(){
        return getPropertiesSizeType("FromXType", 0);
    }

    public float getFromXValue(){
        return getPropertiesValue("FromXValue", 0.0f);
    }

    public int getToXType(){
        return getPropertiesSizeType("ToXType", 0);
    }

    public float getToXValue(){
        return getPropertiesValue("ToXValue", 0.0f);
    }

    public int getFromYType(){
        return getPropertiesSizeType("FromYType", 0);
    }

    public float getFromYValue(){
        return getPropertiesValue("FromYValue", 0.0f);
    }

    public int getToYType(){
        return getPropertiesSizeType("ToYType", 0);
    }

    public float getToYValue(){
        return getPropertiesValue("ToYValue", 0.0f);
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public float getDelay() {
        return delay;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Reports only the property collection as a child object; items added through
     * createChildMetaObject are not listed here.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> childNodes) {
        addAll(childNodes, new AbstractMetaObject[]{properties});
    }

    @Override
    public MetaAnimItem newInstance() {
        return new MetaAnimItem();
    }

    /**
     * A nested "AnimItem" is preprocessed and then appended to this item's collection. An
     * "AnimPropertyCollection" replaces the current properties, so when two such elements appear
     * the last one wins. Any other tag returns null and changes nothing.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object xmlElement, String tagname, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        if (MetaAnimItem.TAG_NAME.equals(tagname)) {
            MetaAnimItem newAnimItem = new MetaAnimItem();
            newAnimItem.preProcessMetaObject(env, document, xmlElement, flag, runType);
            add(newAnimItem);
            child = newAnimItem;
        }else if ("AnimPropertyCollection".equals(tagname)){
            MetaAnimPropertyCollection newAnimPropertyCollection = new MetaAnimPropertyCollection();
            newAnimPropertyCollection.preProcessMetaObject(env, document, xmlElement, flag, runType);
            this.properties = newAnimPropertyCollection;
            child = newAnimPropertyCollection;
        }
        return child;
    }

    /**
     * Boxed values such as repeatCount and fillAfter are immutable, so the copy can share them.
     * Only the property collection is cloned, and a null collection stays null.
     */
    @Override
    public MetaAnimItem clone() {
        MetaAnimItem dest = (MetaAnimItem) super.clone();
        dest.setKey(this.key);
        dest.setType(this.type);
        dest.setProperties(this.properties == null ? null : this.properties.clone());
        dest.setDuration(this.duration);
        dest.setMaxDuration(this.maxDuration);
        dest.setRepeatMode(this.repeatMode);
        dest.setRepeatCount(this.repeatCount);
        dest.setStartOffset(this.startOffset);
        dest.setFillAfter(this.fillAfter);
        dest.setFillBefore(this.fillBefore);
        dest.setInterpolator(this.interpolator);
        dest.setOrder(this.order);
        dest.setDelay(this.delay);
        return dest;
    }
}
