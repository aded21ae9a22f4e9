/*
 * Converts control types between int codes and String names, using static pairs of int and String
 * constants. When the class is initialized, a static block copies an array of {name, code} rows
 * into the private typeMap. After that, parse only reads the map. toString does not use the map at
 * all and switches directly on the int. The two directions agree only while the table and the
 * switch list the same pairs. All fields and methods are static, and typeMap is the only shared
 * state.
 */
package com.vellelia.yeslibrary.common.def;

import java.util.HashMap;

/**
 * Two-way lookup between numeric control type codes and their names. parse goes from name to code
 * through typeMap, and toString goes from code to name through its switch. A new type therefore
 * needs three things: its constant pair, a row in the table below and a case in toString. Without
 * the row, parse returns -1 for its name; without the case, toString returns null for its code.
 */
public class ControlType {
	/**
	 * Codes are grouped by range: panels from 0, layouts from 100, widgets from 200, HTML section
	 * and elements from 1000, then larger codes from 10000. Each code must be unique, because
	 * toString switches on them.
	 */
	public static final int PANEL = 0;
	/**
	 * The String constant is both the key parse looks up and the value toString returns. Changing
	 * its text changes both directions at once, and names saved earlier under the old text would
	 * then parse to -1.
	 */
	public static final String STR_PANEL = "Panel";

	/**
	 * Each int code is a compile-time constant, so Java copies its value into every class compiled
	 * against it. A new number for a type only reaches those classes once they are recompiled.
	 */
	public static final int COLUMNLAYOUTPANEL = 1;
	public static final String STR_COLUMNLAYOUTPANEL = "ColumnLayoutPanel";

	public static final int GRIDLAYOUTPANEL = 2;
	/**
	 * parse compares whole strings and never trims them. So "Grid" gives 217, while " Grid" or
	 * "Grid " gives -1. Sharing a prefix with "GridLayoutPanel" affects neither lookup.
	 */
	public static final String STR_GRIDLAYOUTPANEL = "GridLayoutPanel";

	public static final int SPLITPANEL = 3;
	public static final String STR_SPLITPANEL = "SplitPanel";

	public static final int PAGEPANEL = 4;
	public static final String STR_PAGEPANEL = "PagePanel";

	public static final int TABPANEL = 5;
	public static final String STR_TABPANEL = "TabPanel";

	public static final int HTMLPANEL = 6;
	/**
	 * HtmlPanel (6) and HtmlSection (1000) are unrelated entries: parse("HtmlPanel") gives 6, and
	 * toString(6) gives "HtmlPanel", not the section name.
	 */
	public static final String STR_HTMLPANEL = "HtmlPanel";
	
	public static final int FLOWLAYOUTPANEL = 7;
	public static final String STR_FLOWLAYOUTPANEL = "FlowLayoutPanel";
	
	public static final int BORDERLAYOUTPANEL= 8;
	public static final String STR_BORDERLAYOUTPANEL= "BorderLayoutPanel";
	
	public static final int FLEXFLOWLAYOUTPANEL= 9;
	/**
	 * FlexFlowLayoutPanel (9) and FlowLayoutPanel (7) are separate rows. Because matching is
	 * exact, neither name resolves to the other's code.
	 */
	public static final String STR_FLEXFLOWLAYOUTPANEL= "FlexFlowLayoutPanel";
	
	public static final int TABLELAYOUTPANEL= 10;
	public static final String STR_TABLELAYOUTPANEL= "TableLayoutPanel";
	
	/**
	 * No constant uses 11, and other values are skipped too (101, 238, 249, 261). A loop over a
	 * numeric range therefore cannot enumerate the types; use the named constants.
	 */
	public static final int FLUIDTABLELAYOUTPANEL= 12;
	public static final String STR_FLUIDTABLELAYOUTPANEL= "FluidTableLayoutPanel";
	
	/**
	 * WizardPanel (13) in the panel range and WizardList (267) in the widget range are independent
	 * types, each with its own row and case.
	 */
	public static final int WIZARDPANEL= 13;
	public static final String STR_WIZARDPANEL= "WizardPanel";
	
	public static final int LINEARLAYOUTPANEL= 14;
	public static final String STR_LINEARLAYOUTPANEL= "LinearLayoutPanel";
	
	public static final int SLIDINGLAYOUTPANEL= 15;
	/**
	 * SlidingLayoutPanel is the highest panel code at 15. Codes 16 to 99 have no constant, so
	 * toString returns null for any of them.
	 */
	public static final String STR_SLIDINGLAYOUTPANEL= "SlidingLayoutPanel";

	/**
	 * LAYOUT and GRIDLAYOUT are separate from the panel codes: parse("GridLayout") gives 102,
	 * while parse("GridLayoutPanel") gives 2.
	 */
	public static final int LAYOUT = 100;
	public static final String STR_LAYOUT= "Layout";

	/**
	 * Layout (100) and GridLayout (102) are the only codes in the 100 range, so toString of any
	 * other value from 100 to 199 returns null.
	 */
	public static final int GRIDLAYOUT = 102;
	public static final String STR_GRIDLAYOUT= "GridLayout";

