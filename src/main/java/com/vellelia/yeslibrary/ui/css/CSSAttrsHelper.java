/*
 * Builds per-state style tables from CSS documents and form metadata, then turns them into Android
 * backgrounds, borders, text styles, paddings, sizes and separators and applies them to views. The
 * newAttrsMap overloads fill an AttrsMap keyed by state, whose CSSNode entries are keyed by the
 * integer IDs of the attribute constants declared below; later sources overwrite earlier ones
 * property by property. The newXxxInfo methods then read that map into immutable-looking info
 * objects (CSSViewInfo, CSSTextInfo, CSSSelectListItem and others), and the loadXxx methods push
 * those objects onto views. The only shared state is the static name-to-ID table filled once
 * during class initialisation.
 */
package com.vellelia.yeslibrary.ui.css;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.ResourceManager;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.BorderDrawable;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaFont;
import com.vellelia.yeslibrary.meta.form.component.MetaFormat;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRadioButton;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewRow;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewIndicatorImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Help for make CSSMap.
 */
public class CSSAttrsHelper {
    /**
     * Running counter handed to each CSSAttrs constant below; because the constants are
     * initialised in declaration order, border-color gets 0, border-style 1 and so on up to
     * border-offset-left at 26.
     */
    private static int SEED = 0;
    /**
     * Name-to-ID table filled by the CSSAttrs constructor and read by parserName. It and SEED must
     * stay declared above the constants: static initialisers run top to bottom, so a constant
     * placed earlier would see a null map.
     */
    private static Map<String, Integer> MAP = new HashMap<String, Integer>();

    /**
     * Each constant exists only to reserve an ID and register its CSS property name; code in this
     * class reads the ID field, never the name. Reordering or inserting constants renumbers every
     * later ID, so any node built with old IDs would map to the wrong properties.
     */
    private static final CSSAttrs BorderColor = new CSSAttrs(SEED++, "border-color");
    private static final CSSAttrs BorderStyle = new CSSAttrs(SEED++, "border-style");
    private static final CSSAttrs BorderWidth = new CSSAttrs(SEED++, "border-width");
    private static final CSSAttrs BorderRadius = new CSSAttrs(SEED++, "border-radius");
    private static final CSSAttrs Padding = new CSSAttrs(SEED++, "padding");
    private static final CSSAttrs PaddingLeft = new CSSAttrs(SEED++, "padding-left");
    private static final CSSAttrs PaddingRight = new CSSAttrs(SEED++, "padding-right");
    private static final CSSAttrs PaddingTop = new CSSAttrs(SEED++, "padding-top");
    private static final CSSAttrs PaddingBottom = new CSSAttrs(SEED++, "padding-bottom");
    ///////////////////
    private static final CSSAttrs TextSize = new CSSAttrs(SEED++, "font-size");
    private static final CSSAttrs TextFontFamily = new CSSAttrs(SEED++, "font-family");
    private static final CSSAttrs TextStyle = new CSSAttrs(SEED++, "font-style");
    private static final CSSAttrs TextWeight = new CSSAttrs(SEED++, "font-weight");
    ///////////////////
    private static final CSSAttrs BackColor = new CSSAttrs(SEED++, "background-color");
    ///////////////////
    private static final CSSAttrs ButtonImage = new CSSAttrs(SEED++, "button-image");
    ///////////////////
    private static final CSSAttrs TextAlign = new CSSAttrs(SEED++, "text-align");
    private static final CSSAttrs TextVAlign = new CSSAttrs(SEED++, "vertical-align");
    ///////////////////
    private static final CSSAttrs BackImage = new CSSAttrs(SEED++, "background-image");
    ///////////////////
    private static final CSSAttrs TextColor = new CSSAttrs(SEED++, "color");
    ///////////////////
    private static final CSSAttrs LinearGradient = new CSSAttrs(SEED++, "background-linear-gradient");
    private static final CSSAttrs RadialGradient = new CSSAttrs(SEED++, "background-radial-gradient");
    ///////////////////
    private static final CSSAttrs Height = new CSSAttrs(SEED++, "height");
    private static final CSSAttrs Width = new CSSAttrs(SEED++, "width");
    ///////////////////
    private static final CSSAttrs SeparatorColor = new CSSAttrs(SEED++, "separator-color");
    private static final CSSAttrs SeparatorSize = new CSSAttrs(SEED++, "separator-size");
    ///////////////////
    private static final CSSAttrs Ripple = new CSSAttrs(SEED++, "ripple");
    ///////////////////
    private static final CSSAttrs BorderOffsetLeft = new CSSAttrs(SEED++, "border-offset-left");
    ///////////////////

    private static final int DEFAULT_TEXT_COLOR = 0xFF000000;

    /**
     * Holder for one attribute ID whose constructor also records the name in MAP as a side effect;
     * a repeated name would overwrite the earlier mapping while both constants keep their own IDs.
     */
    private static final class CSSAttrs {
        private final int ID;

        CSSAttrs(int ID, String NAME) {
            this.ID = ID;
            MAP.put(NAME, ID);
        }
    }

    /**
     * Translates a CSS property name into the ID registered above; returns null for any name that
     * was not declared as a constant, which callers must treat as an unsupported property.
     */
    static Integer parserName(String name) {
        return MAP.get(name);
    }

    /* 根据MetaData生成AttrsMap */
    public static AttrsMap newAttrsMap(ComponentMetaData metaData) throws Exception {
        // 取出当前分量的MetaComponent数据
        MetaComponent meta = metaData.getMeta();
        // Table and grid rows take the tag-name path with their row metadata instead of the
        // selector cascade below, so their cssClass and key are not consulted.
        if (meta instanceof MetaTableRow) {
            return newAttrsMap(metaData.getForm(), "table-view-row", (MetaTableRow) meta);
        } else if (meta instanceof MetaGridRow) {
            return newAttrsMap(metaData.getForm(), "grid-row", (MetaGridRow) meta);
        }
        // 生成AttrsMap
        AttrsMap map = new AttrsMap();
        // Meta类样式ID
        String clsRef = meta.getCssClass();
        // Meta键
        String key = meta.getKey();
        // Tag
        String tag = ComponentDefTagHelper.getTag(metaData);
        // 当前表单
        IForm form = metaData.getForm();
        // appProxy
        IAppProxy appProxy = form.getAppProxy();
        // Resource Loader
        ResourceManager resourceManager = appProxy.getResourceManager();
        // Solution层CSS文档
        CSSDocument solutionDocument = null;
        // Project层CSS文档
        CSSDocument projectDocument = null;

        // 加载Solution层CSS文档
        MetaMobileDef mobileDef = appProxy.getMetaFactory().getMobileDef(null);
        // The solution-level document comes from the mobile definition looked up with a null key,
        // the project-level one from the definition keyed by the form's project; either stays null
        // when its definition or CSS path is missing, and loadDocByTag then skips it.
        if (mobileDef != null) {
            String path = mobileDef.getCss();
            if (!TextUtils.isEmpty(path)) {
                solutionDocument = resourceManager.getCSSDocument(path);
            }
        }

        // 加载Project层CSS文档
        mobileDef = appProxy.getMetaFactory().getMobileDef(form.getMetaForm().getProject().getKey());
        if (mobileDef != null) {
            String path = mobileDef.getCss();
            if (!TextUtils.isEmpty(path)) {
                projectDocument = resourceManager.getCSSDocument(path);
            }
        }
        // 从文档中查找数据, 并加入到Map中
        // Tag字段
        loadDocByTag(solutionDocument, '.' + tag, map);
        // Load order sets precedence because each load overwrites matching properties: tag
        // selector, then class selector, then '#'+key selector, each with solution before project,
        // and finally the metadata. Example: a colour set on the tag in the project file is
        // replaced by one set on the class in the solution file.
        loadDocByTag(projectDocument, '.' + tag, map);

        // 类字段
        loadDocByTag(solutionDocument, '.' + clsRef, map);
        // Class selector, applied after the tag selector so its properties replace tag values
        // state by state.
        loadDocByTag(projectDocument, '.' + clsRef, map);
        // 主键字段
        loadDocByTag(solutionDocument, '#' + key, map);
        // Key selector with '#', the most specific CSS level; only the metadata values loaded next
        // can still override it.
        loadDocByTag(projectDocument, '#' + key, map);
        // 从Meta的属性中查找数据并覆盖到Map中
        loadAttrsByMeta(map, meta);
        // 返回之
        return map;
    }

    /* 根据标签名生成AttrsMap */
    public static AttrsMap newAttrsMap(IForm form, String tagName) throws Exception {
        // appProxy
        IAppProxy appProxy = form.getAppProxy();
        // Resource Loader
        ResourceManager resourceManager = appProxy.getResourceManager();
        // 生成AttrsMap
        AttrsMap map = new AttrsMap();
        // Only the tag selector is looked up here, solution document first and project document
        // second, so project values win; no class, key or metadata values are mixed in.
        CSSDocument document;
        MetaMobileDef mobileDef;

        // 加载Solution层CSS文档
        mobileDef = appProxy.getMetaFactory().getMobileDef(null);
        if (mobileDef != null) {
            String path = mobileDef.getCss();
            if (!TextUtils.isEmpty(path)) {
                document = resourceManager.getCSSDocument(path);
                loadDocByTag(document, '.' + tagName, map);
            }
        }
        // 加载Project层CSS文档
        mobileDef = appProxy.getMetaFactory().getMobileDef(form.getMetaForm().getProject().getKey());
        if (mobileDef != null) {
            String path = mobileDef.getCss();
            if (!TextUtils.isEmpty(path)) {
                document = resourceManager.getCSSDocument(path);
                loadDocByTag(document, '.' + tagName, map);
            }
        }
        // 返回之
        return map;
    }

