/*
 * Supplies the form-level table that MetaActionMap consults when reading form metadata:
 * getActionLookupTable pairs each element tag string with the action object that handles that
 * element, covering data objects, processes, scripts and events, panels and layouts, controls,
 * grids, views, themes, conditions and animation elements. Callers obtain the single lazily
 * created map through getInstance, because the constructor is private. getAction first delegates
 * to the superclass and, only when that yields nothing for a child of an "i18n" element, hands
 * back one MetaI18nItemAction kept in a field. The host table hook returns null, so this map
 * contributes nothing through it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.form.MetaKeyHandlerCollection;
import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimPropertyAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimPropertyCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaComponentSettingAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaConditionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaConditionTargetAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaConditionTargetCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaCustomConditionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaCustomConditionCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaCustomConditionParaAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaCustomDataAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaCustomDataItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaExtendAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaExtendCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMacroAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMacroCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaQueryAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaQueryCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaStatementAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaTableFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaVarAction;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaOperationAction;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaOperationCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaStatusAction;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaStatusCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.MetaMapAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaBatchPersistAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaCheckRuleAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaCheckRuleCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaColumnAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaDataObjectAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaDataSourceAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaEmbedTableAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaEmbedTableCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaHistoryAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaLayerAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaMigrationCheckRuleCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaMigrationCheckScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaMigrationValueCompareAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaNamedProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaOIDFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaParameterAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaParameterCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaPostDeleteProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaPostLoadProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaPostSaveProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaPreDeleteProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaPreLoadProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaPreSaveProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaProcessAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaRelationAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaStatusTriggerAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaStatusTriggerCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaTableAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaTableCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaTableSourceAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaTableSourceCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaTableSplitAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaCustomAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaEmbedAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaEmbedVarCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaFontAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaFormatAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaCollapseViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaMenuBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaMenuItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaMenuItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaOperationBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaShrinkViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaStatusBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaToolBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaToolBarCollapseAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaToolBarExpandAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaToolBarItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaTreeMenuBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaTreeMenuItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaTreeMenuItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.chart.MetaCategoryAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.chart.MetaChartAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.chart.MetaChartDataSourceAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.chart.MetaSeriesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.container.MetaContainerAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.container.MetaSubDetailAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaAttachmentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaBPMGraphAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaCalendarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaCheckBoxAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaCheckListBoxAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaColorPickerAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaComboBoxAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaCompDictAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaCountDownViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaBarCoderAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaCountUpAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDataBindingAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDatePickerAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDefaultItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDictAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDropdownButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDropdownItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDropdownItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDynamicDictAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaEmptyAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaFileChooserAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaFontPickerAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaGIFImageAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaGanttAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaGridDesignerAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaHyperLinkAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaIconAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaImageAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaImageListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaImageListItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaLabelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaListBoxItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaMapDrawAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaMapEventAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaMapEventCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaNumberEditorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaNumberInfoEditorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaPasswordEditorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaPictureCutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaPopButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaProgressBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaRadioButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaRichEditorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaScoreBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSearchBoxAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSegmentedControlAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSeparatorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSliderAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSplitButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaStepEditorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSubFormAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSwitchAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaTabGroupAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaTabItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaTabItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaTextAreaAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaTextButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaTextEditorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaToggleButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaUTCDatePickerAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaValidateBoxAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaWebBrowserAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.buttongroup.MetaButtonCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.buttongroup.MetaButtonGroupAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.dictview.MetaDictViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaGalleryAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaListViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaListViewColumnAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaListViewColumnCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaListViewItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaListViewItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaListViewRowAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaMoreItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaRotatorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaRotatorListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaRowActionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaRowActionCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaTiledListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaWaterFallAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist.MetaNavigationItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist.MetaNavigationItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist.MetaNavigationListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist.MetaNavigationListRowAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.progressindicator.MetaProgressIndicatorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.progressindicator.MetaProgressItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.progressindicator.MetaProgressItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaFilterValueAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaGridDesignerPropAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaGridDesignerPropCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaItemFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaParaAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaParasAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaQueryDefAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.refresh.MetaRefreshControlAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.refresh.MetaRefreshFooterAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.refresh.MetaRefreshHeaderAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.tableview.MetaTableRowAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.tableview.MetaTableRowCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.tableview.MetaTableViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview.MetaTreeViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview.MetaTreeViewColumnAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview.MetaTreeViewColumnCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview.MetaTreeViewDataSourceAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist.MetaWizardItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist.MetaWizardItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist.MetaWizardItemListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist.MetaWizardListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaCellCustomDataAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaColumnExpandAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridCellAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridCellFormatAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridColumnAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridColumnCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridRowAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridRowCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaRowExpandAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaRowGroupAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.html.MetaHtml_A_Action;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.html.MetaHtml_H1_Action;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.html.MetaHtml_H2_Action;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.html.MetaHtml_LIAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.html.MetaHtml_PAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.html.MetaHtml_ULAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.i18n.MetaI18nAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.i18n.MetaI18nItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaBorderLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaColumnLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaFlexFlowLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaFlowLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaGeneralPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaHtmlPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaLinearLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaPagePanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaSlidingLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaSplitLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaSplitPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaSplitSizeAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaTabPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetawizardPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel.MetaColumnDefAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel.MetaColumnDefCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel.MetaGridLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel.MetaRowDefAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel.MetaRowDefCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.tablepanel.MetaFluidTableLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.tablepanel.MetaTableColumnAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.tablepanel.MetaTableColumnCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.theme.MetaStyleAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.theme.MetaThemeAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.theme.MetaThemeCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.MetaComponentOverridesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.MetaComponentViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.MetaViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.MetaViewCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaComponentLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaFluidTableLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutColumnAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutColumnCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutDirectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutFlowIndexAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutRowAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutRowCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutRowIndexAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutSpanAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutSplitItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutTabItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLinearItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLinearLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaTabLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.tableview.MetaTableRowLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.tableview.MetaTableRowLayoutCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.tableview.MetaTableViewLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.script.MetaScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.script.MetaScriptCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaSecurityProviderAction;
import com.vellelia.yeslibrary.meta.persist.dom.solution.MetaSecurityProviderCollectionAction;

/**
 * Form action map that fills in the two table hooks of MetaActionMap and widens getAction with the
 * i18n fallback. To support a new element, add a {tag, action} row to the array in
 * getActionLookupTable. getAction only needs changing when a tag must resolve differently
 * depending on its parent, as children of "i18n" do. The class holds no mutable state of its own
 * apart from the lazily set static instance.
 */