	/**
	 * Button opens the widget range at 200. From here codes rise by one per type, apart from the
	 * gaps noted above and the jump before BarCoder.
	 */
	public static final int BUTTON = 200;
	public static final String STR_BUTTON= "Button";

	public static final int CHECKBOX = 201;
	public static final String STR_CHECKBOX= "CheckBox";

	public static final int CHECKLISTBOX = 202;
	public static final String STR_CHECKLISTBOX = "CheckListBox";

	public static final int COLORPICKER = 203;
	public static final String STR_COLORPICKER = "ColorPicker";

	public static final int COMBOBOX = 204;
	public static final String STR_COMBOBOX = "ComboBox";

	public static final int DATEPICKER = 205;
	public static final String STR_DATEPICKER= "DatePicker";

	/**
	 * Dict (206), DynamicDict (241), CompDict (242) and DictView (244) each have their own code.
	 * parse needs the exact text, so "dict" or "DICT" gives -1.
	 */
	public static final int DICT = 206;
	public static final String STR_DICT = "Dict";

	public static final int FONTPICKER = 207;
	public static final String STR_FONTPICKER = "FontPicker";

	public static final int HYPERLINK = 208;
	/**
	 * The stored text has a capital L, "HyperLink", so parse("Hyperlink") gives -1 while
	 * parse("HyperLink") gives 208.
	 */
	public static final String STR_HYPERLINK = "HyperLink";

	public static final int LABEL = 209;
	public static final String STR_LABEL = "Label";

	public static final int NUMBEREDITOR = 210;
	public static final String STR_NUMBEREDITOR = "NumberEditor";

	public static final int IMAGE = 211;
	public static final String STR_IMAGE= "Image";

	public static final int PROGRESSBAR = 212;
	public static final String STR_PROGRESSBAR = "ProgressBar";

	public static final int RADIOBUTTON = 213;
	public static final String STR_RADIOBUTTON = "RadioButton";

	public static final int TEXTBUTTON = 214;
	public static final String STR_TEXTBUTTON = "TextButton";

	public static final int TEXTEDITOR = 215;
	public static final String STR_TEXTEDITOR = "TextEditor";

	public static final int LISTVIEW = 216;
	public static final String STR_LISTVIEW = "ListView";

	public static final int GRID = 217;
	public static final String STR_GRID = "Grid";

	public static final int IMAGELIST = 218;
	public static final String STR_IMAGELIST = "ImageList";

	public static final int MASKEDITOR = 219;
	public static final String STR_MASKEDITOR = "MaskEditor";

	public static final int TREEVIEW = 220;
	public static final String STR_TREEVIEW = "TreeView";

	public static final int MENUBAR = 221;
	public static final String STR_MENUBAR = "MenuBar";
	
	/**
	 * TreeMenuBar (222) and TreeMenu (235) are distinct types. Because matching is exact, one name
	 * never falls back to the other's code.
	 */
	public static final int TREEMENUBAR = 222;
	public static final String STR_TREEMENUBAR = "TreeMenuBar";

	public static final int TOOLBAR = 223;
	public static final String STR_TOOLBAR = "ToolBar";

	public static final int CALENDAR = 224;
	public static final String STR_CALENDAR = "Calendar";

	public static final int RICHEDITOR = 225;
	public static final String STR_RICHEDITOR = "RichEditor";

	public static final int CHART= 226;
	public static final String STR_CHART = "Chart";

	public static final int MAP = 227;
	public static final String STR_MAP = "Map";
	
	public static final int CONTAINER = 228;
	public static final String STR_CONTAINER = "Container";
	
	public static final int STATUSBAR = 229;
	public static final String STR_STATUSBAR = "StatusBar";
	
	/**
	 * The constant name and the stored text differ. The text is "ButtonGroup", so
	 * parse("ButtonGroup") gives 230, while parse("BUTTON_GROUP") gives -1.
	 */
	public static final int BUTTON_GROUP = 230;
	public static final String STR_BUTTON_GROUP = "ButtonGroup";
	
	public static final int SEPARATOR = 231;
	public static final String STR_SEPARATOR = "Separator";

	public static final int TOGGLEBUTTON = 232;
	public static final String STR_TOGGLEBUTTON = "ToggleButton";
	
	public static final int WEBBROWSER = 233;
	public static final String STR_WEBBROWSER = "WebBrowser";
	
	public static final int PASSWORDEDITOR = 234;
	public static final String STR_PASSWORDEDITOR = "PasswordEditor";
	
	public static final int TREEMENU = 235;
	public static final String STR_TREEMENU = "TreeMenu";
	
	public static final int SPLITBUTTON = 236;
	public static final String STR_SPLITBUTTON = "SplitButton";
	
	public static final int DROPDOWNBUTTON = 237;
	/**
	 * The stored text is "DropdownButton" with a lowercase d, so parse("DropDownButton") gives -1.
	 */
	public static final String STR_DROPDOWNBUTTON = "DropdownButton";
	