    /* 根据标签名生成AttrsMap */
    public static AttrsMap newAttrsMap(Activity activity, String tagName) throws Exception {
        // appProxy
        IAppProxy appProxy = DefaultApplication.getAppProxy(activity);
        // Resource Loader
        ResourceManager resourceManager = appProxy.getResourceManager();
        // 生成AttrsMap
        AttrsMap map = new AttrsMap();
        // Same cascade as the IForm variant, but the form is reached through the activity, so the
        // project document can only be found when the activity is a FormActivity.
        CSSDocument document;
        MetaMobileDef mobileDef;

        // 加载Solution层CSS文档
        mobileDef = appProxy.getMetaFactory().getMobileDef(null);
        if (mobileDef != null) {
            String path = mobileDef.getCss();
            if (!TextUtils.isEmpty(path)) {
                document = resourceManager.getCSSDocument(path);
                loadDocByTag(document, '.' + tagName, map);
            }
        }

        // 加载Project层CSS文档
        if (activity instanceof FormActivity) {
            // With no form attached, only the solution-level document contributes, and the
            // returned map may be empty.
            IForm form = ((FormActivity) activity).getForm();
            if (form != null) {
                mobileDef = appProxy.getMetaFactory().getMobileDef(form.getMetaForm().getProject().getKey());
                if (mobileDef != null) {
                    String path = mobileDef.getCss();
                    if (!TextUtils.isEmpty(path)) {
                        document = resourceManager.getCSSDocument(path);
                        loadDocByTag(document, '.' + tagName, map);
                    }
                }
            }
        }
        // 返回之
        return map;
    }

    /**
     * Applies each format in array order on top of the tag styles, so a later format overrides an
     * earlier one; a null array adds nothing and null elements are skipped by the MetaFormat
     * loader.
     */
    public static AttrsMap newAttrsMap(IForm form, String tagName, @Nullable MetaFormat... metaFormats) throws Exception {
        AttrsMap attrsMap = newAttrsMap(form, tagName);
        if (metaFormats != null) {
            for (MetaFormat metaFormat : metaFormats) {
                loadAttrsByMeta(attrsMap, metaFormat);
            }
        }
        return attrsMap;
    }

    /**
     * A null row still runs the shared row loader with all-null values, which adds a white
     * none-state background if none was set and a ripple to an existing active state.
     */
    public static AttrsMap newAttrsMap(IForm form, String tagName, @Nullable MetaListViewRow listViewRow) throws Exception {
        AttrsMap attrsMap = newAttrsMap(form, tagName);
        loadAttrsByMeta(attrsMap, listViewRow);
        return attrsMap;
    }

    /**
     * Same behaviour as the list-row variant, reading the equivalent fields from the table row.
     */
    public static AttrsMap newAttrsMap(IForm form, String tagName, @Nullable MetaTableRow tableRow) throws Exception {
        AttrsMap attrsMap = newAttrsMap(form, tagName);
        loadAttrsByMeta(attrsMap, tableRow);
        return attrsMap;
    }

    /**
     * Same behaviour as the list-row variant, reading the equivalent fields from the grid row.
     */
    public static AttrsMap newAttrsMap(IForm form, String tagName, @Nullable MetaGridRow gridRow) throws Exception {
        AttrsMap attrsMap = newAttrsMap(form, tagName);
        loadAttrsByMeta(attrsMap, gridRow);
        return attrsMap;
    }

    /**
     * Ignores both arguments and reads no CSS: the map is built purely from fixed names, giving a
     * WHITE none background, LTGRAY active background with ripple, and LTGRAY selected background.
     */
    public static AttrsMap newAttrsMap(IForm form, @Nullable MetaWizardItemList wizardItemList) throws Exception {
        AttrsMap attrsMap = new AttrsMap();
        loadAttrsByMeta(attrsMap, wizardItemList);
        return attrsMap;
    }

    /**
     * Merges every state defined for one selector into the map. A missing document leaves the map
     * unchanged.
     */
    private static void loadDocByTag(@Nullable CSSDocument doc, String tag, AttrsMap map) {
        if (doc == null) {
            return;
        }
        // The set holds the state suffixes written after the selector; each suffix is appended to
        // the selector to fetch that state's properties.
        Set<String> set = doc.getNameByTag(tag);
        if (set != null) {
            for (String state : set) {
                // 查找StateKey
                int stateKey = StateHelper.buildState(state);
                // StateHelper.buildState returns a negative key for suffixes it does not
                // recognise; those blocks are dropped entirely.
                if (stateKey < 0) {
                    continue;
                }
                // 所有Item加入或覆盖该State
                CSSNode stateMap = map.get(stateKey);
                if (stateMap == null) {
                    // A node created here remembers the parent path of the document that first
                    // introduced the state; a later document overwriting properties keeps that
                    // path. The node is created even when no properties are found, so the state
                    // still appears in the map.
                    map.put(stateKey, stateMap = new CSSNode(doc.getParentPath()));
                }
                // 从文档中获取属性集合
                CSSNode node = doc.getNode(tag + state);
                // Properties are copied one by one, so a state defined in two documents ends up
                // with the union of both, the later document winning on shared IDs.
                if (node != null) {
                    int len = node.size();
                    for (int i = 0; i < len; i++) {
                        // 获取属性定义并加入或覆盖该属性
                        int key = node.keyAt(i);
                        CSSProperty property = node.valueAt(i);
                        stateMap.put(key, property);
                    }
                }
            }
        }
    }

    // 从Meta中加载属性
    private static void loadAttrsByMeta(AttrsMap map, MetaComponent meta) {
        // none状态Node
        CSSNode defNode = map.get(StateHelper.none);
        // Metadata values always go into the none state, created here if no CSS defined it.
        if (defNode == null) {
            map.put(StateHelper.none, defNode = new CSSNode(null));
        }

        // 覆盖以下属性(Property引用字符串存储)
        // 统一Padding
        if (!TextUtils.isEmpty(meta.getPadding())) {
            defNode.put(Padding.ID, new CSSProperty(meta.getPadding()));
            // 统一Padding会覆盖四个位置Padding
            defNode.remove(PaddingLeft.ID);
            // A unified padding clears side paddings inherited from CSS, but the side paddings
            // from the metadata are applied right after, so e.g. padding "4" plus leftPadding "8"
            // yields 8 on the left and 4 elsewhere.
            defNode.remove(PaddingRight.ID);
            defNode.remove(PaddingTop.ID);
            defNode.remove(PaddingBottom.ID);
        }
        // 对应位置Padding
        if (!TextUtils.isEmpty(meta.getLeftPadding())) {
            defNode.put(PaddingLeft.ID, new CSSProperty(meta.getLeftPadding()));
        }
        if (!TextUtils.isEmpty(meta.getRightPadding())) {
            defNode.put(PaddingRight.ID, new CSSProperty(meta.getRightPadding()));
        }
        if (!TextUtils.isEmpty(meta.getTopPadding())) {
            defNode.put(PaddingTop.ID, new CSSProperty(meta.getTopPadding()));
        }
        if (!TextUtils.isEmpty(meta.getBottomPadding())) {
            defNode.put(PaddingBottom.ID, new CSSProperty(meta.getBottomPadding()));
        }
        // BorderStyle
        if (AttrUtils.hasBorder(meta.getBorderStyle())) {
            // Border style is only recorded when AttrUtils.hasBorder accepts it, so a style it
            // rejects leaves any CSS border style in place.
            defNode.put(BorderStyle.ID, new CSSProperty(meta.getBorderStyle()));
        }
        // BorderWidth
        if (!TextUtils.isEmpty(meta.getBorderWidth())) {
            defNode.put(BorderWidth.ID, new CSSProperty(meta.getBorderWidth()));
        }
        // BorderColor
        if (!TextUtils.isEmpty(meta.getBorderColor())) {
            defNode.put(BorderColor.ID, new CSSProperty(meta.getBorderColor()));
        }
        // BorderRadius
        if (!TextUtils.isEmpty(meta.getBorderRadius())) {
            defNode.put(BorderRadius.ID, new CSSProperty(meta.getBorderRadius()));
        }

        // MetaFormat
        loadAttrsByMeta(map, meta.getFormat());

        // 特殊分量
        if (meta instanceof MetaPanel) {
            // 如果有背景图则以背景图优先
            // 清除背景属性
            if (!TextUtils.isEmpty(((MetaPanel) meta).getBackImage())) {
                // The format was loaded just above, so a panel with a background image also loses
                // format colours. The removal covers every state, including CSS states, and the
                // image itself is not written into the map here.
                for (int i = 0; i < map.size(); i++) {
                    int state = map.keyAt(i);
                    CSSNode node = map.get(state);
                    node.remove(BackColor.ID);
                    node.remove(BackImage.ID);
                    node.remove(BorderStyle.ID);
                    node.remove(BorderWidth.ID);
                    node.remove(BorderColor.ID);
                    node.remove(BorderRadius.ID);
                    node.remove(BorderOffsetLeft.ID);
                    node.remove(LinearGradient.ID);
                    node.remove(RadialGradient.ID);
                }
            }
        } else if (meta instanceof MetaCheckBox) {
            // 复选框
            String icon = ((MetaCheckBox) meta).getIcon();
            String selectIcon = ((MetaCheckBox) meta).getSelectedIcon();
            // Checkbox and radio icons share one loader: the plain icon goes into the none state
            // and the selected icon into the checked state.
            loadAttrsByMeta(map, defNode, icon, selectIcon);
        } else if (meta instanceof MetaRadioButton) {
            // 单选框
            String icon = ((MetaRadioButton) meta).getIcon();
            String selectIcon = ((MetaRadioButton) meta).getSelectedIcon();
            loadAttrsByMeta(map, defNode, icon, selectIcon);
        }
    }

