/*
 * Holds the parsed properties of one rule block in a SparseArray, keyed by the integer id that
 * CSSAttrsHelper.parserName gives each attribute name. The parser builds one node per block and
 * fills it through put(String, CSSProperty). In that method a name with the "android-" prefix
 * overrides the plain name whatever the order, while a plain name only fills an empty slot. The
 * node can be written to and rebuilt from a Parcel, and clone copies each property as well.
 */
package com.vellelia.yeslibrary.ui.css;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * 表示一个css节点内容
 */
public class CSSNode extends SparseArray<CSSProperty> implements Parcelable {

    private final String parentPath;

    @SuppressWarnings("unused")
    public CSSNode(String parentPath) {
        this.parentPath = parentPath;
    }

    public CSSNode(int initialCapacity,String parentPath) {
        super(initialCapacity);
        this.parentPath = parentPath;
    }

    public String getParentPath() {
        return parentPath;
    }

    /**
     * Properties with a null value are dropped, and so are names that parserName leaves unmapped
     * (it returns null). Example: "android-x:a" followed by "x:b" keeps a, because the plain name
     * finds the slot taken; "x:b" followed by "android-x:a" also ends with a, because the prefixed
     * name overwrites.
     */
    public void put(String attr, CSSProperty property) {
        if (property == null || property.getValue() == null) {//过滤属性值为空的属性
            return;
        }
        //去掉安卓规则属性的前缀
        boolean androidProperty = false;
        if (attr.startsWith(ANDROID_PROPERTY)) {
            attr = attr.substring(ANDROID_PROPERTY.length());
            androidProperty = true;
        }
        Integer id = CSSAttrsHelper.parserName(attr);
        if (id != null) {
            //安卓规则属性值覆盖已有属性
            if (androidProperty) {
                put(id, property);
            } else if(get(id) == null) {
                put(id, property);
            }
        }
    }

    /**
     * 获取属性
     * 如果属性值为空,则认为属性不存在
     */
    @Override
    public CSSProperty get(int key) {
        // A property stored with a null value is reported as a missing key, so callers only ever
        // get non-null values.
        CSSProperty p = super.get(key);
        if (p == null || p.getValue() == null) {
            return null;
        }
        return p;
    }

    /* ************************************安卓规则属性值处理区域************************************* */

    /**安卓规则属性值前缀*/
    private final static String ANDROID_PROPERTY = "android-";
    /* ***********************************安卓规则属性值处理区域结束*********************************** */

    /* ******************************************parcelable区域***************************************** */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is parent path, count, each property as a Parcelable, then all keys as one
        // int array; createFromParcel reads them back in this same order.
        final int size = size();
        dest.writeString(parentPath);
        dest.writeInt(size);
        int[] keys = new int[size];
        for (int i = 0; i < size; i++) {
            keys[i] = keyAt(i);
            dest.writeParcelable(valueAt(i), flags);
        }
        dest.writeIntArray(keys);
    }

    public static final Parcelable.Creator<CSSNode> CREATOR = new Parcelable.Creator<CSSNode>() {
        @Override
        public CSSNode createFromParcel(Parcel source) {
            String parentPath = source.readString();
            int size = source.readInt();
            CSSNode read = new CSSNode(size,parentPath);
            int[] keys = new int[size];
            CSSProperty values[] = new CSSProperty[size];
            for (int i = 0; i < size; i++) {
                values[i] = source.readParcelable(CSSProperty.class.getClassLoader());
            }
            source.readIntArray(keys);
            for (int i = 0; i < size; i++) {
                // This is SparseArray.put(int, ...), because the keys are already ids; it skips
                // the prefix and name mapping of put(String, ...).
                read.put(keys[i],values[i]);
            }
            return read;
        }

        @Override
        public CSSNode[] newArray(int size) {
            return new CSSNode[size];
        }
    };
    /* ******************************************parcelable区域结束********************************** */

    @Override
    public CSSNode clone() {
        // Each property is cloned as well, so editing a copy's properties leaves the original as
        // it was; keys keep the same ids.
        CSSNode newObject = new CSSNode(this.size(), parentPath);
        final int size = this.size();
        for (int i = 0; i < size; i++) {
            newObject.put(this.keyAt(i), this.valueAt(i).clone());
        }
        return newObject;
    }
}
