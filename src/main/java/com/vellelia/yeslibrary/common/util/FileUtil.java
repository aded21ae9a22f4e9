package com.vellelia.yeslibrary.common.util;

/**
 * Path and URL name helpers.
 */
public class FileUtil {

    /**
     * The last path segment of a path or URL, without query or fragment: "http://h/a/Form.xml?x=1"
     * gives "Form.xml".
     */
    public static String getFileName(String url) {
        String path = url;
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        path = path.substring(0, end);
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(slash + 1);
    }
}