	/**
	 * BPM_GRAPH stores the text "BPMGraph" with its capitals kept, so only that exact spelling
	 * parses to 239.
	 */
	public static final int BPM_GRAPH = 239;
	public static final String STR_BPM_GRAPH = "BPMGraph";
	
	public static final int UPLOADBUTTON= 240;
	public static final String STR_UPLOADBUTTON= "UploadButton";
	
	public static final int DYNAMICDICT = 241;
	public static final String STR_DYNAMICDICT= "DynamicDict";
	
	public static final int COMPDICT = 242;
	public static final String STR_COMPDICT= "CompDict";

	public static final int STATELIST = 243;
	public static final String STR_STATELIST= "StateList";
	
	public static final int DICTVIEW = 244;
	public static final String STR_DICTVIEW = "DictView";
	
	public static final int ATTACHMENT = 245;
	public static final String STR_ATTACHMENT = "Attachment";
	
	public static final int TEXTAREA = 246;
	public static final String STR_TEXTAREA = "TextArea";
	
	public static final int SUBDETAIL = 247;
	public static final String STR_SUBDETAIL = "SubDetail";
	
	public static final int DIALOG = 248;
	public static final String STR_DIALOG = "Dialog";
	
	public static final int SUBFORM = 250;
	public static final String STR_SUBFORM = "SubForm";
	
	public static final int FILECHOOSER = 251;
	public static final String STR_FILECHOOSER = "FileChooser";
	
	public static final int GRIDDESIGNER = 252;
	public static final String STR_GRIDDESIGNER = "GridDesigner";
	
	public static final int EMBED= 253;
	public static final String STR_EMBED= "Embed";
	
	/**
	 * UTCDatePicker (254) is separate from DatePicker (205). A caller that handles both must test
	 * for both codes.
	 */
	public static final int UTCDATEPICKER = 254;
	public static final String STR_UTCDATEPICKER = "UTCDatePicker";
	
	public static final int SEARCHBOX = 255;
	public static final String STR_SEARCHBOX = "SearchBox";
	
	public static final int ROTATOR = 256;
	public static final String STR_ROTATOR = "Rotator";
	
	public static final int GALLERY = 257;
	public static final String STR_GALLERY = "Gallery";

	public static final int TILEDLIST = 258;
	public static final String STR_TILEDLIST = "TiledList";

	/**
	 * The stored text has a capital F, "WaterFall". So parse("Waterfall") gives -1, and
	 * toString(259) gives "WaterFall".
	 */
	public static final int WATERFALL = 259;
	public static final String STR_WATERFALL = "WaterFall";

	public static final int SEGMENTEDCONTROL = 260;
	public static final String STR_SEGMENTEDCONTROL = "SegmentedControl";

	public static final int TABGROUP = 262;
	public static final String STR_TABGROUP = "TabGroup";

	public static final int ROTATORLIST = 263;
	public static final String STR_ROTATORLIST = "RotatorList";

	public static final int TABLEVIEW = 264;
	public static final String STR_TABLEVIEW = "TableView";

	public static final int STEPEDITOR = 265;
	public static final String STR_STEPEDITOR = "StepEditor";

	public static final int POPVIEW = 266;
	public static final String STR_POPVIEW = "PopView";

	public static final int WIZARDLIST = 267;
	public static final String STR_WIZARDLIST = "WizardList";

	public static final int REFRESHCONTROL = 268;
	public static final String STR_REFRESHCONTROL = "RefreshControl";

	public static final int GANTT = 269;
	public static final String STR_GANTT = "Gantt";

	public static final int ICON = 270;
	public static final String STR_ICON = "Icon";

	public static final int IMAGEBUTTON = 271;
	public static final String STR_IMAGEBUTTON = "ImageButton";

	public static final int NAVIGATIONLIST = 272;
	public static final String STR_NAVIGATIONLIST = "NavigationList";

	public static final int SCOREBAR = 273;
	public static final String STR_SCOREBAR = "ScoreBar";

	public static final int SWITCH = 274;
	public static final String STR_SWITCH = "Switch";

	public static final int POPBUTTON = 275;
	public static final String STR_POPBUTTON = "PopButton";

	public static final int SLIDER = 276;
	public static final String STR_SLIDER = "Slider";

	public static final int NUMBERINFOEDITOR = 277;
	public static final String STR_NUMBERINFOEDITOR = "NumberInfoEditor";

	public static final int PROGRESSINDICATOR = 278;
	public static final String STR_PROGRESSINDICATOR = "ProgressIndicator";

	public static final int SHRINKVIEW = 279;
	public static final String STR_SHRINKVIEW = "ShrinkView";

	public static final int COUNTDOWNVIEW = 280;
	/**
	 * The stored text keeps a capital D, "CountDownView", so parse("CountdownView") gives -1, and
	 * toString(280) returns "CountDownView".
	 */
	public static final String STR_COUNTDOWNVIEW = "CountDownView";