    /**
     * Writes a format's colours, alignment and font into the map; a null format does nothing.
     */
    private static void loadAttrsByMeta(AttrsMap map, @Nullable MetaFormat metaFormat) {
        if (metaFormat == null) {
            return;
        }
        // none状态Node
        CSSNode defNode = map.get(StateHelper.none);
        if (defNode == null) {
            map.put(StateHelper.none, defNode = new CSSNode(null));
        }

        // 覆盖以下属性(Property引用字符串存储)
        // 背景色, 对应none状态
        if (!TextUtils.isEmpty(metaFormat.getBackColor())) {
            // The normal background colour only replaces the none state; other states keep their
            // CSS colours.
            defNode.put(BackColor.ID, new CSSProperty(metaFormat.getBackColor()));
        }
        // 背景色, 对应active状态
        if (!TextUtils.isEmpty(metaFormat.getHighlightBackColor())) {
            // The highlight colour is stored as the active state's background, creating that state
            // when CSS did not define it.
            CSSNode activeNode = map.get(StateHelper.active);
            if (activeNode == null) {
                map.put(StateHelper.active, activeNode = new CSSNode(null));
            }
            activeNode.put(BackColor.ID, new CSSProperty(metaFormat.getHighlightBackColor()));
        }
        // 文本色, 对应none状态
        if (!TextUtils.isEmpty(metaFormat.getForeColor())) {
            defNode.put(TextColor.ID, new CSSProperty(metaFormat.getForeColor()));
        }
        // 文本水平方向排列
        switch (metaFormat.getHAlign()) {
            // Gravity values are turned back into the strings that getTextAlign parses, so both
            // ends must use the same CENTER, LEFT and RIGHT words; any other HAlign value leaves
            // the CSS alignment unchanged.
            case Gravity.CENTER_HORIZONTAL:
                defNode.put(TextAlign.ID, new CSSProperty("CENTER"));
                break;
            case Gravity.START:
                defNode.put(TextAlign.ID, new CSSProperty("LEFT"));
                break;
            case Gravity.END:
                defNode.put(TextAlign.ID, new CSSProperty("RIGHT"));
                break;
            default:
                break;
        }
        // 文本垂直方向排列
        switch (metaFormat.getVAlign()) {
            // Same round trip for vertical alignment with the CENTER, TOP and BOTTOM words read by
            // getTextVAlign.
            case Gravity.CENTER_VERTICAL:
                defNode.put(TextVAlign.ID, new CSSProperty("CENTER"));
                break;
            case Gravity.TOP:
                defNode.put(TextVAlign.ID, new CSSProperty("TOP"));
                break;
            case Gravity.BOTTOM:
                defNode.put(TextVAlign.ID, new CSSProperty("BOTTOM"));
                break;
            default:
                break;
        }
        // TextSize\Style\Weight\Family
        MetaFont font = metaFormat.getFont();
        if (font != null) {
            int size = font.getSize();
            // A size of zero or below counts as unset and keeps any CSS font size.
            if (size > 0) {
                defNode.put(TextSize.ID, new CSSProperty(String.valueOf(size)));
            }
            Boolean bold = font.getBold();
            // Bold and italic are three-way: null keeps the CSS value, true writes the keyword
            // getTypeface checks for, and false removes a CSS-provided weight or style from the
            // none state.
            if (bold != null) {
                if (bold) {
                    defNode.put(TextWeight.ID, new CSSProperty("bold"));
                } else {
                    defNode.remove(TextWeight.ID);
                }
            }
            Boolean italic = font.getItalic();
            if (italic != null) {
                if (italic) {
                    defNode.put(TextStyle.ID, new CSSProperty("italic"));
                } else {
                    defNode.remove(TextStyle.ID);
                }
            }
            // An empty font name keeps the CSS family; otherwise the name is passed later to
            // Typeface.create.
            String name = font.getName();
            if (!TextUtils.isEmpty(name)) {
                defNode.put(TextFontFamily.ID, new CSSProperty(name));
            }
        }
    }

    /**
     * The plain icon goes into the node passed in, which callers supply as the none state; the
     * selected icon goes into the checked state, created on demand.
     */
    private static void loadAttrsByMeta(AttrsMap map, CSSNode defNode, @Nullable String icon, @Nullable String selectIcon) {
        // 覆盖以下属性(Property引用字符串存储)
        if (!TextUtils.isEmpty(icon)) {
            defNode.put(ButtonImage.ID, new CSSProperty(icon));
        }
        if (!TextUtils.isEmpty(selectIcon)) {
            CSSNode checkedNode = map.get(StateHelper.checked);
            if (checkedNode == null) {
                map.put(StateHelper.checked, checkedNode = new CSSNode(null));
            }
            checkedNode.put(ButtonImage.ID, new CSSProperty(selectIcon));
        }
    }

    // 从Meta中加载ListView属性
    private static void loadAttrsByMeta(AttrsMap map, @Nullable MetaListViewRow meta) {
        // Each field defaults to null for a missing row so the shared loader still runs and
        // applies its defaults.
        String separatorStyle = meta == null ? null : meta.getSeparatorStyle();
        String separatorColor = meta == null ? null : meta.getSeparatorColor();
        DefSize separatorOffset = meta == null ? null : meta.getSeparatorOffset();
        String selectColor = meta == null ? null : meta.getSelectColor();
        String highlightColor = meta == null ? null : meta.getHighlightColor();
        String backColor = meta == null ? null : meta.getBackColor();
        loadAttrsByMeta(map, separatorStyle, separatorColor, separatorOffset, selectColor, highlightColor, backColor);
    }

    // 从Meta中加载TableView属性
    private static void loadAttrsByMeta(AttrsMap map, @Nullable MetaTableRow meta) {
        // Same extraction as the list-row loader for table rows.
        String separatorStyle = meta == null ? null : meta.getSeparatorStyle();
        String separatorColor = meta == null ? null : meta.getSeparatorColor();
        DefSize separatorOffset = meta == null ? null : meta.getSeparatorOffset();
        String selectColor = meta == null ? null : meta.getSelectColor();
        String highlightColor = meta == null ? null : meta.getHighlightColor();
        String backColor = meta == null ? null : meta.getBackColor();
        loadAttrsByMeta(map, separatorStyle, separatorColor, separatorOffset, selectColor, highlightColor, backColor);
    }

    // 从Meta中加载GirdView属性
    private static void loadAttrsByMeta(AttrsMap map, @Nullable MetaGridRow meta) {
        // Same extraction as the list-row loader for grid rows.
        String separatorStyle = meta == null ? null : meta.getSeparatorStyle();
        String separatorColor = meta == null ? null : meta.getSeparatorColor();
        DefSize separatorOffset = meta == null ? null : meta.getSeparatorOffset();
        String selectColor = meta == null ? null : meta.getSelectColor();
        String highlightColor = meta == null ? null : meta.getHighlightColor();
        String backColor = meta == null ? null : meta.getBackColor();
        loadAttrsByMeta(map, separatorStyle, separatorColor, separatorOffset, selectColor, highlightColor, backColor);
    }

    // 从Meta中加载WizardView属性
    private static void loadAttrsByMeta(AttrsMap map, @Nullable MetaWizardItemList meta) {
        // 这里没有Meta数据就选择默认颜色
        loadAttrsByMeta(map, null, null, null, "LTGRAY", "LTGRAY", "WHITE");
    }

    /**
     * Shared loader for list, table and grid rows: separator settings are stored as border
     * properties so the generic border code draws them.
     */
    private static void loadAttrsByMeta(AttrsMap map, @Nullable String separatorStyle, @Nullable String separatorColor,
                                        @Nullable DefSize separatorOffset,
                                        @Nullable String selectColor, @Nullable String highlightColor, @Nullable String backColor) {
        // none状态Node
        CSSNode defNode = map.get(StateHelper.none);
        if (defNode == null) {
            map.put(StateHelper.none, defNode = new CSSNode(null));
        }

        // 覆盖以下属性(Property引用字符串存储)
        // ListView/TableView/GridView背景颜色
        if (!TextUtils.isEmpty(backColor)) {
            defNode.put(BackColor.ID, new CSSProperty(backColor));
        } else if (defNode.get(BackColor.ID) == null) {
            // White is only a fallback: it is written when neither the row nor the CSS gave the
            // none state a background colour.
            defNode.put(BackColor.ID, new CSSProperty("WHITE"));
        }
        // BorderStyle
        if (!TextUtils.isEmpty(separatorStyle)) {
            defNode.put(BorderStyle.ID, new CSSProperty(separatorStyle));
        }
        // BorderColor
        if (!TextUtils.isEmpty(separatorColor)) {
            defNode.put(BorderColor.ID, new CSSProperty(separatorColor));
        }
        // BorderOffsetLeft
        if (separatorOffset != null) {
            // The offset's toString form is stored and later parsed by ViewAttrsUtils.getFixSize
            // in loadBorderInfoByState, which turns a positive result into a left inset.
            defNode.put(BorderOffsetLeft.ID, new CSSProperty(separatorOffset.toString()));
        }

        // ListView/TableView/GridView分量高亮背景颜色
        CSSNode activeNode = map.get(StateHelper.active);
        // The active node is fetched before the highlight check so the ripple step below also sees
        // an active state that came only from CSS.
        if (!TextUtils.isEmpty(highlightColor)) {
            if (activeNode == null) {
                map.put(StateHelper.active, activeNode = new CSSNode(null));
            }
            activeNode.put(BackColor.ID, new CSSProperty(highlightColor));
        }
        // 如果Active样式未设置波纹, 添加之
        if (activeNode != null && activeNode.get(Ripple.ID) == null) {
            // Any active state ends up with ripple enabled unless it already set the ripple
            // property, including to a value other than TRUE.
            activeNode.put(Ripple.ID, new CSSProperty("TRUE"));
        }

        // ListView/TableView/GridView分量选中后背景颜色
        if (!TextUtils.isEmpty(selectColor)) {
            // The select colour only affects the selected state's background and is skipped when
            // empty.
            CSSNode selectedNode = map.get(StateHelper.selected);
            if (selectedNode == null) {
                map.put(StateHelper.selected, selectedNode = new CSSNode(null));
            }
            selectedNode.put(BackColor.ID, new CSSProperty(selectColor));
        }
    }

