package com.vellelia.yeslibrary.ui.form.builder;

import java.util.HashMap;
import java.util.Map;
import com.vellelia.yeslibrary.R;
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
 * any unmatched 20002 meta class, ends in a ViewException rather than a null return.
 */
public class UIBuilderMap {
    /**
     * When set, replaces MapBuilder for control type 227 on every later call. It is static and
     * shared by all forms. The class needs an accessible no-argument constructor, because it is
     * created with newInstance.
     */
    public static Class<? extends IComponentBuilder> mapCls;

    /**
     * Builders of plug-in control types (for example 308, the barcode), registered by control type
     * and created with newInstance like mapCls.
     */
    private static final Map<Integer, Class<? extends IComponentBuilder>> customBuilders = new HashMap<>();

    public static void registerCustomComponentBuilder(int controlType, Class<? extends IComponentBuilder> cls) {
        customBuilders.put(controlType, cls);
    }

    /**
     * metaComponent must be non-null; its control type alone chooses the builder, except for
     * 20002.
     */
    public static IComponentBuilder getBuilder(MetaComponent metaComponent) {
        switch (metaComponent.getControlType()) {
            // All of these control types share PanelBuilder; adding a panel-like type here only
            // needs another case label.
            case 0:
            case 1:
            case 2:
            case 3:
            case 7:
            case 8:
            case 9:
            case 12:
            case 14:
                return new PanelBuilder();
            case 5:
                return new TabPanelBuilder();
            case 15:
                return new SlidingLayoutBuilder();
            case 200://按钮
                return new ButtonBuilder();
            case 201:
                return new CheckBoxBuilder();
            case 202:
                return new CheckListBoxBuilder();
            case 204:// 下拉编辑
                return new ComboBoxBuilder();
            case 205://日期编辑
                return new DatePickerBuilder();
            case 206:
                return new DictBuilder();
            case 208:
                return new HyperLinkBuilder();
            case 209://标签
                return new LabelBuilder();
            case 210://数值编辑
                return new NumberEditorBuilder();
            case 211:
                return new ImageBuilder();
            case 212:
                return new ProgressBarBuilder();
            case 213:
                return new RadioButtonBuilder();
            case 215://文本编辑
                return new TextEditorBuilder();
            case 216:
                return new ListViewBuilder();
            case 217:
                return new GridBuilder();
            case 218:// 图片列表
                return new ImageListBuilder();
            case 223://工具栏
                return new ToolBarBuilder();
            case 224:
                return new CalendarBuilder();
            case 226:
                return new ChartBuilder();
            case 227:
                // a registered map builder class takes precedence over the default one
                if (mapCls != null) {
                    try {
                        // If the registered class cannot be instantiated or accessed, the error is
                        // only logged and the default MapBuilder below is used. An exception
                        // thrown inside its constructor is not caught here and reaches the caller.
                        return mapCls.newInstance();
                    } catch (InstantiationException e) {
                        LogUtils.printStackTrace(e);
                    } catch (IllegalAccessException e) {
                        LogUtils.printStackTrace(e);
                    }
                }
                // Reached when no class is registered or when creating it failed.
                return new MapBuilder();
            case 228:
                return new ContainerBuilder();
            case 233:
                return new WebBrowserBuilder();
            case 234://密码编辑
                return new PasswordEditorBuilder();
            case 245:
                return new AttachmentBuilder();
            case 246://文本区;
                return new TextAreaBuilder();
            case 254:
                return new UTCDatePickerBuilder();
            case 256:
                return new RotatorBuilder();
            case 257:
                return new GalleryBuilder();
            case 258:
                return new TiledListBuilder();
            case 259:
                return new WaterFallBuilder();
            case 260: //分段控件
                return new SegmentedControlBuilder();
            case 262:
                return new TabGroupBuilder();
            case 263:
                return new RotatorListBuilder();
            case 264:
                return new TableViewBuilder();
            case 265:
                return new StepEditorBuilder();
            case 266://弹出选择
                return new PopViewBuilder();
            case 267:
                return new WizardListBuilder();
            case 268://刷新;
                return new RefreshControlBuilder();
            case 270:
                return new IconBuilder();
            case 271:
                return new ImageButtonBuilder();
            case 272://导航;
                return new NavigationListBuilder();
            case 273:
                return new ScoreBarBuilder();
            case 274: //开关
                return new SwitchBuilder();
            case 275://弹出菜单
                return new PopButtonBuilder();
            case 276:
                return new SliderBuilder();
            case 277:
                return new NumberInfoEditorBuilder();
            case 278:
                return new ProgressIndicatorBuilder();
            case 279:
                return new ShrinkViewBuilder();
            case 280:
                return new CountDownViewBuilder();
            case 281:
                return new GIFImageBuilder();
            case 282:
                return new ValidateBoxBuilder();
            case 283://空
                return new EmptyBuilder();
            case 284:
                return new CountUpBuilder();
            case 10000:
                return new CustomBuilder();
            case 20002:
                // row/item components share one control type; pick the builder by meta class
                if (metaComponent instanceof MetaTableRow) {
                    return new TableViewRowBuilder();
                }
                // Exact class match: a subclass of MetaWizardItem does not get this builder and
                // falls through to the later tests.
                if (metaComponent.getClass().equals(MetaWizardItem.class)) {
                    return new WizardListItemBuilder();
                }
                if (metaComponent.getClass().equals(MetaWizardItemList.class)) {
                    return new WizardListItemListBuilder();
                }
                // Exact class match as well; a MetaGridRow subclass does not reach GridRowBuilder.
                if (metaComponent.getClass().equals(MetaGridRow.class)) {
                    return new GridRowBuilder();
                }
                // Tested last with instanceof, so any earlier match takes precedence for a class
                // that also extends MetaListViewItemComponent.
                if (metaComponent instanceof MetaListViewItemComponent) {
                    return new ListViewItemComponentBuilder();
                }
                // No meta class matched: control leaves the switch and reaches the same error as
                // an unknown control type.
                break;
            default:
                Class<? extends IComponentBuilder> custom = customBuilders.get(metaComponent.getControlType());
                if (custom != null) {
                    try {
                        return custom.newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        LogUtils.printStackTrace(e);
                    }
                }
                break;
        }
        // The error names the component key so the failing meta definition can be found.
        throw new ViewException(89,new ErrorInfo(R.string.NoBuilderDefined,metaComponent.getKey()));
    }

}
