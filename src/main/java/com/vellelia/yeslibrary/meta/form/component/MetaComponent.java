/*
 * Defines the abstract base of form components: text and numeric attributes for identity, enable
 * and visible settings, grid placement, offsets, sizes, padding, margin, alignment, borders and
 * flags, plus four optional child objects (data binding, format, condition, i18n). While a form is
 * read, createChildMetaObject builds those four from their tags and hands every other tag to the
 * subclass's properties object; getChildMetaObjects lists children in the same two steps. Many
 * getters read through the data binding or the format and fall back to the empty string, false or
 * null when it is absent. clone copies every base field into an object made by newInstance,
 * cloning only the four children and sharing the rest.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.common.MetaCondition;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.form.component.i18n.MetaI18n;

import java.util.LinkedList;

/**
 * Base of every form component: the attributes MetaComponentAction reads, plus the shared child
 * objects (data binding, format, condition, i18n texts). Subclasses name their control type and
 * hand back their own properties object.
 */
public abstract class MetaComponent extends KeyPairMetaObject {

	/**
	 * Protected, so subclasses can read the key directly as well as through getKey.
	 */
	protected String key = "";
	private String caption = "";
	private String buddyKey = "";
	private String bindingCellKey = "";
	/**
	 * enable and visible are stored as text rather than booleans, each with a companion Dependency
	 * string, and all four start empty.
	 */
	private String enable = "";
	private String enableDependency = "";
	private String visible = "";
	private String visibleDependency = "";

	/**
	 * A component starts in grid cell (0, 0) and covers one column and one row.
	 */
	private int x = 0;
	private int y = 0;
	private int xSpan = 1;
	private int ySpan = 1;
	private int position = 0;
	/**
	 * These start at -1 rather than 0 like the grid fields, so -1 is what a component reports when
	 * the form never set them.
	 */
	private int left = -1;
	private int top = -1;
	private int right = -1;
	private int bottom = -1;
	private int floatType = -1;
	private int area = -1;
	private int tabOrder = -1;

	private DefSize width = null;
	private DefSize height = null;
	private DefSize minHeight = null;

	/**
	 * Padding and margin are kept as text, each with one combined value and four per-side values,
	 * all empty at first.
	 */
	private String padding = "";
	private String topPadding = "";
	private String rightPadding = "";
	private String bottomPadding = "";
	private String leftPadding = "";
	private String margin = "";
	private String topMargin = "";
	private String rightMargin = "";
	private String bottomMargin = "";
	private String leftMargin = "";

	/**
	 * Alignment codes come from HAlignment and VAlignment; a component is centred horizontally and
	 * top-aligned until set otherwise.
	 */
	private int hAlign = HAlignment.CENTER;
	private int vAlign = VAlignment.TOP;

	private String cssClass = "";
	private String toolTip = "";
	/**
	 * hasBorder is a plain boolean, false by default, kept apart from the text border fields below
	 * for colour, radius, style and width.
	 */
	private boolean hasBorder = false;
	private String bottomBorder = "";
	private String borderColor = "";
	private String borderRadius = "";
	private String borderStyle = "";
	private String borderWidth = "";
	private float weight = 0;

	private boolean asQuery = false;
	/**
	 * clearable is the only one of these flags that starts true; needClean returns it.
	 */
	private boolean clearable = true;
	private boolean needAuthenticate = false;
	private String clickAnim = "";
	/**
	 * The three-state flags stay null until the form names them.
	 */
	private Boolean onlyShow = null;
	/**
	 * Like onlyShow, these are boxed: unboxing one that is still null into a boolean throws
	 * NullPointerException, so readers check for null first.
	 */
	private Boolean initEnable = null;
	private Boolean initVisible = null;
	private Boolean disableKeyboard = null;
	private Boolean insideScroll = null;

	/**
	 * Shared child objects, created when their tag is met.
	 */
	private MetaDataBinding dataBinding = null;
	/**
	 * Each of these is replaced, not merged, when its tag appears again while reading.
	 */
	private MetaFormat format = null;
	private MetaCondition condition = null;
	private MetaI18n i18n = null;

