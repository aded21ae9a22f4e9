/*
 * Unchecked exception with no added state; it carries no message.
 */
package com.vellelia.yeslibrary.ui.css;

public class SyntaxesException extends RuntimeException {
}