    ///////////////////////////////////////////////////////////
    // AttrsMap ==> ViewInfo
    ///////////////////////////////////////////////////////////

    /* 通过AttrsMap得到基本形状信息 */
    @Nullable
    public static CSSViewInfo newBaseViewInfo(ResourceManager manager, @Nullable AttrsMap attrsMap) {
        // Borders are returned in the info object rather than drawn into the background.
        return newBaseViewInfo(manager, attrsMap, false);
    }

    /* 通过AttrsMap得到基本形状信息 */
    @Nullable
    public static CSSViewInfo newBaseViewInfo(ResourceManager manager, @Nullable AttrsMap attrsMap, boolean useBorderDrawable) {
        // 检查属性表有效性
        if (isEmpty(attrsMap)) {
            // A null or empty map yields null, which loadBaseViewInfo treats as nothing to apply.
            return null;
        }

        // 本地背景处理
        List<Pair<int[], Drawable>> drawableList = new ArrayList<Pair<int[], Drawable>>();
        // These lists are filled in state order; StateListDrawable and ColorStateList both pick
        // the first entry that matches, so states listed earlier by getStateArray take priority.
        List<Pair<int[], Integer>> rippleColorList = new ArrayList<Pair<int[], Integer>>();
        List<CSSBorderInfo> borderInfoList = new ArrayList<CSSBorderInfo>();
        List<int[]> noBorderStateList = new ArrayList<int[]>();

        // 是否支持波纹
        boolean hasRipple = hasRipple(attrsMap);

        // 不同State加载处理
        for (CSSState state : attrsMap.getStateArray()) {
            // 辅助状态单独视为一个图层或一个波纹
            loadBackInfoByState(manager, attrsMap, state, hasRipple, drawableList, rippleColorList);
            // 辅助状态如果有Border单独视为一个Border
            loadBorderInfoByState(attrsMap, state, borderInfoList, noBorderStateList);
        }

        // 生成背景
        Drawable drawable = newDrawable(drawableList);
        // 生成波纹
        ColorStateList rippleColor = newColorStateList(rippleColorList);

        // Android 5.0 以上设备应用波纹效果
        if (drawable != null && rippleColor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The same drawable serves as content and mask. The ripple colour is then cleared so
            // newBackDrawable does not wrap the result a second time; if no background drawable
            // exists, the colour is kept for wrapping the view's own background.
            drawable = new RippleDrawable(rippleColor, drawable, drawable);
            rippleColor = null;
        }

        // 需要使用边框drawable处理背景
        if (useBorderDrawable && borderInfoList.size() > 0) {
            // In border-drawable mode the borders are painted by the background itself, including
            // the states that must show no border.
            BorderDrawable borderDrawable = new BorderDrawable(drawable);
            for (CSSBorderInfo borderInfo : borderInfoList) {
                borderDrawable.addBorder(
                        borderInfo.getState(), borderInfo.getStyle(), borderInfo.getWidth(),
                        borderInfo.getColor(), borderInfo.getRadius(), borderInfo.getInset());
            }
            if (noBorderStateList.size() > 0) {
                int[][] noBorderStates = new int[noBorderStateList.size()][];
                borderDrawable.setNoBorderStates(noBorderStateList.toArray(noBorderStates));
            }
            drawable = borderDrawable;
        }

        // 记录边框信息供外部调用
        if (useBorderDrawable || borderInfoList.isEmpty()) {
            // Border lists are only handed on when the view must draw them itself and something
            // was collected; a null list tells loadBaseViewInfo to skip border setup.
            borderInfoList = null;
        }

        // 记录无边框状态信息供外部调用
        if (useBorderDrawable || noBorderStateList.isEmpty()) {
            // The no-border list follows the same rule, so callers never see an empty list here,
            // only null.
            noBorderStateList = null;
        }

        // 得到内容内边距设置
        Integer[] paddingArray = newPaddingArray(attrsMap);

        // 生成形状
        return new CSSViewInfo(drawable, rippleColor, paddingArray, borderInfoList, noBorderStateList);
    }

    /**
     * Ripple is enabled only on API 21 and above and only when the active state's ripple property
     * equals TRUE ignoring case.
     */
    private static boolean hasRipple(AttrsMap attrsMap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        // 加载Action状态样式
        CSSNode node = attrsMap.get(StateHelper.active);
        if (node != null) {
            // 找到点击节点
            CSSProperty property = node.get(Ripple.ID);
            if (property != null) {
                return "TRUE".equalsIgnoreCase(property.getValue());
            }
        }
        return false;
    }

    /**
     * Returns null for no layers, the single drawable when the list holds one wildcard entry, and
     * otherwise a StateListDrawable. The caller's list is modified by the wildcard append.
     */
    @Nullable
    private static Drawable newDrawable(List<Pair<int[], Drawable>> drawableList) {
        // Drawable対象
        Drawable ret;
        int size = drawableList.size();

        // 生成图层
        if (size == 0) {
            ret = null;
        } else {
            // 加入底层(透明无边框)
            if (!Arrays.equals(drawableList.get(size - 1).first, StateSet.WILD_CARD)) {
                // A transparent wildcard entry is appended so that states matching no listed spec
                // still resolve to an entry; it is skipped when the last entry already matches
                // everything.
                drawableList.add(new Pair<int[], Drawable>(StateSet.WILD_CARD, new ColorDrawable(Color.TRANSPARENT)));
            }
            // 根据State状态构造组合图层
            size = drawableList.size();
            // One entry after the append means the only layer was already a wildcard, so no state
            // list is needed.
            if (size == 1) {
                ret = drawableList.get(0).second;
            } else {
                // 生成并添加状态
                StateListDrawable stateListDrawable = new StateListDrawable();
                for (Pair<int[], Drawable> pair : drawableList) {
                    stateListDrawable.addState(pair.first, pair.second);
                }
                Drawable.ConstantState constantState = stateListDrawable.getConstantState();
                // Variable padding makes the container report the padding of the current state's
                // drawable rather than the largest padding among all entries.
                if (constantState instanceof DrawableContainer.DrawableContainerState) {
                    ((DrawableContainer.DrawableContainerState) constantState).setVariablePadding(true);
                }
                ret = stateListDrawable;
            }
        }

        // OK
        return ret;
    }

    /**
     * Zero entries give null; one entry gives a colour for every state, so the state of a lone
     * pair is dropped; more entries are copied into parallel arrays in list order.
     */
    @Nullable
    private static ColorStateList newColorStateList(List<Pair<int[], Integer>> colorList) {
        // ColorStateList对象
        ColorStateList ret;

        // 生成组合
        switch (colorList.size()) {
            case 0:
                ret = null;
                break;
            case 1:
                ret = ColorStateList.valueOf(colorList.get(0).second);
                break;
            default: {
                // Example: pairs [(A, red), (wildcard, black)] become states {A, wildcard} and
                // colours {red, black}, so red shows whenever state A matches and black otherwise.
                int size = colorList.size();
                int[][] states = new int[size][];
                int[] colors = new int[size];
                for (int i = 0; i < size; i++) {
                    Pair<int[], Integer> pair = colorList.get(i);
                    states[i] = pair.first;
                    colors[i] = pair.second;
                }
                ret = new ColorStateList(states, colors);
            }
        }

        // OK
        return ret;
    }

    /**
     * Adds at most one background layer or one ripple colour for a single state, filling missing
     * properties from lower-priority states.
     */
    private static void loadBackInfoByState(ResourceManager manager,
                                            AttrsMap attrsMap, CSSState state, boolean hasRipple,
                                            List<Pair<int[], Drawable>> drawableList,
                                            List<Pair<int[], Integer>> rippleColorList) {
        // 加载当前状态样式
        CSSNode node = attrsMap.get(state.state);
        // 检查节点有效性
        if (isEmpty(node)) {
            return;
        }

        // 从节点中获取背景属性
        CSSProperty color = node.get(BackColor.ID);

        // Active && hasRipple
        if (hasRipple && StateHelper.isActive(state.state)) {
            // With ripple on, the active state's own background colour becomes the ripple colour
            // instead of a layer; if the colour does not parse, the state falls through to normal
            // layer handling.
            Integer colorInt = color == null ? null : ViewAttrsUtils.parseColor(color.getValue());
            if (colorInt != null) {
                rippleColorList.add(new Pair<int[], Integer>(state.androidState, colorInt));
                return;
            }
        }

        // 从节点中获取渐变属性
        CSSProperty linearGradient = node.get(LinearGradient.ID);
        CSSProperty radialGradient = node.get(RadialGradient.ID);
        // 从节点中获取图片属性
        CSSProperty image = node.get(BackImage.ID);
        // 检索属性表
        if (color == null && linearGradient == null && radialGradient == null && image == null) {
            // A state with none of the four background properties of its own adds no layer, so the
            // StateListDrawable falls through to a later matching entry.
            return;
        }

        // 模糊处理
        CSSProperty linearGradientP = linearGradient;
        // Each missing property is borrowed from state.lowPriorityStates in order via
        // getLowPriorityStateValueByID; the first state that defines it wins.
        if (linearGradientP == null) {
            linearGradientP = getLowPriorityStateValueByID(attrsMap, state, LinearGradient.ID);
        }
        CSSProperty radialGradientP = radialGradient;
        if (radialGradientP == null) {
            radialGradientP = getLowPriorityStateValueByID(attrsMap, state, RadialGradient.ID);
        }
        CSSProperty colorP = color;
        if (colorP == null) {
            colorP = getLowPriorityStateValueByID(attrsMap, state, BackColor.ID);
        }
        CSSProperty imageP = image;
        if (imageP == null) {
            imageP = getLowPriorityStateValueByID(attrsMap, state, BackImage.ID);
        }

        // Drawable对象
        Drawable drawable = null;

        // 优先取用渐变值并加入Drawable对象
        if (linearGradientP != null) {
            drawable = newLinearGradient(linearGradientP);
        }
        if (drawable == null && radialGradientP != null) {
            drawable = newRadialGradient(radialGradientP);
        }

        // 生成color对象
        Integer colorInt = colorP == null ? null : ViewAttrsUtils.parseColor(colorP.getValue());

        // 获取图片(当前状态自身须有图片或背景色)
        if (drawable == null && imageP != null && (image != null || color != null)) {
            // An inherited image is only used when this state itself defines an image or a colour,
            // and it is tinted by the possibly inherited colour. Example: a state with only a red
            // background over a none state holding an image produces that image tinted red.
            Drawable imageDrawable = getBitmap(manager, imageP);
            if (imageDrawable != null) {
                if (colorInt != null) {
                    DrawableCompat.setTint(imageDrawable, colorInt);
                }
                drawable = imageDrawable;
            }
        }

        // 获取背景色
        if (drawable == null && colorInt != null) {
            // A plain colour layer is the last resort, used when no gradient or image could be
            // built.
            drawable = new ColorDrawable(colorInt);
        }

        // 将Drawable及State加入列表
        if (drawable != null) {
            drawableList.add(new Pair<int[], Drawable>(state.androidState, drawable));
        }
    }

