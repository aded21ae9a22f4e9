/*
 * Parses a list of key:{body} entries into a map from key to body text. It tracks brace depth so
 * that only top-level ':', ',' and braces act as delimiters, and nested braces stay inside the
 * body.
 */
package com.vellelia.yeslibrary.common.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class ModalCallbackUtil {

    @Nullable
    public static HashMap<String, String> split(@Nullable String callbackList){
        return split(callbackList, false);
    }

    //分析callbackList，得到回调列表
    //例如：OK:{Func1(params)},Cancel:{Func2(params)}
    //返回HashMap,Key=OK,Cancel,Value=Func1(params),Func2(params)……
    @Nullable
    public static HashMap<String, String> split(@Nullable String callbackList, boolean keyIgnoreCase){
        // Stays null for empty input, or when no entry has a non-empty body.
        HashMap<String, String> mapCallback = null;
        //分析参数，得到回调列表
        if (!TextUtils.isEmpty(callbackList)) {
            int len = callbackList.length();
            int start=0;
            String key = "";
            String value;
            int deep = 0; //深度
            for (int i=0;i<len;i++){
                char c = callbackList.charAt(i);
                // Trace "OK:{F(a)},Cancel:{G()}": ':' fixes key "OK", the first '{' moves start
                // past itself, its matching '}' yields "F(a)", and the ',' resets start so the
                // next ':' fixes "Cancel".
                if (c == ':' && deep==0){
                    key = callbackList.substring(start,i).trim();
                }else if(c==',' && deep==0){
                    start = i+1;
                }else if(c=='{'){
                    if (deep==0){
                        start = i+1;
                    }
                    deep++;
                }else if(c=='}'){
                    if (--deep==0){
                        value = callbackList.substring(start,i).trim();
                        if (value.length()!=0) {
                            if (mapCallback==null) {
                                mapCallback = new HashMap<>();
                            }
                            // A repeated key keeps its last body; with keyIgnoreCase the keys are
                            // upper-cased before storing.
                            mapCallback.put(keyIgnoreCase?key.toUpperCase():key, value);
                        }
                    }
                }
            }
        }
        return mapCallback;
    }
}