public class MetaFormActionMap extends MetaActionMap {
	
	/**
	 * Fallback action returned by getAction for children of "i18n" that the superclass does not
	 * resolve. It is created once per map by this initializer, which runs before the constructor
	 * body, and the same object serves every such child. It is a separate object from the
	 * MetaI18nItemAction in the "I18nItem" table row. Because the field is typed Object, getAction
	 * casts it to IMetaAction; if it were ever given a value that is not an IMetaAction, that cast
	 * would throw ClassCastException on the first unresolved i18n child.
	 */
	private Object i18nItemAction = new MetaI18nItemAction();
	
	/**
	 * Private, so getInstance is the only place a MetaFormActionMap is created. The body can stay
	 * empty because the i18nItemAction initializer has already run when it executes, and the tag
	 * tables are supplied later through the overridden getActionLookupTable and
	 * getHostActionLookupTable rather than being built here.
	 */
	private MetaFormActionMap() {

	}
	
	/**
	 * Builds the tag-to-action table as rows of exactly two elements, the tag string first and the
	 * action object second. Each call creates a new array and new action objects, including a new
	 * shared script action, so no code should rely on an action object being the same across two
	 * calls; how often MetaActionMap calls this is decided there. Some tags occur in more than one
	 * row, such as "Map" (MetaMapAction, then MetaMapDrawAction), "MoreItem" (the script action,
	 * then MetaMoreItemAction), "StepEditor" and "LinearLayoutPanel"; which row a lookup uses is
	 * set by how MetaActionMap reads the table, so search the whole array before adding or
	 * reordering a tag.
	 */
	@Override
	protected Object[][] getActionLookupTable() {
		// One MetaBaseScriptAction instance is placed in every row whose element holds a script
		// body, such as OnLoad, OnClick, ValueChanged, RowClick, KeyEnter, FormulaItems and
		// OnClose, so within one table those tags all share a single object and any state it keeps
		// is shared among them. A new event tag of the same kind should get a row pointing at this
		// variable, matching the existing event rows.
		MetaBaseScriptAction<?> metaScriptAction =  new MetaBaseScriptAction<>();
		
		// Rows are grouped loosely: data objects and processes first, then the navigation bar,
		// operations, scripts and queries, bindings, security providers, UI check rules, form
		// parameters, event scripts, form relations and process hooks, then panels, controls,
		// grids, views and layouts, themes, conditions, extensions, macros, status, timers, list
		// and table controls, handlers and finally animation. "Button" and "ImageButton" get
		// separate MetaButtonAction instances. ColumnLayout, BorderLayout, FlowLayout,
		// FlexFlowLayout, GridLayout and TableLayout each get a generic MetaComponentLayoutAction,
		// while TabLayout, SplitLayout and LinearLayout have dedicated actions. The key handler
		// collection row takes its tag from MetaKeyHandlerCollection.TAG_NAME, so it follows that
		// constant if it changes.
		return new Object[][] {
			{"Form", new MetaFormAction()},
			{"DataSource", new MetaDataSourceAction()},
			{"DataObject", new MetaDataObjectAction()},
			{"TableCollection", new MetaTableCollectionAction()},
			{"Table", new MetaTableAction()},
			{"TableSourceCollection", new MetaTableSourceCollectionAction()},
			{"TableSource", new MetaTableSourceAction()},
			{"Statement", new MetaStatementAction()},
			{"TableFilter", new MetaTableFilterAction()},
			{"Column", new MetaColumnAction()},
			{"ParameterCollection", new MetaParameterCollectionAction()},
			{"Parameter", new MetaParameterAction()},
			{"Process", new MetaProcessAction()},
			{"NamedProcess", new MetaNamedProcessAction()},
			{"CheckRuleCollection", new MetaCheckRuleCollectionAction()},
			{"CheckRule", new MetaCheckRuleAction()},
			{"OIDFilter", new MetaOIDFilterAction()},
			{"TableSource", new MetaTableSourceAction()},
			{"History", new MetaHistoryAction()},
			{"TableSplit", new MetaTableSplitAction()},
			{"BatchPersist", new MetaBatchPersistAction()},
			{"StatusTrigger", new MetaStatusTriggerAction()},
			{"StatusTriggerCollection", new MetaStatusTriggerCollectionAction()},
			{"EmbedTable", new MetaEmbedTableAction()},
			{"EmbedTableCollection", new MetaEmbedTableCollectionAction()},
			{"Map", new MetaMapAction()},
			{"NavigationBar", new MetaNavigationBarAction()},
			{"MoreClick", metaScriptAction},
			{"BarItem", new MetaNavigationBarItemAction()},
			{"LeftButton", new MetaNavigationBarLeftButtonAction()},
			{"RightButton", new MetaNavigationBarRightButtonAction()},
			{"OperationCollection", new MetaOperationCollectionAction()},
			{"Operation", new MetaOperationAction()},
			{"Block", new MetaBlockAction()},
			{"ScriptCollection", new MetaScriptCollectionAction()},
			{"Script", new MetaScriptAction()},
			{"QueryCollection", new MetaQueryCollectionAction()},
			{"Query", new MetaQueryAction()},
			{"DataBindingCollection", new MetaDataBindingCollectionAction()},
			{"TableBinding", new MetaTableBindingAction()},
			{"ColumnBinding", new MetaColumnBindingAction()},
			{"SecurityProviderCollection", new MetaSecurityProviderCollectionAction()},
			{"SecurityProvider", new MetaSecurityProviderAction()},
			{"UICheckRuleCollection", new MetaUICheckRuleCollectionAction()},
			{"UICheckRule", new MetaUICheckRuleAction()},
			{"FormParaCollection", new MetaFormParaCollectionAction()},
			{"FormPara", new MetaFormParaAction()},
			{"OnLoad", metaScriptAction},
			{"OnPostDataLoad", metaScriptAction},
			{"OnPostShow", metaScriptAction},
			{"Action", metaScriptAction},
			{"RowClick", metaScriptAction},
			{"ExceptionHandler", metaScriptAction},
			{"RowDblClick", metaScriptAction},
			{"RowInsert", metaScriptAction},
			{"RowDelete", metaScriptAction},
			{"DblClick", metaScriptAction},
			{"OnClick", metaScriptAction},
			{"FocusRowChanged", metaScriptAction},
			{"ExpandSource", metaScriptAction},
			{"KeyEnter", metaScriptAction},
			{"Activate", metaScriptAction},
			{"ItemChanged", metaScriptAction},
			{"ValueChanging", metaScriptAction},
			{"ValueChanged", metaScriptAction},
			{"ValueValidation", metaScriptAction},
			{"MoreItem", metaScriptAction},
			{"Check", metaScriptAction},
			{"Leave", metaScriptAction},
			{"Finish", metaScriptAction},
			{"MoreItem", metaScriptAction},
			{"MoreItem", metaScriptAction},
			{"OnFinish", metaScriptAction},
			{"TextChanged", metaScriptAction},
			{"OnExpand", metaScriptAction},
			{"OnCollapse", metaScriptAction},
			{"OnFocus", metaScriptAction},
			{"FormRelationCollection", new MetaFormRelationCollectionAction()},
			{"FormRelation", new MetaFormRelationAction()},
			{"PreLoadProcess", new MetaPreLoadProcessAction()},
			{"PreSaveProcess", new MetaPreSaveProcessAction()},
			{"PreDeleteProcess", new MetaPreDeleteProcessAction()},
			{"PostLoadProcess", new MetaPostLoadProcessAction()},
			{"PostSaveProcess", new MetaPostSaveProcessAction()},
			{"PostDeleteProcess", new MetaPostDeleteProcessAction()},
			{"MigrationCheckRuleCollection", new MetaMigrationCheckRuleCollectionAction()},
			{"MigrationValueCompare", new MetaMigrationValueCompareAction()},
			{"MigrationCheckScript", new MetaMigrationCheckScriptAction()},
			{"Relation", new MetaRelationAction()},
			{"Body", new MetaBodyAction()},
			{"HtmlSection", new MetaHtmlSectionAction()},
			{"Container", new MetaContainerAction()},
			{"ColumnLayoutPanel", new MetaColumnLayoutPanelAction()},
			{"TabPanel", new MetaTabPanelAction()},
			{"PagePanel", new MetaPagePanelAction()},
			{"LinearLayoutPanel", new MetaLinearLayoutPanelAction()},
			{"SplitPanel", new MetaSplitPanelAction()},
			{"SplitSize", new MetaSplitSizeAction()},
			{"HtmlPanel", new MetaHtmlPanelAction()},
			{"WizardPanel", new MetawizardPanelAction()},
			{"GridLayoutPanel", new MetaGridLayoutPanelAction()},
			{"RowDefCollection", new MetaRowDefCollectionAction()},
			{"RowDef", new MetaRowDefAction()},
			{"ColumnDefCollection", new MetaColumnDefCollectionAction()},
			{"ColumnDef", new MetaColumnDefAction()},
			{"FlowLayoutPanel", new MetaFlowLayoutPanelAction()},
			{"BorderLayoutPanel", new MetaBorderLayoutPanelAction()},
			{"FlexFlowLayoutPanel", new MetaFlexFlowLayoutPanelAction()},
			{"Panel", new MetaGeneralPanelAction()},
			{"TableColumnCollection", new MetaTableColumnCollectionAction()},
			{"TableColumn", new MetaTableColumnAction()},
			{"FluidTableLayoutPanel", new MetaFluidTableLayoutPanelAction()},
			{"SlidingLayoutPanel", new MetaSlidingLayoutPanelAction()},
			{"DataBinding", new MetaDataBindingAction()},
			{"Item", new MetaDefaultItemAction()},
			{"QueryDef", new MetaQueryDefAction()},
			{"Format", new MetaFormatAction()},
			{"Font", new MetaFontAction()},
			{"Label", new MetaLabelAction()},
			{"Button", new MetaButtonAction()},
			{"ImageButton", new MetaButtonAction()},
			{"ToggleButton", new MetaToggleButtonAction()},
			{"TextEditor", new MetaTextEditorAction()},
			{"NumberEditor", new MetaNumberEditorAction()},
			{"StepEditor", new MetaStepEditorAction()},
			{"CheckBox", new MetaCheckBoxAction()},
			{"RadioButton", new MetaRadioButtonAction()},
			{"TextButton", new MetaTextButtonAction()},
			{"ProgressBar", new MetaProgressBarAction()},
			{"Dict", new MetaDictAction()},
			{"DynamicDict", new MetaDynamicDictAction()},
			{"CompDict", new MetaCompDictAction()},
			{"ItemFilter", new MetaItemFilterAction()},
			{"Filter", new MetaFilterAction()},
			{"FilterValue", new MetaFilterValueAction()},
			{"DatePicker", new MetaDatePickerAction()},
			{"ColorPicker", new MetaColorPickerAction()},
			{"FontPicker", new MetaFontPickerAction()},
			{"BPMGraph", new MetaBPMGraphAction()},
			{"TextArea", new MetaTextAreaAction()},
			{"UTCDatePicker", new MetaUTCDatePickerAction()},
			{"Gantt", new MetaGanttAction()},
			{"i18n", new MetaI18nAction()},
			{"I18nItem", new MetaI18nItemAction()},
			{"SubDetail", new MetaSubDetailAction()},
			{"SubForm", new MetaSubFormAction()},
			{"Layer", new MetaLayerAction()},
			{"ImageList", new MetaImageListAction()},
			{"ImageItem", new MetaImageListItemAction()},
			{"ComboBox", new MetaComboBoxAction()},
			{"FormulaItems", metaScriptAction},
			{"CheckListBox", new MetaCheckListBoxAction()},
			{"Image", new MetaImageAction()},
			{"Cut", new MetaPictureCutAction()},
			{"Icon", new MetaIconAction()},
			{"HyperLink", new MetaHyperLinkAction()},
			{"Separator", new MetaSeparatorAction()},
			{"ButtonGroup", new MetaButtonGroupAction()},
			{"ButtonCollection", new MetaButtonCollectionAction()},
			{"ListView", new MetaListViewAction()},
			{"ListViewItem", new MetaListViewItemAction()},
			{"ListViewItemCollection", new MetaListViewItemCollectionAction()},
			{"ListViewColumnCollection", new MetaListViewColumnCollectionAction()},
			{"ListViewColumn", new MetaListViewColumnAction()},
			{"ListViewRow", new MetaListViewRowAction()},
			{"RowActionCollection", new MetaRowActionCollectionAction()},
			{"RowAction", new MetaRowActionAction()},
			{"WizardList", new MetaWizardListAction()},
			{"WizardItemList", new MetaWizardItemListAction()},
			{"WizardItem", new MetaWizardItemAction()},
			{"WizardItemCollection", new MetaWizardItemCollectionAction()},
			{"DictView", new MetaDictViewAction()},
			{"TreeView", new MetaTreeViewAction()},
			{"TreeViewColumnCollection", new MetaTreeViewColumnCollectionAction()},
			{"TreeViewColumn", new MetaTreeViewColumnAction()},
			{"TreeViewDataSource", new MetaTreeViewDataSourceAction()},
			{"MenuBar", new MetaMenuBarAction()},
			{"MenuItemCollection", new MetaMenuItemCollectionAction()},
			{"MenuItem", new MetaMenuItemAction()},
			{"WebBrowser", new MetaWebBrowserAction()},
			{"RichEditor", new MetaRichEditorAction()},
			{"PasswordEditor", new MetaPasswordEditorAction()},
			{"a", new MetaHtml_A_Action()},
			{"h1", new MetaHtml_H1_Action()},
			{"h2", new MetaHtml_H2_Action()},
			{"ul", new MetaHtml_ULAction()},
			{"li", new MetaHtml_LIAction()},
			{"p", new MetaHtml_PAction()},
			{"Grid", new MetaGridAction()},
			{"GridColumnCollection", new MetaGridColumnCollectionAction()},
			{"GridColumn", new MetaGridColumnAction()},
			{"GridRowCollection", new MetaGridRowCollectionAction()},
			{"GridRow", new MetaGridRowAction()},
			{"GridCell", new MetaGridCellAction()},
			{"RowExpand", new MetaRowExpandAction()},
			{"RowGroup", new MetaRowGroupAction()},
			{"ExpandSource", metaScriptAction},
			{"ColumnExpand", new MetaColumnExpandAction()},
			{"CellFormat", new MetaGridCellFormatAction()},
			{"GridFilter", new MetaGridFilterAction()},
			{"TreeMenuBar", new MetaTreeMenuBarAction()},
			{"ToolBarItemCollection", new MetaToolBarItemCollectionAction()},
			{"TreeMenuItemCollection", new MetaTreeMenuItemCollectionAction()},
			{"TreeMenuItem", new MetaTreeMenuItemAction()},
			{"StatusBar", new MetaStatusBarAction()},
			{"ToolBar", new MetaToolBarAction()},
			{"Chart", new MetaChartAction()},
			{"ChartDataSource", new MetaChartDataSourceAction()},
			{"Series", new MetaSeriesAction()},
			{"Category", new MetaCategoryAction()},
			{"SplitButton", new MetaSplitButtonAction()},
			{"DropdownButton", new MetaDropdownButtonAction()},
			{"DropdownItemCollection", new MetaDropdownItemCollectionAction()},
			{"DropdownItem", new MetaDropdownItemAction()},
			{"ListBoxItemCollection", new MetaListBoxItemCollectionAction()},
			{"Attachment", new MetaAttachmentAction()},
			{"Map", new MetaMapDrawAction()},
			{"Paras", new MetaParasAction()},
			{"Para", new MetaParaAction()},
			{"MapEventCollection", new MetaMapEventCollectionAction()},
			{"MapEvent", new MetaMapEventAction()},
			{"SearchBox", new MetaSearchBoxAction()},
			{"StepEditor", new MetaStepEditorAction()},
			{"SegmentedControl", new MetaSegmentedControlAction()},
			{"PopView", new MetaPopViewAction()},
			{"OnClose", metaScriptAction},
			{"RefreshControl", new MetaRefreshControlAction()},
			{"RefreshHeader", new MetaRefreshHeaderAction()},
			{"RefreshFooter", new MetaRefreshFooterAction()},
			{"ViewCollection", new MetaViewCollectionAction()},
			{"View", new MetaViewAction()},
			{"ComponentView", new MetaComponentViewAction()},
			{"ComponentOverrides", new MetaComponentOverridesAction()},
			{"ColumnLayout", new MetaComponentLayoutAction<>()},
			{"BorderLayout", new MetaComponentLayoutAction<>()},
			{"FlowLayout", new MetaComponentLayoutAction<>()},
			{"FlexFlowLayout", new MetaComponentLayoutAction<>()},
			{"TabLayout", new MetaTabLayoutAction()},
			{"SplitLayout", new MetaSplitLayoutAction()},
			{"GridLayout", new MetaComponentLayoutAction<>()},
			{"LinearLayout", new MetaLinearLayoutAction()},
			{"TableLayout", new MetaComponentLayoutAction<>()},
			{"LayoutDirection", new MetaLayoutDirectionAction()},
			{"LayoutFlowIndex", new MetaLayoutFlowIndexAction()},
			{"LayoutSpan", new MetaLayoutSpanAction()},
			{"LinearItem", new MetaLinearItemAction()},
			{"LayoutSplitItem", new MetaLayoutSplitItemAction()},
			{"LayoutTabItem", new MetaLayoutTabItemAction()},
			{"LayoutColumnCollection", new MetaLayoutColumnCollectionAction()},
			{"LayoutColumn", new MetaLayoutColumnAction()},
			{"LayoutRowCollection", new MetaLayoutRowCollectionAction()},
			{"LayoutRow", new MetaLayoutRowAction()},
			{"FluidTableLayout", new MetaFluidTableLayoutAction()},
			{"LayoutRowIndex", new MetaLayoutRowIndexAction()},
			{"ThemeCollection", new MetaThemeCollectionAction()},
			{"Theme", new MetaThemeAction()},
			{"Style", new MetaStyleAction()},
			{"Condition", new MetaConditionAction()},
			{"ConditionTarget", new MetaConditionTargetAction()},
			{"ConditionTargetCollection", new MetaConditionTargetCollectionAction()},
			{"CustomConditionCollection", new MetaCustomConditionCollectionAction()},
			{"CustomCondition", new MetaCustomConditionAction()},
			{"CustomConditionPara", new MetaCustomConditionParaAction()},
			{"Custom", new MetaCustomAction()},
			{"ComponentSetting", new MetaComponentSettingAction()},
			{"ExtendCollection", new MetaExtendCollectionAction()},
			{"Extend", new MetaExtendAction()},
			{"MacroCollection", new MetaMacroCollectionAction()},
			{"Macro", new MetaMacroAction()},
			{"StatusCollection", new MetaStatusCollectionAction()},
			{"Status", new MetaStatusAction()},
			{"LinearLayoutPanel", new MetaLinearLayoutPanelAction()},
			{"NavigationList", new MetaNavigationListAction()},
			{"NavigationListRow", new MetaNavigationListRowAction()},
			{"NavigationItemCollection", new MetaNavigationItemCollectionAction()},
			{"NavigationItem", new MetaNavigationItemAction()},
			{"TimerTaskCollection", new MetaTimerTaskCollectionAction()},
			{"TimerTask", new MetaTimerTaskAction()},
			{"FileChooser", new MetaFileChooserAction()},
			{"GridDesigner", new MetaGridDesignerAction()},
			{"GridDesignerPropCollection", new MetaGridDesignerPropCollectionAction()},
			{"GridDesignerProp", new MetaGridDesignerPropAction()},
			{"CellCustomData", new MetaCellCustomDataAction()},
			{"CustomData", new MetaCustomDataAction()},
			{"CustomDataItem", new MetaCustomDataItemAction()},
			{"Embed", new MetaEmbedAction()},
			{"VarCollection", new MetaEmbedVarCollectionAction()},
			{"Var", new MetaVarAction()},
			{"Rotator", new MetaRotatorAction()},
			{"Gallery", new MetaGalleryAction()},
			{"TiledList", new MetaTiledListAction()},
			{"WaterFall", new MetaWaterFallAction()},
			{"TabGroup", new MetaTabGroupAction()},
			{"TabItem", new MetaTabItemAction()},
			{"TabItemCollection", new MetaTabItemCollectionAction()},
			{"TableView", new MetaTableViewAction()},
			{"TableRowCollection", new MetaTableRowCollectionAction()},
			{"TableRow", new MetaTableRowAction()},
			{"RotatorList", new MetaRotatorListAction()},
			{"MoreItem", new MetaMoreItemAction()},
			{"ScoreBar", new MetaScoreBarAction()},
			{"Switch", new MetaSwitchAction()},
			{"PopButton", new MetaPopButtonAction()},
			{"Slider", new MetaSliderAction()},
			{"NumberInfoEditor", new MetaNumberInfoEditorAction()},
			{"ProgressIndicator", new MetaProgressIndicatorAction()},
			{"ProgressItem", new MetaProgressItemAction()},
			{"ProgressItemCollection", new MetaProgressItemCollectionAction()},
			{"ShrinkView", new MetaShrinkViewAction()},
			{"CollapseView", new MetaCollapseViewAction()},
			{"ToolBarCollapse", new MetaToolBarCollapseAction()},
			{"ToolBarExpand", new MetaToolBarExpandAction()},
			{"OperationBar", new MetaOperationBarAction()},
			{"CountDownView", new MetaCountDownViewAction()},
			{"GIFImage", new MetaGIFImageAction()},
			{"ValidateBox", new MetaValidateBoxAction()},
			{"Empty", new MetaEmptyAction()},
			{"Calendar", new MetaCalendarAction()},
			{"CountUp", new MetaCountUpAction()},
			{"BarCoder", new MetaBarCoderAction()},
			{"EventHandler", new MetaEventHandlerAction()},
			{"EventHandlerCollection", new MetaEventHandlerCollectionAction()},
			{"KeyHandler", new MetaKeyHandlerAction()},
			{MetaKeyHandlerCollection.TAG_NAME, new MetaKeyHandlerCollectionAction()},
			
			{"TableViewLayout", new MetaTableViewLayoutAction()},
			{"TableRowLayoutCollection", new MetaTableRowLayoutCollectionAction()},
			{"TableRowLayout", new MetaTableRowLayoutAction()},
			{"AnimCollection", new MetaAnimCollectionAction()},
			{"AnimItem", new MetaAnimItemAction()},
			{"AnimPropertyCollection", new MetaAnimPropertyCollectionAction()},
			{"AnimProperty", new MetaAnimPropertyAction()},
		};
	}
	/**
	 * Holds the single map handed out by getInstance. It is null until the first getInstance call
	 * and nothing in this class sets it back to null, so after that first call it keeps the same
	 * map for the life of the class.
	 */
	private static MetaFormActionMap instance = null;