	/**
	 * GIFImage keeps its three leading capitals: parse("GIFImage") gives 281, while
	 * parse("GifImage") gives -1.
	 */
	public static final int GIFIMAGE = 281;
	public static final String STR_GIFIMAGE = "GIFImage";

	public static final int VALIDATEBOX = 282;
	public static final String STR_VALIDATEBOX = "ValidateBox";

	/**
	 * Empty is an ordinary registered type: parse("Empty") gives 283 and toString(283) gives
	 * "Empty". It is not a marker for a missing type, which parse reports as -1.
	 */
	public static final int EMPTY = 283;
	public static final String STR_EMPTY = "Empty";
	
	public static final int COUNTUP = 284;
	public static final String STR_COUNTUP = "CountUp";

	/**
	 * BarCoder jumps to 308 after CountUp at 284. Codes 285 to 307 have no constant, so toString
	 * returns null for them.
	 */
	public static final int BARCODER = 308;
	public static final String STR_BARCODER = "BarCoder";

	/**
	 * The element names are lowercase tag names and parse matches case-sensitively. So "h1" gives
	 * HTML_ELEMENT_H1 (1002), while "H1" gives -1.
	 */
	public static final int HTML_SECTION = 1000;
	public static final String STR_HTML_SECTION = "HtmlSection";
	
	public static final int HTML_ELEMENT_A = 1001;
	/**
	 * The text is the bare tag "a", so parse("a") gives 1001. The single-letter "p" works the same
	 * way for 1011.
	 */
	public static final String STR_HTML_ELEMENT_A = "a";
	
	public static final int HTML_ELEMENT_H1 = 1002;
	public static final String STR_HTML_ELEMENT_H1 = "h1";
	
	public static final int HTML_ELEMENT_H2 = 1003;
	public static final String STR_HTML_ELEMENT_H2 = "h2";
	
	public static final int HTML_ELEMENT_H3 = 1004;
	public static final String STR_HTML_ELEMENT_H3 = "h3";
	
	public static final int HTML_ELEMENT_H4 = 1005;
	public static final String STR_HTML_ELEMENT_H4 = "h4";
	
	public static final int HTML_ELEMENT_H5 = 1006;
	public static final String STR_HTML_ELEMENT_H5 = "h5";
	
	public static final int HTML_ELEMENT_H6 = 1007;
	public static final String STR_HTML_ELEMENT_H6 = "h6";
	
	public static final int HTML_ELEMENT_PRE = 1008;
	public static final String STR_HTML_ELEMENT_PRE = "pre";
	
	public static final int HTML_ELEMENT_DIV = 1009;
	public static final String STR_HTML_ELEMENT_DIV = "div";
	
	public static final int HTML_ELEMENT_UL = 1010;
	public static final String STR_HTML_ELEMENT_UL = "ul";
	
	public static final int HTML_ELEMENT_P = 1011;
	public static final String STR_HTML_ELEMENT_P = "p";
	
	public static final int HTML_ELEMENT_LI = 1012;
	/**
	 * li at 1012 is the last element code. Codes 1013 to 9999 have no constant, so toString
	 * returns null there.
	 */
	public static final String STR_HTML_ELEMENT_LI = "li";	
	
	/**
	 * CUSTOM, DYNAMIC and OTHER each have a table row and a case, so they round-trip like the
	 * others: parse("Custom") gives 10000 and toString(10000) gives "Custom".
	 */
	public static final int CUSTOM = 10000;
	public static final String STR_CUSTOM = "Custom";
	
	/**
	 * Block (20000), Dynamic (20001) and Other (20002) sit together after Custom. Block also has
	 * its own row and case, so parse("Block") gives 20000 and toString(20000) gives "Block".
	 */
	public static final int BLOCK = 20000;
	public static final String STR_BLOCK = "Block";
	
	public static final int DYNAMIC = 20001;
	public static final String STR_DYNAMIC = "Dynamic";
	
	public static final int OTHER = 20002;
	public static final String STR_OTHER = "Other";
	
