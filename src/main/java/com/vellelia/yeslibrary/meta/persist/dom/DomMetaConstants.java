/*
 * Fixed names of the XML definition files and the folders that metadata is organised under, plus
 * the LocalDB name. The file names include the .xml extension, while the folder names are bare
 * names with no path separator.
 */
package com.vellelia.yeslibrary.meta.persist.dom;

public class DomMetaConstants {

    public final static String SOLUTION_FILE = "Solution.xml";
    public final static String PROJECT_FILE = "Project.xml";
    public final static String ENTRY_FILE = "Entry.xml";
    public final static String COMMON_DEF_FILE = "CommonDef.xml";
    public final static String BPM_FILE = "BPM.xml";
    /**
     * setting.xml starts in lowercase, unlike the other file names, which matters on
     * case-sensitive file systems.
     */
    public final static String SETTING_FILE = "setting.xml";
    public final static String IOSETTING_FILE = "IOSetting.xml";
    public final static String ENHANCE_FILE = "Enhance.xml";
    public final static String DB_SPILT_FILE = "DBSplit.xml";
    public final static String DATA_NODE_FILE = "DataNode.xml";
    public final static String CLIENT_APP_DEF_FILE = "ClientAppDef.xml";
    /**
     * RIGHTS_FILE names NoRights.xml and RELATION_FILE names SecurityFilter.xml, so the constant
     * names do not match the file names.
     */
    public final static String RIGHTS_FILE = "NoRights.xml";
    public final static String RELATION_FILE = "SecurityFilter.xml";
    public final static String MOBILE_DEF_FILE = "MobileDef.xml";

    public final static String DATAOBJECT_FOLD = "DataObject";
    public final static String FORM_FOLD = "Form";
    public final static String BPM_FOLD = "BPM";
    public final static String DATAMIGRATION_FOLD = "DataMigration";
    public final static String DATAMAP_FOLD = "DataMap";
    public final static String TEMPLATE_FOLD = "Template";
    public final static String REPORT_FOLD = "Report";
    public final static String RELATIONCHECK_FOLD = "RelationCheck";
    public final static String RELATION_FOLD = "Relation";
    public final static String COMPDICT_FOLD = "CompDict";
    public final static String EXCELTEMPLATE_FOLD = "ExcelTemplate";
    public final static String BIZEXTEND_FOLD = "BizExtend";
    /**
     * i18n is the only folder name in lowercase.
     */
    public final static String I18N_FOLD = "i18n";

    public final static String LOCALDB = "LocalDB";




}
