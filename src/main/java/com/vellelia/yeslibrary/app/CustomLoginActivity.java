/*
 * Empty subclass of FormActivity that adds no behavior of its own.
 */
package com.vellelia.yeslibrary.app;

public class CustomLoginActivity extends FormActivity{
}
