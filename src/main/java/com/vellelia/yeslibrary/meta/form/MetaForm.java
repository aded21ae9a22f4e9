/*
 * Holds the metadata of one form: its plain properties, its event scripts and the child
 * collections the parser creates through createChildMetaObject, one per child tag. doPostProcess
 * post-processes those children, then buildAndCheckBody walks the component tree. That walk checks
 * that keys are unique and that data bindings name real columns, and it fills three key maps for
 * components, grid cells and detail components. preSubDetail then ties sub-detail components to
 * their parent grid's detail row. The lookup, add and remove methods all read or edit those maps
 * and return null until they exist, and clone copies the metadata but leaves the copy's maps null.
 */
package com.vellelia.yeslibrary.meta.form;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.anim.MetaAnimCollection;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.common.MetaExtendCollection;
import com.vellelia.yeslibrary.meta.common.MetaMacroCollection;
import com.vellelia.yeslibrary.meta.common.MetaQueryCollection;
import com.vellelia.yeslibrary.meta.common.MetaScriptCollection;
import com.vellelia.yeslibrary.meta.commondef.MetaOperationCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaCollapseView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaOperationBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaShrinkView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarCollapse;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarExpand;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarItemCollection;
import com.vellelia.yeslibrary.meta.form.component.container.MetaContainer;
import com.vellelia.yeslibrary.meta.form.component.control.MetaAttachment;
import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPopButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListView;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumn;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumnCollection;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaButtonProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaHyperLinkProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRowCollection;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardList;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.i18n.MetaI18n;
import com.vellelia.yeslibrary.meta.form.component.i18n.MetaI18nItem;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSlidingLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.view.MetaViewCollection;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Metadata for a form, read from a "Form" element. After post-processing it also serves as a key
 * index over its components, grid cells and detail components.
 */
public class MetaForm extends AbstractMetaObject {

    /**
     * The element name this object reads from, returned by getTagName.
     */
    public static final String TAG_NAME = "Form";
    /**
     * 基本信息
     */
    private String key = "";
    /**
     * An alias for the form key. getMainFormKey prefers it over key whenever it is non-empty.
     */
    private String aliasKey = "";
    private String caption = "";
    /**
     * Kept apart from caption and set through its own setter. Both values are copied by clone.
     */
    private String formulaCaption = "";
    private String abbrCaption = "";
    /**
     * Starts at 2 until setInitState changes it. It is copied as-is by clone.
     */
    private int initState = 2;
    private String formulaAbbrCaption = "";
    /**
     * Starts at 0. buildAndCheckBody compares it with FormType.Template, and a Template form skips
     * the whole index build.
     */
    private int formType = 0;
    /**
     * Starts at 7 until setPlatform changes it. It is copied by clone.
     */
    private int platform = 7;

    /**
     * 其他属性
     */
    private MetaDataSource dataSource = null;
    /**
     * Created by createChildMetaObject for the OperationCollection tag. It is post-processed in
     * doPostProcess and cloned in clone.
     */
    private MetaOperationCollection optCollection = null;
    private MetaScriptCollection scriptCollection = null;
    private MetaQueryCollection queryCollection = null;
    private MetaUICheckRuleCollection uiCheckRuleCollection = null;
    private MetaFormParaCollection formParaCollection = null;
    private MetaDataBindingCollection dataBindingCollection = null;
    /**
     * Root list of components. buildAndCheckBody and getAllUIComponents both start their walks
     * from its items, and getAllUIComponents reads it without a null check.
     */
    private MetaBody metaBody = null;
    /**
     * Used by reference, so clone shares it. Its key is read when the main loop of
     * buildAndCheckBody reports a repeated component key.
     */
    private IMetaProject project = null;

    /**
     * 事件
     */
    private MetaBaseScript onLoad = null;
    private MetaBaseScript onClose = null;
    /**
     * Still created from the OnPostDataLoad tag, listed by getChildMetaObjects and copied by
     * clone, even though its accessors are deprecated.
     */
    @Deprecated
    private MetaBaseScript onPostDataLoad = null;
    private MetaBaseScript onPostShow = null;
    /**
     * Defaults to true, and clone copies it.
     */
    private boolean authenticate = true;

    private MetaExtendCollection extendCollection = null;

    private MetaMacroCollection macroCollection = null;

    private MetaTimerTaskCollection timerTaskCollection = null;

    private MetaFormRelationCollection formRelationCollection = null;

    /**
     * These maps stay null until buildAndCheckBody runs. componentMap holds components and grid
     * rows, cellMap holds grid cells, and detailCompMap holds detail components and list column
     * components.
     */
    private StringHashMap<MetaComponent> componentMap = null;
    private StringHashMap<MetaGridCell> cellMap = null;
    private StringHashMap<MetaComponent> detailCompMap = null;

    /**
     * Both are plain strings set from outside. resource is included in the repeated-key error
     * messages built during the body walk.
     */
    private String path = null;
    private String resource = null;

    /**
     * Defaults to false, and clone copies it.
     */
    private boolean formDisplay = false;
    private String viewKey = "";

    /**
     * Defaults to empty, and clone copies it along with viewKey.
     */
    private String linkedFormKey = "";

    private String description = "";

    /**
     * Set from the NavigationBar tag. buildAndCheckBody pushes each item's root onto the same
     * stack as the body, so navigation components share the key checks and maps.
     */
    private MetaNavigationBar navigation;
    /**
     * Held as a string, not a boolean, and empty by default. It is copied by clone.
     */
    private String hasNavigationBar = "";

    private MetaEventHandlerCollection eventHandlerCollection;

    private MetaKeyHandlerCollection keyHandlerCollection;

    private String animationType;

    /**
     * clone passes this same object to the copy, so both forms refer to one string table.
     */
    private MetaStringTable strings;

    /**
     * Filled only while the body is built: item key → component key → text.
     */
    private HashMap<String,HashMap<String,String>> localeMap;

    /**
     * Defaults to true, and clone copies it.
     */
    private boolean confirmClose = true;

    private MetaAnimCollection animCollection = null;

    /**
     * Null means not set.
     */
    @Nullable
    private Integer fullscreenType;

    // 打开表单时禁用软键盘
    private Boolean disableKeyboard;

    // 状态栏颜色
    @Nullable
    private String statusBarColor;

    /**
     * 是否为离线表单
     */
    private boolean offLine = false;

    public void setMetaNavigation(MetaNavigationBar navigation) {
        this.navigation = navigation;
    }


    public MetaNavigationBar getMetaNavigation() {
        return this.navigation;
    }

    public String getHasNavigationBar() {
        return hasNavigationBar;
    }


    public void setHasNavigationBar(String hasNavigationBar) {
        this.hasNavigationBar = hasNavigationBar;
    }

    /**
     * Needs a data source with a data object already set.
     */
    public MetaTable getMetaTable(String tableKey){
        // Goes through dataSource with no null check. Without a parsed DataSource tag, dataSource
        // is null and this line throws a NullPointerException.
        return dataSource.getDataObject().getMetaTable(tableKey);
    }
    public boolean isFormDisplay() {
        return formDisplay;
    }

    public void setFormDisplay(boolean formDisplay) {
        this.formDisplay = formDisplay;
    }

    public int getInitState() {
        return this.initState;
    }

