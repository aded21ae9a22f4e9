/*
 * Turns a meta component into a builder by switching on its integer control type. Built-in types
 * map to fixed builder classes. For MAP, the static mapCls field can supply a replacement class.
 * Types with no case are looked up in a static registry filled by registerCustomComponentBuilder.
 * Components of type OTHER are told apart by their meta class rather than by type. Both static
 * fields are read on every call, so a registration must be made before getBuilder runs for the
 * component it should serve.
 */
package com.vellelia.yeslibrary.ui.form.builder;

import java.util.HashMap;
import java.util.Map;
import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.AttachmentBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.CalendarBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ChartBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ContainerBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.CountDownViewBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.CustomBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.EmptyBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.GIFImageBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.IconBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ImageBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ImageButtonBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ImageListBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.MapBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.NavigationListBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.PopViewBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ProgressIndicatorBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.RefreshControlBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ScoreBarBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ShrinkViewBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.TabGroupBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ToolBarBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.ValidateBoxBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.WebBrowserBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.grid.GridBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.grid.GridRowBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.GalleryBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.ListViewBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.ListViewItemComponentBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.RotatorBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.RotatorListBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.TiledListBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview.WaterFallBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.tableview.TableViewBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.tableview.TableViewRowBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.wizardlist.WizardListBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.wizardlist.WizardListItemBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.list.wizardlist.WizardListItemListBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.PanelBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.SlidingLayoutBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.TabPanelBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.progressbar.ProgressBarBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.progressbar.SliderBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item.CheckListBoxBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item.ComboBoxBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item.SegmentedControlBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.CheckBoxBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.CountUpBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.DatePickerBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.DictBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.HyperLinkBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.LabelBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.RadioButtonBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.StepEditorBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.SwitchBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.UTCDatePickerBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.button.ButtonBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.button.PopButtonBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit.NumberEditorBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit.NumberInfoEditorBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit.PasswordEditorBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit.TextAreaBuilder;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit.TextEditorBuilder;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.MetaListViewItemComponent;

/**
 * Picks a component builder from a meta component's control type. Each call returns a new builder
 * instance, so builders are never shared between components. Any control type without a case, and
 * any unmatched OTHER meta class, ends in a ViewException rather than a null return.
 */
public class UIBuilderMap {
    /**
     * When set, replaces MapBuilder for control type MAP on every later call. It is static and
     * shared by all forms. The class needs an accessible no-argument constructor, because it is
     * created with newInstance.
     */
    public static Class<? extends IComponentBuilder> mapCls;

    /**
     * Builders of plug-in control types (for example BARCODER, the barcode), registered by control
     * type and created with newInstance like mapCls.
     */
    private static final Map<Integer, Class<? extends IComponentBuilder>> customBuilders = new HashMap<>();

    /**
     * The registry is read only in the default branch of getBuilder. Registering a type that
     * already has its own case, such as PANEL, MAP, CUSTOM or OTHER, therefore changes nothing.
     * Registering the same type twice keeps only the later class. A registration passing a null
     * class behaves as if the type were never registered and leads to the ViewException.
     */
    public static void registerCustomComponentBuilder(int controlType, Class<? extends IComponentBuilder> cls) {
        // HashMap.put replaces any class already stored under this control type, so no error is
        // raised for a duplicate.
        customBuilders.put(controlType, cls);
    }

