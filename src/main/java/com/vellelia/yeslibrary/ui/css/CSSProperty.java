/*
 * Keeps one CSS value both as its trimmed text and as that text split on runs of spaces, so
 * callers can read it whole or by index through get and size. Only the text and the parent path
 * are parcelled or cloned. setValue rebuilds the split array from the text each time.
 */
package com.vellelia.yeslibrary.ui.css;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * css属性内容类,主要是用于CSS属性的存储,同时也方便其他地方对css属性的访问
 */
public class CSSProperty implements  Parcelable{
    private String value;
    private String[] values;
    private String parentPath;

    public CSSProperty(){}

    @SuppressWarnings("unused")
    public CSSProperty(String value) {
        setValue(value);
    }

    /**
     * @return css属性字符串
     */
    public String getValue() {
        return value;
    }

    /**
     * 设置css属性字符串
     */
    public void setValue(String value) {
        // The argument must not be null, since trim is called on it.
        value = value.trim();
        if (TextUtils.isEmpty(value)) {
            this.value = "";
            this.values = new String[]{};
        } else {
            this.value = value;
            // Example: "  1px  2px solid " trims to "1px  2px solid" and splits into ["1px",
            // "2px", "solid"]; tabs are not split on.
            this.values = value.split("[ ]+");//其值不为null
        }
    }

    /**
     * Valid only after setValue, for i from 0 to size()-1.
     */
    public String get(int i) {
        return values[i];
    }

    public int size() {
        return values.length;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    @Override
    public String toString() {
        return value;
    }

    /* ******************************************parcelable区域***************************************** */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CREATOR reads these two strings back in this order.
        dest.writeString(value);
        dest.writeString(parentPath);
    }

    public static final Creator<CSSProperty> CREATOR = new Creator<CSSProperty>() {
        @Override
        public CSSProperty createFromParcel(Parcel source) {
            CSSProperty read = new CSSProperty();
            read.setValue(source.readString());
            read.setParentPath(source.readString());
            return read;
        }

        @Override
        public CSSProperty[] newArray(int size) {
            return new CSSProperty[size];
        }
    };

    @Override
    public CSSProperty clone(){
        // Going through the constructor rebuilds values from the text instead of sharing the
        // array.
        CSSProperty newObject = new CSSProperty(this.value);
        newObject.parentPath = this.parentPath;
        return newObject;
    }
    /* ******************************************parcelable区域结束********************************** */
}
