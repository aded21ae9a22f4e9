/*
 * Abstract base for html element components. It stores an id, text, a hidden flag and ten event
 * formulas kept as plain strings, all starting empty or false. Subclasses supply the tag name,
 * control type and child handling. clone adds these thirteen fields to the copy made by
 * MetaComponent.clone, so subclass clones that call super.clone get them without copying them
 * again.
 */
package com.vellelia.yeslibrary.meta.form.component.html;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

/**
 * Base of the html elements: id, text, hidden flag and the event formulas as text.
 */
public abstract class MetaHtmlElement extends MetaComponent {
	/**
	 * The uppercase name is used as it stands; getID and setID read and write it.
	 */
	private String ID = "";
	private String text = "";
	private boolean hidden = false;
	/**
	 * Each event string is stored exactly as given; nothing in this class parses or runs it, and a
	 * null passed to a setter is kept as null.
	 */
	private String keyDownEvent = "";
	private String keyUpEvent = "";
	private String keyPressEvent = "";
	private String onClickEvent = "";
	private String onDblClickEvent = "";
	private String onMouseDownEvent = "";
	private String onMouseUpEvent = "";
	private String onMouseOverEvent = "";
	private String onMouseOutEvent = "";
	private String onMouseMoveEvent = "";

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public String getKeyDownEvent() {
		return keyDownEvent;
	}

	public void setKeyDownEvent(String keyDownEvent) {
		this.keyDownEvent = keyDownEvent;
	}

	public String getKeyUpEvent() {
		return keyUpEvent;
	}

	public void setKeyUpEvent(String keyUpEvent) {
		this.keyUpEvent = keyUpEvent;
	}

	public String getKeyPressEvent() {
		return keyPressEvent;
	}

	public void setKeyPressEvent(String keyPressEvent) {
		this.keyPressEvent = keyPressEvent;
	}

	public String getOnClickEvent() {
		return onClickEvent;
	}

	public void setOnClickEvent(String onClickEvent) {
		this.onClickEvent = onClickEvent;
	}

	public String getOnDblClickEvent() {
		return onDblClickEvent;
	}

	public void setOnDblClickEvent(String onDblClickEvent) {
		this.onDblClickEvent = onDblClickEvent;
	}

	public String getOnMouseDownEvent() {
		return onMouseDownEvent;
	}

	public void setOnMouseDownEvent(String onMouseDownEvent) {
		this.onMouseDownEvent = onMouseDownEvent;
	}

	public String getOnMouseUpEvent() {
		return onMouseUpEvent;
	}

	public void setOnMouseUpEvent(String onMouseUpEvent) {
		this.onMouseUpEvent = onMouseUpEvent;
	}

	public String getOnMouseOverEvent() {
		return onMouseOverEvent;
	}

	public void setOnMouseOverEvent(String onMouseOverEvent) {
		this.onMouseOverEvent = onMouseOverEvent;
	}

	public String getOnMouseOutEvent() {
		return onMouseOutEvent;
	}

	public void setOnMouseOutEvent(String onMouseOutEvent) {
		this.onMouseOutEvent = onMouseOutEvent;
	}

	public String getOnMouseMoveEvent() {
		return onMouseMoveEvent;
	}

	public void setOnMouseMoveEvent(String onMouseMoveEvent) {
		this.onMouseMoveEvent = onMouseMoveEvent;
	}

	@Override
	public MetaHtmlElement clone() {
		// The cast works only if MetaComponent.clone returns an instance of the runtime subclass;
		// MetaHtml_UL, for example, overrides newInstance with its own type.
		MetaHtmlElement newObject = (MetaHtmlElement) super.clone();
		// Strings and the boolean are immutable values, so copying the references makes the copy
		// independent.
		newObject.setID(ID);
		newObject.setText(text);
		newObject.setHidden(hidden);
		newObject.setKeyDownEvent(keyDownEvent);
		newObject.setKeyUpEvent(keyUpEvent);
		newObject.setKeyPressEvent(keyPressEvent);
		newObject.setOnClickEvent(onClickEvent);
		newObject.setOnDblClickEvent(onDblClickEvent);
		newObject.setOnMouseDownEvent(onMouseDownEvent);
		newObject.setOnMouseUpEvent(onMouseUpEvent);
		newObject.setOnMouseOverEvent(onMouseOverEvent);
		newObject.setOnMouseOutEvent(onMouseOutEvent);
		newObject.setOnMouseMoveEvent(onMouseMoveEvent);
		return newObject;
	}

}
