/*
 * Maps Android runtime permission names to the groups they belong to, each group with a display
 * string, and checks grants or opens this app's settings page. parserPermission looks up each
 * requested name through getPermission in the static PermissionDefArrays table. It collects the
 * matching groups and names in a PermissionResult, whose getText joins the groups' display names.
 * checkSelfPermission asks ContextCompat about each name, and startAppSettings opens the system
 * details page for this package.
 */
package com.vellelia.yeslibrary.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.vellelia.yeslibrary.R;

import java.util.HashSet;

/*
 * 权限相关代码
 */
public class PermissionHelper {

    //PermissionDef，权限定义
    public static class PermissionDef{
        //group:权限组
        String group;
        //resText：显示名称
        int resText;
        //permission：权限名称（可能有多个）
        String[] permissions;
        /**
         * A set copy of permissions, so parser can look a name up without scanning the array.
         */
        HashSet<String> permissionSet;
        PermissionDef(String _group,int _resText,String... _permissions){
            group = _group;
            resText = _resText;
            permissions = _permissions;
            permissionSet = new HashSet<>(permissions.length);
            for (String s:permissions){
                permissionSet.add(s);
            }
        }

        public String getText(Context context){
            return context.getResources().getText(resText).toString();
        }

        /**
         * True when the name is one of this group's permissions; matching is exact and
         * case-sensitive.
         */
        public boolean parser(String permission){
            return permissionSet.contains(permission);
        }
    }

    //PermissionResult,权限结果集合
    public static class PermissionResult{
        /**
         * Groups are deduplicated by identity, since PermissionDef does not override equals or
         * hashCode; table entries are single instances, so a group requested twice appears once.
         */
        HashSet<PermissionDef> permissions = new HashSet<>();
        /**
         * The requested names that matched some group; unknown names are left out.
         */
        HashSet<String> permissionArrays = new HashSet<>();

        /**
         * Joins display names with commas, in HashSet iteration order rather than request order.
         */
        public String getText(Context context) {
            StringBuilder sb = new StringBuilder();
            for (PermissionDef p:permissions){
                if (sb.length()!=0){
                    sb.append(',');
                }
                sb.append(p.getText(context));
            }
            return sb.toString();
        }
    }

    //权限组定义列表
    public static final PermissionDef PermissionDefArrays[] = {
            //日历
            new PermissionDef("android.permission-group.CALENDAR", R.string.CALENDAR,
                    "android.permission.READ_CALENDAR",
                    "android.permission.WRITE_CALENDAR"),
            //联系人
            new PermissionDef("android.permission-group.CONTACTS", R.string.CONTACTS,
                    "android.permission.WRITE_CONTACTS",
                    "android.permission.GET_ACCOUNTS",
                    "android.permission.READ_CONTACTS"),
            //电话
            new PermissionDef("android.permission-group.PHONE", R.string.PHONE,
                    "android.permission.READ_CALL_LOG",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.CALL_PHONE",
                    "android.permission.WRITE_CALL_LOG",
                    "android.permission.USE_SIP",
                    "android.permission.PROCESS_OUTGOING_CALLS",
                    "com.android.voicemail.permission.ADD_VOICEMAIL"),
            //相机
            new PermissionDef("android.permission-group.CAMERA", R.string.CAMERA,
                    "android.permission.CAMERA"),
            //传感器
            new PermissionDef("android.permission-group.SENSORS", R.string.SENSORS,
                    "android.permission.BODY_SENSORS"),
            //定位
            new PermissionDef("android.permission-group.LOCATION", R.string.LOCATION,
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"),
            //存储
            new PermissionDef("android.permission-group.STORAGE", R.string.STORAGE,
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"),
            //麦克风
            new PermissionDef("android.permission-group.MICROPHONE", R.string.MICROPHONE,
                    "android.permission.RECORD_AUDIO"),
            //信息
            new PermissionDef("android.permission-group.SMS", R.string.SMS,
                    "android.permission.READ_SMS",
                    "android.permission.RECEIVE_WAP_PUSH",
                    "android.permission.RECEIVE_MMS",
                    "android.permission.RECEIVE_SMS",
                    "android.permission.SEND_SMS"),
    };

    //判断是否含有指定权限
    public static boolean checkSelfPermission(Context context, String... permissions){
        // Returns false at the first denied name; an empty argument list returns true.
        for (String p : permissions){
            if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    //开启应用设置
    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI built from this app's package name selects its own settings page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + context.getPackageName()));
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static final String PACKAGE_URL_SCHEME = "package:";


    /**
     * A linear scan of the table that returns null for a name in no group; each name in the table
     * occurs in only one group, so the first match is the only one.
     */
    public static PermissionDef getPermission(String permission){
        for (PermissionDef pd:PermissionDefArrays){
            if (pd.parser(permission)){
                return pd;
            }
        }
        return null;
    }

    //得到权限，权限组的集合
    public static PermissionResult parserPermission(String... permission){
        PermissionResult result = new PermissionResult();
        // Names with no group are skipped, so the result can be empty but is never null.
        for (String s:permission){
            PermissionDef pd = getPermission(s);
            if (pd!=null){
                result.permissions.add(pd);
                result.permissionArrays.add(s);
            }
        }
        return result;
    }
}