    /**
     * metaComponent must be non-null; its control type alone chooses the builder, except for
     * OTHER.
     */
    public static IComponentBuilder getBuilder(MetaComponent metaComponent) {
        // Almost every case returns at once. Only the OTHER branch and the default branch can
        // break out of the switch, and the only code after the switch throws. So the method either
        // returns a builder or throws; it never returns null.
        switch (metaComponent.getControlType()) {
            // All of these control types share PanelBuilder; adding a panel-like type here only
            // needs another case label.
            case ControlType.PANEL:
            case ControlType.COLUMNLAYOUTPANEL:
            case ControlType.GRIDLAYOUTPANEL:
            case ControlType.SPLITPANEL:
            case ControlType.FLOWLAYOUTPANEL:
            case ControlType.BORDERLAYOUTPANEL:
            case ControlType.FLEXFLOWLAYOUTPANEL:
            case ControlType.FLUIDTABLELAYOUTPANEL:
            case ControlType.LINEARLAYOUTPANEL:
                return new PanelBuilder();
            // TABPANEL and SLIDINGLAYOUTPANEL are kept out of the shared PanelBuilder group above,
            // because each has its own builder class.
            case ControlType.TABPANEL:
                return new TabPanelBuilder();
            case ControlType.SLIDINGLAYOUTPANEL:
                return new SlidingLayoutBuilder();
            case ControlType.BUTTON://按钮
                return new ButtonBuilder();
            case ControlType.CHECKBOX:
                return new CheckBoxBuilder();
            case ControlType.CHECKLISTBOX:
                return new CheckListBoxBuilder();
            case ControlType.COMBOBOX:// 下拉编辑
                return new ComboBoxBuilder();
            // DATEPICKER and UTCDATEPICKER, further down, are separate control types with separate
            // builders, so changing one builder does not affect the other type.
            case ControlType.DATEPICKER://日期编辑
                return new DatePickerBuilder();
            case ControlType.DICT:
                return new DictBuilder();
            case ControlType.HYPERLINK:
                return new HyperLinkBuilder();
            case ControlType.LABEL://标签
                return new LabelBuilder();
            case ControlType.NUMBEREDITOR://数值编辑
                return new NumberEditorBuilder();
            case ControlType.IMAGE:
                return new ImageBuilder();
            case ControlType.PROGRESSBAR:
                return new ProgressBarBuilder();
            case ControlType.RADIOBUTTON:
                return new RadioButtonBuilder();
            case ControlType.TEXTEDITOR://文本编辑
                return new TextEditorBuilder();
            case ControlType.LISTVIEW:
                return new ListViewBuilder();
            case ControlType.GRID:
                return new GridBuilder();
            case ControlType.IMAGELIST:// 图片列表
                return new ImageListBuilder();
            case ControlType.TOOLBAR://工具栏
                return new ToolBarBuilder();
            case ControlType.CALENDAR:
                return new CalendarBuilder();
            case ControlType.CHART:
                return new ChartBuilder();
            // MAP is the only case whose builder can be swapped at run time. Every other case with
            // a label here always creates the same builder class.
            case ControlType.MAP:
                // a registered map builder class takes precedence over the default one
                if (mapCls != null) {
                    // mapCls is read twice, once in the null test and once here. Both reads see
                    // the static field shared by all callers.
                    try {
                        // If the registered class cannot be instantiated or accessed, the error is
                        // only logged and the default MapBuilder below is used. An exception
                        // thrown inside its constructor is not caught here and reaches the caller.
                        return mapCls.newInstance();
                    } catch (InstantiationException e) {
                        // After logging, control leaves the try statement and continues to the
                        // default MapBuilder. A bad mapCls therefore never stops the map from
                        // being built.
                        LogUtils.printStackTrace(e);
                    } catch (IllegalAccessException e) {
                        // Handled the same way as InstantiationException: the trace is logged and
                        // the default builder follows.
                        LogUtils.printStackTrace(e);
                    }
                }
                // Reached when no class is registered or when creating it failed.
                return new MapBuilder();
            case ControlType.CONTAINER:
                return new ContainerBuilder();
            case ControlType.WEBBROWSER:
                return new WebBrowserBuilder();
            case ControlType.PASSWORDEDITOR://密码编辑
                return new PasswordEditorBuilder();
            case ControlType.ATTACHMENT:
                return new AttachmentBuilder();
            case ControlType.TEXTAREA://文本区;
                return new TextAreaBuilder();
            case ControlType.UTCDATEPICKER:
                return new UTCDatePickerBuilder();
            case ControlType.ROTATOR:
                return new RotatorBuilder();
            case ControlType.GALLERY:
                return new GalleryBuilder();
            case ControlType.TILEDLIST:
                return new TiledListBuilder();
            case ControlType.WATERFALL:
                return new WaterFallBuilder();
            case ControlType.SEGMENTEDCONTROL: //分段控件
                return new SegmentedControlBuilder();
            case ControlType.TABGROUP:
                return new TabGroupBuilder();
            case ControlType.ROTATORLIST:
                return new RotatorListBuilder();
            case ControlType.TABLEVIEW:
                return new TableViewBuilder();
            case ControlType.STEPEDITOR:
                return new StepEditorBuilder();
            case ControlType.POPVIEW://弹出选择
                return new PopViewBuilder();
            case ControlType.WIZARDLIST:
                return new WizardListBuilder();
            case ControlType.REFRESHCONTROL://刷新;
                return new RefreshControlBuilder();
            case ControlType.ICON:
                return new IconBuilder();
            case ControlType.IMAGEBUTTON:
                return new ImageButtonBuilder();
            case ControlType.NAVIGATIONLIST://导航;
                return new NavigationListBuilder();
            case ControlType.SCOREBAR:
                return new ScoreBarBuilder();
            case ControlType.SWITCH: //开关
                return new SwitchBuilder();
            case ControlType.POPBUTTON://弹出菜单
                return new PopButtonBuilder();
            case ControlType.SLIDER:
                return new SliderBuilder();
            case ControlType.NUMBERINFOEDITOR:
                return new NumberInfoEditorBuilder();
            case ControlType.PROGRESSINDICATOR:
                return new ProgressIndicatorBuilder();
            case ControlType.SHRINKVIEW:
                return new ShrinkViewBuilder();
            case ControlType.COUNTDOWNVIEW:
                return new CountDownViewBuilder();
            case ControlType.GIFIMAGE:
                return new GIFImageBuilder();
            case ControlType.VALIDATEBOX:
                return new ValidateBoxBuilder();
            case ControlType.EMPTY://空
                return new EmptyBuilder();
            case ControlType.COUNTUP:
                return new CountUpBuilder();
            // CUSTOM has a fixed case. A builder registered through registerCustomComponentBuilder
            // for this type is never looked up; plug-in builders need a type value that has no
            // case here.
            case ControlType.CUSTOM:
                return new CustomBuilder();
            // This branch never consults customBuilders, so a registration under OTHER is ignored.
            // The tests below run in order, and the first one that matches returns.
            case ControlType.OTHER:
                // row/item components share one control type; pick the builder by meta class
                if (metaComponent instanceof MetaTableRow) {
                    // Uses instanceof, so subclasses of MetaTableRow also get TableViewRowBuilder.
                    // Because this test runs first, it wins over every later test for a class that
                    // would match more than one.
                    return new TableViewRowBuilder();
                }
                // Exact class match: a subclass of MetaWizardItem does not get this builder and
                // falls through to the later tests.
                if (metaComponent.getClass().equals(MetaWizardItem.class)) {
                    return new WizardListItemBuilder();
                }
                // Exact class match, like the MetaWizardItem test above: a subclass of
                // MetaWizardItemList does not get WizardListItemListBuilder and goes on to the
                // later tests.
                if (metaComponent.getClass().equals(MetaWizardItemList.class)) {
                    return new WizardListItemListBuilder();
                }
                // Exact class match as well; a MetaGridRow subclass does not reach GridRowBuilder.
                if (metaComponent.getClass().equals(MetaGridRow.class)) {
                    // Reached only when none of the three tests above matched.
                    return new GridRowBuilder();
                }
                // Tested last with instanceof, so any earlier match takes precedence for a class
                // that also extends MetaListViewItemComponent.
                if (metaComponent instanceof MetaListViewItemComponent) {
                    // Example: a component of type OTHER whose class extends
                    // MetaListViewItemComponent. If it is not a MetaTableRow, and its class is
                    // none of the three exact matches, it gets ListViewItemComponentBuilder here.
                    return new ListViewItemComponentBuilder();
                }
                // No meta class matched: control leaves the switch and reaches the same error as
                // an unknown control type.
                break;
            // Reached for every control type without a case label, including plug-in types.
            // Example: after registerCustomComponentBuilder(t, C.class) for a type t that has no
            // case, a component of type t gets a new C. If t was never registered, the lookup
            // returns null and control goes to the ViewException.
            default:
                // The int control type is autoboxed to an Integer key, so it matches the key
                // stored by registerCustomComponentBuilder for the same value.
                Class<? extends IComponentBuilder> custom = customBuilders.get(metaComponent.getControlType());
                if (custom != null) {
                    try {
                        // Class.newInstance needs an accessible no-argument constructor. An
                        // exception thrown inside that constructor is not caught by the handler
                        // below and reaches the caller of getBuilder.
                        return custom.newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        // Unlike the MAP case, there is no default builder to fall back on. After
                        // the stack trace is logged, the break below leads to the same
                        // ViewException as an unregistered type.
                        LogUtils.printStackTrace(e);
                    }
                }
                // Reached when no class is registered for the type, or when creating the
                // registered class failed.
                break;
        }
        // The error names the component key so the failing meta definition can be found.
        throw new ViewException(ViewException.NO_BUILDER_DEFINED,new ErrorInfo(R.string.NoBuilderDefined,metaComponent.getKey()));
    }

}
