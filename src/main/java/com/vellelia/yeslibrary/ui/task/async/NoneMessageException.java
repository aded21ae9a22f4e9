/*
 * A failure with no message, which CheckPermissionTask passes to onFiled after its permission
 * dialog.
 */
package com.vellelia.yeslibrary.ui.task.async;

public class NoneMessageException extends RuntimeException{
}