	/**
	 * Name of the component view to use; empty means the component key.
	 */
	private String componentView = "";
	/**
	 * Key of the grid this component follows as a sub-detail; empty for ordinary components.
	 */
	private String parentGridKey = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Code from ControlType.
	 */
	public abstract int getControlType();

	/**
	 * The properties object of the control, or null for components that have none.
	 */
	public abstract AbstractMetaObject getProperties();

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getBuddyKey() {
		return buddyKey;
	}

	public void setBuddyKey(String buddyKey) {
		this.buddyKey = buddyKey;
	}

	public String getBindingCellKey() {
		return bindingCellKey;
	}

	public void setBindingCellKey(String bindingCellKey) {
		this.bindingCellKey = bindingCellKey;
	}

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public String getEnableDependency() {
		return enableDependency;
	}

	public void setEnableDependency(String enableDependency) {
		this.enableDependency = enableDependency;
	}

	public String getVisible() {
		return visible;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public String getVisibleDependency() {
		return visibleDependency;
	}

	public void setVisibleDependency(String visibleDependency) {
		this.visibleDependency = visibleDependency;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getXSpan() {
		return xSpan;
	}

	public void setXSpan(int xSpan) {
		this.xSpan = xSpan;
	}

	public int getYSpan() {
		return ySpan;
	}

	public void setYSpan(int ySpan) {
		this.ySpan = ySpan;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getFloatType() {
		return floatType;
	}

	public void setFloatType(int floatType) {
		this.floatType = floatType;
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public int getTabOrder() {
		return tabOrder;
	}

	public void setTabOrder(int tabOrder) {
		this.tabOrder = tabOrder;
	}

	public DefSize getWidth() {
		return width;
	}

	public void setWidth(DefSize width) {
		this.width = width;
	}

	public DefSize getHeight() {
		return height;
	}

	public void setHeight(DefSize height) {
		this.height = height;
	}

	public DefSize getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(DefSize minHeight) {
		this.minHeight = minHeight;
	}

	public String getPadding() {
		return padding;
	}

	public void setPadding(String padding) {
		this.padding = padding;
	}

	public String getTopPadding() {
		return topPadding;
	}

	public void setTopPadding(String topPadding) {
		this.topPadding = topPadding;
	}

	public String getRightPadding() {
		return rightPadding;
	}

	public void setRightPadding(String rightPadding) {
		this.rightPadding = rightPadding;
	}

	public String getBottomPadding() {
		return bottomPadding;
	}

	public void setBottomPadding(String bottomPadding) {
		this.bottomPadding = bottomPadding;
	}

	public String getLeftPadding() {
		return leftPadding;
	}

	public void setLeftPadding(String leftPadding) {
		this.leftPadding = leftPadding;
	}

	public String getMargin() {
		return margin;
	}

	public void setMargin(String margin) {
		this.margin = margin;
	}

	public String getTopMargin() {
		return topMargin;
	}

	public void setTopMargin(String topMargin) {
		this.topMargin = topMargin;
	}

	public String getRightMargin() {
		return rightMargin;
	}

	public void setRightMargin(String rightMargin) {
		this.rightMargin = rightMargin;
	}

	public String getBottomMargin() {
		return bottomMargin;
	}

	public void setBottomMargin(String bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	public String getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(String leftMargin) {
		this.leftMargin = leftMargin;
	}

	public int getHAlign() {
		return hAlign;
	}

	public void setHAlign(int hAlign) {
		this.hAlign = hAlign;
	}

	public int getVAlign() {
		return vAlign;
	}

	public void setVAlign(int vAlign) {
		this.vAlign = vAlign;
	}

	public String getCssClass() {
		return cssClass;
	}

	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	public String getToolTip() {
		return toolTip;
	}

	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}

	public boolean hasBorder() {
		return hasBorder;
	}

	public void setHasBorder(boolean hasBorder) {
		this.hasBorder = hasBorder;
	}

	public String getBottomBorder() {
		return bottomBorder;
	}

	public void setBottomBorder(String bottomBorder) {
		this.bottomBorder = bottomBorder;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

	public String getBorderRadius() {
		return borderRadius;
	}

	public void setBorderRadius(String borderRadius) {
		this.borderRadius = borderRadius;
	}

	public String getBorderStyle() {
		return borderStyle;
	}

	public void setBorderStyle(String borderStyle) {
		this.borderStyle = borderStyle;
	}

	public String getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(String borderWidth) {
		this.borderWidth = borderWidth;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public boolean isAsQuery() {
		return asQuery;
	}

	public void setAsQuery(boolean asQuery) {
		this.asQuery = asQuery;
	}

	public boolean isClearable() {
		return clearable;
	}

	public void setClearable(boolean clearable) {
		this.clearable = clearable;
	}

	public boolean isNeedAuthenticate() {
		return needAuthenticate;
	}

	public void setNeedAuthenticate(boolean needAuthenticate) {
		this.needAuthenticate = needAuthenticate;
	}

	public String getClickAnim() {
		return clickAnim;
	}

	public void setClickAnim(String clickAnim) {
		this.clickAnim = clickAnim;
	}

	public Boolean getOnlyShow() {
		return onlyShow;
	}

	public void setOnlyShow(Boolean onlyShow) {
		this.onlyShow = onlyShow;
	}

	public Boolean getInitEnable() {
		return initEnable;
	}

	public void setInitEnable(Boolean initEnable) {
		this.initEnable = initEnable;
	}

	public Boolean getInitVisible() {
		return initVisible;
	}

	public void setInitVisible(Boolean initVisible) {
		this.initVisible = initVisible;
	}

	public Boolean isDisableKeyboard() {
		return disableKeyboard;
	}

	public void setDisableKeyboard(Boolean disableKeyboard) {
		this.disableKeyboard = disableKeyboard;
	}

	public Boolean getInsideScroll() {
		return insideScroll;
	}

	public void setInsideScroll(Boolean insideScroll) {
		this.insideScroll = insideScroll;
	}

	public MetaDataBinding getDataBinding() {
		return dataBinding;
	}

	public void setDataBinding(MetaDataBinding dataBinding) {
		// Accepts null, which makes every binding-derived getter below fall back to its empty
		// result.
		this.dataBinding = dataBinding;
	}

	/**
	 * Same as getDataBinding.
	 */
	public MetaDataBinding getMetaDataBinding() {
		return dataBinding;
	}

	public boolean hasDataBinding() {
		// True once a DataBinding child was read, ensureDataBinding ran, or setDataBinding
		// received a non-null value.
		return dataBinding != null;
	}

	/**
	 * The bound table key, "" when the component has no binding.
	 */
	public String getTableKey() {
		// Example: with a binding whose table key is "T" this returns "T"; with no binding it
		// returns "", not null.
		return dataBinding == null ? "" : dataBinding.getTableKey();
	}

	/**
	 * The bound column key, "" when the component has no binding.
	 */
	public String getColumnKey() {
		// Same rule for the column key: a binding on column "C" gives "C", none gives "".
		return dataBinding == null ? "" : dataBinding.getColumnKey();
	}

	/**
	 * Returns the binding, creating an empty one first when the component has none.
	 */
	public MetaDataBinding ensureDataBinding() {
		// The new binding has only its constructor defaults, since nothing preprocesses it here.
		// Example: on a component read without a DataBinding element, the first call creates a
		// binding and hasDataBinding turns true; later calls return that same object.
		if (dataBinding == null) {
			dataBinding = new MetaDataBinding();
		}
		return dataBinding;
	}

	public boolean isRequired() {
		// False without a binding, so a component is required only when its binding says so.
		return dataBinding != null && dataBinding.isRequired();
	}

	public String getCheckRule() {
		// These delegating getters share one rule: with no binding they return the empty string,
		// or null for the value-changed script, and none of them creates a binding.
		return dataBinding == null ? "" : dataBinding.getCheckRule();
	}

	public String getCheckDependency() {
		return dataBinding == null ? "" : dataBinding.getCheckDependency();
	}

	public String getDefaultValue() {
		return dataBinding == null ? "" : dataBinding.getDefaultValue();
	}

	public String getDefaultFormulaValue() {
		return dataBinding == null ? "" : dataBinding.getDefaultFormulaValue();
	}

	public String getValueDependency() {
		return dataBinding == null ? "" : dataBinding.getValueDependency();
	}

	public MetaBaseScript getValueChangedNode() {
		return dataBinding == null ? null : dataBinding.getValueChangedNode();
	}

	/**
	 * The check rule's error text of the binding, "" without a binding.
	 */
	public String getErrorInfo() {
		return dataBinding == null ? "" : dataBinding.getErrorInfo();
	}

	/**
	 * Sets the error text on the binding; a component without a binding has none to set.
	 */
	public void setErrorInfo(String errorInfo) {
		// Without a binding the text is dropped silently, so getErrorInfo still returns ""
		// afterwards; call ensureDataBinding first when the text must be kept.
		if (dataBinding != null) {
			dataBinding.setErrorInfo(errorInfo);
		}
	}

	public MetaFormat getFormat() {
		return format;
	}

	public void setFormat(MetaFormat format) {
		// With no format, getBackColor and getHighlightColor return the empty string.
		this.format = format;
	}

	/**
	 * The back colour of the format, "" without a format; rows with their own colours override
	 * this.
	 */
	public String getBackColor() {
		return format == null ? "" : format.getBackColor();
	}

	/**
	 * The highlight back colour of the format, "" without a format.
	 */
	public String getHighlightColor() {
		return format == null ? "" : format.getHighlightBackColor();
	}

	public MetaCondition getCondition() {
		return condition;
	}

	public void setCondition(MetaCondition condition) {
		// Passing null here makes isCondition false.
		this.condition = condition;
	}

	/**
	 * True when the component carries a query condition.
	 */
	public boolean isCondition() {
		return condition != null;
	}

	/**
	 * A reset clears the value of clearable components only.
	 */
	public boolean needClean() {
		// needClean and isClearable read the same field, so changing clearable changes both.
		return clearable;
	}

	public MetaI18n getI18n() {
		return i18n;
	}

	public void setI18n(MetaI18n i18n) {
		this.i18n = i18n;
	}

	public String getComponentView() {
		return componentView;
	}

	public void setComponentView(String componentView) {
		this.componentView = componentView;
	}

	public String getParentGridKey() {
		return parentGridKey;
	}

	public void setParentGridKey(String parentGridKey) {
		// A non-empty key turns isSubDetail on; an empty string or null turns it off.
		this.parentGridKey = parentGridKey;
	}

	/**
	 * A component that names a parent grid follows that grid's focused row.
	 */
	public boolean isSubDetail() {
		// The null check is needed because setParentGridKey accepts null; example: "" and null
		// give false, "G1" gives true.
		return parentGridKey != null && !parentGridKey.isEmpty();
	}

	/**
	 * Components hold no child components; panels and other containers override these.
	 */
	public int getComponentCount() {
		return 0;
	}

	public MetaComponent getComponent(int index) {
		return null;
	}

	/**
	 * A leaf component drops any component passed here without an error.
	 */
	public void addComponent(MetaComponent component) {
	}

	/**
	 * The shared children, then the children of the properties object, which is saved on this
	 * component's own element.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// The four shared children are passed in this fixed order, before anything from the
		// properties object.
		addAll(list, new AbstractMetaObject[] { dataBinding, format, condition, i18n });
		// getProperties is asked on each call, so whatever properties object the subclass returns
		// at that moment is the one used.
		AbstractMetaObject properties = this.getProperties();
		if (properties != null) {
			// Only the properties object's children are listed; the properties object itself never
			// enters the list.
			properties.getChildMetaObjects(list);
		}
	}

	/**
	 * Creates the shared children (DataBinding, Format, Condition, i18n); every other tag goes to
	 * the properties object, and null comes back when there is none.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		// Each shared branch only constructs the object and stores it, replacing any earlier one,
		// so a component read with two Format elements keeps only the second; no
		// preProcessMetaObject call is made on it in this method.
		if (MetaDataBinding.TAG_NAME.equals(tagName)) {
			this.dataBinding = new MetaDataBinding();
			metaObject = this.dataBinding;
		} else if (MetaFormat.TAG_NAME.equals(tagName)) {
			this.format = new MetaFormat();
			metaObject = this.format;
		} else if (MetaCondition.TAG_NAME.equals(tagName)) {
			// Having this child is what makes isCondition true.
			this.condition = new MetaCondition();
			metaObject = this.condition;
		} else if (MetaI18n.TAG_NAME.equals(tagName)) {
			this.i18n = new MetaI18n();
			metaObject = this.i18n;
		} else {
			AbstractMetaObject properties = this.getProperties();
			if (properties != null) {
				// The properties object receives the full env, doc, node, flag and runType, and
				// its result, which may be null, is returned unchanged.
				metaObject = properties.createChildMetaObject(env, doc, node, tagName, flag, runType);
			}
		}
		return metaObject;
	}

	/**
	 * The base has nothing to check; subclasses post-process their properties and children.
	 */
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
	}

	/**
	 * Copies the base fields into a fresh instance from newInstance; the shared children are
	 * cloned. Subclasses copy their own fields after this.
	 */
	@Override
	public MetaComponent clone() {
		// newInstance keeps the runtime subclass, so the copy has the same control type; the cast
		// fails if a subclass's newInstance returns something that is not a MetaComponent.
		MetaComponent newObject = (MetaComponent) this.newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		newObject.setBuddyKey(buddyKey);
		newObject.setBindingCellKey(bindingCellKey);
		newObject.setEnable(enable);
		newObject.setEnableDependency(enableDependency);
		newObject.setVisible(visible);
		newObject.setVisibleDependency(visibleDependency);
		newObject.setX(x);
		newObject.setY(y);
		newObject.setXSpan(xSpan);
		newObject.setYSpan(ySpan);
		newObject.setPosition(position);
		newObject.setLeft(left);
		newObject.setTop(top);
		newObject.setRight(right);
		newObject.setBottom(bottom);
		newObject.setFloatType(floatType);
		newObject.setArea(area);
		newObject.setTabOrder(tabOrder);
		// The sizes are passed by reference, so original and copy share the same DefSize objects.
		newObject.setWidth(width);
		newObject.setHeight(height);
		newObject.setMinHeight(minHeight);
		newObject.setPadding(padding);
		newObject.setTopPadding(topPadding);
		newObject.setRightPadding(rightPadding);
		newObject.setBottomPadding(bottomPadding);
		newObject.setLeftPadding(leftPadding);
		newObject.setMargin(margin);
		newObject.setTopMargin(topMargin);
		newObject.setRightMargin(rightMargin);
		newObject.setBottomMargin(bottomMargin);
		newObject.setLeftMargin(leftMargin);
		newObject.setHAlign(hAlign);
		newObject.setVAlign(vAlign);
		newObject.setCssClass(cssClass);
		newObject.setToolTip(toolTip);
		newObject.setHasBorder(hasBorder);
		newObject.setBottomBorder(bottomBorder);
		newObject.setBorderColor(borderColor);
		newObject.setBorderRadius(borderRadius);
		newObject.setBorderStyle(borderStyle);
		newObject.setBorderWidth(borderWidth);
		newObject.setWeight(weight);
		newObject.setAsQuery(asQuery);
		newObject.setClearable(clearable);
		newObject.setNeedAuthenticate(needAuthenticate);
		newObject.setClickAnim(clickAnim);
		// Boxed flags are copied as they stand, so a flag that is still null stays null in the
		// copy.
		newObject.setOnlyShow(onlyShow);
		newObject.setInitEnable(initEnable);
		newObject.setInitVisible(initVisible);
		newObject.setDisableKeyboard(disableKeyboard);
		newObject.setInsideScroll(insideScroll);
		// Copying parentGridKey means a cloned sub-detail still follows the same grid.
		newObject.setComponentView(componentView);
		newObject.setParentGridKey(parentGridKey);
		// Unlike the sizes, the four shared children are cloned, each only when present, so the
		// copy gets its own objects.
		newObject.setDataBinding(dataBinding == null ? null : dataBinding.clone());
		newObject.setFormat(format == null ? null : format.clone());
		newObject.setCondition(condition == null ? null : condition.clone());
		newObject.setI18n(i18n == null ? null : i18n.clone());
		return newObject;
	}
}