    /**
     * Resolves the image path relative to the parent path stored on the property and mutates the
     * result so tinting it does not change other users of the same loaded drawable.
     */
    @Nullable
    private static Drawable getBitmap(ResourceManager loader, CSSProperty image) {
        // 取用图片资源
        Drawable drawable = loader.getDrawableByParentPath(image.getParentPath(), image.getValue());
        if (drawable == null) {
            return null;
        } else {
            return drawable.mutate();
        }
    }

    /**
     * Records one border entry for the state, or marks the state as borderless, filling missing
     * border properties from lower-priority states.
     */
    private static void loadBorderInfoByState(AttrsMap attrsMap, CSSState state,
                                              List<CSSBorderInfo> borderInfoList, List<int[]> noBorderStateList) {
        // 加载当前状态样式
        CSSNode node = attrsMap.get(state.state);
        // 检查节点有效性
        if (isEmpty(node)) {
            return;
        }

        // 从节点中获取边框属性
        CSSProperty style = node.get(BorderStyle.ID);
        CSSProperty width = node.get(BorderWidth.ID);
        CSSProperty color = node.get(BorderColor.ID);
        CSSProperty radius = node.get(BorderRadius.ID);
        CSSProperty offsetLeft = node.get(BorderOffsetLeft.ID);

        // 检查属性表
        if (style == null && width == null && color == null && radius == null && offsetLeft == null) {
            return;
        }

        // 模糊处理
        {
            // Inheritance only runs once the state defines at least one border property itself;
            // otherwise the state is skipped before this point.
            if (style == null) {
                style = getLowPriorityStateValueByID(attrsMap, state, BorderStyle.ID);
            }
            if (width == null) {
                width = getLowPriorityStateValueByID(attrsMap, state, BorderWidth.ID);
            }
            if (color == null) {
                color = getLowPriorityStateValueByID(attrsMap, state, BorderColor.ID);
            }
            if (radius == null) {
                radius = getLowPriorityStateValueByID(attrsMap, state, BorderRadius.ID);
            }
            if (offsetLeft == null) {
                offsetLeft = getLowPriorityStateValueByID(attrsMap, state, BorderOffsetLeft.ID);
            }
        }

        // 边框风格
        boolean[] borderStyle = null;
        // 边框宽度
        int borderWidth = 1;
        // 边框颜色
        int borderColor = DEFAULT_TEXT_COLOR;
        // 边框圆角
        float borderRadius = 0.0f;
        // 边框Inset
        int[] borderInset = null;

        // 获取边框属性字段
        if (style != null) {
            // Defaults before parsing: width 1, colour opaque black, radius 0, no inset; a value
            // that is empty keeps its default.
            borderStyle = ViewAttrsUtils.parseSeparatorStyle(style.getValue());
        }
        if (width != null) {
            String value = width.getValue();
            if (!TextUtils.isEmpty(value)) {
                borderWidth = AttrUtils.parseBorderWidth(value);
            }
        }
        if (color != null) {
            String value = color.getValue();
            Integer colorInt = TextUtils.isEmpty(value) ? null : ViewAttrsUtils.parseColor(value);
            // A colour that fails to parse falls back to the same opaque black used for text.
            borderColor = colorInt == null ? DEFAULT_TEXT_COLOR : colorInt;
        }
        if (radius != null) {
            String value = radius.getValue();
            if (!TextUtils.isEmpty(value)) {
                borderRadius = AttrUtils.parseBorderRadius(value);
            }
        }

        // 得到OffsetLeft
        if (offsetLeft != null) {
            // Only a positive offset produces an inset, stored as the first of four values with
            // the others left at zero.
            Integer borderOffsetLeft = ViewAttrsUtils.getFixSize(offsetLeft.getValue());
            if (borderOffsetLeft != null && borderOffsetLeft > 0) {
                borderInset = new int[4];
                borderInset[0] = borderOffsetLeft;
            }
        }

        // 存在边框风格
        if (borderRadius > 0 || (borderWidth > 0 && borderStyle != null && borderRadius >= 0)) {
            // 保存边框信息
            borderInfoList.add(new CSSBorderInfo(state.androidState, borderStyle, borderWidth, borderColor, borderRadius, borderInset));
        }
        // 无边框
        else {
            // A state that has a radius, or has a positive width with a parsed style, is recorded
            // as bordered; otherwise it is only listed as borderless when no earlier,
            // higher-priority border entry's state set satisfies its spec.
            boolean highPriorityHasBorder = false;
            for (CSSBorderInfo borderInfo : borderInfoList) {
                // Example: a none state with a wildcard spec matches any recorded state set, so
                // once an active border exists the none state is not added to the borderless list.
                if (StateSet.stateSetMatches(state.androidState, borderInfo.getState())) {
                    highPriorityHasBorder = true;
                    break;
                }
            }
            if (!highPriorityHasBorder) {
                noBorderStateList.add(state.androidState);
            }
        }
    }

    @Nullable
    private static GradientDrawable newLinearGradient(@NonNull CSSProperty linearGradient) {
        // The property holds a list of values: an angle first, then at least two colours, so fewer
        // than three values gives null and the caller tries the radial gradient next.
        if (linearGradient.size() < 3) {
            return null;
        }
        int[] colors = new int[linearGradient.size() - 1];
        for (int i = 1, len = linearGradient.size(); i < len; i++) {
            // Colours that fail to parse become 0, a fully transparent stop, so one bad value does
            // not drop the gradient.
            Integer color = ViewAttrsUtils.parseColor(linearGradient.get(i));
            colors[i - 1] = color == null ? 0 : color;
        }
        GradientDrawable drawable;
        // The first value goes through Float.valueOf, which throws NumberFormatException for
        // non-numeric text, before AttrUtils.parserRadius maps it to an orientation. Example:
        // values 90, red, blue give a two-colour linear gradient.
        drawable = new GradientDrawable(
                AttrUtils.parserRadius(Float.valueOf(linearGradient.get(0))), colors);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return drawable;
    }

    @Nullable
    private static GradientDrawable newRadialGradient(@NonNull CSSProperty radialGradient) {
        // Same layout as the linear form, but the first value is read as a radius by
        // AttrUtils.parseBorderRadius.
        if (radialGradient.size() < 3) {
            return null;
        }
        int[] colors = new int[radialGradient.size() - 1];
        for (int i = 1, len = radialGradient.size(); i < len; i++) {
            Integer color = ViewAttrsUtils.parseColor(radialGradient.get(i));
            colors[i - 1] = color == null ? 0 : color;
        }
        GradientDrawable drawable;
        drawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // Radial type is set before the radius; the orientation passed to the constructor is only
        // a required argument here.
        drawable.setGradientRadius(AttrUtils.parseBorderRadius(radialGradient.get(0)));
        return drawable;
    }

    /**
     * Padding is read only from the none state; other states cannot change it.
     */
    @Nullable
    private static Integer[] newPaddingArray(AttrsMap attrsMap) {
        // 默认状态
        String padding = null;
        String paddingLeft = null;
        String paddingRight = null;
        String paddingTop = null;
        String paddingBottom = null;

        // 获取Padding值
        {
            // The unified value and the four sides are all collected and handed to
            // ViewAttrsUtils.parseFixDefSizeStr with sides in left, top, right, bottom order;
            // loadPadding reads the result by index in that same order.
            CSSNode node = attrsMap.get(StateHelper.none);
            if (node != null) {
                // padding
                CSSProperty p = node.get(Padding.ID);
                if (p != null) {
                    padding = p.getValue();
                }
                // padding-left
                p = node.get(PaddingLeft.ID);
                if (p != null) {
                    paddingLeft = p.getValue();
                }
                // padding-right
                p = node.get(PaddingRight.ID);
                if (p != null) {
                    paddingRight = p.getValue();
                }
                // padding-top
                p = node.get(PaddingTop.ID);
                if (p != null) {
                    paddingTop = p.getValue();
                }
                // padding-bottom
                p = node.get(PaddingBottom.ID);
                if (p != null) {
                    paddingBottom = p.getValue();
                }
            }
        }

        // 解析为DefSize
        Integer[] ret = ViewAttrsUtils.parseFixDefSizeStr(padding, paddingLeft, paddingTop, paddingRight, paddingBottom);

        // 判定所有值是否全为空
        boolean allValueEmpty = true;
        // If every side is null the method returns null, so loadPadding leaves the view's padding
        // untouched.
        for (Integer value : ret) {
            if (value != null) {
                allValueEmpty = false;
            }
        }
        if (allValueEmpty) {
            ret = null;
        }
        return ret;
    }

    // ViewInfo ==> View