	/**
	 * Filled once in the static block below and only read afterwards; nothing else in this class
	 * writes to it.
	 */
	private static HashMap<String, Integer> typeMap = null;
	static {
		// Each row is {name, code}, and row order does not matter. TREEMENUBAR, HTML_ELEMENT_A,
		// EMBED and POPBUTTON appear twice, and the second put stores the same value again. If two
		// rows ever gave one name different codes, the later row would win.
		Object[][] v = new Object[][] {
				{ STR_PANEL, PANEL },
				{ STR_COLUMNLAYOUTPANEL, COLUMNLAYOUTPANEL },
				{ STR_GRIDLAYOUTPANEL, GRIDLAYOUTPANEL },
				{ STR_SPLITPANEL, SPLITPANEL },
				{ STR_PAGEPANEL, PAGEPANEL },
				{ STR_TABPANEL, TABPANEL },
				{ STR_HTMLPANEL, HTMLPANEL },
				{ STR_FLOWLAYOUTPANEL, FLOWLAYOUTPANEL },
				{ STR_BORDERLAYOUTPANEL, BORDERLAYOUTPANEL },
				{ STR_FLEXFLOWLAYOUTPANEL, FLEXFLOWLAYOUTPANEL },
				{ STR_TABLELAYOUTPANEL, TABLELAYOUTPANEL },
				{ STR_FLUIDTABLELAYOUTPANEL, FLUIDTABLELAYOUTPANEL },
				{ STR_LINEARLAYOUTPANEL, LINEARLAYOUTPANEL },
				{ STR_WIZARDPANEL, WIZARDPANEL },
				{STR_LAYOUT,LAYOUT},
				{STR_GRIDLAYOUT,GRIDLAYOUT},
				{ STR_SLIDINGLAYOUTPANEL, SLIDINGLAYOUTPANEL },
				{ STR_BUTTON, BUTTON },
				{ STR_CHECKBOX, CHECKBOX },
				{ STR_CHECKLISTBOX, CHECKLISTBOX },
				{ STR_COLORPICKER, COLORPICKER },
				{ STR_COMBOBOX, COMBOBOX },
				{ STR_DATEPICKER, DATEPICKER },
				{ STR_DICT, DICT },
				{ STR_DYNAMICDICT, DYNAMICDICT },
				{ STR_COMPDICT, COMPDICT },
				{ STR_FONTPICKER, FONTPICKER },
				{ STR_HYPERLINK, HYPERLINK },
				{ STR_LABEL, LABEL },
				{ STR_EMBED, EMBED },
				{ STR_NUMBEREDITOR, NUMBEREDITOR },
				{ STR_IMAGE, IMAGE },
				{ STR_PROGRESSBAR, PROGRESSBAR },
				{ STR_RADIOBUTTON, RADIOBUTTON },
				{ STR_TEXTBUTTON, TEXTBUTTON },
				{ STR_TEXTEDITOR, TEXTEDITOR },
				{ STR_LISTVIEW, LISTVIEW },
				{ STR_GRID, GRID },
				{ STR_IMAGELIST, IMAGELIST },
				{ STR_MASKEDITOR, MASKEDITOR },
				{ STR_TREEVIEW, TREEVIEW },
				{ STR_MENUBAR, MENUBAR },
				{ STR_TREEMENUBAR, TREEMENUBAR },
				{ STR_TREEMENUBAR,TREEMENUBAR},
				{ STR_TOOLBAR, TOOLBAR },
				{ STR_CALENDAR, CALENDAR },
				{ STR_RICHEDITOR, RICHEDITOR },
				{ STR_CHART, CHART },
				{ STR_MAP, MAP },
				{ STR_CONTAINER, CONTAINER },
				{ STR_STATUSBAR, STATUSBAR },
				{ STR_BUTTON_GROUP, BUTTON_GROUP },
				{ STR_SEPARATOR, SEPARATOR },
				{ STR_TOGGLEBUTTON, TOGGLEBUTTON },
				{ STR_TREEMENU, TREEMENU},
				{ STR_WEBBROWSER, WEBBROWSER},
				{ STR_PASSWORDEDITOR,PASSWORDEDITOR},
				{ STR_SPLITBUTTON, SPLITBUTTON },
				{ STR_DROPDOWNBUTTON, DROPDOWNBUTTON },
				{ STR_UPLOADBUTTON, UPLOADBUTTON },
				{ STR_BPM_GRAPH, BPM_GRAPH },
				{STR_STATELIST,STATELIST},
				{ STR_ATTACHMENT, ATTACHMENT },
				{ STR_TEXTAREA, TEXTAREA },
				{ STR_SUBDETAIL, SUBDETAIL },
				{ STR_DIALOG, DIALOG },
				{ STR_SUBFORM, SUBFORM },
				{ STR_FILECHOOSER, FILECHOOSER },
				{ STR_GRIDDESIGNER, GRIDDESIGNER },
				{ STR_UTCDATEPICKER, UTCDATEPICKER },
				{ STR_SEARCHBOX, SEARCHBOX },
				{ STR_ROTATOR, ROTATOR },
				{ STR_GALLERY, GALLERY },
				{ STR_TILEDLIST, TILEDLIST },
				{ STR_WATERFALL, WATERFALL },
				{ STR_SEGMENTEDCONTROL, SEGMENTEDCONTROL },
				{ STR_ROTATORLIST, ROTATORLIST },
				{ STR_TABLEVIEW, TABLEVIEW },
				{ STR_STEPEDITOR, STEPEDITOR },
				{ STR_POPVIEW, POPVIEW },
				{ STR_WIZARDLIST, WIZARDLIST },
				{ STR_REFRESHCONTROL, REFRESHCONTROL },
				{ STR_GANTT, GANTT },
				{ STR_ICON, ICON },
				{ STR_IMAGEBUTTON, IMAGEBUTTON },
				{STR_HTML_SECTION,HTML_SECTION},
				{STR_HTML_ELEMENT_A,HTML_ELEMENT_A},
				{STR_HTML_ELEMENT_A,HTML_ELEMENT_A},
				{STR_HTML_ELEMENT_H1,HTML_ELEMENT_H1},
				{STR_HTML_ELEMENT_H2,HTML_ELEMENT_H2},
				{STR_HTML_ELEMENT_H3,HTML_ELEMENT_H3},
				{STR_HTML_ELEMENT_H4,HTML_ELEMENT_H4},
				{STR_HTML_ELEMENT_H5,HTML_ELEMENT_H5},
				{STR_HTML_ELEMENT_H6,HTML_ELEMENT_H6},
				{STR_HTML_ELEMENT_PRE,HTML_ELEMENT_PRE},
				{STR_HTML_ELEMENT_DIV,HTML_ELEMENT_DIV},
				{STR_HTML_ELEMENT_UL,HTML_ELEMENT_UL},
				{STR_HTML_ELEMENT_P,HTML_ELEMENT_P},
				{STR_HTML_ELEMENT_LI,HTML_ELEMENT_LI},
				
				{ STR_DICTVIEW, DICTVIEW },
				{ STR_CUSTOM, CUSTOM },
				{ STR_BLOCK, BLOCK },
				{ STR_DYNAMIC, DYNAMIC },
				{ STR_NAVIGATIONLIST, NAVIGATIONLIST },
				{ STR_EMBED, EMBED },
				{ STR_TABGROUP,TABGROUP},
				{ STR_SCOREBAR,SCOREBAR},
				{ STR_SWITCH,SWITCH},
				{ STR_POPBUTTON,POPBUTTON},
				{ STR_SLIDER,SLIDER},
				{ STR_POPBUTTON,POPBUTTON},
				{ STR_NUMBERINFOEDITOR,NUMBERINFOEDITOR},
				{ STR_PROGRESSINDICATOR,PROGRESSINDICATOR},
				{ STR_SHRINKVIEW,SHRINKVIEW},
				{ STR_COUNTDOWNVIEW,COUNTDOWNVIEW},
				{ STR_GIFIMAGE,GIFIMAGE},
				{ STR_VALIDATEBOX, VALIDATEBOX},
				{ STR_EMPTY, EMPTY},
				{ STR_OTHER, OTHER},
				{ STR_COUNTUP, COUNTUP},
				{ STR_BARCODER, BARCODER},
		};

		// Java finishes this static block before code outside the class initialization can call
		// parse, so parse does not find typeMap still null.
		typeMap = new HashMap<String, Integer>();
		// The array v is local to this block. After the loop only typeMap holds the rows, and v
		// becomes unreachable.
		for (int i = 0, size = v.length; i < size; i++) {
			Object[] l = v[i];
			// The casts assume every row has the shape {String, Integer}; the int constants
			// autobox to Integer. A row of another shape throws ClassCastException during class
			// initialization, and ControlType then cannot be used at all.
			String s = (String) l[0];

			Integer t = (Integer) l[1];
			// put returns any earlier value for the key, but that result is discarded, so a
			// repeated name neither fails nor is reported.
			typeMap.put(s, t);
		}
	}

