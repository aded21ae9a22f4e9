/*
 * Turns a form tag name into a new, empty metadata component object whose class matches that tag.
 * Callers take the shared factory from getInstance and then call newComponent once per tag; the
 * factory keeps no per-call state. newComponent handles "Block" directly. Every other name becomes
 * an integer code through ControlType.parse, and a switch picks the class for that code. Codes
 * with no case raise a MetaException instead of returning a value. The caller owns the returned
 * object and fills its properties afterward.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.MetaBlock;
import com.vellelia.yeslibrary.meta.form.MetaPopView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaMenuBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaShrinkView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaStatusBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaTreeMenuBar;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChart;
import com.vellelia.yeslibrary.meta.form.component.container.MetaContainer;
import com.vellelia.yeslibrary.meta.form.component.container.MetaSubDetail;
import com.vellelia.yeslibrary.meta.form.component.control.CountDownView.MetaCountDownView;
import com.vellelia.yeslibrary.meta.form.component.control.MetaAttachment;
import com.vellelia.yeslibrary.meta.form.component.control.MetaBPMGraph;
import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCalendar;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckListBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaColorPicker;
import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCompDict;
import com.vellelia.yeslibrary.meta.form.component.control.MetaBarCoder;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCountUp;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDropdownButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDynamicDict;
import com.vellelia.yeslibrary.meta.form.component.control.MetaEmpty;
import com.vellelia.yeslibrary.meta.form.component.control.MetaFileChooser;
import com.vellelia.yeslibrary.meta.form.component.control.MetaFontPicker;
import com.vellelia.yeslibrary.meta.form.component.control.MetaGIFImage;
import com.vellelia.yeslibrary.meta.form.component.control.MetaGridDesigner;
import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.meta.form.component.control.MetaIcon;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImage;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageList;
import com.vellelia.yeslibrary.meta.form.component.control.MetaLabel;
import com.vellelia.yeslibrary.meta.form.component.control.MetaMapDraw;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberInfoEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPasswordEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPopButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaProgressBar;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRadioButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRichEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaScoreBar;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSearchBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSegmentedControl;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSeparator;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSlider;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSplitButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaStepEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSubForm;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSwitch;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextArea;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaToggleButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaUTCDatePicker;
import com.vellelia.yeslibrary.meta.form.component.control.MetaUploadButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaValidateBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaWebBrowser;
import com.vellelia.yeslibrary.meta.form.component.control.buttongroup.MetaButtonGroup;
import com.vellelia.yeslibrary.meta.form.component.control.dictview.MetaDictView;
import com.vellelia.yeslibrary.meta.form.component.control.gantt.MetaGantt;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaGallery;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListView;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotator;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotatorList;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaTiledList;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaWaterFall;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationList;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressIndicator;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.meta.form.component.control.treeview.MetaTreeView;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardList;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_A;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_H1;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_H2;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_P;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_UL;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaBorderLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaColumnLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaFlexFlowLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaFlowLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaGeneralPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaLinearLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPagePanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSlidingLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSplitPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaTabPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaWizardPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaGridLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.tablepanel.MetaFluidTableLayoutPanel;

/**
 * Maps a form tag name to a new, empty metadata component of the matching class. It only
 * instantiates; the caller fills the returned object.
 */
public class MetaComponentFactory {

	/**
	 * Created on the first getInstance call. The factory has no state, so all callers share the
	 * one instance.
	 */
	private static MetaComponentFactory factory = null;

	/**
	 * Creates the factory on first use and returns the same object on every later call.
	 */
	public static MetaComponentFactory getInstance() {
		// The factory is built on the first call. While the static field holds it, later calls
		// skip construction and get the same object back.
		if (factory == null) {
			// The constructor takes no arguments and sets no state, so a shared instance behaves
			// the same for every caller.
			factory = new MetaComponentFactory();
		}
		// Callers may keep this reference or call getInstance again; both reach the same object
		// once it is set.
		return factory;
	}

