/*
 * Maps the attributes of a component's XML element onto a MetaComponent and back again. load reads
 * each attribute by name, converts it to the field's type, and calls the matching setter only when
 * the attribute is present, so fields missing from the element keep whatever value the object
 * already had. save walks the same getters and writes each value with a default through
 * DomHelper.writeAttr. Both methods end by handing the same element and the component's properties
 * object to propertiesAction, the only state the class holds, so property attributes sit on the
 * component's own element rather than on a child element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.Position;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The type parameter lets one load and save routine serve any MetaComponent subtype, with every
 * getter and setter call typed to T.
 */
public class MetaComponentAction<T extends MetaComponent> extends BaseDomAction<T> {
  /**
   * Optional delegate for the component's properties object; this class only ever initialises it
   * to null, and both load and save skip the delegate step while it or meta.getProperties() is
   * null.
   */
  protected BaseDomAction<AbstractMetaObject> propertiesAction = null;
  /**
   * Every attribute is read with a null default, and a null result means the field is left
   * untouched; a present numeric value that is not a plain number, such as "12px", makes
   * Integer.parseInt throw NumberFormatException and stops the load part way, with earlier fields
   * already set.
   */
  @Override
  public void load(Document doc, Element ele, T meta, int runType) {
    // <Component Key="" Caption="" Enable="" Visible="" X="" Y="" XSpan=""
    // YSpan= "" BindingCellKey="" Position="Absolute" Left="0" Top="0"
    // Right="0" Bottom="0" Width="200" Height="50"/>
    String key = DomHelper.readAttr(ele, "Key", null);
    if (key != null) {
      meta.setKey(key);
    }
    String caption = DomHelper.readAttr(ele, "Caption", null);
    if (caption != null) {
      meta.setCaption(caption);
    }
    String buddyKey = DomHelper.readAttr(ele, "BuddyKey", null);
    if (buddyKey != null) {
      meta.setBuddyKey(buddyKey);
    }
    String bindingCellKey = DomHelper.readAttr(ele, "BindingCellKey", null);
    if (bindingCellKey != null) {
      meta.setBindingCellKey(bindingCellKey);
    }
    String enable = DomHelper.readAttr(ele, "Enable", null);
    if (enable != null) {
      meta.setEnable(enable);
    }
    String enableDependency = DomHelper.readAttr(ele, "EnableDependency", null);
    if (enableDependency != null) {
      meta.setEnableDependency(enableDependency);
    }
    String visible = DomHelper.readAttr(ele, "Visible", null);
    if (visible != null) {
      meta.setVisible(visible);
    }
    String visibleDependency = DomHelper.readAttr(ele, "VisibleDependency", null);
    if (visibleDependency != null) {
      meta.setVisibleDependency(visibleDependency);
    }
    // X, Y, XSpan and YSpan must be decimal ints, so "3" gives setX(3) and "-1" gives -1, while
    // "3.0" throws.
    String x = DomHelper.readAttr(ele, "X", null);
    if (x != null) {
      meta.setX(Integer.parseInt(x));
    }
    String y = DomHelper.readAttr(ele, "Y", null);
    if (y != null) {
      meta.setY(Integer.parseInt(y));
    }
    String xSpan = DomHelper.readAttr(ele, "XSpan", null);
    if (xSpan != null) {
      meta.setXSpan(Integer.parseInt(xSpan));
    }
    String ySpan = DomHelper.readAttr(ele, "YSpan", null);
    if (ySpan != null) {
      meta.setYSpan(Integer.parseInt(ySpan));
    }
    // Position text goes through Position.parse, and save writes it back through
    // Position.toString, so both must accept the same names for a load followed by a save to round
    // trip.
    String position = DomHelper.readAttr(ele, "Position", null);
    if (position != null) {
      meta.setPosition(Position.parse(position));
    }
    String left = DomHelper.readAttr(ele, "Left", null);
    if (left != null) {
      meta.setLeft(Integer.parseInt(left));
    }
    String top = DomHelper.readAttr(ele, "Top", null);
    if (top != null) {
      meta.setTop(Integer.parseInt(top));
    }
    String right = DomHelper.readAttr(ele, "Right", null);
    if (right != null) {
      meta.setRight(Integer.parseInt(right));
    }
    String bottom = DomHelper.readAttr(ele, "Bottom", null);
    if (bottom != null) {
      meta.setBottom(Integer.parseInt(bottom));
    }
    // Float and Area both go through DirectionType, so they accept the same set of names and are
    // written back through DirectionType.toString.
    String componentFloat = DomHelper.readAttr(ele, "Float", null);
    if (componentFloat != null) {
      meta.setFloatType(DirectionType.parse(componentFloat));
    }

    String area = DomHelper.readAttr(ele, "Area", null);
    if (area != null) {
      meta.setArea(DirectionType.parse(area));
    }

    String tabOrder = DomHelper.readAttr(ele, "TabOrder", null);
    if (tabOrder != null) {
      meta.setTabOrder(Integer.parseInt(tabOrder));
    }

    // Width, Height and MinHeight are converted by DefSize.parse, and save writes them back
    // through DefSize.toString only when they are non-null.
    String width = DomHelper.readAttr(ele, "Width", null);
    if (width != null) {
      meta.setWidth(DefSize.parse(width));
    }

    String height = DomHelper.readAttr(ele, "Height", null);
    if (height != null) {
      meta.setHeight(DefSize.parse(height));
    }
    // Padding and margin values are kept as raw strings with no parsing, so any text is accepted
    // here and is written back unchanged.
    String padding = DomHelper.readAttr(ele, "Padding", null);
    if (padding != null) {
      meta.setPadding(padding);
    }
    String topPadding = DomHelper.readAttr(ele, "TopPadding", null);
    if (topPadding != null) {
      meta.setTopPadding(topPadding);
    }
    String rightPadding = DomHelper.readAttr(ele, "RightPadding", null);
    if (rightPadding != null) {
      meta.setRightPadding(rightPadding);
    }
    String bottomPadding = DomHelper.readAttr(ele, "BottomPadding", null);
    if (bottomPadding != null) {
      meta.setBottomPadding(bottomPadding);
    }
    String leftPadding = DomHelper.readAttr(ele, "LeftPadding", null);
    if (leftPadding != null) {
      meta.setLeftPadding(leftPadding);
    }

    String margin = DomHelper.readAttr(ele, "Margin", null);
    if (margin != null) {
      meta.setMargin(margin);
    }
    String topMargin = DomHelper.readAttr(ele, "TopMargin", null);
    if (topMargin != null) {
      meta.setTopMargin(topMargin);
    }
    String rightMargin = DomHelper.readAttr(ele, "RightMargin", null);
    if (rightMargin != null) {
      meta.setRightMargin(rightMargin);
    }
    String bottomMargin = DomHelper.readAttr(ele, "BottomMargin", null);
    if (bottomMargin != null) {
      meta.setBottomMargin(bottomMargin);
    }
    String leftMargin = DomHelper.readAttr(ele, "LeftMargin", null);
    if (leftMargin != null) {
      meta.setLeftMargin(leftMargin);
    }

    String hAlign = DomHelper.readAttr(ele, "HAlign", null);
    if (hAlign != null) {
      meta.setHAlign(HAlignment.parse(hAlign));
    }
    String vAlign = DomHelper.readAttr(ele, "VAlign", null);
    if (vAlign != null) {
      meta.setVAlign(VAlignment.parse(vAlign));
    }

    String cssClass = DomHelper.readAttr(ele, "Class", null);
    if (cssClass != null) {
      meta.setCssClass(cssClass);
    }

    String toolTip = DomHelper.readAttr(ele, "Tip", null);
    if (toolTip != null) {
      meta.setToolTip(toolTip);
    }

    // Boolean.parseBoolean gives true only for "true" in any letter case; any other text, such as
    // "yes" or "1", sets false rather than failing, and the same holds for every boolean attribute
    // below.
    String hasBorder = DomHelper.readAttr(ele, "HasBorder", null);
    if (hasBorder != null) {
      meta.setHasBorder(Boolean.parseBoolean(hasBorder));
    }

    String bottomBorder = DomHelper.readAttr(ele, "BottomBorder", null);
    if (bottomBorder != null) {
      meta.setBottomBorder(bottomBorder);
    }

    String borderColor = DomHelper.readAttr(ele, "BorderColor", null);
    if (borderColor != null) {
      meta.setBorderColor(borderColor);
    }

    String borderRadius = DomHelper.readAttr(ele, "BorderRadius", null);
    if (borderRadius != null) {
      meta.setBorderRadius(borderRadius);
    }

    String borderStyle = DomHelper.readAttr(ele, "BorderStyle", null);
    if (borderStyle != null) {
      meta.setBorderStyle(borderStyle);
    }

    String borderWidth = DomHelper.readAttr(ele, "BorderWidth", null);
    if (borderWidth != null) {
      meta.setBorderWidth(borderWidth);
    }

    String minHeight = DomHelper.readAttr(ele, "MinHeight", null);
    if (minHeight != null) {
      meta.setMinHeight(DefSize.parse(minHeight));
    }

    // Weight is parsed as a float, so "1.5" gives 1.5f, while "1,5" throws NumberFormatException.
    String weight = DomHelper.readAttr(ele, "Weight", null);
    if (weight != null) {
      meta.setWeight(Float.parseFloat(weight));
    }
    
    String asQuery = DomHelper.readAttr(ele, "AsQuery", null);
    if(asQuery != null) {
      meta.setAsQuery(Boolean.parseBoolean(asQuery));
    }
    
    String clearable = DomHelper.readAttr(ele, "Clearable", null);
    if(clearable != null) {
      meta.setClearable(Boolean.parseBoolean(clearable));
    }
    
    String needAuthenticate = DomHelper.readAttr(ele, "NeedAuthenticate", null);
    if(needAuthenticate != null) {
      meta.setNeedAuthenticate(Boolean.parseBoolean(needAuthenticate));
    }
    
    String onlyShow = DomHelper.readAttr(ele, "OnlyShow", null);
    if(onlyShow != null) {
      meta.setOnlyShow(Boolean.parseBoolean(onlyShow));
    }
    
    String initEnable = DomHelper.readAttr(ele, "InitEnable", null);
    if(initEnable != null) {
      meta.setInitEnable(Boolean.parseBoolean(initEnable));
    }
    
    String initVisible = DomHelper.readAttr(ele, "InitVisible", null);
    if(initVisible != null) {
      meta.setInitVisible(Boolean.parseBoolean(initVisible));
    }
    
    String clickAnim = DomHelper.readAttr(ele, "ClickAnim", null);
    if(clickAnim != null) {
      meta.setClickAnim(clickAnim);
    }
    
    String disableKeyboard = DomHelper.readAttr(ele, "DisableKeyboard", null);
    if(disableKeyboard != null) {
      meta.setDisableKeyboard(Boolean.parseBoolean(disableKeyboard));
    }
    String insideScroll = DomHelper.readAttr(ele, "InsideScroll", null);
    if(insideScroll != null) {
      meta.setInsideScroll(Boolean.parseBoolean(insideScroll));
    }
    
    // This runs after every component attribute is set and reads from the same element, so
    // property attributes share the component's attribute namespace.
    if (this.propertiesAction != null && meta.getProperties() != null) {
      this.propertiesAction.load(doc, ele, meta.getProperties(), runType);
    }

  }

