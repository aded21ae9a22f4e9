package com.vellelia.yeslibrary.badgelibrary;

/**
 * Raised when the launcher badge can't be set.
 */
public class ShortcutBadgeException extends Exception {
    public ShortcutBadgeException(String message) {
        super(message);
    }
}
