/*
 * Returns the value shared by every element of a list, or null when the list is empty, holds a
 * null, or holds differing values.
 */
package com.vellelia.yeslibrary.common.util;

import java.util.ArrayList;

/*
 * 获得集合中值相同的值，不同时值为null
 */
public class PropertyValueUtil {
    public static Integer getSameInt(ArrayList<Integer> values){
        if (values.size()==0){
            return null;
        }

        //通过FirstValue来获得值是否相同
        Integer result = values.get(0);
        // The first element is compared with each later one; a single-element list returns that
        // element.
        for (int i=1,size=values.size();i<size;i++){
            if (result==null || !result.equals(values.get(i))){
                result = null;
                break;
            }
        }
        return result;
    }

    public static Boolean getSameBoolean(ArrayList<Boolean> values){
        if (values.size()==0){
            return null;
        }

        //通过FirstValue来获得值是否相同
        Boolean result = values.get(0);
        for (int i=1,size=values.size();i<size;i++){
            if (result==null || !result.equals(values.get(i))){
                result = null;
                break;
            }
        }
        return result;
    }

    public static String getSameString(ArrayList<String> values){
        if (values.size()==0){
            return null;
        }

        //通过FirstValue来获得值是否相同
        String result = values.get(0);
        for (int i=1,size=values.size();i<size;i++){
            // A null against a non-null ends the search with null; non-null strings match ignoring
            // case, and the first element's casing is returned, so "Abc" and "ABC" give "Abc".
            if (result==null && values.get(i)!=null || result!=null && values.get(i)==null){
                result = null;
                break;
            }

            if (result!=null && !result.equalsIgnoreCase(values.get(i))){
                result = null;
                break;
            }
        }
        return result;
    }
}
