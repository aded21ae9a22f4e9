/*
 * Resolves localized display strings from metadata string tables for forms, components, data
 * objects, projects and the solution. A lookup walks a chain of tables from the most specific to
 * the least specific, such as form, parent form, project and solution, and it stops at the first
 * non-null entry. Most methods then fall back to a default the caller supplies. Several entry
 * points first check a multi-language switch, either per form or per solution, and return the
 * default at once when it is off. All methods are static and keep no state.
 */
package com.vellelia.yeslibrary.common.util;

import android.text.TextUtils;

import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.solution.MetaProject;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IForm;

public class ViewI18NUtil {

    /**
     * Returns defaultString without any lookup when multi-language is off for the form.
     */
    public static String checkString(IForm form, String section, String key, String defaultString) throws Exception {
        // The switch is read per form through MetaUtil, while the data-object methods below read
        // it from the solution.
        boolean enabled = MetaUtil.isEnableMultiLang(form);
        if (enabled) {
            return getString(form, section, key, defaultString);
        }
        return defaultString;
    }

    /**
     * Tries the user's locale first, then the solution's default language. Returns null, not a
     * default, if neither one has the key.
     */
    public static String getLocaleString(IForm aForm, String section, String key) throws Exception {
        // Each pass walks the full form, parent form, project and solution chain in getLangString
        // before the next language is tried. A solution-level hit in the user's locale therefore
        // wins over a form-level hit in the default language.
        String locale = aForm.getAppProxy().getAppData().getLocale();
        String string = getLangString(locale, aForm, section, key);
        if (string == null) {
            // If the solution's default language equals the user's locale, the second pass repeats
            // the same lookups and again gives null.
            locale = aForm.getAppProxy().getMetaFactory().getSolution().getDefaultLang();
            string = getLangString(locale, aForm, section, key);
        }
        return string;
    }
    /*
     * 根据Form和本地化语言，获取组件的caption
     * */
    public static String checkComponentCaption(IForm form,MetaComponent component,String section, String key, String defaultString) throws Exception {
        boolean enabled = MetaUtil.isEnableMultiLang(form);
        if (enabled) {
            String locale = form.getAppProxy().getAppData().getLocale();
            // A UI caption for the component takes priority over the string tables.
            String caption = form.getMetaForm().getUILangCaption(locale,key);
            if (caption == null){
                // When the UI caption is missing, the chain in getString runs and ends at
                // defaultString, so the result is null only if defaultString is null.
                caption = getString(form,section,key,defaultString);
            }
            return caption;
        }
        return defaultString;
    }
    
    /**
     * This method ignores the multi-language switch and consults only the solution table.
     */
    public static String getSolutionString(IAppProxy appProxy, String section, String key, String defaultString)
            throws Exception {
        String str = null;
        IMetaFactory metaFactory = appProxy.getMetaFactory();
        MetaSolution solution = metaFactory.getSolution();
        MetaStringTable strings = solution.getStrings();
        // With no solution table, or no entry for this locale, section and key, defaultString is
        // returned.
        if (strings != null) {
            String lang = appProxy.getAppData().getLocale();
            str = strings.getString(lang, section, key);
        }
        return str == null ? defaultString : str;
    }

    public static String getDataObjectString(IAppProxy appProxy, String dataObjectKey, String defaultString)
            throws Exception {
        IMetaFactory metaFactory = appProxy.getMetaFactory();
        MetaSolution solution = metaFactory.getSolution();
        // This is the solution's own flag, not the per-form check that checkString uses.
        if (!solution.isEnableMultiLang()) {
            return defaultString;
        }
        String lang = appProxy.getAppData().getLocale();
        String str = null;
        MetaStringTable strings = null;
        // The data object's metadata is needed only for the project fallback further down.
        MetaDataObject metaDataObj = metaFactory.getDataObject(dataObjectKey);
        // A data object bound to a form reads that form's table for the current language. An
        // unbound data object reads its own table.
        String formKey = metaFactory.getDataObjectList().get(dataObjectKey).getFormKey();
        if (TextUtils.isEmpty(formKey)){
            strings = metaFactory.getDataObjMetaStringTable(dataObjectKey);
        }else {
            // The form's table is fetched for the current language, while an unbound data object's
            // table is fetched by its key alone. Both are then queried with the same language, the
            // "DataObj" section and the data object key.
            strings = metaFactory.getMetaStringTable(formKey,lang);
        }
        if (strings != null) {
            str = strings.getString(lang, "DataObj", dataObjectKey);
        }
        if (str == null) {
            // The project fallback uses the project that owns the data object.
            String projectKey = metaDataObj.getProject().getKey();
            MetaProject metaProject = metaFactory.getMetaProject(projectKey);
            strings = metaProject.getStrings();
            str = strings == null ? null : strings.getString(lang, "DataObj", dataObjectKey);
        }
        if (str == null) {
            strings = metaFactory.getSolution().getStrings();
            str = strings == null ? null : strings.getString(lang, "DataObj", dataObjectKey);
        }
        // For example, a key that the first table lacks is looked up in the project table, then in
        // the solution table, and only after both miss does defaultString apply.
        return str == null ? defaultString : str;
    }

