/*
 * Text-area properties reuse every text-editor property unchanged; only clone and newInstance are
 * narrowed to this subtype.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

public class MetaTextAreaProperties extends MetaTextEditorProperties {

	@Override
	public MetaTextAreaProperties clone() {
		return (MetaTextAreaProperties) super.clone();
	}

	@Override
	public MetaTextAreaProperties newInstance() {
		return new MetaTextAreaProperties();
	}
}