	/**
	 * Converts a control name to its code, for example "Grid" to 217. Matching is exact and
	 * case-sensitive, unlike the parse methods of CountDownStyleType and CustomDataType. A name
	 * not in the table, including null, yields -1.
	 */
	public static int parse(String s) {
		// get hashes the name and compares it with equals, so lookup cost does not grow with the
		// number of rows in the usual case. A found Integer is unboxed to int on return.
		Integer tmp = typeMap.get(s);
		// -1 marks "not found" because every defined code is zero or positive. Callers must test
		// for -1 rather than 0, since 0 is PANEL.
		return tmp != null ? tmp : -1;
	}

	/**
	 * Converts a code back to its name, for example 217 to "Grid". Returns null for any code
	 * without a case, including -1 from a failed parse, so callers need a null check.
	 */
	public static String toString(int type) {
		// Each case only assigns and breaks, so at most one assignment happens before the single
		// return at the end.
		String s = null;

		// Case labels must be distinct compile-time constants. If two types ever share a code and
		// both get a case here, this switch no longer compiles.
		switch (type) {
		// For every name in the table, toString(parse(name)) gives the same name back, because
		// each row's code has a case returning that row's text. For example,
		// toString(parse("Panel")) is "Panel".
		case PANEL:
			s = STR_PANEL;
			break;
			
		case COLUMNLAYOUTPANEL:
			s = STR_COLUMNLAYOUTPANEL;
			break;
			
		case GRIDLAYOUTPANEL:
			s = STR_GRIDLAYOUTPANEL;
			break;

			
		case SPLITPANEL:
			s = STR_SPLITPANEL;
			break;

			
		case PAGEPANEL:
			s = STR_PAGEPANEL;
			break;
		
		case TABPANEL:
			s = STR_TABPANEL;
			break;
			
		case HTMLPANEL:
			s = STR_HTMLPANEL;
			break;

		case FLOWLAYOUTPANEL:
			s = STR_FLOWLAYOUTPANEL;
			break;
			
		case BORDERLAYOUTPANEL:
			s = STR_BORDERLAYOUTPANEL;
			break;
			
		case FLEXFLOWLAYOUTPANEL:
			s = STR_FLEXFLOWLAYOUTPANEL;
			break;
			
		case TABLELAYOUTPANEL:
			s = STR_TABLELAYOUTPANEL;
			break;
		case  FLUIDTABLELAYOUTPANEL:
			s = STR_FLUIDTABLELAYOUTPANEL;
			break;
		case LINEARLAYOUTPANEL:
			s = STR_LINEARLAYOUTPANEL;
			break;	
		case WIZARDPANEL:
			s = STR_WIZARDPANEL;
			break;
			
		case SLIDINGLAYOUTPANEL :
			s = STR_SLIDINGLAYOUTPANEL;
			break;
		// Case order has no effect, because lookup is by value: EMPTY (283) sits among the panel
		// cases but is matched like any other.
		case EMPTY :
			s = STR_EMPTY;
			break;
			
		////////////////////////  Widget /////////////
		case LAYOUT:
			s = STR_LAYOUT;
			break;
			
		case GRIDLAYOUT:
			s = STR_GRIDLAYOUT;
			break;
			
		case BUTTON:
			s = STR_BUTTON;
			break;

		case CHECKBOX:
			s = STR_CHECKBOX;
			break;

		case CHECKLISTBOX:
			s = STR_CHECKLISTBOX;
			break;

		case COLORPICKER:
			s = STR_COLORPICKER;
			break;

		case COMBOBOX:
			s = STR_COMBOBOX;
			break;

		case DATEPICKER:
			s = STR_DATEPICKER;
			break;

		case DICT:
			s = STR_DICT;
			
			break;

		// DynamicDict (241) and CompDict (242) sit here next to Dict (206) rather than in numeric
		// order; toString(241) still returns "DynamicDict".
		case DYNAMICDICT:
			s = STR_DYNAMICDICT;
			
			break;
		case COMPDICT:
			s = STR_COMPDICT;
			
			break;

		case FONTPICKER:
			s = STR_FONTPICKER;
			break;

		case HYPERLINK:
			s = STR_HYPERLINK;
			break;

		case LABEL:
			s = STR_LABEL;
			break;
			
		// Embed (253) is listed beside Label although its code is much higher. It has only this
		// one case, even though the table lists its row twice.
		case EMBED:
			s = STR_EMBED;
			break;

		case NUMBEREDITOR:
			s = STR_NUMBEREDITOR;
			break;

		case IMAGE:
			s = STR_IMAGE;
			break;

		case PROGRESSBAR:
			s = STR_PROGRESSBAR;
			break;

		case RADIOBUTTON:
			s = STR_RADIOBUTTON;
			break;

		case TEXTBUTTON:
			s = STR_TEXTBUTTON;
			break;

		case TEXTEDITOR:
			s = STR_TEXTEDITOR;
			break;

		case LISTVIEW:
			s = STR_LISTVIEW;
			break;

		case GRID:
			s = STR_GRID;
			break;

		case IMAGELIST:
			s = STR_IMAGELIST;
			break;

		case MASKEDITOR:
			s = STR_MASKEDITOR;
			break;

		case TREEVIEW:
			s = STR_TREEVIEW;
			break;

		case MENUBAR:
			s = STR_MENUBAR;
			break;
		// TreeMenuBar has one case while the table holds its row twice. A second case with the
		// same label would not compile, so the switch cannot repeat it.
		case TREEMENUBAR:
			s = STR_TREEMENUBAR;
			break;
		case TOOLBAR:
			s = STR_TOOLBAR;
			break;

		case CALENDAR:
			s = STR_CALENDAR;
			break;

		case RICHEDITOR:
			s = STR_RICHEDITOR;
			break;

		case CHART:
			s = STR_CHART;
			break;

		case MAP:
			s = STR_MAP;
			break;
			
		case CONTAINER:
			s = STR_CONTAINER;
			break;
			
		case STATUSBAR:
			s = STR_STATUSBAR;
			break;
			
		case BUTTON_GROUP:
			s = STR_BUTTON_GROUP;
			break;
			
		case SEPARATOR:
			s = STR_SEPARATOR;
			break;
			
		case TOGGLEBUTTON:
			s = STR_TOGGLEBUTTON;
			break;
		
		case WEBBROWSER:
			s = STR_WEBBROWSER;
			break;
			
		case PASSWORDEDITOR:
			s = STR_PASSWORDEDITOR;
			break;
	
		case TREEMENU:
			s = STR_TREEMENU;
			break;
		case SPLITBUTTON:
			s = STR_SPLITBUTTON;
			break;
			
		case DROPDOWNBUTTON:
			s = STR_DROPDOWNBUTTON;
			break;
		case BPM_GRAPH:
			s = STR_BPM_GRAPH;
			break;
		case UPLOADBUTTON:
			s = STR_UPLOADBUTTON;
			break;
		case STATELIST:
			s = STR_STATELIST;
			break;
		case ATTACHMENT:
			s = STR_ATTACHMENT;
			break;
		case TEXTAREA:
			s = STR_TEXTAREA;
			break;
		case SUBDETAIL:
			s = STR_SUBDETAIL;
			break;
		case DIALOG:
			s = STR_DIALOG;
			break;
		case SUBFORM:
			s = STR_SUBFORM;
			break;
		case FILECHOOSER:
			s = STR_FILECHOOSER;
			break;
		case GRIDDESIGNER:
			s = STR_GRIDDESIGNER;
			break;
		case UTCDATEPICKER:
			s = STR_UTCDATEPICKER;
			break;
		case SEARCHBOX:
			s = STR_SEARCHBOX;
			break;
		case ROTATOR:
			s = STR_ROTATOR;
			break;
		case GALLERY:
			s = STR_GALLERY;
			break;
		case TILEDLIST:
			s = STR_TILEDLIST;
			break;
		case WATERFALL:
			s = STR_WATERFALL;
			break;
		case SEGMENTEDCONTROL:
			s = STR_SEGMENTEDCONTROL;
			break;
		case ROTATORLIST:
			s = STR_ROTATORLIST;
			break;
		case TABLEVIEW:
			s = STR_TABLEVIEW;
			break;
		case STEPEDITOR:
			s = STR_STEPEDITOR;
			break;
		case POPVIEW:
			s = STR_POPVIEW;
			break;
		case WIZARDLIST:
			s = STR_WIZARDLIST;
			break;
		case REFRESHCONTROL:
			s = STR_REFRESHCONTROL;
			break;
		case GANTT:
			s = STR_GANTT;
			break;
		case ICON:
			s = STR_ICON;
			break;
		case IMAGEBUTTON:
			s = STR_IMAGEBUTTON;
			break;
		
		/////   HtmlSection
		case HTML_SECTION:
			s = STR_HTML_SECTION;
			break;	
		case HTML_ELEMENT_A:
			s = STR_HTML_ELEMENT_A;
			break;	
		case HTML_ELEMENT_H1:
			s = STR_HTML_ELEMENT_H1;
			break;	
		case HTML_ELEMENT_H2:
			s = STR_HTML_ELEMENT_H2;
			break;	
		case HTML_ELEMENT_H3:
			s = STR_HTML_ELEMENT_H3;
			break;
		case HTML_ELEMENT_H4:
			s = STR_HTML_ELEMENT_H4;
			break;
		case HTML_ELEMENT_H5:
			s = STR_HTML_ELEMENT_H5;
			break;
		case HTML_ELEMENT_H6:
			s = STR_HTML_ELEMENT_H6;
			break;
		case HTML_ELEMENT_PRE:
			s = STR_HTML_ELEMENT_PRE;
			break;
		case HTML_ELEMENT_DIV:
			s = STR_HTML_ELEMENT_DIV;
			break;
		case HTML_ELEMENT_UL:
			s = STR_HTML_ELEMENT_UL;
			break;
		case HTML_ELEMENT_P:
			s = STR_HTML_ELEMENT_P;
			break;
		case HTML_ELEMENT_LI:
			s = STR_HTML_ELEMENT_LI;
			break;	
			
		///// DictView
		case DICTVIEW:
			s = STR_DICTVIEW;
			break;
		/////  Customized Control
		
		case CUSTOM:
			s = STR_CUSTOM;
			break;
		case BLOCK:
			s = STR_BLOCK;
			break;
		/////  Dynamic Control
		
		case DYNAMIC:
			s = STR_DYNAMIC;
			break;	
			
		// NavigationList (272) and the cases after it go back to the widget range, mixed with
		// Other (20002). Each is still matched by value alone.
		case NAVIGATIONLIST:
			s = STR_NAVIGATIONLIST;
			break;
	
		case TABGROUP:
			s = STR_TABGROUP;
			break;
		
		case SCOREBAR:
			s = STR_SCOREBAR;
			break;
		
		case SWITCH:
			s = STR_SWITCH;
			break;
		
		case POPBUTTON:
			s = STR_POPBUTTON;
			break;
		
		case SLIDER:
			s = STR_SLIDER;
			break;
		
		case NUMBERINFOEDITOR:
			s = STR_NUMBERINFOEDITOR;
			break;
		
		case PROGRESSINDICATOR:
			s = STR_PROGRESSINDICATOR;
			break;
		
		case SHRINKVIEW:
			s = STR_SHRINKVIEW;
			break;
		
		case COUNTDOWNVIEW:
			s = STR_COUNTDOWNVIEW;
			break;
		
		case GIFIMAGE:
			s = STR_GIFIMAGE;
			break;
		
		case VALIDATEBOX:
			s = STR_VALIDATEBOX;
			break;
		
		case OTHER:
			s = STR_OTHER;
			break;
		
		case COUNTUP:
			s = STR_COUNTUP;
			break;
		case BARCODER:
			s = STR_BARCODER;
			break;
			
		// Any code without a case ends here and leaves s as null.
		default:
			break;
		}
		// Callers get either a name that parse maps back to the same code, or null. No empty
		// string or exception stands for an unknown code.
		return s;
	}
}