    public static String getDataObjectColumnString(IAppProxy appProxy, String dataObjectKey, String section,
                                                   String key, String defaultString) throws Exception {
        IMetaFactory metaFactory = appProxy.getMetaFactory();
        MetaSolution solution = metaFactory.getSolution();
        if (!solution.isEnableMultiLang()) {
            return defaultString;
        }
        String lang = appProxy.getAppData().getLocale();
        String str = null;
        MetaStringTable strings = null;
        MetaDataObject metaDataObj = metaFactory.getDataObject(dataObjectKey);
        // The first table is located the same way as in getDataObjectString, and only the section
        // and key differ.
        String formKey = metaFactory.getDataObjectList().get(dataObjectKey).getFormKey();
        if (TextUtils.isEmpty(formKey)){
            strings = metaFactory.getDataObjMetaStringTable(dataObjectKey);
        }else {
            strings = metaFactory.getMetaStringTable(formKey,lang);
        }
        if (strings != null) {
            // Only this first lookup appends the section to "DataObj_Column". The project and
            // solution fallbacks below look up the key under plain "DataObj_Column".
            str = strings.getString(lang, "DataObj_Column_" + section, key);
        }
        // For example, with section "Head" a miss under "DataObj_Column_Head" falls through to the
        // project table and then the solution table, both under "DataObj_Column".
        if (str == null) {
            String projectKey = metaDataObj.getProject().getKey();
            MetaProject metaProject = metaFactory.getMetaProject(projectKey);
            strings = metaProject.getStrings();
            str = strings == null ? null : strings.getString(lang, "DataObj_Column", key);
        }
        if (str == null) {
            strings = metaFactory.getSolution().getStrings();
            str = strings == null ? null : strings.getString(lang, "DataObj_Column", key);
        }
        return str == null ? defaultString : str;
    }

    public static String getProjectString(IAppProxy appProxy, String projectKey, String section, String key,
                                           String defaultString) throws Exception {
        IMetaFactory metaFactory = appProxy.getMetaFactory();
        MetaSolution solution = metaFactory.getSolution();
        // No multi-language check is made here, so the lookup runs even when the solution has the
        // switch off.
        String str = null;
        String lang = appProxy.getAppData().getLocale();
        // Project strings are searched first, then solution strings.
        MetaProject metaProject = solution.getProject(projectKey);
        // The project comes from the solution by projectKey, not from a form.
        MetaStringTable strings = metaProject.getStrings();
        if (strings != null) {
            str = strings.getString(lang, section, key);
        }
        if (str == null) {
            strings = solution.getStrings();
            if (strings != null) {
                str = strings.getString(lang, section, key);
            }
        }
        return str == null ? defaultString : str;
    }

    /**
     * Lookup order is form, then the parent form named by the "FormKey" parameter, then project,
     * then solution. The first non-null hit wins.
     */
    private static String getLangString(String locale, IForm aForm,String section, String key) throws Exception {
        String str = null;
        MetaForm metaForm = aForm.getMetaForm();
        MetaStringTable strings = metaForm.getStrings();
        // A null form table is skipped, and the search moves on to the parent form.
        if (strings != null ){
            str = strings.getString(locale,section,key);
        }
        if (str != null){
            return str;
        }
        // A missing parameter converts to "", so the parent step is skipped.
        String parentFormKey = TypeConvertor.toString(aForm.getParameter("FormKey"));
        if (!TextUtils.isEmpty(parentFormKey)){
            // The parent form's metadata is loaded by its key through the meta factory.
            MetaForm parentMetaForm = aForm.getAppProxy().getMetaFactory().getMetaForm(parentFormKey);
            strings = parentMetaForm.getStrings();
            if (strings != null ){
                str = strings.getString(locale,section,key);
            }
        }
        if (str != null){
            return str;
        }
        // The project step uses the current form's project, not the parent form's.
        MetaProject metaProject = (MetaProject) metaForm.getProject();
        strings = metaProject.getStrings();
        if (strings != null){
            str = strings.getString(locale,section,key);
        }
        if (str != null){
            return str;
        }
        strings = aForm.getAppProxy().getMetaFactory().getSolution().getStrings();
        if (strings != null){
            str = strings.getString(locale,section,key);
        }
        // Returns null when all four tables miss. getLocaleString relies on this to tell a miss
        // from a hit and to retry with another language.
        return str;
    }


    /**
     * Uses the same search order as getLangString but with the current locale only, and it falls
     * back to defaultString.
     */
    private static String getString(IForm form, String section, String key, String defaultString) throws Exception {
        String str = null;
        // The chain matches getLangString, but here the meta factory for the parent form and the
        // solution is reached through the app data rather than the app proxy.
        IAppData appData = form.getAppProxy().getAppData();
        String lang = appData.getLocale();
        MetaForm metaForm = form.getMetaForm();
        MetaStringTable metaForm_MetaStringTable = metaForm.getStrings();
        if (metaForm_MetaStringTable != null ){
            str = metaForm_MetaStringTable.getString(lang,section,key);
        }
        if(str != null){
            return str;
        }
        String parentFormKey = TypeConvertor.toString(form.getParameter("FormKey"));
        if (!TextUtils.isEmpty(parentFormKey)){
            MetaForm parentMetaForm = appData.getMetaFactory().getMetaForm(parentFormKey);
            metaForm_MetaStringTable = parentMetaForm.getStrings();
            if (metaForm_MetaStringTable != null ){
                str = metaForm_MetaStringTable.getString(lang,section,key);
            }
        }
        if(str != null){
            return str;
        }
        MetaProject metaProject = (MetaProject) metaForm.getProject();
        metaForm_MetaStringTable = metaProject.getStrings();
        if (metaForm_MetaStringTable != null ){
            str = metaForm_MetaStringTable.getString(lang,section,key);
        }
        if(str != null){
            return str;
        }
        MetaSolution metaSolution = appData.getMetaFactory().getSolution();
        metaForm_MetaStringTable = metaSolution.getStrings();
        if (metaForm_MetaStringTable != null ){
            str = metaForm_MetaStringTable.getString(lang,section,key);
        }
        if(str != null){
            return str;
        }
        // Only after all four tables miss does defaultString apply.
        return defaultString;
    }
}
