/*
 * Marker interface for a solution; it declares no methods.
 */
package com.vellelia.yeslibrary.meta.intf;

public interface IMetaSolution {
}