    public static void loadBaseViewInfo(IComponentImpl impl, @Nullable CSSViewInfo viewInfo, boolean multiUse) {
        // The impl must itself be a View; the cast throws ClassCastException otherwise.
        loadBaseViewInfo((View) impl, viewInfo, multiUse);
    }

    /* 加载视图基本信息 */
    public static void loadBaseViewInfo(View view, @Nullable CSSViewInfo viewInfo) {
        // Defaults to cloning the background, so one view info can style many views without them
        // sharing drawable state.
        loadBaseViewInfo(view, viewInfo, true);
    }

    /**
     * Applies background, padding and, for component views, borders; a null info leaves the view
     * unchanged.
     */
    public static void loadBaseViewInfo(@NonNull View view, @Nullable CSSViewInfo viewInfo, boolean multiUse) {
        if (viewInfo == null) {
            return;
        }

        // 背景及波纹
        Drawable backDrawable = newBackDrawable(viewInfo, view.getBackground(), multiUse);
        // The background is only replaced when a drawable was produced; newBackDrawable may return
        // the view's own background wrapped in a ripple.
        if (backDrawable != null) {
            ViewCompat.setBackground(view, backDrawable);
        }

        // 内边距
        loadPadding(view, viewInfo);

        // Border
        if (view instanceof IComponentImpl && viewInfo.getBorderInfoList() != null) {
            // Borders reach the view only in non-border-drawable mode, since newBaseViewInfo nulls
            // the lists otherwise.
            BorderHelper borderHelper = ((IComponentImpl) view).getBorderHelper();
            for (CSSBorderInfo borderInfo : viewInfo.getBorderInfoList()) {
                borderHelper.addBorder(
                        borderInfo.getState(), borderInfo.getStyle(), borderInfo.getWidth(),
                        borderInfo.getColor(), borderInfo.getRadius(), borderInfo.getInset());
            }
            List<int[]> noBorderStateList = viewInfo.getNoBorderStateList();
            if (noBorderStateList != null && !noBorderStateList.isEmpty()) {
                int[][] noBorderStates = new int[noBorderStateList.size()][];
                borderHelper.setNoBorderStates(noBorderStateList.toArray(noBorderStates));
            }
            // A transparent background is set when the view has none before the borders are
            // activated.
            if (view.getBackground() == null) {
                ViewCompat.setBackground(view, new ColorDrawable(Color.TRANSPARENT));
            }
            // Called last so the borders just added take effect for the view's current drawable
            // state.
            borderHelper.drawableStateChanged();
        }
    }

    // 得到正确的BackDrawable
    @Nullable
    private static Drawable newBackDrawable(@NonNull CSSViewInfo viewInfo, @Nullable Drawable originDrawable, boolean multiUse) {
        // 背景
        Drawable drawable = viewInfo.getBackDrawable();
        // 波纹
        ColorStateList rippleColor = viewInfo.getRippleColor();

        // 得到显示Drawable
        if (drawable == null) {
            // Without a background of its own the view's existing background is reused, possibly
            // ripple-wrapped; this path always yields a non-null drawable.
            drawable = newRippleDrawable(originDrawable, rippleColor);
        }
        // clone drawable
        else if (multiUse) {
            // A shared background is cloned per view when multiUse is set, because one Drawable
            // instance keeps state and a callback for one view.
            drawable = ViewAttrsUtils.cloneDrawable(drawable);
        }

        // OK
        return drawable;
    }

    /**
     * Returns a transparent drawable or a mutated copy of the given one, wrapped in a ripple when
     * a colour is given on API 21 and above.
     */
    @NonNull
    private static Drawable newRippleDrawable(@Nullable Drawable drawable, @Nullable ColorStateList rippleColor) {
        // 避免操作共享Drawable, 强制新建
        if (drawable == null) {
            // Mutation keeps changes from spreading to other users of the same constant state.
            drawable = new ColorDrawable(Color.TRANSPARENT);
        } else {
            drawable = drawable.mutate();
        }

        // 根据波纹信息修饰该Drawable
        if (rippleColor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (drawable instanceof RippleDrawable) {
                RippleDrawable rippleDrawable = (RippleDrawable) drawable;
                // 提取内容图
                Drawable wrapDrawable = rippleDrawable.getNumberOfLayers() > 0 ? ((RippleDrawable) drawable).getDrawable(0) : null;
                drawable = new RippleDrawable(rippleColor, wrapDrawable, wrapDrawable);
            } else {
                // The new ripple uses the drawable as both content and mask.
                drawable = new RippleDrawable(rippleColor, drawable, drawable).mutate();
            }
        }

        // 返回之
        return drawable;
    }

    /**
     * Each null entry keeps the view's current padding on that side, so CSS can set one side
     * without resetting the others.
     */
    private static void loadPadding(View view, CSSViewInfo viewInfo) {
        // 设置Padding
        Integer[] padding = viewInfo.getPadding();
        if (padding == null) {
            return;
        }
        // Indices 0 to 3 are left, top, right, bottom, matching the order given to
        // parseFixDefSizeStr in newPaddingArray.
        view.setPadding(
                padding[0] != null ? padding[0] : view.getPaddingLeft(),
                padding[1] != null ? padding[1] : view.getPaddingTop(),
                padding[2] != null ? padding[2] : view.getPaddingRight(),
                padding[3] != null ? padding[3] : view.getPaddingBottom());
    }

    // AttrsMap ==> TextInfo

    @Nullable
    public static CSSTextInfo newTextInfo(@Nullable AttrsMap attrsMap, int defVg, int defHg) {
        // 检查属性表有效性
        if (isEmpty(attrsMap)) {
            // Text colour comes from every state, while size and typeface come only from the none
            // state.
            return null;
        }

        // 加载ColorStateList
        ColorStateList textColor = getTextColorByID(attrsMap, TextColor.ID, DEFAULT_TEXT_COLOR);
        // 加载默认TextSize
        Integer textSize = null;
        Typeface typeface = null;
        // Without a none state, size and typeface stay null and the target view keeps its own.
        CSSNode defNode = attrsMap.get(StateHelper.none);
        if (defNode != null) {
            textSize = getTextSize(defNode);
            typeface = getTypeface(defNode);
        }
        // 加载对其方式
        Integer textGravity = getTextGravity(attrsMap, defVg, defHg);

        // 生成TextInfo
        return new CSSTextInfo(textColor, textSize, typeface, textGravity);
    }

    /**
     * Builds a state list for one colour property across all states, in state order, with defColor
     * as the trailing fallback.
     */
    @Nullable
    private static ColorStateList getTextColorByID(AttrsMap attrsMap, int ID, @ColorInt int defColor) {
        // 检查属性表
        int size = attrsMap.size();
        if (size == 0) {
            return null;
        }

        // ColorStateList
        List<Pair<int[], Integer>> list = new ArrayList<Pair<int[], Integer>>();
        for (CSSState state : attrsMap.getStateArray()) {
            // 获取Node
            CSSNode node = attrsMap.get(state.state);
            // 获取颜色属性
            CSSProperty colorP = node.get(ID);
            // 解析颜色
            Integer color = colorP != null ? ViewAttrsUtils.parseColor(colorP.getValue()) : null;
            // 加入颜色
            if (color != null) {
                list.add(new Pair<int[], Integer>(state.androidState, color));
            }
        }

        // 增加默认颜色值
        size = list.size();
        // Example: only the active state sets a colour, giving [(active spec, that colour),
        // (wildcard, black)]; if no state sets a colour the list stays empty and the result is
        // null.
        if (size > 0 && !Arrays.equals(list.get(size - 1).first, StateSet.WILD_CARD)) {
            list.add(new Pair<int[], Integer>(StateSet.WILD_CARD, defColor));
        }

        // Parse
        return newColorStateList(list);
    }

    /**
     * Reads one colour from the none state only; returns null when it is missing or fails to
     * parse.
     */
    @Nullable
    private static Integer getNormalColorByID(AttrsMap attrsMap, int ID) {
        Integer color = null;
        if (!isEmpty(attrsMap)) {
            CSSNode node = attrsMap.get(StateHelper.none);
            if (node != null) {
                CSSProperty colorP = node.get(ID);
                color = colorP != null ? ViewAttrsUtils.parseColor(colorP.getValue()) : null;
            }
        }
        return color;
    }

    // 读取TextSize
    @Nullable
    private static Integer getTextSize(CSSNode node) {
        // 读取字号
        Integer textSize = null;
        // Text size is parsed by AttrUtils.parseTextSize; an empty value yields null.
        CSSProperty size = node.get(TextSize.ID);
        if (size != null) {
            String str = size.getValue();
            if (!TextUtils.isEmpty(str)) {
                textSize = AttrUtils.parseTextSize(str);
            }
        }
        return textSize;
    }

    // 读取Typeface
    @Nullable
    private static Typeface getTypeface(CSSNode node) {
        // 文本样式
        String family = null;
        // Bold and italic only count for the exact keywords written by the MetaFormat loader,
        // compared ignoring case.
        boolean isBold = false;
        boolean isItalic = false;

        // 读取文本样式
        CSSProperty familyP = node.get(TextFontFamily.ID);
        if (familyP != null) {
            family = familyP.getValue();
        }
        CSSProperty styleP = node.get(TextStyle.ID);
        if (styleP != null && "italic".equalsIgnoreCase(styleP.getValue())) {
            isItalic = true;
        }
        CSSProperty weightP = node.get(TextWeight.ID);
        if (weightP != null && "bold".equalsIgnoreCase(weightP.getValue())) {
            isBold = true;
        }

        // 字体
        int style = Typeface.NORMAL;
        // The two flags map to the four Typeface styles; for example bold with italic gives
        // BOLD_ITALIC.
        if (isBold && !isItalic) {
            style = Typeface.BOLD;
        }
        if (!isBold && isItalic) {
            style = Typeface.ITALIC;
        }
        if (isBold && isItalic) {
            style = Typeface.BOLD_ITALIC;
        }

        // 生成
        Typeface typeface = null;
        // With no family and a normal style the result is null, so the view keeps its current
        // typeface.
        if (!TextUtils.isEmpty(family)) {
            typeface = Typeface.create(family, style);
        } else if (style != Typeface.NORMAL) {
            typeface = Typeface.defaultFromStyle(style);
        }
        return typeface;
    }

