/*
 * Maps a component's numeric control type to the CSS tag name used to style it. Class
 * initialization runs the DEF calls, each of which builds a ComponentDefTag whose constructor
 * stores it in the shared SparseArray keyed by type. getTag then looks up the component's type and
 * picks one of the entry's three strings, depending on the meta's down-pull style and the
 * show-only flag. The map is filled only during class initialization, since every DEF call and
 * constructor is private and called from the static block, and afterwards it is only read.
 */
package com.vellelia.yeslibrary.ui.css;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaDownPull;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;

/**
 * All members are static and the class holds no instance state; its package-private visibility
 * limits getTag callers to this package.
 */
class ComponentDefTagHelper {

    /**
     * Declared before the static block so it already exists when ComponentDefTag constructors add
     * themselves; moving the block above it would leave it null there.
     */
    private static final SparseArray<ComponentDefTag> TagMap = new SparseArray<>();

    static {
        // Each DEF registers itself in TagMap under its control type, so return values are ignored
        // and call order does not matter. A repeated type replaces the earlier entry. Types not
        // listed here have no tag.
        DEF(ControlType.PANEL, "panel");
        DEF(ControlType.COLUMNLAYOUTPANEL, "column-layout-panel");
        DEF(ControlType.GRIDLAYOUTPANEL, "grid-layout-panel");
        DEF(ControlType.SPLITPANEL, "split-panel");
        DEF(ControlType.PAGEPANEL, "page-panel");
        DEF(ControlType.TABPANEL, "tab-panel");
        DEF(ControlType.HTMLPANEL, "html-panel");
        DEF(ControlType.FLOWLAYOUTPANEL, "flow-layout-panel");
        DEF(ControlType.BORDERLAYOUTPANEL, "border-layout-panel");
        DEF(ControlType.FLEXFLOWLAYOUTPANEL, "flex-flow-layout-panel");
        DEF(ControlType.TABLELAYOUTPANEL, "table-layout-panel");
        DEF(ControlType.FLUIDTABLELAYOUTPANEL, "fluid-table-layout-panel");
        DEF(ControlType.WIZARDPANEL, "wizard-panel");
        DEF(ControlType.LINEARLAYOUTPANEL, "linear-layout-panel");
        DEF(ControlType.SLIDINGLAYOUTPANEL,"sliding-layout-panel");

        DEF(ControlType.BUTTON,"button");
        DEF(ControlType.CHECKBOX,"check-box");
        // Only this entry and the combo-box entry pass a fourth argument, so only these two yield
        // a non-null OTHER_TAG for TAG or TILED down-pull styles.
        DEF(ControlType.CHECKLISTBOX,"check-list-box",true,"check-list-box-tag");
        DEF(ControlType.COLORPICKER,"color-picker");
        DEF(ControlType.COMBOBOX,"combo-box",true,"combo-box-tag");
        // With the true flag, a date picker in show-only mode returns "label", while in edit mode
        // it returns "date-picker".
        DEF(ControlType.DATEPICKER,"date-picker",true);
        DEF(ControlType.DICT,"dict",true);
        DEF(ControlType.FONTPICKER,"font-picker");
        DEF(ControlType.HYPERLINK,"hyper-link");
        DEF(ControlType.LABEL,"label");
        DEF(ControlType.NUMBEREDITOR,"number-editor",true);
        DEF(ControlType.IMAGE,"image");
        DEF(ControlType.PROGRESSBAR,"progress-bar");
        DEF(ControlType.RADIOBUTTON,"radio-button");
        DEF(ControlType.TEXTBUTTON,"text-button");
        DEF(ControlType.TEXTEDITOR,"text-editor",true);
        DEF(ControlType.LISTVIEW,"list-view");
        DEF(ControlType.GRID,"grid");
        DEF(ControlType.IMAGELIST,"image-list");
        DEF(ControlType.MASKEDITOR,"mask-editor");
        DEF(ControlType.TREEVIEW,"tree-view");

        DEF(ControlType.MENUBAR,"menu-bar");
        DEF(ControlType.TREEMENUBAR,"tree-menu-bar");
        DEF(ControlType.TOOLBAR,"tool-bar");
        DEF(ControlType.CALENDAR,"calendar");

        DEF(ControlType.RICHEDITOR,"rich-editor");
        DEF(ControlType.CHART,"chart");
        DEF(ControlType.MAP,"map");
        DEF(ControlType.CONTAINER,"container");
        DEF(ControlType.STATUSBAR,"status-bar");
        DEF(ControlType.BUTTON_GROUP,"button-group");
        DEF(ControlType.SEPARATOR,"separator");

        DEF(ControlType.TOGGLEBUTTON,"toggle-button");
        DEF(ControlType.WEBBROWSER,"web-browser");
        DEF(ControlType.PASSWORDEDITOR,"password-editor",true);
        DEF(ControlType.TREEMENU,"tree-menu");

        DEF(ControlType.SPLITBUTTON,"split-button");
        DEF(ControlType.DROPDOWNBUTTON,"dropdown-button");

        DEF(ControlType.BPM_GRAPH,"bpm-graph");
        DEF(ControlType.UPLOADBUTTON,"upload-button");
        DEF(ControlType.DYNAMICDICT,"dynamic-dict");
        DEF(ControlType.COMPDICT,"comp-dict");

        DEF(ControlType.STATELIST,"state-list");
        DEF(ControlType.DICTVIEW,"dict-view");
        DEF(ControlType.ATTACHMENT,"attachment");
        DEF(ControlType.TEXTAREA,"text-area",true);
        DEF(ControlType.SUBDETAIL,"sub-detail");

        DEF(ControlType.DIALOG,"dialog");
        DEF(ControlType.SUBFORM,"sub-form");
        DEF(ControlType.FILECHOOSER,"file-chooser");
        DEF(ControlType.GRIDDESIGNER,"grid-designer");
        DEF(ControlType.EMBED,"embed");

        // This entry has no true flag, unlike DATEPICKER above, so in show-only mode it keeps
        // "utc-date-picker".
        DEF(ControlType.UTCDATEPICKER,"utc-date-picker");
        DEF(ControlType.SEARCHBOX,"search-box");
        DEF(ControlType.ROTATOR,"rotator");
        DEF(ControlType.GALLERY,"gallery");
        DEF(ControlType.TILEDLIST,"tiled-list");
        DEF(ControlType.WATERFALL,"water-fall");
        DEF(ControlType.SEGMENTEDCONTROL,"segmented-control");
        DEF(ControlType.TABGROUP,"tab-group");
        DEF(ControlType.ROTATORLIST,"rotator-list");
        DEF(ControlType.TABLEVIEW,"table-view");

        DEF(ControlType.STEPEDITOR,"step-editor");
        DEF(ControlType.POPVIEW,"pop-view");
        DEF(ControlType.WIZARDLIST,"wizard-list");
        DEF(ControlType.REFRESHCONTROL,"refresh-control");
        DEF(ControlType.GANTT,"gantt");
        DEF(ControlType.ICON,"icon");
        DEF(ControlType.IMAGEBUTTON,"image-button");
        DEF(ControlType.NAVIGATIONLIST,"navigation-list");
        DEF(ControlType.SCOREBAR,"score-bar");
        DEF(ControlType.SWITCH,"switch");
        DEF(ControlType.POPBUTTON,"pop-button");
        DEF(ControlType.SLIDER,"slider");
        DEF(ControlType.NUMBERINFOEDITOR,"number-info-editor",true);
        DEF(ControlType.PROGRESSINDICATOR,"progress-indicator");
        DEF(ControlType.SHRINKVIEW,"shrink-view");
        DEF(ControlType.CUSTOM,"custom");
        DEF(ControlType.BLOCK,"block");
        DEF(ControlType.DYNAMIC,"dynamic");
        DEF(ControlType.COUNTDOWNVIEW,"countdown-view");
        DEF(ControlType.GIFIMAGE,"gif-image");
        DEF(ControlType.VALIDATEBOX,"validate-box");
        // The tag "empty" is a real registered entry and is distinct from the "" that getTag
        // returns for unregistered types.
        DEF(ControlType.EMPTY, "empty");
        DEF(ControlType.COUNTUP, "count-up");
    }

