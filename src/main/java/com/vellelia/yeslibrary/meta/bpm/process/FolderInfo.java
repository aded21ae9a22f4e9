/*
 * Holds the fixed name string "folder-info" as one shared constant.
 */
package com.vellelia.yeslibrary.meta.bpm.process;

public class FolderInfo {
    public final static String FILE_NAME = "folder-info";
}
