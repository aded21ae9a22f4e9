package com.vellelia.yeslibrary.ui.css;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaDownPull;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;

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
        DEF(0, "panel");
        DEF(1, "column-layout-panel");
        DEF(2, "grid-layout-panel");
        DEF(3, "split-panel");
        DEF(4, "page-panel");
        DEF(5, "tab-panel");
        DEF(6, "html-panel");
        DEF(7, "flow-layout-panel");
        DEF(8, "border-layout-panel");
        DEF(9, "flex-flow-layout-panel");
        DEF(10, "table-layout-panel");
        DEF(12, "fluid-table-layout-panel");
        DEF(13, "wizard-panel");
        DEF(14, "linear-layout-panel");
        DEF(15,"sliding-layout-panel");

        DEF(200,"button");
        DEF(201,"check-box");
        DEF(202,"check-list-box",true,"check-list-box-tag");
        DEF(203,"color-picker");
        DEF(204,"combo-box",true,"combo-box-tag");
        DEF(205,"date-picker",true);
        DEF(206,"dict",true);
        DEF(207,"font-picker");
        DEF(208,"hyper-link");
        DEF(209,"label");
        DEF(210,"number-editor",true);
        DEF(211,"image");
        DEF(212,"progress-bar");
        DEF(213,"radio-button");
        DEF(214,"text-button");
        DEF(215,"text-editor",true);
        DEF(216,"list-view");
        DEF(217,"grid");
        DEF(218,"image-list");
        DEF(219,"mask-editor");
        DEF(220,"tree-view");

        DEF(221,"menu-bar");
        DEF(222,"tree-menu-bar");
        DEF(223,"tool-bar");
        DEF(224,"calendar");

        DEF(225,"rich-editor");
        DEF(226,"chart");
        DEF(227,"map");
        DEF(228,"container");
        DEF(229,"status-bar");
        DEF(230,"button-group");
        DEF(231,"separator");

        DEF(232,"toggle-button");
        DEF(233,"web-browser");
        DEF(234,"password-editor",true);
        DEF(235,"tree-menu");

        DEF(236,"split-button");
        DEF(237,"dropdown-button");

        DEF(239,"bpm-graph");
        DEF(240,"upload-button");
        DEF(241,"dynamic-dict");
        DEF(242,"comp-dict");

        DEF(243,"state-list");
        DEF(244,"dict-view");
        DEF(245,"attachment");
        DEF(246,"text-area",true);
        DEF(247,"sub-detail");

        DEF(248,"dialog");
        DEF(250,"sub-form");
        DEF(251,"file-chooser");
        DEF(252,"grid-designer");
        DEF(253,"embed");

        DEF(254,"utc-date-picker");
        DEF(255,"search-box");
        DEF(256,"rotator");
        DEF(257,"gallery");
        DEF(258,"tiled-list");
        DEF(259,"water-fall");
        DEF(260,"segmented-control");
        DEF(262,"tab-group");
        DEF(263,"rotator-list");
        DEF(264,"table-view");

        DEF(265,"step-editor");
        DEF(266,"pop-view");
        DEF(267,"wizard-list");
        DEF(268,"refresh-control");
        DEF(269,"gantt");
        DEF(270,"icon");
        DEF(271,"image-button");
        DEF(272,"navigation-list");
        DEF(273,"score-bar");
        DEF(274,"switch");
        DEF(275,"pop-button");
        DEF(276,"slider");
        DEF(277,"number-info-editor",true);
        DEF(278,"progress-indicator");
        DEF(279,"shrink-view");
        DEF(10000,"custom");
        DEF(20000,"block");
        DEF(20001,"dynamic");
        DEF(280,"countdown-view");
        DEF(281,"gif-image");
        DEF(282,"validate-box");
        DEF(283, "empty");
        DEF(284, "count-up");
    }

    /**
     * Returns "" for an unregistered control type. A down-pull style of 1 or 2 takes precedence
     * over show-only mode and yields OTHER_TAG, which is null for types registered without one.
     */
    static String getTag(ComponentMetaData metaData){
        MetaComponent meta = metaData.getMeta();
        int type = meta.getControlType();
        final ComponentDefTagHelper.ComponentDefTag defTag = TagMap.get(type);
        if (defTag != null) {
            if (meta instanceof IMetaDownPull) {
                int style = ((IMetaDownPull) meta).getStyle();
                if ((style == 1) || (style == 2)) {
                    return defTag.OTHER_TAG;
                }
            }
            // In show-only mode, types marked true in DEF, such as "text-editor", yield "label";
            // all others yield their plain tag.
            return metaData.isOnlyShow() ? defTag.SHOW_TAG : defTag.CSS_TAG;
        }

        return "";
    }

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
        private final String CSS_TAG;
        private final String SHOW_TAG;
        @Nullable
        private final String OTHER_TAG;

        private ComponentDefTag(int TYPE, String CSS_TAG) {
            this(TYPE, CSS_TAG, false);
        }

        private ComponentDefTag(int TYPE, String CSS_TAG, boolean SHOW_TAG) {
            this(TYPE, CSS_TAG, SHOW_TAG,null);
        }

        private ComponentDefTag(int TYPE, String CSS_TAG, boolean SHOW_TAG,@Nullable String OTHER_TAG) {
            // The boolean only chooses between "label" and the plain tag; it is not stored.
            this.CSS_TAG = CSS_TAG;
            this.SHOW_TAG = (SHOW_TAG ? "label" : CSS_TAG);
            this.OTHER_TAG = OTHER_TAG;
            // Registration happens in the constructor, so every new instance overwrites the TagMap
            // entry at TYPE.
            TagMap.put(TYPE, this);
        }
    }
}
