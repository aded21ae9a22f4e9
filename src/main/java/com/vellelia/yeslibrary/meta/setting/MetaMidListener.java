/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.vellelia.yeslibrary.meta.setting;

public class MetaMidListener {

}