    /**
     * Returns "" for an unregistered control type. A down-pull style of TAG or TILED takes precedence
     * over show-only mode and yields OTHER_TAG, which is null for types registered without one.
     */
    static String getTag(ComponentMetaData metaData){
        // A null metaData or a null meta fails here with a NullPointerException before any lookup.
        MetaComponent meta = metaData.getMeta();
        int type = meta.getControlType();
        // SparseArray.get returns null for an absent key, which is the case sent to the ""
        // fallback.
        final ComponentDefTagHelper.ComponentDefTag defTag = TagMap.get(type);
        if (defTag != null) {
            // Metas that do not implement IMetaDownPull skip the style check and go straight to
            // the show-only choice.
            if (meta instanceof IMetaDownPull) {
                int style = ((IMetaDownPull) meta).getStyle();
                if ((style == SelectStyle.TAG) || (style == SelectStyle.TILED)) {
                    // For example, a combo box with style TAG returns "combo-box-tag" even when
                    // isOnlyShow is true, because this return comes before the show-only check.
                    return defTag.OTHER_TAG;
                }
            }
            // In show-only mode, types marked true in DEF, such as "text-editor", yield "label";
            // all others yield their plain tag.
            return metaData.isOnlyShow() ? defTag.SHOW_TAG : defTag.CSS_TAG;
        }

        // Returning "" here rather than null keeps unregistered types apart from the null
        // OTHER_TAG case.
        return "";
    }