  @Override
  public void save(Document doc, Element ele, T meta, int runType) {
    // Each call passes the value followed by a default: strings default to "", X and Y to 0, the
    // spans to 1, and Left, Top, Right, Bottom and TabOrder to -1.
    DomHelper.writeAttr(ele, "Key", meta.getKey(), "");
    DomHelper.writeAttr(ele, "Caption", meta.getCaption(), "");
    DomHelper.writeAttr(ele, "BuddyKey", meta.getBuddyKey(), "");
    DomHelper.writeAttr(ele, "BindingCellKey", meta.getBindingCellKey(), "");
    DomHelper.writeAttr(ele, "Enable", meta.getEnable(), "");
    DomHelper.writeAttr(ele, "Visible", meta.getVisible(), "");
    DomHelper.writeAttr(ele, "EnableDependency", meta.getEnableDependency(), "");
    DomHelper.writeAttr(ele, "VisibleDependency", meta.getVisibleDependency(), "");
    DomHelper.writeAttr(ele, "X", meta.getX(), 0);
    DomHelper.writeAttr(ele, "Y", meta.getY(), 0);
    DomHelper.writeAttr(ele, "XSpan", meta.getXSpan(), 1);
    DomHelper.writeAttr(ele, "YSpan", meta.getYSpan(), 1);
    // Enum-like values are turned into text before writing; the HAlign default "Center" and VAlign
    // default "Top" here differ from the "" that MetaFormatAction passes.
    DomHelper.writeAttr(ele, "Position", Position.toString(meta.getPosition()), "Static");
    DomHelper.writeAttr(ele, "Left", meta.getLeft(), -1);
    DomHelper.writeAttr(ele, "Top", meta.getTop(), -1);
    DomHelper.writeAttr(ele, "Right", meta.getRight(), -1);
    DomHelper.writeAttr(ele, "Bottom", meta.getBottom(), -1);
    DomHelper.writeAttr(ele, "Float", DirectionType.toString(meta.getFloatType()), "");
    DomHelper.writeAttr(ele, "Area", DirectionType.toString(meta.getArea()), "");
    DomHelper.writeAttr(ele, "TabOrder", meta.getTabOrder(), -1);
    // DefSize.toString needs an object, so an unset size writes nothing and any attribute already
    // on the element stays as it was.
    DefSize width = meta.getWidth();
    if (width != null) {
      DomHelper.writeAttr(ele, "Width", width.toString(), "");
    }
    DefSize height = meta.getHeight();
    if (height != null) {
      DomHelper.writeAttr(ele, "Height", height.toString(), "");
    }

    DomHelper.writeAttr(ele, "Padding", meta.getPadding(), "");
    DomHelper.writeAttr(ele, "TopPadding", meta.getTopPadding(), "");
    DomHelper.writeAttr(ele, "RightPadding", meta.getRightPadding(), "");
    DomHelper.writeAttr(ele, "BottomPadding", meta.getBottomPadding(), "");
    DomHelper.writeAttr(ele, "LeftPadding", meta.getLeftPadding(), "");
    DomHelper.writeAttr(ele, "Margin", meta.getMargin(), "");
    DomHelper.writeAttr(ele, "TopMargin", meta.getTopMargin(), "");
    DomHelper.writeAttr(ele, "RightMargin", meta.getRightMargin(), "");
    DomHelper.writeAttr(ele, "BottomMargin", meta.getBottomMargin(), "");
    DomHelper.writeAttr(ele, "LeftMargin", meta.getLeftMargin(), "");

    DomHelper.writeAttr(ele, "HAlign", HAlignment.toString(meta.getHAlign()), "Center");
    DomHelper.writeAttr(ele, "VAlign", VAlignment.toString(meta.getVAlign()), "Top");

    DomHelper.writeAttr(ele, "Class", meta.getCssClass(), "");
    DomHelper.writeAttr(ele, "Tip", meta.getToolTip(), "");
    DomHelper.writeAttr(ele, "HasBorder", meta.hasBorder(), false);
    DomHelper.writeAttr(ele, "BottomBorder", meta.getBottomBorder(), "");
    DomHelper.writeAttr(ele, "BorderColor", meta.getBorderColor(), "");
    DomHelper.writeAttr(ele, "BorderRadius", meta.getBorderRadius(), "");
    DomHelper.writeAttr(ele, "BorderStyle", meta.getBorderStyle(), "");
    DomHelper.writeAttr(ele, "BorderWidth", meta.getBorderWidth(), "");
    // String.valueOf turns an unset weight of 0f into "0.0", which matches the default given,
    // while 2f becomes "2.0".
    DomHelper.writeAttr(ele, "Weight", String.valueOf(meta.getWeight()), "0.0");
    
    DomHelper.writeAttr(ele, "AsQuery", meta.isAsQuery(), false);
    // Unlike HasBorder, AsQuery and NeedAuthenticate, Clearable is passed a default of true.
    DomHelper.writeAttr(ele, "Clearable", meta.isClearable(), true);
    DomHelper.writeAttr(ele, "NeedAuthenticate", meta.isNeedAuthenticate(), false);
    DomHelper.writeAttr(ele, "ClickAnim", meta.getClickAnim(), "");
    
    DefSize minHeight = meta.getMinHeight();
    if (minHeight != null) {
      DomHelper.writeAttr(ele, "MinHeight", minHeight.toString(), "");
    }
    
    // OnlyShow is a nullable Boolean: null writes nothing, and otherwise it goes out as "true" or
    // "false" text, which load reads back with Boolean.parseBoolean.
    Boolean onlyShow = meta.getOnlyShow();
    if (onlyShow != null) {
      DomHelper.writeAttr(ele, "OnlyShow", onlyShow.toString(), "");
    }
    
    // InitEnable, InitVisible and DisableKeyboard are skipped when null; otherwise InitEnable and
    // InitVisible go with a default of true, and DisableKeyboard is written as text.
    Boolean initEnable = meta.getInitEnable();
    if (initEnable != null) {
      DomHelper.writeAttr(ele, "InitEnable", initEnable.booleanValue(), true);
    }
    
    Boolean initVisible = meta.getInitVisible();
    if (initVisible != null) {
      DomHelper.writeAttr(ele, "InitVisible", initVisible.booleanValue(), true);
    }
    
    Boolean disableKeyboard  = meta.isDisableKeyboard();
    if (disableKeyboard != null) {
      DomHelper.writeAttr(ele, "DisableKeyboard", disableKeyboard.toString(), "");
    }
    
    // InsideScroll follows the same null rule as OnlyShow.
    Boolean insideScroll  = meta.getInsideScroll();
    if (insideScroll != null) {
      DomHelper.writeAttr(ele, "InsideScroll", insideScroll.toString(), "");
    }

    // Mirrors the properties step of load, writing onto the same element after all the component
    // attributes.
    if (this.propertiesAction != null && meta.getProperties() != null) {
      this.propertiesAction.save(doc, ele, meta.getProperties(), runType);
    }
  }

}