	/**
	 * Returns a new instance on every call; components are never shared or cached. A null tagName
	 * throws NullPointerException at the "Block" check below. An unknown tag throws MetaException
	 * rather than returning null.
	 */
	public MetaComponent newComponent(String tagName) throws MetaException {
		// Declared outside both branches so the Block path and the switch path share the single
		// return at the end.
		MetaComponent component = null;

		// "Block" is not a control type and is handled before parsing
		if (tagName.equalsIgnoreCase("Block")) {
			// Matched case-insensitively, so "block" and "BLOCK" also produce a MetaBlock and
			// never reach ControlType.parse.
			component = new MetaBlock();
		} else {
			// Every other tag is resolved only through ControlType.parse. Supporting a new tag
			// therefore needs a code there and a case below with that same value. Otherwise the
			// tag falls through to the default branch.
			int controlType = ControlType.parse(tagName);
			// Case order has no effect, because each label is a distinct constant and a repeated
			// label will not compile. Codes without a case here, such as HTMLPANEL,
			// TABLELAYOUTPANEL, MASKEDITOR or TREEMENU, are rejected by the default branch even if
			// parse returns them.
			switch (controlType) {
			// Every case calls a no-argument constructor, so the object has no tag data yet; the
			// caller sets properties after this method returns.
			case ControlType.PANEL:
				component = new MetaGeneralPanel();
				// Each break is needed: without it, control would fall into the next case and
				// overwrite component with an object of a different class.
				break;
			case ControlType.COLUMNLAYOUTPANEL:
				component = new MetaColumnLayoutPanel();
				break;
			case ControlType.GRIDLAYOUTPANEL:
				component = new MetaGridLayoutPanel();
				break;
			case ControlType.SPLITPANEL:
				component = new MetaSplitPanel();
				break;
			// PAGEPANEL and PANEL are separate codes with separate classes (MetaPagePanel and
			// MetaGeneralPanel), so each tag keeps its own class.
			case ControlType.PAGEPANEL:
				component = new MetaPagePanel();
				break;
			case ControlType.TABPANEL:
				component = new MetaTabPanel();
				break;
			case ControlType.FLOWLAYOUTPANEL:
				component = new MetaFlowLayoutPanel();
				break;
			case ControlType.BORDERLAYOUTPANEL:
				component = new MetaBorderLayoutPanel();
				break;
			case ControlType.FLEXFLOWLAYOUTPANEL:
				component = new MetaFlexFlowLayoutPanel();
				break;
			// The fluid table panel is imported from the tablepanel subpackage, and the grid
			// layout panel from gridpanel. The switch only needs the imports to compile.
			case ControlType.FLUIDTABLELAYOUTPANEL:
				component = new MetaFluidTableLayoutPanel();
				break;
			case ControlType.WIZARDPANEL:
				component = new MetaWizardPanel();
				break;
			case ControlType.LINEARLAYOUTPANEL:
				component = new MetaLinearLayoutPanel();
				break;
			case ControlType.SLIDINGLAYOUTPANEL:
				component = new MetaSlidingLayoutPanel();
				break;
			// Listed among the layout panels, but its position has no effect on matching; only the
			// value of GRIDDESIGNER does.
			case ControlType.GRIDDESIGNER:
				component = new MetaGridDesigner();
				break;
			case ControlType.BUTTON:
				// Example: if parse returns the value of ControlType.BUTTON, this case builds a
				// MetaButton, the break skips all later cases, and the method returns that
				// MetaButton.
				component = new MetaButton();
				break;
			case ControlType.CHECKBOX:
				component = new MetaCheckBox();
				break;
			case ControlType.CHECKLISTBOX:
				component = new MetaCheckListBox();
				break;
			case ControlType.COLORPICKER:
				component = new MetaColorPicker();
				break;
			case ControlType.COMBOBOX:
				component = new MetaComboBox();
				break;
			case ControlType.DATEPICKER:
				component = new MetaDatePicker();
				break;				
			// DICT, DYNAMICDICT, COMPDICT and DICTVIEW are four distinct codes that each produce
			// their own class. Changing one case does not affect the other three.
			case ControlType.DICT:
				component = new MetaDict();
				break;			
			case ControlType.FONTPICKER:
				component = new MetaFontPicker();
				break;
			case ControlType.HYPERLINK:
				component = new MetaHyperLink();
				break;
			case ControlType.LABEL:
				component = new MetaLabel();
				break;
			case ControlType.NUMBEREDITOR:
				component = new MetaNumberEditor();
				break;
			case ControlType.IMAGE:
				component = new MetaImage();
				break;
			case ControlType.PROGRESSBAR:
				component = new MetaProgressBar();
				break;
			case ControlType.RADIOBUTTON:
				component = new MetaRadioButton();
				break;
			
			case ControlType.TEXTBUTTON:
				component = new MetaTextButton();
				break;
			
			case ControlType.TEXTEDITOR:
				component = new MetaTextEditor();
				break;


			// The list-style classes here and the later ROTATOR, GALLERY, TILEDLIST, WATERFALL and
			// ROTATORLIST cases all come from the listview subpackage. Each still needs its own
			// case.
			case ControlType.LISTVIEW:
				component = new MetaListView();
				break;
			// MetaGrid is imported from the grid package, separate from the control classes around
			// it.
			case ControlType.GRID:
				component = new MetaGrid();
				break;
			case ControlType.IMAGELIST:
				component = new MetaImageList();
				break;
			
			case ControlType.TREEVIEW:
				component = new MetaTreeView();
				break;
			case ControlType.MENUBAR:
				component = new MetaMenuBar();
				break;			
			case ControlType.TREEMENUBAR:
				component = new MetaTreeMenuBar();
				break;			
			case ControlType.TOOLBAR:
				component = new MetaToolBar();
				break;
			case ControlType.CALENDAR:
				component = new MetaCalendar();
				break;
			case ControlType.RICHEDITOR:
				component = new MetaRichEditor();
				break;
			case ControlType.CHART:
				component = new MetaChart();
				break;
			case ControlType.MAP:
				// The MAP code builds a MetaMapDraw, so the class name does not match the
				// constant. When tracing a tag, follow the constant, not the class name.
				component = new MetaMapDraw();
				break;
			// MetaContainer and the later MetaSubDetail come from the container package;
			// MetaSubForm, by contrast, is a control-package class.
			case ControlType.CONTAINER:
				component = new MetaContainer();
				break;
			case ControlType.STATUSBAR:
				component = new MetaStatusBar();
				break;
			// The constant uses an underscore, like BPM_GRAPH below, while the classes
			// MetaButtonGroup and MetaBPMGraph do not. Search by the constant when adding related
			// tags.
			case ControlType.BUTTON_GROUP:
				component = new MetaButtonGroup();
				break;
			case ControlType.SEPARATOR:
				component = new MetaSeparator();
				break;
			case ControlType.TOGGLEBUTTON:
				component = new MetaToggleButton();
				break;
			case ControlType.WEBBROWSER:
				component = new MetaWebBrowser();
				break;
			case ControlType.PASSWORDEDITOR:
				component = new MetaPasswordEditor();
				break;
			case ControlType.SPLITBUTTON:
				component = new MetaSplitButton();
				break;
			case ControlType.DROPDOWNBUTTON:
				component = new MetaDropdownButton();
				break;
			case ControlType.BPM_GRAPH:
				component = new MetaBPMGraph();
				break;
			case ControlType.UPLOADBUTTON:
				component = new MetaUploadButton();
				break;
			case ControlType.DYNAMICDICT:
				component = new MetaDynamicDict();
				break;
			case ControlType.COMPDICT:
				component = new MetaCompDict();
				break;
			case ControlType.DICTVIEW:
				component = new MetaDictView();
				break;
			case ControlType.ATTACHMENT:
				component = new MetaAttachment();
				break;
			case ControlType.TEXTAREA:
				component = new MetaTextArea();
				break;
			case ControlType.SUBDETAIL:
				component = new MetaSubDetail();
				break;
			case ControlType.SUBFORM:
				component = new MetaSubForm();
				break;
			case ControlType.FILECHOOSER:
				component = new MetaFileChooser();
				break;
			// MetaEmbed is not imported, so under Java's name rules it resolves to a class in this
			// same package.
			case ControlType.EMBED:
				component = new MetaEmbed();
				break;
			// UTCDATEPICKER is matched separately from DATEPICKER and yields MetaUTCDatePicker,
			// not a MetaDatePicker.
			case ControlType.UTCDATEPICKER:
				component = new MetaUTCDatePicker();
				break;
			case ControlType.SEARCHBOX:
				component = new MetaSearchBox();
				break;
			case ControlType.ROTATOR:
				component = new MetaRotator();
				break;
			case ControlType.GALLERY:
				component = new MetaGallery();
				break;
			case ControlType.TILEDLIST:
				component = new MetaTiledList();
				break;
			case ControlType.WATERFALL:
				component = new MetaWaterFall();
				break;
			case ControlType.SEGMENTEDCONTROL:
				component = new MetaSegmentedControl();
				break;
			case ControlType.TABGROUP:
				component = new MetaTabGroup();
				break;
			case ControlType.ROTATORLIST:
				component = new MetaRotatorList();
				break;
			case ControlType.TABLEVIEW:
				component = new MetaTableView();
				break;
			case ControlType.STEPEDITOR:
				component = new MetaStepEditor();
				break;
			// MetaPopView is imported from the meta.form package, like MetaBlock. The assignment
			// compiles only because it is a MetaComponent.
			case ControlType.POPVIEW:
				component = new MetaPopView();
				break;
			case ControlType.WIZARDLIST:
				component = new MetaWizardList();
				break;
			case ControlType.REFRESHCONTROL:
				component = new MetaRefreshControl();
				break;
			case ControlType.GANTT:
				component = new MetaGantt();
				break;
			// ICON and IMAGEBUTTON, like IMAGE and GIFIMAGE elsewhere in the switch, are separate
			// codes. Each creates its own class rather than sharing one image type.
			case ControlType.ICON:
				component = new MetaIcon();
				break;
			case ControlType.IMAGEBUTTON:
				component = new MetaImageButton();
				break;
			case ControlType.NAVIGATIONLIST:
				component = new MetaNavigationList();
				break;
			case ControlType.SCOREBAR:
				component = new MetaScoreBar();
				break;
			case ControlType.SWITCH:
				component = new MetaSwitch();
				break;
			case ControlType.POPBUTTON:
				component = new MetaPopButton();
				break;
			case ControlType.SLIDER:
				component = new MetaSlider();
				break;
			case ControlType.NUMBERINFOEDITOR:
				component = new MetaNumberInfoEditor();
				break;
			case ControlType.PROGRESSINDICATOR:
				component = new MetaProgressIndicator();
				break;
			case ControlType.SHRINKVIEW:
				component = new MetaShrinkView();
				break;
			case ControlType.COUNTDOWNVIEW:
				// MetaCountDownView is imported from its own subpackage under control, as written
				// in the import. Moving that class requires updating the import, not this case.
				component = new MetaCountDownView();
				break;
			case ControlType.GIFIMAGE:
				component = new MetaGIFImage();
				break;
			case ControlType.VALIDATEBOX:
				component = new MetaValidateBox();
				break;
			// A tag parsed to EMPTY still gets a real MetaEmpty object, so callers receive a
			// non-null component even for empty placeholders.
			case ControlType.EMPTY:
				component = new MetaEmpty();
				break;
			case ControlType.COUNTUP:
				component = new MetaCountUp();
				break;
			// The BARCODER code creates MetaBarCoder; the constant and the class differ only in
			// letter case.
			case ControlType.BARCODER:
				component = new MetaBarCoder();
				break;

			// The five HTML element cases all build classes from the html subpackage, one class
			// per element code.
			case ControlType.HTML_ELEMENT_A:
				component = new MetaHtml_A();
				break;
			case ControlType.HTML_ELEMENT_H1:
				component = new MetaHtml_H1();
				break;
			// Out of numeric order on purpose-neutral grounds: a switch matches by value, so this
			// case may sit anywhere in the list.
			case ControlType.HTML_ELEMENT_P:
				component = new MetaHtml_P();
				break;
			case ControlType.HTML_ELEMENT_H2:
				component = new MetaHtml_H2();
				break;
			case ControlType.HTML_ELEMENT_UL:
				component = new MetaHtml_UL();
				break;

			// Any tag that parse maps to CUSTOM becomes a MetaCustom.
			case ControlType.CUSTOM:
				// MetaCustom is not imported, so it resolves to a class in this package. A single
				// class covers every tag that parse turns into CUSTOM.
				component = new MetaCustom();
				break;
			// Reached for every code with no case above, including any value parse returns for an
			// unrecognised name. Error code 2 carries the original tagName so the message names
			// the offending tag.
			default:
				// Callers get either a new component or this MetaException, never a null. The
				// UNSUPPORTED_TAG_NAME code identifies this failure, and
				// R.string.UnsupportedTagName supplies the message text, which ErrorInfo pairs
				// with tagName exactly as the caller passed it, case included.
				throw new MetaException(MetaException.UNSUPPORTED_TAG_NAME, new ErrorInfo(R.string.UnsupportedTagName, tagName));

			}
		}
		// Never null here: each case assigns a component, and the default branch throws instead of
		// returning.
		return component;
	}

}
