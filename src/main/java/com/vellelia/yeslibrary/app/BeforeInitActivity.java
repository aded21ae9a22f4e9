/*
 * Empty subclass of BaseActivity; it inherits only the wrapped base context.
 */
package com.vellelia.yeslibrary.app;

public class BeforeInitActivity extends BaseActivity{
}