    /**
     * The three overloads forward to the matching constructors, whose defaults are false for the
     * show flag and null for the other tag.
     */
    private static ComponentDefTag DEF(int TYPE, String CSS_TAG){
        return new ComponentDefTag(TYPE, CSS_TAG);
    }

    private static ComponentDefTag DEF(int TYPE, String CSS_TAG, boolean SHOW_TAG){
        return new ComponentDefTag(TYPE, CSS_TAG, SHOW_TAG);
    }

    private static ComponentDefTag DEF(int TYPE, String CSS_TAG, boolean SHOW_TAG, String OTHER_TAG){
        return new ComponentDefTag(TYPE, CSS_TAG, SHOW_TAG, OTHER_TAG);
    }

    /**
     * TYPE serves only as the map key and is not kept in the instance.
     */
    private static class ComponentDefTag {
        /**
         * Used when the component is neither in show-only mode nor on the TAG or TILED down-pull
         * branch.
         */
        private final String CSS_TAG;
        /**
         * Holds either "label" or the same string as CSS_TAG, resolved at construction so that
         * getTag needs no flag.
         */
        private final String SHOW_TAG;
        /**
         * Set only by the four-argument DEF, and null for every other entry.
         */
        @Nullable
        private final String OTHER_TAG;

        /**
         * Defaults the show flag to false, so SHOW_TAG equals CSS_TAG; for example, "button"
         * yields "button" in both modes.
         */
        private ComponentDefTag(int TYPE, String CSS_TAG) {
            this(TYPE, CSS_TAG, false);
        }

        private ComponentDefTag(int TYPE, String CSS_TAG, boolean SHOW_TAG) {
            this(TYPE, CSS_TAG, SHOW_TAG,null);
        }

        private ComponentDefTag(int TYPE, String CSS_TAG, boolean SHOW_TAG,@Nullable String OTHER_TAG) {
            // The boolean only chooses between "label" and the plain tag; it is not stored.
            this.CSS_TAG = CSS_TAG;
            // A false flag makes the show-only lookup return the plain CSS tag.
            this.SHOW_TAG = (SHOW_TAG ? "label" : CSS_TAG);
            this.OTHER_TAG = OTHER_TAG;
            // Registration happens in the constructor, so every new instance overwrites the TagMap
            // entry at TYPE.
            TagMap.put(TYPE, this);
        }
    }
}