    public void setInitState(int initState) {
        this.initState = initState;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAliasKey(String aliasKey) {
        this.aliasKey = aliasKey;
    }

    public String getAliasKey() {
        return this.aliasKey;
    }

    /**
     * A non-empty alias takes precedence. With key "A" and alias "" this returns "A"; with alias
     * "B" it returns "B".
     */
    public String getMainFormKey() {
        // A null alias is handled like an empty one, so key is returned. With key "A" and a null
        // alias the result is "A".
        return (aliasKey == null || aliasKey.isEmpty()) ? key : aliasKey;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setFormulaCaption(String caption) {
        this.formulaCaption = caption;
    }

    public String getFormulaCaption() {
        return this.formulaCaption;
    }

    public void setAbbrCaption(String abbrCaption) {
        this.abbrCaption = abbrCaption;
    }

    public String getAbbrCaption() {
        return abbrCaption;
    }

    public void setFormulaAbbrCaption(String formulaAbbrCaption) {
        this.formulaAbbrCaption = formulaAbbrCaption;
    }

    public String getFormulaAbbrCaption() {
        return formulaAbbrCaption;
    }


    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return this.platform;
    }

    public void setDataSource(MetaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public MetaDataSource getDataSource() {
        return dataSource;
    }

    public void setOperationCollection(MetaOperationCollection optCollection) {
        this.optCollection = optCollection;
    }

    public MetaOperationCollection getOperationCollection() {
        return this.optCollection;
    }

    public MetaQueryCollection getQueryCollection() {
        return queryCollection;
    }

    public void setQueryCollection(MetaQueryCollection queryCollection) {
        this.queryCollection = queryCollection;
    }

    public void setScriptCollection(MetaScriptCollection collection) {
        this.scriptCollection = collection;
    }

    public MetaScriptCollection getScriptCollection() {
        return this.scriptCollection;
    }

    public void setUICheckRuleCollection(MetaUICheckRuleCollection uiCheckRuleCollection) {
        this.uiCheckRuleCollection = uiCheckRuleCollection;
    }

    public MetaUICheckRuleCollection getUICheckRuleCollection() {
        return this.uiCheckRuleCollection;
    }

    public void setDataBindingCollection(MetaDataBindingCollection dataBindingCollection) {
        this.dataBindingCollection = dataBindingCollection;
    }

    public MetaDataBindingCollection getDataBindingCollection() {
        return this.dataBindingCollection;
    }

    public void setMetaBody(MetaBody metaBody) {
        this.metaBody = metaBody;
    }

    public MetaBody getMetaBody() {
        return this.metaBody;
    }

    public void setProject(IMetaProject project) {
        this.project = project;
    }

    public IMetaProject getProject() {
        return project;
    }

    public MetaBaseScript getOnLoad() {
        return onLoad;
    }

    public void setOnLoad(MetaBaseScript onLoad) {
        this.onLoad = onLoad;
    }

    public MetaBaseScript getOnClose() {
        return onClose;
    }

    public void setOnClose(MetaBaseScript onClose) {
        this.onClose = onClose;
    }

    @Deprecated
    public MetaBaseScript getOnPostDataLoad() {
        return this.onPostDataLoad;
    }

    @Deprecated
    public void setOnPostDataLoad(MetaBaseScript onPostDataLoad) {
        this.onPostDataLoad = onPostDataLoad;
    }

    public MetaBaseScript getOnPostShow() {
        return onPostShow;
    }

    public void setOnPostShow(MetaBaseScript onPostShow) {
        this.onPostShow = onPostShow;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public int getFormType() {
        return this.formType;
    }

    public void setAuthenticate( boolean authenticate ) {
        this.authenticate = authenticate;
    }

    public boolean isAuthenticate() {
        return this.authenticate;
    }

    public void setExtendCollection( MetaExtendCollection extendCollection ) {
        this.extendCollection = extendCollection;
    }

    public MetaExtendCollection getExtendCollection() {
        return this.extendCollection;
    }

    public void setMacroCollection(MetaMacroCollection macroCollection) {
        this.macroCollection = macroCollection;
    }

    public MetaMacroCollection getMacroCollection() {
        return this.macroCollection;
    }

    public void setPath( String path ) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setResource( String resource ) {
        this.resource = resource;
    }

    public String getResource() {
        return this.resource;
    }

    public void setTimerTaskCollection(MetaTimerTaskCollection timerTaskCollection) {
        this.timerTaskCollection = timerTaskCollection;
    }

    public MetaTimerTaskCollection getTimerTaskCollection() {
        return this.timerTaskCollection;
    }

    public void setFormParaCollection(MetaFormParaCollection formParaCollection) {
        this.formParaCollection = formParaCollection;
    }

    public MetaFormParaCollection getFormParaCollection() {
        return this.formParaCollection;
    }

    public MetaFormRelationCollection getFormRelationCollection() {
        return formRelationCollection;
    }

    public void setFormRelationCollection(MetaFormRelationCollection formRelation) {
        this.formRelationCollection = formRelation;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setEventHandlerCollection(MetaEventHandlerCollection eventHandlerCollection) {
        this.eventHandlerCollection = eventHandlerCollection;
    }

    public MetaEventHandlerCollection getEventHandlerCollection() {
        return this.eventHandlerCollection;
    }

    public void setKeyHandlerCollection(MetaKeyHandlerCollection keyHandlerCollection) {
        this.keyHandlerCollection = keyHandlerCollection;
    }

    public MetaKeyHandlerCollection getKeyHandlerCollection() {
        return this.keyHandlerCollection;
    }

    public MetaAnimCollection getAnimCollection() {
        return this.animCollection;
    }

    public void setAnimCollection(MetaAnimCollection animCollection) {
        this.animCollection = animCollection;
    }

    /**
     * Lists the child objects in a fixed order. Any of them may still be null if its tag was
     * absent.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> childList) {
        // project, strings and the plain property fields are not in this list. Only objects parsed
        // from child tags are reported as children.
        addAll(childList, new AbstractMetaObject[]{
                this.dataSource,
                this.optCollection,
                this.scriptCollection,
                this.queryCollection,
                this.uiCheckRuleCollection,
                this.metaBody, this.onLoad, this.onClose, this.onPostDataLoad, this.onPostShow,
                this.extendCollection,
                this.macroCollection,
                this.timerTaskCollection,
                this.formParaCollection,
                this.dataBindingCollection,
                this.formRelationCollection,
                this.eventHandlerCollection,
                this.navigation,
                this.keyHandlerCollection,
                this.animCollection });
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Called once per child tag while parsing. A tag seen twice replaces the earlier object, and
     * unknown tags return null.
     */
    @Override
    public AbstractMetaObject createChildMetaObject( IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType ) throws MetaException {
        AbstractMetaObject resultMetaObject = null;

        // tagName is dereferenced in this first comparison, so it must not be null. Later branches
        // put the constant first, but this line runs before them.
        if ( tagName.equals( "DataSource" ) ) {
            this.dataSource = new MetaDataSource();
            resultMetaObject = this.dataSource;
        } else if ( tagName.equals( "OperationCollection" ) ) {
            this.optCollection = new MetaOperationCollection();
            resultMetaObject = this.optCollection;
        } else if ( tagName.equals( "Body" ) ) {
            this.metaBody = new MetaBody();
            resultMetaObject = this.metaBody;
        } else if ( tagName.equals( "OnLoad" ) ) {
            // Each event script is built with its own tag name as the constructor argument, so
            // OnLoad, OnClose, OnPostShow and OnPostDataLoad each get a distinct script object.
            this.onLoad = new MetaBaseScript( "OnLoad" );
            resultMetaObject = this.onLoad;
        } else if ( tagName.equals( "OnClose" ) ) {
            this.onClose = new MetaBaseScript( "OnClose" );
            resultMetaObject = this.onClose;
        } else if ( tagName.equals( "OnPostShow" ) ) {
            this.onPostShow = new MetaBaseScript( "OnPostShow" );
            resultMetaObject = this.onPostShow;
        } else if ( tagName.equals( "OnPostDataLoad" ) ) {
            this.onPostDataLoad = new MetaBaseScript( "OnPostDataLoad" );
            resultMetaObject = this.onPostDataLoad;
        } else if ( tagName.equals( "ScriptCollection" ) ) {
            this.scriptCollection = new MetaScriptCollection();
            resultMetaObject = this.scriptCollection;
        } else if ( tagName.equals( "QueryCollection" ) ) {
            this.queryCollection = new MetaQueryCollection();
            resultMetaObject = this.queryCollection;
        } else if ( tagName.equals( "ExtendCollection" ) ) {
            this.extendCollection = new MetaExtendCollection();
            resultMetaObject = this.extendCollection;
        } else if ( tagName.equals( "MacroCollection" ) ) {
            this.macroCollection = new MetaMacroCollection();
            resultMetaObject = this.macroCollection;
        } else if ( tagName.equals( "UICheckRuleCollection" ) ) {
            this.uiCheckRuleCollection = new MetaUICheckRuleCollection();
            resultMetaObject = this.uiCheckRuleCollection;
        } else if ( "TimerTaskCollection".equals( tagName ) ) {
            this.timerTaskCollection = new MetaTimerTaskCollection();
            resultMetaObject = this.timerTaskCollection;
        }
        else if ("FormParaCollection".equals(tagName)) {
            this.formParaCollection = new MetaFormParaCollection();
            resultMetaObject = this.formParaCollection;
        }
        else if ("DataBindingCollection".equals(tagName)) {
            this.dataBindingCollection = new MetaDataBindingCollection();
            resultMetaObject = this.dataBindingCollection;
        } else if ("FormRelationCollection".equals(tagName)){
            this.formRelationCollection = new MetaFormRelationCollection();
            resultMetaObject = formRelationCollection;
        } else if ("NavigationBar".equals(tagName)) {
            this.navigation = new MetaNavigationBar();
            resultMetaObject = navigation;
        } else if ("EventHandlerCollection".equals(tagName)) {
            this.eventHandlerCollection = new MetaEventHandlerCollection();
            resultMetaObject = eventHandlerCollection;
        } else if (MetaKeyHandlerCollection.TAG_NAME.equals(tagName)) {
            this.keyHandlerCollection = new MetaKeyHandlerCollection();
            resultMetaObject = keyHandlerCollection;
        } else if ("AnimCollection".equals(tagName)) {
            this.animCollection = new MetaAnimCollection();
            resultMetaObject = this.animCollection;
        }

        return resultMetaObject;
    }

    /**
     * Collections, scripts and the body are copied through their own clone. The project is shared
     * by reference.
     */
    @Override
    public MetaForm clone(){
        // componentMap, cellMap, detailCompMap and localeMap are not copied. Lookups on the copy,
        // including getUILangCaption, return null until doPostProcess runs on it.
        MetaForm newObject = new MetaForm();
        newObject.setKey( this.key );
        newObject.setAliasKey( this.aliasKey );
        newObject.setCaption( this.caption );
        newObject.setFormType( this.formType );
        newObject.setAuthenticate( this.authenticate );
        newObject.setFormType( this.formType );
        newObject.setAbbrCaption( this.abbrCaption );
        newObject.setFormulaAbbrCaption( this.formulaAbbrCaption );
        newObject.setPlatform( this.platform );
        // Some clones are cast because their clone methods return a wider type than the setter
        // takes. Null sources stay null rather than being cloned.
        newObject.setDataSource( this.dataSource == null ? null : (MetaDataSource)this.dataSource.clone() );
        newObject.setOperationCollection( this.optCollection == null ? null : this.optCollection.clone() );
        newObject.setMetaBody( this.metaBody == null ? null : this.metaBody.clone() );
        newObject.setProject( this.project );
        newObject.setInitState( this.initState );
        newObject.setViewKey( this.viewKey );
        newObject.setLinkedFormKey( this.linkedFormKey );
        newObject.setOnLoad( this.onLoad == null ? null : this.onLoad.clone() );
        newObject.setOnClose( this.onClose == null ? null : this.onClose.clone() );
        newObject.setOnPostDataLoad( this.onPostDataLoad == null ? null : this.onPostDataLoad.clone() );
        newObject.setOnPostShow( this.onPostShow == null ? null : this.onPostShow.clone() );
        newObject.setScriptCollection( this.scriptCollection == null ? null : this.scriptCollection.clone() );
        newObject.setQueryCollection( this.queryCollection == null ? null : this.queryCollection.clone() );
        newObject.setExtendCollection( this.extendCollection == null ? null : (MetaExtendCollection)this.extendCollection.clone() );
        newObject.setMacroCollection( this.macroCollection == null ? null : (MetaMacroCollection)this.macroCollection.clone() );
        newObject.setUICheckRuleCollection( this.uiCheckRuleCollection == null ? null : this.uiCheckRuleCollection.clone() );
        newObject.setTimerTaskCollection( this.timerTaskCollection == null ? null : (MetaTimerTaskCollection)this.timerTaskCollection.clone() );
        newObject.setFormParaCollection( this.formParaCollection == null ? null : (MetaFormParaCollection)this.formParaCollection.clone() );
        newObject.setDataBindingCollection( this.dataBindingCollection == null ? null : (MetaDataBindingCollection)this.dataBindingCollection.clone() );
        newObject.setFormRelationCollection( this.formRelationCollection == null ? null : (MetaFormRelationCollection) this.formRelationCollection.clone() );
        newObject.setMetaNavigation( this.navigation == null ? null : this.navigation.clone() );
        newObject.setEventHandlerCollection( this.eventHandlerCollection == null ? null : (MetaEventHandlerCollection) this.eventHandlerCollection.clone() );
        // animationType, fullscreenType, disableKeyboard and statusBarColor are immutable String,
        // Integer and Boolean values. Passing the same references leaves the two forms independent
        // for these fields.
        newObject.setAnimationType(this.animationType);
        newObject.setConfirmClose(this.confirmClose);
        newObject.setAnimCollection(this.animCollection == null ? null : this.animCollection.clone());
        newObject.setFullscreenType(this.fullscreenType);
        newObject.setFormulaCaption( this.formulaCaption );
        newObject.setDescription( this.description );
        // The same string table object is handed over, not a clone. A change made through either
        // form is therefore visible in both.
        newObject.setStrings( this.strings );
        newObject.setKeyHandlerCollection( this.keyHandlerCollection == null ? null : this.keyHandlerCollection.clone() );
        newObject.setDisableKeyboard( this.disableKeyboard );
        newObject.setStatusBarColor( this.statusBarColor );
        newObject.setOffLine( this.offLine );
        newObject.setPath( this.path );
        newObject.setResource( this.resource );
        newObject.setFormDisplay( this.formDisplay );
        newObject.setHasNavigationBar( this.hasNavigationBar );

        return newObject;
    }

    /**
     * Child objects are post-processed first. The body is then built and checked against the data
     * source, and only after that is the view collection processed, so it runs once the component
     * maps exist.
     */
    @Override
    public void doPostProcess( int flag, Callback<AbstractMetaObject, Boolean> callback ) throws MetaException {
        // Only the body, the script, query, operation, parameter, data binding and check rule
        // collections, the data source and the navigation bar are post-processed here. Event
        // scripts and the other collections are not touched by this method.
        if ( metaBody != null ) {
            metaBody.doPostProcess( flag, callback );
        }
        if ( scriptCollection != null ) {
            scriptCollection.doPostProcess( flag, callback );
        }
        if ( dataSource != null ) {
            dataSource.doPostProcess( flag, callback );
        }
        if ( queryCollection != null ) {
            queryCollection.doPostProcess( flag, callback );
        }
        if ( optCollection != null ) {
            optCollection.doPostProcess( flag, callback );
        }
        if ( formParaCollection != null ) {
            formParaCollection.doPostProcess( flag, callback );
        }
        if ( dataBindingCollection != null ) {
            dataBindingCollection.doPostProcess( flag, callback );
        }
        if ( uiCheckRuleCollection != null ) {
            uiCheckRuleCollection.doPostProcess( flag, callback );
        }
        if ( navigation != null ) {
            navigation.doPostProcess( flag, callback );
        }

        // Runs after the data source has been post-processed above, so binding checks read the
        // data object in its processed state. It runs only when a body was parsed, so forms
        // without a Body tag keep null maps.
        if ( metaBody != null ) {
            buildAndCheckBody( metaBody );
            MetaViewCollection viewCollection = metaBody.getViewCollection();
            if ( viewCollection != null ) {
                viewCollection.doPostProcess( flag, callback );
            }
        }
    }

    /**
     * Rebuilds componentMap, cellMap and detailCompMap from scratch by walking the body and
     * navigation roots depth-first with an explicit stack. Every key met on the way (components,
     * grid rows, list columns, table rows and detail subtrees) goes into one shared set, so a key
     * repeated across any of them raises error 26. Forms with formType Template return at once,
     * which leaves the three maps null and every lookup returning null.
     */
    private void buildAndCheckBody( MetaBody metaBody ) throws MetaException {
        if ( this.formType == FormType.Template ) {
            return;
        }
        // Stays null when no data source was parsed. In that case any component, cell or list
        // column that binds a non-empty column key fails with BINDING_FIELD_NOT_DEFINED.
        MetaDataObject dataObject = null;
        if ( dataSource != null ) {
            dataObject = dataSource.getDataObject();
        }
        // Fresh maps replace any earlier ones. Calling this again therefore drops entries added
        // since through addComponent or addDetailComponent.
        componentMap = new StringHashMap<>();
        cellMap = new StringHashMap<>();
        detailCompMap = new StringHashMap<>();

        // Body items are pushed in order, so the last body item is popped and registered first.
        // This decides which of two duplicate keys is reported.
        Stack<MetaComponent> stack = new Stack<>();
        int size = metaBody.size();
        for ( int i = 0; i < size; i++ ) {
            stack.push( metaBody.get( i ) );
        }

        // Navigation bar item roots are walked as well, so their components are registered and
        // checked like body components.
        if (navigation != null) {
            for (MetaNavigationBarItem item : navigation) {
                MetaComponent root = item.getRoot();
                if (root != null) {
                    stack.push(root);
                }
            }
        }

        // Lives for one build only, and is shared with addRootDetailComp. A key used by a body
        // component and again inside a detail subtree is therefore caught as well.
        HashSet<String> setKey = new HashSet<>();
        while ( !stack.isEmpty() ) {
            // The stack is last-in first-out, and children are pushed in index order. The last
            // child of a component is visited before its first.
            MetaComponent pop = stack.pop();
            // Several cases push roots without a null check, so null entries are dropped here
            // rather than at push time.
            if (pop == null) {
                continue;
            }

            // The first sight of a key wins. A second component with the same key anywhere in the
            // tree stops the build with error 26, reporting the form key, the component key and
            // the project path. The project must be set for this message to be built.
            String tmpKey = pop.getKey();
            if (setKey.contains(tmpKey)) {
                String projectKey=this.project.getKey();
                throw new MetaException(MetaException.REPEAT_COMPONENT_CELL_KEY, new ErrorInfo(R.string.RepeatComponentCellKey, Arrays.asList(this.key, tmpKey, projectKey+File.separatorChar+this.resource)));
            }else {
                // The component is stored under its own key before its children are pushed. A
                // duplicate found deeper in its subtree therefore leaves this entry in place when
                // the exception is raised.
                componentMap.put(pop.getKey(), pop);
                setKey.add(tmpKey);
            }

            // The i18n items fill localeMap as item key → component key → text. An item "en" with
            // value "Name" on component "C1" gives localeMap["en"]["C1"] = "Name", which
            // getUILangCaption("en", "C1") returns.
            MetaI18n i18n = pop.getI18n();
            if (i18n!=null) {
                for(MetaI18nItem item:i18n) {
                    // The map is created on the first i18n item met. A form with no i18n items
                    // keeps it null, so getUILangCaption returns null for every query.
                    if (localeMap==null) {
                        localeMap=new HashMap<>();
                    }
                    HashMap<String,String> map=localeMap.get(item.getKey());
                    if (map==null) {
                        map=new HashMap<>();
                        localeMap.put(item.getKey(), map);
                    }
                    // A second item with the same language key on the same component replaces the
                    // first text.
                    map.put(tmpKey, item.getValue());
                }
            }

            switch(pop.getControlType()) {
                case ControlType.SLIDINGLAYOUTPANEL: {
                    // Only the main, first and second parts of the panel are pushed, and only when
                    // they are present. The panel itself is already in componentMap at this point.
                    MetaSlidingLayoutPanel slidingLayoutPanel=(MetaSlidingLayoutPanel)pop;
                    MetaComponent mainComponent=slidingLayoutPanel.getMainComponent();
                    if(mainComponent!=null) {
                        stack.add(mainComponent);
                    }
                    MetaComponent firstComponent=slidingLayoutPanel.getFirstComponent();
                    if(firstComponent!=null) {
                        stack.add(firstComponent);
                    }
                    MetaComponent secondComponent=slidingLayoutPanel.getSecondComponent();
                    if(secondComponent!=null) {
                        stack.add(secondComponent);
                    }
                    break;
                }
                // These control types are all cast to MetaRecyclerView. Column keys join the
                // shared duplicate check. A column's component goes to detailCompMap, not
                // componentMap, so componentByKey will not find it.
                case ControlType.LISTVIEW:
                case ControlType.ROTATOR:
                case ControlType.GALLERY:
                case ControlType.TILEDLIST:
                case ControlType.WATERFALL:
                case ControlType.ROTATORLIST: {
                    MetaRecyclerView metaRecyclerView = (MetaRecyclerView) pop;
                    MetaListViewColumnCollection metaColumnCollection = metaRecyclerView.getColumnCollection();
                    if ( metaColumnCollection != null ) {
                        Iterator< MetaListViewColumn > it = metaColumnCollection.iterator();
                        MetaListViewColumn metaListViewColumn = null;
                        while ( it.hasNext() ) {
                            metaListViewColumn = it.next();
                            // tmpKey is reused for each column, while the recycler's own key has
                            // already been registered above. The column key is checked against the
                            // same set as component keys.
                            tmpKey = metaListViewColumn.getKey();
                            if (setKey.contains(tmpKey)) {
                                // This message carries resource alone, without the project key
                                // prefix used for body components.
                                throw new MetaException(MetaException.REPEAT_COMPONENT_CELL_KEY, new ErrorInfo(R.string.RepeatComponentCellKey, Arrays.asList(this.key, tmpKey, this.resource)));
                            }else {
                                setKey.add(tmpKey);
                            }
                            // A column bound to a field must name an existing column, else error
                            // 28. When the column gives no table, the recycler's own table key is
                            // used.
                            String bindingColumnKey = metaListViewColumn.getDataColumnKey();
                            if (bindingColumnKey != null && !bindingColumnKey.isEmpty()) {
                                String bindingTableKey = metaListViewColumn.getDataTableKey();
                                if (bindingTableKey == null || bindingTableKey.isEmpty()) {
                                    // For example, a column bound to column "Amount" with no
                                    // table, inside a recycler whose table key is "T1", is checked
                                    // as T1.Amount in the data object.
                                    bindingTableKey = metaRecyclerView.getTableKey();
                                }
                                if (dataObject == null || !dataObject.hasColumn(bindingTableKey, bindingColumnKey)) {
                                    throw new MetaException(MetaException.BINDING_FIELD_NOT_DEFINED, new ErrorInfo(R.string.ColumnBindingFieldNotDefined, Arrays.asList(metaRecyclerView.getKey(), metaListViewColumn.getKey(), bindingTableKey, bindingColumnKey)));
                                }
                            }
                            // Only the column's component is stored, under the column key rather
                            // than the component's key. Its children are not pushed, so the walk
                            // does not visit them.
                            detailCompMap.put(tmpKey, metaListViewColumn.getComponent());
                        }
                    }
                    // Runs once all columns are registered. It also checks the recycler's table
                    // and may add a SelectField column to it.
                    checkSelectField( metaRecyclerView );
                    break;
                }
                // Grid rows are registered in componentMap and their cells in cellMap. Cells in
                // rows of type Fix are walked as normal components. Cells in all other row types
                // have their whole root subtree put into detailCompMap.
                case ControlType.GRID: {
                    MetaGrid metaGrid = (MetaGrid) pop;
                    // Rows are handled in collection order, and each row's key is checked before
                    // any of its cells.
                    for ( MetaGridRow metaGridRow : metaGrid.getRowCollection() ) {
                        tmpKey = metaGridRow.getKey();
                        if (setKey.contains(tmpKey)) {
                            throw new MetaException(MetaException.REPEAT_COMPONENT_CELL_KEY, new ErrorInfo(R.string.RepeatComponentCellKey, Arrays.asList(this.key, tmpKey, this.resource)));
                        }else {
                            setKey.add(tmpKey);
                        }
                        // The grid row itself is stored in componentMap, so componentByKey can
                        // return a row as well as ordinary components.
                        componentMap.put(tmpKey, metaGridRow);
                        for ( int i = 0; i < metaGridRow.size(); i++ ) {
                            MetaGridCell metaGridCell = metaGridRow.get( i );
                            tmpKey = metaGridCell.getKey();
                            if (setKey.contains(tmpKey)) {
                                throw new MetaException(MetaException.REPEAT_COMPONENT_CELL_KEY, new ErrorInfo(R.string.RepeatComponentCellKey, Arrays.asList(this.key, tmpKey, this.resource)));
                            }
                            // Stored under the cell key in cellMap, which is the map
                            // metaGridCellByKey and preSubDetail look cells up in.
                            cellMap.put(tmpKey, metaGridCell);
                            if ( metaGridRow.getRowType() == RowType.Fix ) {
                                // The cell root may be null. Null entries are skipped when they
                                // are popped.
                                stack.add( metaGridCell.getRoot() );
                            } else {
                                // The whole subtree of the cell root goes into detailCompMap.
                                // Every key in it joins the duplicate check.
                                addRootDetailComp( detailCompMap, metaGridCell.getRoot(), setKey );
                            }
                            MetaDataBinding dataBinding = metaGridCell.getDataBinding();
                            if ( dataBinding != null ) {
                                String bindingColumnKey = dataBinding.getColumnKey();
                                // A cell binding with a column key must resolve in the data
                                // object, else error 28. An empty table key on the binding falls
                                // back to the row's table key.
                                if ( bindingColumnKey != null && !bindingColumnKey.isEmpty() ) {
                                    String bindingTableKey = dataBinding.getTableKey();
                                    if ( bindingTableKey == null || bindingTableKey.isEmpty() ) {
                                        // For example, a binding with table "" and column "Qty" on
                                        // a row whose table key is "D1" is checked as D1.Qty.
                                        bindingTableKey = metaGridRow.getTableKey();
                                    }
                                    if ( dataObject == null || !dataObject.hasColumn( bindingTableKey, bindingColumnKey ) ) {
                                        throw new MetaException(MetaException.BINDING_FIELD_NOT_DEFINED, new ErrorInfo(R.string.CellBindingFieldNotDefined, Arrays.asList(metaGrid.getKey(), metaGridCell.getKey(), bindingTableKey, bindingColumnKey)));
                                    }
                                }
                            }
                        }
                    }
                    // Runs after every row and cell has been handled, so the grid's table check
                    // comes last for this grid.
                    checkSelectField( metaGrid );
                    break;
                }
                case ControlType.TOOLBAR: {
                    MetaToolBar toolBar = (MetaToolBar) pop;
                    // Toolbar items are pushed as ordinary components, so they are registered,
                    // checked for duplicate keys and have their own cases applied when popped.
                    MetaToolBarItemCollection collection = toolBar.getItemCollection();
                    if ( collection != null ) {
                        for ( MetaComponent child : collection ) {
                            stack.add( child );
                        }
                    }
                    break;
                }
                case ControlType.CONTAINER: {
                    MetaContainer container = (MetaContainer) pop;
                    // Only the tab group is pushed here. The container's ordinary children are
                    // pushed by the loop after the switch.
                    MetaTabGroup tabGroup = container.getTabGroup();
                    if ( tabGroup != null ) {
                        stack.add( tabGroup );
                    }
                    break;
                }
                // Table view rows are classified by their neighbours. For row types [Group, Fix,
                // GroupTail, Group, GroupTail], row 0 (Group, next is Fix), row 1 (Fix) and row 2
                // (GroupTail, previous is Fix) are walked as normal components. Row 3 (Group, next
                // is GroupTail) and row 4 (GroupTail, previous is Group) go to the detail map.
                case ControlType.TABLEVIEW: {
                    MetaTableView metaTableView = (MetaTableView) pop;
                    MetaTableRowCollection rowCollection = metaTableView.getRows();
                    for ( int i = 0; i < rowCollection.size(); i++ ) {
                        MetaTableRow metaRow = rowCollection.get( i );
                        tmpKey = metaRow.getKey();
                        if (setKey.contains(tmpKey)) {
                            throw new MetaException(MetaException.REPEAT_COMPONENT_CELL_KEY, new ErrorInfo(R.string.RepeatComponentCellKey, Arrays.asList(this.key, tmpKey, this.resource)));
                        }else {
                            setKey.add(tmpKey);
                        }
                        // 类型0的行，以及紧邻类型0行之前的类型1行、之后的类型3行按普通组件处理，其余行按明细组件处理
                        boolean isMatch = false;
                        if ( metaRow.getRowType() == TableViewRowType.Fix ) {
                            isMatch = true;
                        } else if ( metaRow.getRowType() == TableViewRowType.Group ) {
                            // A Group row in the last position has no following row, so it counts
                            // as normal. A leading GroupTail row is handled the same way below.
                            if ( i == rowCollection.size() - 1 ) {
                                isMatch = true;
                            } else {
                                MetaTableRow nextRow = rowCollection.get( i + 1 );
                                if ( nextRow.getRowType() == TableViewRowType.Fix ) {
                                    isMatch = true;
                                }
                            }
                        } else if ( metaRow.getRowType() == TableViewRowType.GroupTail ) {
                            if ( i == 0 ) {
                                isMatch = true;
                            } else {
                                MetaTableRow preRow = rowCollection.get( i - 1 );
                                if ( preRow.getRowType() == TableViewRowType.Fix ) {
                                    isMatch = true;
                                }
                            }
                        }
                        if ( isMatch ) {
                            MetaComponent comp = metaRow.getRoot();
                            // The root is pushed without a null check. A null root is dropped when
                            // it is popped.
                            stack.add( comp );
                        } else {
                            addRootDetailComp( detailCompMap, metaRow.getRoot(), setKey );
                        }
                    }
                    break;
                }
                case ControlType.POPVIEW: {
                    // The pop view root is pushed unconditionally, and a null root is skipped at
                    // pop time.
                    MetaPopView popView = (MetaPopView) pop;
                    MetaComponent popViewRoot = popView.getRoot();
                    stack.add( popViewRoot );
                    break;
                }
                // Each wizard item and its item list go onto the stack. The list's root subtree is
                // also recorded in detailCompMap, and its keys join the duplicate check.
                case ControlType.WIZARDLIST:{
                    MetaWizardList wizardList=(MetaWizardList)pop;
                    MetaWizardItemCollection wizardItemCollection=wizardList.getItemCollection();
                    if(wizardItemCollection != null){
                        for(MetaWizardItem item:wizardItemCollection){
                            // Both the item and its list are pushed, so each is registered in
                            // componentMap when popped. The list's root subtree is also put into
                            // detailCompMap here.
                            stack.add(item);
                            MetaWizardItemList wizardItemList=item.getItemList();
                            if(wizardItemList!=null){
                                stack.add(wizardItemList);
                                addRootDetailComp(detailCompMap,wizardItemList.getRoot(),setKey);
                            }
                        }
                    }
                    // (none beyond the case above)
                    break;
                }
                case ControlType.REFRESHCONTROL: {
                    // Only the refresh control's root component is pushed, with no null check. Its
                    // other children come from the loop after the switch.
                    MetaRefreshControl refreshControl = (MetaRefreshControl) pop;
                    MetaComponent root = refreshControl.getRootComp();
                    stack.add(root);
                    break;
                }
                case ControlType.POPBUTTON: {
                    MetaPopButton popButton = (MetaPopButton) pop;
                    MetaComponent popButtonRoot = popButton.getRoot();
                    stack.add(popButtonRoot);
                    break;
                }
                case ControlType.SHRINKVIEW: {
                    MetaShrinkView shrinkView = (MetaShrinkView) pop;
                    // The main root is pushed unconditionally. The collapse view, collapsed and
                    // expanded toolbars and operation bar roots are pushed only when those parts
                    // exist.
                    stack.add(shrinkView.getRoot());

                    MetaCollapseView collapseView = shrinkView.getCollapseView();
                    if ( null != collapseView) {
                        stack.add(collapseView.getRoot());
                    }
                    MetaToolBarCollapse toolBarCollapse = shrinkView.getToolBarCollapse();
                    if (null != toolBarCollapse) {
                        stack.add(toolBarCollapse.getRoot());
                    }
                    MetaToolBarExpand toolBarExpand = shrinkView.getToolBarExpand();
                    if (null != toolBarExpand) {
                        stack.add(toolBarExpand.getRoot());
                    }
                    MetaOperationBar operationBar = shrinkView.getOperationBar();
                    if (null != operationBar) {
                        stack.add(operationBar.getRoot());
                    }
                    break;
                }
                // Plain components are checked only when they bind a non-empty column key. Unlike
                // grid cells and list columns, the table key is used as given with no fallback.
                // The error also carries the form key.
                default: {
                    MetaDataBinding dataBinding = pop.getDataBinding();
                    if ( dataBinding == null ) {
                        break;
                    }
                    String bindingColumnKey = dataBinding.getColumnKey();
                    if ( bindingColumnKey == null || bindingColumnKey.isEmpty() ) {
                        break;
                    }
                    String bindingTableKey = dataBinding.getTableKey();
                    // For example, a text box bound to table "T1" and column "Name" fails here if
                    // T1 has no Name column. The table key is not replaced by any fallback first.
                    if ( dataObject == null || !dataObject.hasColumn( bindingTableKey, bindingColumnKey ) ) {
                        throw new MetaException(MetaException.BINDING_FIELD_NOT_DEFINED, new ErrorInfo(R.string.CompBindingFieldNotDefined, Arrays.asList(pop.getKey(), bindingTableKey, bindingColumnKey, this.getKey())));
                    }
                    break;
                }
            }// end of switch

            // Children are pushed for every control type after its case has run, so containers
            // handled above still have their ordinary children walked too.
            int size1 = pop.getComponentCount();
            for ( int i = 0; i < size1; i++ ) {
                MetaComponent child = pop.getComponent( i );
                stack.add( child );
            }
        }

        // Must come after the traversal, since sub-detail checks look up grids and cells that may
        // be registered later in the walk.
        preSubDetail();
    }

    /**
     * Runs only after the whole tree is walked, because it resolves grids and cells by key through
     * the finished maps. Only sub-detail components in componentMap are visited; entries in
     * detailCompMap are not. The parent grid must exist (error 54) and have a detail row (error
     * 53). A non-empty bound cell key must name a known cell (error 55).
     */
    private void preSubDetail() {
        // Iterates componentMap while changing only components and grid rows, never the map
        // itself. The map is not modified during the loop.
        for ( MetaComponent metaComponent : componentMap.values() ) {
            if ( metaComponent.isSubDetail() ) {
                String bindGridKey = metaComponent.getParentGridKey();
                String bindCellKey = metaComponent.getBindingCellKey();
                // componentByKey can see grids registered anywhere in the walk, because the maps
                // are complete by now. The result is cast to MetaGrid without a type check.
                MetaGrid metaGrid = (MetaGrid) this.componentByKey( bindGridKey );
                if ( metaGrid == null ) {
                    throw new MetaException( MetaException.PARENT_GRID_NOT_FOUND, new ErrorInfo( R.string.ParentGridNotFound, Arrays.asList( this.key, bindGridKey ) ) );
                }
                MetaGridRow detailRow = metaGrid.getDetailMetaRow();
                if ( detailRow == null ) {
                    throw new MetaException( MetaException.NO_SUBDETAIL_ALLOWED_WITH_NODETAIL, new ErrorInfo( R.string.NoSubDetailAllowedWithNoDetail, Arrays.asList( bindGridKey ) ) );
                }
                // A null or empty cell key skips this lookup, so such a component needs only a
                // grid with a detail row.
                if ( bindCellKey != null && !bindCellKey.isEmpty() ) {
                    MetaGridCell metaCell = this.metaGridCellByKey( bindCellKey );
                    if ( metaCell == null ) {
                        throw new MetaException( MetaException.BINDING_CELL_NOT_FOUND, new ErrorInfo( R.string.BindingCellNotFound, Arrays.asList( this.key, metaComponent.getKey(), bindCellKey, bindGridKey ) ) );
                    }
                }
                // With no bound cell, a non-empty check rule on the component's data binding is
                // copied onto the parent grid's detail row. The row's rule collection is created
                // on first use, and an empty rule adds nothing.
                if ( bindCellKey.isEmpty() ) {
                    if ( metaComponent.hasDataBinding() ) {
                        MetaDataBinding dataBinding = metaComponent.getDataBinding();
                        String checkRule = dataBinding.getCheckRule();
                        if ( checkRule == null || checkRule.isEmpty() ) {
                        } else {
                            MetaUICheckRuleCollection collection = detailRow.getCheckRuleCollection();
                            if ( collection == null ) {
                                collection = new MetaUICheckRuleCollection();
                                detailRow.setCheckRuleCollection( collection );
                            }
                            // A new rule is built for each component. For example, a component
                            // with check rule "x>0" and no bound cell adds one rule to the detail
                            // row. That rule carries "x>0" as content along with the binding's
                            // error info and string ID.
                            MetaUICheckRule check = new MetaUICheckRule();
                            check.setContent( checkRule );
                            check.setErrorInfo( dataBinding.getErrorInfo() );
                            check.setStringID( dataBinding.getErrorStringID() );
                            collection.add( check );
                        }
                    }
                }

                // A sub-detail button (BUTTON), hyperlink (HYPERLINK) or dict (DICT) that has its
                // own non-empty onClick, or its own filters, keeps them. Otherwise it takes them
                // from its bound cell, but only when that cell has the same type. A button bound to
                // a cell of another type keeps an empty handler.
                switch ( metaComponent.getControlType() ) {
                    case ControlType.BUTTON: {
                        MetaButton metaButton = (MetaButton) metaComponent;
                        MetaBaseScript onclick = metaButton.getOnClick();
                        if ( onclick != null && !onclick.getContent().isEmpty() ) {
                            break;
                        }
                        if ( bindCellKey.isEmpty() ) {
                            break;
                        }
                        // It cannot be null here. A non-empty bindCellKey that missed in cellMap
                        // already threw BINDING_CELL_NOT_FOUND above.
                        MetaGridCell bindCell = this.metaGridCellByKey( bindCellKey );
                        if ( bindCell.getCellType() != ControlType.BUTTON ) {
                            break;
                        }
                        // The cast relies on the cell type check just above, which guarantees the
                        // cell is a button cell.
                        MetaButtonProperties properties = (MetaButtonProperties) bindCell.getProperties();
                        MetaBaseScript script = properties.getOnClick();
                        metaButton.setOnClick( script );
                        break;
                    }
                    case ControlType.HYPERLINK: {
                        MetaHyperLink metaHyperLink = (MetaHyperLink) metaComponent;
                        MetaBaseScript onclick = metaHyperLink.getOnClick();
                        if ( onclick != null && !onclick.getContent().isEmpty() ) {
                            break;
                        }
                        if ( bindCellKey.isEmpty() ) {
                            break;
                        }
                        // Non-null for the same reason as in the button case. The cell-type check
                        // below decides whether the handler is taken.
                        MetaGridCell bindCell = this.metaGridCellByKey( bindCellKey );
                        if ( bindCell.getCellType() != ControlType.HYPERLINK ) {
                            break;
                        }
                        MetaHyperLinkProperties properties = (MetaHyperLinkProperties) bindCell.getProperties();
                        MetaBaseScript script = properties.getOnClick();
                        metaHyperLink.setOnClick( script );
                        break;
                    }
                    case ControlType.DICT: {
                        MetaDict metaDict = (MetaDict) metaComponent;
                        MetaItemFilterCollection filterCollection = metaDict.getFilters();
                        // A filter collection that exists but is empty counts as no filters, so
                        // the dict still takes the cell's filters.
                        if ( filterCollection != null && filterCollection.size() != 0 ) {
                            break;
                        }
                        if ( bindCellKey.isEmpty() ) {
                            break;
                        }
                        MetaGridCell bindCell = this.metaGridCellByKey( bindCellKey );
                        if ( bindCell.getCellType() != ControlType.DICT ) {
                            break;
                        }
                        MetaDictProperties properties = (MetaDictProperties) bindCell.getProperties();
                        MetaItemFilterCollection collection = properties.getFilters();
                        // The filters are set on the dict's properties object, not on the dict
                        // itself.
                        metaDict.getProperties().setFilters( collection );
                        break;
                    }
                }// end of switch

            }
        }
    }

    /**
     * Only type GRID is handled as a grid; every other caller is cast to MetaRecyclerView. An empty
     * table key ends the check. Otherwise a data source with a data object must exist
     * (error 25), and the table must be defined (error 40).
     */
    private void checkSelectField(MetaComponent metaComponent) {
        MetaGrid metaGrid = null;
        MetaRecyclerView metaRecyclerView = null;
        String tableKey = null;
        boolean hasSelectField = false;
        // Only GRID is recognised here. Every other caller is cast as a recycler, which matches
        // the two call sites in buildAndCheckBody.
        if(metaComponent.getControlType()==ControlType.GRID) {
            metaGrid = (MetaGrid)metaComponent;
            tableKey = metaGrid.getTableKey();
            hasSelectField = metaGrid.hasSelectField();
        }else {
            metaRecyclerView = (MetaRecyclerView)metaComponent;
            tableKey = metaRecyclerView.getTableKey();
            hasSelectField = metaRecyclerView.hasSelectField();
        }
        if ( tableKey == null || tableKey.isEmpty() ) {
            return;
        }
        // The data object is read again here rather than taken from the caller; a missing data
        // source is treated as a missing data object.
        MetaDataObject dataObject = this.dataSource == null ? null : this.dataSource.getDataObject();
        if ( dataObject == null ) {
            throw new MetaException( MetaException.NO_DATAOBJECT_DEFINED, new ErrorInfo( R.string.NoDataObjectDefined, Arrays.asList( this.key ) ) );
        }
        MetaTable metaTable = dataObject.getMetaTable( tableKey );
        if ( metaTable == null ) {
            throw new MetaException( MetaException.NO_TABLE_DEFINED, new ErrorInfo( R.string.NoTableDefined, Arrays.asList( this.getKey(), tableKey ) ) );
        }

        // 为带选择字段的表追加非持久化的选择列
        if ( hasSelectField ) {
            // For example, a grid with a select field on table "T1" gets a column keyed
            // "SelectField" of type INT in T1. The column is marked not persisted and ignored by
            // queries.
            MetaColumn column = new MetaColumn();
            column.setKey( "SelectField" );
            column.setDataType( DataType.INT );
            column.setPersist( false );
            column.setIgnoreQuery( true );
            // The column is added to the table object held by the data object, so it changes the
            // data source's metadata for this form.
            metaTable.add( column );
        }
    }

    @Override
    public MetaForm newInstance() {
        return new MetaForm();
    }

    /**
     * Returns null before the maps are built, or for forms that skip building.
     */
    public MetaComponent componentByKey( String key ) {
        // Also finds grid rows and navigation bar components, since both are stored in
        // componentMap during the build.
        return componentMap == null ? null : componentMap.get( key );
    }

    public MetaGridCell metaGridCellByKey( String cellKey ) {
        // Finds cells of all grid row types, because every cell is stored in cellMap regardless of
        // row type.
        return cellMap == null ? null : cellMap.get( cellKey );
    }

    /**
     * Returns a new list on each call, so changing the list leaves the map unchanged. Returns null
     * before the maps are built.
     */
    public List< MetaComponent > getAllComponents() {
        return componentMap == null ? null : new ArrayList<>( componentMap.values() );
    }

    public List< MetaComponent > getAllDetailComponents() {
        // A new list each call, like getAllComponents. It covers list column components, non-Fix
        // grid cell subtrees, detail table view rows and wizard item list subtrees.
        return detailCompMap == null ? null : new ArrayList<>( detailCompMap.values() );
    }

    public List< MetaGridCell > getAllGridCells() {
        // A new list each call. It is null until buildAndCheckBody has created cellMap.
        return cellMap == null ? null : new ArrayList<>( cellMap.values() );
    }

    public void setViewKey( String viewKey ) {
        this.viewKey = viewKey;
    }

    public String getViewKey() {
        return this.viewKey;
    }

    public void setLinkedFormKey( String linkedFormKey ) {
        this.linkedFormKey = linkedFormKey;
    }

    public String getLinkedFormKey() {
        return this.linkedFormKey;
    }

    public String getAnimationType() {
        return animationType;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public boolean isConfirmClose() {
        return confirmClose;
    }

    public void setConfirmClose(boolean confirmClose) {
        this.confirmClose = confirmClose;
    }

    @Nullable
    public Integer getFullscreenType() {
        return fullscreenType;
    }

    public void setFullscreenType(@Nullable Integer fullscreenType) {
        this.fullscreenType = fullscreenType;
    }

    /**
     * Returns null when the language or the component key has no entry.
     */
    public String getUILangCaption(String lang, String strKey) {
        // For example, after the body is built with an item "en" valued "Name" on component "C1",
        // getUILangCaption("en", "C1") returns "Name". getUILangCaption("fr", "C1") returns null.
        String r=null;
        if (this.localeMap!=null) {
            HashMap<String,String> map=this.localeMap.get(lang);
            if (map!=null) {
                r=map.get(strKey);
            }
        }
        return r;
    }

    public MetaStringTable getStrings() {
        return strings;
    }

    public void setStrings(MetaStringTable strings) {
        this.strings = strings;
    }

    @Nullable
    public Boolean isDisableKeyboard() {
        return disableKeyboard;
    }

    public void setDisableKeyboard(Boolean disableKeyboard) {
        this.disableKeyboard = disableKeyboard;
    }

    @Nullable
    public String getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(@Nullable String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public boolean isOffLine(){
        return offLine;
    }

    public void setOffLine(boolean offLine){
        this.offLine = offLine;
    }

    /**
     * 获取所有控件，包括Grid中类型为2的行里的Cell
     */
    public HashMap<String,AbstractMetaObject> getAllUIComponents() { // 获取所有Component
        // Builds its own fresh map from the body on every call and does not use componentMap.
        // Navigation bar roots are not walked, no key checks are made, and a later component with
        // a repeated key replaces the earlier one.
        HashMap<String,AbstractMetaObject> componentMap = new HashMap<String,AbstractMetaObject>();
        Stack<MetaComponent> bodyChildren = new Stack<>();
        int size = metaBody.size();
        for (int i = 0; i < size; i++) {
            bodyChildren.push(metaBody.get(i));
        }
        while (!bodyChildren.isEmpty()) {
            MetaComponent pos = bodyChildren.pop();
            componentMap.put(pos.getKey(), pos);
            if ("IL_MATERIAL_ID".equalsIgnoreCase(pos.getKey())) {
                LogUtils.println();
            }
            // A grid is still pushed through the child loop below, so its ordinary children are
            // included along with its detail cells.
            if (pos.getControlType() == ControlType.GRID) {
                MetaGrid metaGrid = (MetaGrid) pos;
                for (MetaGridRow metaGridRow : metaGrid.getRowCollection()) {
                    // Only cells of Detail rows are added, and their root components are not
                    // walked. Cells of other row types are left out.
                    if (metaGridRow.getRowType() == RowType.Detail) {
                        for (int i = 0; i < metaGridRow.size(); i++) {
                            MetaGridCell metaGridCell = metaGridRow.get(i);
                            String tmpKey = metaGridCell.getKey();
                            componentMap.put(tmpKey, metaGridCell);
                        }
                    }
                }
            }
            int size1 = pos.getComponentCount();
            for (int i = 0; i < size1; i++) {
                MetaComponent child = pos.getComponent(i);
                bodyChildren.add(child);
            }
        }
        return componentMap;
    }

    /**
     * Searches componentMap, so it must be called after the maps are built. Each visited
     * component's table key is compared with equals, so it needs a non-null table key. Returns
     * null when no component matches.
     */
    public MetaComponent findComponentByTable( String tableKey ) {
        MetaComponent metaComponent = null;
        // The first match in the map's iteration order is returned. With two components on one
        // table, which one comes back depends on that order.
        Iterator< Map.Entry< String, MetaComponent > > it = componentMap.entrySet().iterator();
        Map.Entry< String, MetaComponent > entry = null;
        while ( it.hasNext() ) {
            entry = it.next();
            metaComponent = entry.getValue();
            // List views, grids and attachments are cast so each type's own getTableKey is used.
            // Every other type uses the base component's table key.
            switch ( metaComponent.getControlType() ) {
                case ControlType.LISTVIEW: {
                    MetaListView metaListView = (MetaListView) metaComponent;
                    if ( metaListView.getTableKey().equals( tableKey ) ) {
                        return metaListView;
                    }
                    break;
                }
                case ControlType.GRID: {
                    MetaGrid metaGrid = (MetaGrid) metaComponent;
                    if ( metaGrid.getTableKey().equals( tableKey ) ) {
                        return metaGrid;
                    }
                    break;
                }
                case ControlType.ATTACHMENT: {
                    MetaAttachment metaAttachment = (MetaAttachment) metaComponent;
                    if ( metaAttachment.getTableKey().equals( tableKey ) ) {
                        return metaAttachment;
                    }
                    break;
                }
                default:
                    if ( metaComponent.getTableKey().equals( tableKey ) ) {
                        return metaComponent;
                    }

                    break;
            }
        }
        return null;
    }

    public MetaComponent detailComponentByKey( String key ) {
        // Null before the build, and null for keys that were only stored in componentMap.
        return detailCompMap == null ? null : detailCompMap.get( key );
    }

    /**
     * Does nothing and returns null before the maps are built. Otherwise it stores under the
     * component's own key.
     */
    public MetaComponent addComponent(MetaComponent component) {
        return componentMap == null ? null : componentMap.put( component.getKey(), component );
    }

    /**
     * Same as addComponent, but for the detail map.
     */
    public MetaComponent addDetailComponent(MetaComponent component) {
        // Returns the previous detail component under that key, or null. It does nothing once the
        // maps are missing, as for Template forms.
        return detailCompMap == null ? null : detailCompMap.put( component.getKey(), component );
    }

    public MetaComponent removeComponent(String key) {
        // Returns the removed component, or null if the key was absent or the map is not built
        // yet.
        return componentMap == null ? null : componentMap.remove(key);
    }

    public MetaGridCell removeGridCell( String cellKey ) {
        // Returns the removed cell or null. Only cellMap changes, so the cell's key stays in the
        // finished build's other maps if it was placed there.
        return cellMap == null ? null : cellMap.remove( cellKey );
    }

    public MetaComponent removeDetailComponent(String key) {
        // Returns the removed detail component or null, and leaves componentMap and cellMap
        // unchanged.
        return detailCompMap == null ? null : detailCompMap.remove( key );
    }

    /**
     * Recursively puts a root and its whole subtree into the detail map. Every key takes part in
     * the shared duplicate check (error 26). A null root is ignored, and recursion depth equals
     * subtree depth.
     */
    private void addRootDetailComp( StringHashMap< MetaComponent > detailCompMap, @Nullable MetaComponent root, HashSet< String > keySet ) throws MetaException {
        if ( root == null ) {
            return;
        }
        String tmpKey = root.getKey();
        if (keySet.contains(tmpKey)) {
            throw new MetaException(MetaException.REPEAT_COMPONENT_CELL_KEY, new ErrorInfo(R.string.RepeatComponentCellKey, Arrays.asList(this.key, tmpKey, this.resource)));
        }else {
            keySet.add(tmpKey);
        }
        // The root is stored before its children are visited. A duplicate deeper in the subtree
        // therefore throws after this entry is already in the map.
        detailCompMap.put(root.getKey(), root);

        // Children are visited in index order, each through its own recursive call. A null child
        // returns at once from the null check above.
        for ( int i = 0; i < root.getComponentCount(); i++ ) {
            MetaComponent child = root.getComponent( i );
            addRootDetailComp( detailCompMap, child, keySet );
        }
    }

}