    /**
     * Missing alignments fall back to the defaults, and the two parts are combined by bitwise OR.
     */
    @Nullable
    private static Integer getTextGravity(AttrsMap attrsMap, @Nullable Integer defVg, @Nullable Integer defHg) {
        // 垂直方向对齐
        Integer vg = getTextVAlign(attrsMap);
        // 水平方向对齐
        Integer hg = getTextAlign(attrsMap);

        // 补充默认值
        if (vg == null) {
            vg = defVg;
        }
        if (hg == null) {
            hg = defHg;
        }

        // OK
        if (vg == null) {
            return hg;
        } else if (hg == null) {
            return vg;
        } else {
            // Example: TOP with no horizontal value and default START gives Gravity.TOP |
            // Gravity.START.
            return vg | hg;
        }
    }

    /**
     * Unknown words return null so the caller's default applies.
     */
    private static Integer getTextAlign(AttrsMap attrsMap) {
        CSSNode defNode = attrsMap.get(StateHelper.none);
        if (defNode != null) {
            CSSProperty ta = defNode.get(TextAlign.ID);
            if (ta != null) {
                String va = ta.getValue();
                if ("LEFT".equalsIgnoreCase(va)) {
                    return Gravity.START;
                } else if ("RIGHT".equalsIgnoreCase(va)) {
                    return Gravity.END;
                } else if ("CENTER".equalsIgnoreCase(va)) {
                    return Gravity.CENTER_HORIZONTAL;
                }
            }
        }
        return null;
    }

    /**
     * Vertical counterpart of getTextAlign, reading the vertical-align property of the none state.
     */
    private static Integer getTextVAlign(AttrsMap attrsMap) {
        CSSNode defNode = attrsMap.get(StateHelper.none);
        if (defNode != null) {
            CSSProperty ta = defNode.get(TextVAlign.ID);
            if (ta != null) {
                String va = ta.getValue();
                if ("TOP".equalsIgnoreCase(va)) {
                    return Gravity.TOP;
                } else if ("BOTTOM".equalsIgnoreCase(va)) {
                    return Gravity.BOTTOM;
                } else if ("CENTER".equalsIgnoreCase(va)) {
                    return Gravity.CENTER_VERTICAL;
                }
            }
        }
        return null;
    }

    // TextInfo ==> TextView

    public static void loadTextInfo(ITextViewImpl textView, @Nullable CSSTextInfo textInfo) {
        // Each setting is applied only when present, leaving the view's existing values otherwise.
        if (textInfo == null) {
            return;
        }

        // 加载Text信息
        ColorStateList textColor = textInfo.getTextColor();
        Integer textSize = textInfo.getTextSize();
        Typeface typeface = textInfo.getTypeface();
        Integer textGravity = textInfo.getTextGravity();

        // 设置TextView属性
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        if (textSize != null) {
            textView.setTextSize(textSize);
        }
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        if (textGravity != null) {
            textView.setGravity(textGravity);
        }
    }

    /**
     * Same as the ITextViewImpl variant but also accepts a null view.
     */
    public static void loadTextInfo(TextView textView, @Nullable CSSTextInfo textInfo) {
        if (textView == null || textInfo == null) {
            return;
        }

        // 加载Text信息
        ColorStateList textColor = textInfo.getTextColor();
        Integer textSize = textInfo.getTextSize();
        Typeface typeface = textInfo.getTypeface();
        Integer textGravity = textInfo.getTextGravity();

        // 设置TextView属性
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        if (textSize != null) {
            // TextView.setTextSize with a single number uses scaled-pixel units.
            textView.setTextSize(textSize);
        }
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        if (textGravity != null) {
            textView.setGravity(textGravity);
        }
    }

    // AttrsMap ==> ButtonInfo

    @Nullable
    public static Drawable newButtonDrawable(ResourceManager manager, AttrsMap attrsMap) {
        // 检查属性表有效性
        if (isEmpty(attrsMap)) {
            // Collects the button image of each state and combines them like backgrounds,
            // including the transparent fallback.
            return null;
        }

        // 按状态收集按钮图片
        List<Pair<int[], Drawable>> list = new ArrayList<Pair<int[], Drawable>>();
        // Button images come only from each state's own property; unlike backgrounds, nothing is
        // borrowed from lower-priority states.
        for (CSSState state : attrsMap.getStateArray()) {
            Drawable drawable = getButtonDrawableByState(manager, attrsMap, state.state);
            if (drawable != null) {
                list.add(new Pair<int[], Drawable>(state.androidState, drawable));
            }
        }

        // 生成并返回
        return newDrawable(list);
    }

    /**
     * Returns null for an empty node or a missing image, so that state adds no entry.
     */
    private static Drawable getButtonDrawableByState(ResourceManager manager, AttrsMap attrsMap, int state) {
        // 加载当前状态样式
        CSSNode node = attrsMap.get(state);
        // 检查节点有效性
        if (isEmpty(node)) {
            return null;
        }

        // 从节点中获取图片属性
        CSSProperty image = node.get(ButtonImage.ID);
        if (image != null) {
            return getBitmap(manager, image);
        }
        return null;
    }

    // AttrsMap ==> SelectListItem

    @Nullable
    public static CSSSelectListItem newSelectListItem(ResourceManager manager, @Nullable AttrsMap attrsMap) {
        // Defaults: button image on, width off.
        return newSelectListItem(manager, attrsMap, true, false);
    }

    /**
     * Width is left out unless the four-argument form is used.
     */
    @Nullable
    public static CSSSelectListItem newSelectListItem(ResourceManager manager, @Nullable AttrsMap attrsMap, boolean hasButtonImage) {
        return newSelectListItem(manager, attrsMap, hasButtonImage, false);
    }

    /**
     * Text defaults to vertically centred and start-aligned when CSS sets no alignment.
     */
    @Nullable
    public static CSSSelectListItem newSelectListItem(ResourceManager manager, @Nullable AttrsMap attrsMap, boolean hasButtonImage, boolean hasWidth) {
        // 检查属性表有效性
        if (isEmpty(attrsMap)) {
            return null;
        }
        // 构建基本形状
        CSSViewInfo viewInfo = newBaseViewInfo(manager, attrsMap);
        // TextInfo默认左中方向
        CSSTextInfo textInfo = newTextInfo(attrsMap, Gravity.CENTER_VERTICAL, Gravity.START);
        // 按钮图片
        Drawable buttonImage = hasButtonImage ? newButtonDrawable(manager, attrsMap) : null;
        // 控件尺寸
        Integer height = getHeight(attrsMap);
        // Height is always read from the none state; width only when requested.
        Integer width = hasWidth ? getWidth(attrsMap) : null;
        // 返回生成的Item数据
        return new CSSSelectListItem(viewInfo, textInfo, buttonImage, height, width);
    }

    @Nullable
    private static Integer getHeight(AttrsMap attrsMap) {
        return getSize(attrsMap, Height.ID);
    }

    @Nullable
    private static Integer getWidth(AttrsMap attrsMap) {
        return getSize(attrsMap, Width.ID);
    }

    /**
     * Reads a size from the none state and converts it with ViewAttrsUtils.getFixSize; a missing
     * state or property gives null.
     */
    @Nullable
    private static Integer getSize(AttrsMap attrsMap, int ID) {
        // 返回值
        Integer length = null;
        // 获取None状态Node
        CSSNode node = attrsMap.get(StateHelper.none);
        if (node != null) {
            // 获取属性值
            CSSProperty property = node.get(ID);
            if (property != null) {
                String str = property.getValue();
                length = ViewAttrsUtils.getFixSize(str);
            }
        }
        return length;
    }

    /**
     * Applies background, text, button image and size to one list item; a null item does nothing.
     */
    public static void loadSelectListItem(TextView textView, @Nullable CSSSelectListItem listItem) {
        if (listItem == null) {
            return;
        }

        // 背景及波纹
        loadBaseViewInfo(textView, listItem.getViewInfo());

        // 文本信息
        loadTextInfo(textView, listItem.getTextInfo());

        // 按钮图片
        Drawable buttonImage = listItem.getButtonImage();
        if (buttonImage != null) {
            // The image is cloned per view and placed at the start side using its intrinsic size.
            buttonImage = ViewAttrsUtils.cloneDrawable(buttonImage);
            textView.setCompoundDrawablesWithIntrinsicBounds(buttonImage, null, null, null);
        }

        // 控件尺寸
        Integer height = listItem.getHeight();
        Integer width = listItem.getWidth();
        if (height != null || width != null) {
            // Only the non-null dimensions are written into the layout parameters returned by
            // ViewAttrsUtils.getLayoutParams.
            ViewGroup.LayoutParams lp = ViewAttrsUtils.getLayoutParams(textView);
            if (height != null) {
                lp.height = height;
            }
            if (width != null) {
                lp.width = width;
            }
        }
    }

    // AttrsMap ==> SelectViewInfo