	/**
	 * Returns the shared map, creating it on first use. For example, the first call finds instance
	 * null, constructs the map (which also creates the i18n fallback action) and stores it; a
	 * second call finds it non-null and returns that same object without constructing anything.
	 */
	public static MetaFormActionMap getInstance() {
		// This null test is the only thing that decides whether a new map is built; once instance
		// has been assigned, every later call skips construction.
		if (instance == null) {
			// Calls the private constructor, which is only reachable from inside this class, and
			// stores the result so later calls reuse it.
			instance = new MetaFormActionMap();
		}
		// Returns the stored map, never null after the assignment above.
		return instance;
	}

	/**
	 * Supplies no host-level table for this map; how a null host table is treated is decided by
	 * MetaActionMap. Any tag that must be resolved through the host table would need rows returned
	 * here instead of null.
	 */
	@Override
	protected Object[][] getHostActionLookupTable() {
		// A null is returned rather than an empty array, so MetaActionMap's handling of null is
		// what applies here.
		return null;
	}
	
	/**
	 * Resolves the action for element tag under parentTag. The superclass result always takes
	 * priority; the fallback is tried only when that result is null and the parent tag is exactly
	 * "i18n" (lower case, as in its table row). Outside that case a null from the superclass is
	 * returned as is, so callers must handle null for tags the tables do not resolve.
	 */
	@Override
	public IMetaAction<AbstractMetaObject> getAction(String parentTag, String tag) {
		// Delegates to MetaActionMap, which uses the tables supplied by this class together with
		// both tags; it may return null when nothing matches.
		IMetaAction<AbstractMetaObject> action = super.getAction(parentTag, tag);
		// Unknown children of an i18n element are read as i18n items
		if (action == null && "i18n".equals(parentTag)) {
			// For example, a child tag that has no row in the table, read under parentTag "i18n",
			// comes back null from the superclass and is then given the shared MetaI18nItemAction.
			// A child tag the superclass does resolve keeps that action even under "i18n". The
			// cast is needed only because the field is declared as Object.
			action = (IMetaAction<AbstractMetaObject>) this.i18nItemAction;
		}
		// The result is the superclass action, the i18n fallback, or null when neither applies.
		return action;
	}
}