    @Nullable
    public static CSSSelectViewInfo newSelectViewInfo(ResourceManager manager, AttrsMap attrsMap) {
        // 检查属性表有效性
        if (isEmpty(attrsMap)) {
            // Separator colour and size come only from the none state and are completed from each
            // other.
            return null;
        }

        // 构建基本形状
        CSSViewInfo viewInfo = newBaseViewInfo(manager, attrsMap);
        // 分割线色
        Integer separatorColor = getSeparatorColor(attrsMap);
        // 分割线尺寸
        Integer separatorSize = getSeparatorSize(attrsMap);
        // 只有尺寸时, 使用默认分割线色
        if (separatorColor == null && separatorSize != null) {
            // Size without colour takes the library's select_divider colour.
            separatorColor = ContextCompat.getColor(manager.getAppProxy().getContext(), R.color.select_divider);
        }
        // 只有色时, 使用默认分割线尺寸
        if (separatorColor != null && separatorSize == null) {
            // Colour without size defaults to a 1 dp line; with neither, both stay null and the
            // separator methods use their drawable resources.
            separatorSize = MetricsUtil.dip2px(1.0F);
        }

        // OK
        return new CSSSelectViewInfo(viewInfo, separatorColor, separatorSize);
    }

    /**
     * Separator colour from the none state.
     */
    @Nullable
    private static Integer getSeparatorColor(AttrsMap attrsMap) {
        return getNormalColorByID(attrsMap, SeparatorColor.ID);
    }

    /**
     * Separator thickness from the none state.
     */
    @Nullable
    private static Integer getSeparatorSize(AttrsMap attrsMap) {
        return getSize(attrsMap, SeparatorSize.ID);
    }

    /**
     * Only the background, padding and borders are applied; separators are built separately by the
     * newSeparator methods.
     */
    public static void loadSelectViewInfo(View view, @Nullable CSSSelectViewInfo selectViewInfo) {
        if (selectViewInfo == null) {
            return;
        }

        // 背景及波纹
        loadBaseViewInfo(view, selectViewInfo.getViewInfo());
    }

    /**
     * Falls back to the select_divider_vertical resource when no colour and size are available.
     */
    public static Drawable newSeparatorDrawable(Context context, @Nullable CSSSelectViewInfo selectViewInfo) {
        Drawable drawable = newSeparatorDrawable(selectViewInfo);
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.select_divider_vertical);
        }
        return drawable;
    }

    /**
     * Without a list item the left inset comes from a dimension resource.
     */
    public static Drawable newSeparatorLeftDrawable(Context context, @Nullable CSSSelectViewInfo selectViewInfo) {
        return newSeparatorLeftDrawable(context, selectViewInfo, null);
    }

    /**
     * Builds a separator shifted right by a left inset, trying the list item's left padding first.
     */
    public static Drawable newSeparatorLeftDrawable(Context context, @Nullable CSSSelectViewInfo selectViewInfo, @Nullable CSSSelectListItem listItem) {
        Drawable drawable = null;
        if (selectViewInfo != null) {
            Drawable separator = newSeparatorDrawable(selectViewInfo);
            Integer left = null;
            if (listItem != null) {
                CSSViewInfo viewInfo = listItem.getViewInfo();
                if (viewInfo != null) {
                    Integer[] padding = viewInfo.getPadding();
                    if (padding != null) {
                        left = padding[0];
                    }
                }
            }
            // Cases: a CSS separator with no padding uses the select_divider_vertical_padding_left
            // dimension, truncated to int; with no CSS separator the vertical resource is used,
            // inset only if padding was found; with neither the whole result falls back to
            // select_divider_vertical_left.
            if (left == null && separator != null) {
                left = (int) context.getResources().getDimension(R.dimen.select_divider_vertical_padding_left);
            } else if (separator == null) {
                separator = AppCompatResources.getDrawable(context, R.drawable.select_divider_vertical);
            }
            if (left != null) {
                // The inset is applied to layer 0 on the left only.
                LayerDrawable separatorLeft = new LayerDrawable(new Drawable[]{separator});
                separatorLeft.setLayerInset(0, left, 0, 0, 0);
                drawable = separatorLeft;
            }
        }
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.select_divider_vertical_left);
        }
        return drawable;
    }

    /**
     * Separator for side-by-side items: the size becomes the intrinsic width instead of height.
     */
    public static Drawable newSeparatorHorizontalDrawable(Context context, @Nullable CSSSelectViewInfo selectViewInfo) {
        Drawable drawable = null;
        if (selectViewInfo != null) {
            Integer separatorColor = selectViewInfo.getSeparatorColor();
            Integer separatorSize = selectViewInfo.getSeparatorSize();
            if (separatorColor != null && separatorSize != null) {
                ShapeDrawable separator = new ShapeDrawable();
                separator.getPaint().setColor(separatorColor);
                separator.setShape(new RectShape());
                // A rectangle shape with only an intrinsic width set, so the line's thickness
                // follows the separator size.
                separator.setIntrinsicWidth(separatorSize);
                drawable = separator;
            }
        }
        if (drawable == null) {
            drawable = AppCompatResources.getDrawable(context, R.drawable.select_divider_horizontal);
        }
        return drawable;
    }

    /**
     * Returns null unless both colour and size are set; the size becomes the intrinsic height.
     */
    @Nullable
    private static Drawable newSeparatorDrawable(@Nullable CSSSelectViewInfo selectViewInfo) {
        Drawable drawable = null;
        if (selectViewInfo != null) {
            Integer separatorColor = selectViewInfo.getSeparatorColor();
            Integer separatorSize = selectViewInfo.getSeparatorSize();
            if (separatorColor != null && separatorSize != null) {
                ShapeDrawable separator = new ShapeDrawable();
                separator.getPaint().setColor(separatorColor);
                separator.setShape(new RectShape());
                // Intrinsic height gives the line its thickness when placed between stacked items.
                separator.setIntrinsicHeight(separatorSize);
                drawable = separator;
            }
        }
        return drawable;
    }

    ///////////////////////////////////////////////////////////
    // AttrsMap ==> CSSRecyclerViewIndicatorInfo
    ///////////////////////////////////////////////////////////

    @Nullable
    public static CSSRecyclerViewIndicatorInfo newRecyclerViewIndicatorInfo(ResourceManager manager, @Nullable AttrsMap attrsMap) {
        // 检查属性表有效性
        if (isEmpty(attrsMap)) {
            // Borders are drawn into the background here since there is no component view to carry
            // them.
            return null;
        }

        // 构建基本形状
        CSSViewInfo viewInfo = newBaseViewInfo(manager, attrsMap, true);
        // A null original background means a transparent base is used when the map gives no
        // background, and the result is cloned.
        Drawable drawable = viewInfo == null ? null : newBackDrawable(viewInfo, null, true);

        // 构建文本信息
        CSSTextInfo textInfo = newTextInfo(attrsMap, Gravity.BOTTOM, Gravity.END);
        // 尺寸
        Integer height = getHeight(attrsMap);
        Integer width = getWidth(attrsMap);

        return new CSSRecyclerViewIndicatorInfo(drawable, height, width, textInfo);
    }

    /**
     * Pushes background and sizes to the indicator and text styling to its pagination text view
     * when present.
     */
    public static void loadIndicatorItem(IRecyclerViewIndicatorImpl impl, @Nullable CSSRecyclerViewIndicatorInfo indicatorItem) {
        if (indicatorItem == null) {
            return;
        }

        // 获取背景
        impl.setIndicatorDrawable(indicatorItem.getDrawable());
        // Height and width are passed even when null.
        impl.setIndicatorHeight(indicatorItem.getHeight());
        impl.setIndicatorWidth(indicatorItem.getWidth());

        // 获取文本信息
        TextView tv = impl.getPaginationTv();
        if (tv != null) {
            loadTextInfo(impl.getPaginationTv(), indicatorItem.getTextInfo());
        }
    }

    /**
     * True for a null map or one with no states.
     */
    private static boolean isEmpty(@Nullable AttrsMap attrsMap) {
        return attrsMap == null || attrsMap.size() == 0;
    }

    /**
     * True for a null node or one with no properties.
     */
    private static boolean isEmpty(@Nullable CSSNode node) {
        return node == null || node.size() == 0;
    }

    /**
     * Walks state.lowPriorityStates in order and returns the first value found, or null.
     */
    @Nullable
    private static CSSProperty getLowPriorityStateValueByID(AttrsMap attrsMap, CSSState state, int ID) {
        // 依次从低优先级状态中取值
        for (int lowPriorityState : state.lowPriorityStates) {
            CSSProperty property = getStateValueByID(attrsMap, lowPriorityState, ID);
            if (property != null) {
                return property;
            }
        }
        return null;
    }

    /**
     * Returns the property for one state key, or null when the state or property is missing.
     */
    @Nullable
    private static CSSProperty getStateValueByID(AttrsMap attrsMap, int state, int ID) {
        CSSNode node = attrsMap.get(state);
        if (node != null) {
            CSSProperty property = node.get(ID);
            if (property != null) {
                return property;
            }
        }
        return null;
    }

    /**
     * With no none state an empty colour is a no-op; once the state exists, the value is stored
     * even when null or empty, replacing the previous one.
     */
    public static void setBackColor(AttrsMap map, @Nullable String color) {
        // none状态Node
        CSSNode node = map.get(StateHelper.none);
        if (node == null) {
            if (TextUtils.isEmpty(color)) {
                return;
            }
            map.put(StateHelper.none, node = new CSSNode(null));
        }
        node.put(BackColor.ID, new CSSProperty(color));
    }

    /**
     * Same rule as setBackColor, applied to the active state's background.
     */
    public static void setHighlightColor(AttrsMap map, @Nullable String color) {
        // active状态Node
        CSSNode node = map.get(StateHelper.active);
        if (node == null) {
            if (TextUtils.isEmpty(color)) {
                return;
            }
            map.put(StateHelper.active, node = new CSSNode(null));
        }
        node.put(BackColor.ID, new CSSProperty(color));
    }

    /**
     * Same rule as setBackColor, applied to the none state's text colour.
     */
    public static void setForeColor(AttrsMap map, @Nullable String color) {
        // none状态Node
        CSSNode node = map.get(StateHelper.none);
        if (node == null) {
            if (TextUtils.isEmpty(color)) {
                return;
            }
            map.put(StateHelper.none, node = new CSSNode(null));
        }
        node.put(TextColor.ID, new CSSProperty(color));
    }
}
