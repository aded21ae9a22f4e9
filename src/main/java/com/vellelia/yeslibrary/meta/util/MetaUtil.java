package com.vellelia.yeslibrary.meta.util;

import android.text.TextUtils;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.PlatformType;
import com.vellelia.yeslibrary.meta.anim.MetaAnimCollection;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;
import com.vellelia.yeslibrary.meta.common.MetaMacro;
import com.vellelia.yeslibrary.meta.common.MetaMacroCollection;
import com.vellelia.yeslibrary.meta.common.MetaQuery;
import com.vellelia.yeslibrary.meta.common.MetaQueryCollection;
import com.vellelia.yeslibrary.meta.common.MetaScript;
import com.vellelia.yeslibrary.meta.common.MetaScriptCollection;
import com.vellelia.yeslibrary.meta.commondef.IMetaOperation;
import com.vellelia.yeslibrary.meta.commondef.MetaCommonDef;
import com.vellelia.yeslibrary.meta.commondef.MetaOperationCollection;
import com.vellelia.yeslibrary.meta.commondef.MetaParaGroup;
import com.vellelia.yeslibrary.meta.commondef.MetaParaTable;
import com.vellelia.yeslibrary.meta.commondef.MetaStatusCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaBody;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaFormProfile;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.MetaView;
import com.vellelia.yeslibrary.meta.form.component.view.MetaViewCollection;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.mobiledef.MetaVibratorDef;
import com.vellelia.yeslibrary.meta.mobiledef.MetaVibratorItem;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.Iterator;

/**
 * Lookups over form metadata that fall back from the form to its project's definitions and then
 * to the solution-wide ones: common definitions (getCommonDef with the project key, then "") and
 * mobile definitions (getMobileDef with the project key, then null).
 */
public class MetaUtil {

	private MetaUtil() {
	}

	private static String projectKey(MetaForm metaForm) {
		IMetaProject project = metaForm == null ? null : metaForm.getProject();
		return project == null ? null : project.getKey();
	}

	/**
	 * The project's common definition first, then the solution's; either may be null.
	 */
	private static MetaCommonDef[] commonDefs(IMetaFactory factory, MetaForm metaForm) throws Exception {
		String key = projectKey(metaForm);
		return new MetaCommonDef[] { key == null ? null : factory.getCommonDef(key), factory.getCommonDef("") };
	}

	/**
	 * The project's mobile definition first, then the solution's; either may be null.
	 */
	private static MetaMobileDef[] mobileDefs(IMetaFactory factory, MetaForm metaForm) throws Exception {
		String key = projectKey(metaForm);
		return new MetaMobileDef[] { key == null ? null : factory.getMobileDef(key), factory.getMobileDef(null) };
	}

	/**
	 * The form's macro of that name, else the project's, else the solution's; null when none.
	 */
	public static MetaMacro findMacro(IMetaFactory factory, MetaForm metaForm, String name) throws Exception {
		MetaMacroCollection macros = metaForm.getMacroCollection();
		if (macros != null && macros.get(name) != null) {
			return macros.get(name);
		}
		for (MetaCommonDef def : commonDefs(factory, metaForm)) {
			macros = def == null ? null : def.getMacroCollection();
			if (macros != null && macros.get(name) != null) {
				return macros.get(name);
			}
		}
		return null;
	}

	/**
	 * Keys of all forms of the given form type name (FormType), joined with ",".
	 */
	public static String getFormByType(IMetaFactory factory, String filter) throws Exception {
		int formType = FormType.parse(filter);
		StringBuilder keys = new StringBuilder();
		for (MetaFormProfile profile : factory.getMetaFormList()) {
			if (profile.getFormType() == formType) {
				if (keys.length() > 0) {
					keys.append(',');
				}
				keys.append(profile.getKey());
			}
		}
		return keys.toString();
	}

	/**
	 * The data object of the form: its own, or the one its data source refers to by key. Null when
	 * the form has no data source.
	 */
	public static MetaDataObject getDataObject(IMetaFactory factory, MetaForm metaForm) throws Exception {
		MetaDataSource dataSource = metaForm.getDataSource();
		if (dataSource == null) {
			return null;
		}
		MetaDataObject dataObject = dataSource.getDataObject();
		if (dataObject == null && !TextUtils.isEmpty(dataSource.getRefObjectKey())) {
			dataObject = factory.getDataObject(dataSource.getRefObjectKey());
		}
		return dataObject;
	}

	/**
	 * The status collection for the form's data object.
	 */
	public static MetaStatusCollection getStatusCollection(IMetaFactory factory, String formKey) throws Exception {
		MetaForm metaForm = factory.getMetaForm(formKey);
		return getStatusCollection(factory, getDataObject(factory, metaForm));
	}

	/**
	 * The data object's own statuses, else the project's common ones, else the solution's.
	 */
	public static MetaStatusCollection getStatusCollection(IMetaFactory factory, MetaDataObject dataObject) throws Exception {
		if (dataObject != null && dataObject.getStatusCollection() != null) {
			return dataObject.getStatusCollection();
		}
		IMetaProject project = dataObject == null ? null : dataObject.getProject();
		if (project != null) {
			MetaCommonDef def = factory.getCommonDef(project.getKey());
			if (def != null && def.getStatusCollection() != null) {
				return def.getStatusCollection();
			}
		}
		MetaCommonDef def = factory.getCommonDef("");
		return def == null ? null : def.getStatusCollection();
	}

	/**
	 * The parameter group of that key from the project's parameter table, else the solution's.
	 */
	public static MetaParaGroup getParaGroup(IMetaFactory factory, MetaForm metaForm, String groupKey) throws Exception {
		for (MetaCommonDef def : commonDefs(factory, metaForm)) {
			MetaParaTable table = def == null ? null : def.getParaTable();
			if (table != null && table.get(groupKey) != null) {
				return table.get(groupKey);
			}
		}
		return null;
	}

	/**
	 * The vibrator item of that key from the project's mobile definition, else the solution's.
	 */
	public static MetaVibratorItem getVibratorItem(IForm form, String key) throws Exception {
		for (MetaMobileDef def : mobileDefs(form.getAppProxy().getMetaFactory(), form.getMetaForm())) {
			MetaVibratorDef vibratorDef = def == null ? null : def.getVibratorDef();
			if (vibratorDef != null && vibratorDef.get(key) != null) {
				return vibratorDef.get(key);
			}
		}
		return null;
	}

	/**
	 * The animation of that key from the form, else the project's mobile definition, else the
	 * solution's.
	 */
	public static MetaAnimItem getAnimItem(IForm form, String key) throws Exception {
		MetaAnimCollection anims = form.getMetaForm().getAnimCollection();
		if (anims != null && anims.get(key) != null) {
			return anims.get(key);
		}
		for (MetaMobileDef def : mobileDefs(form.getAppProxy().getMetaFactory(), form.getMetaForm())) {
			anims = def == null ? null : def.getAnimCollection();
			if (anims != null && anims.get(key) != null) {
				return anims.get(key);
			}
		}
		return null;
	}

	/**
	 * The form's string for the locale, section and key from its string table, or defaultString
	 * when the form, its table or the entry is missing, or the key is empty.
	 */
	public static String getFormLocaleString(IMetaFactory factory, String locale, String formKey, String section, String key, String defaultString) throws Exception {
		if (TextUtils.isEmpty(key)) {
			return defaultString;
		}
		MetaForm metaForm = factory.getMetaForm(formKey);
		MetaStringTable strings = metaForm == null ? null : metaForm.getStrings();
		String value = strings == null ? null : strings.getString(locale, section, key);
		return value == null ? defaultString : value;
	}

	/**
	 * "true" or "false" (any case) as a Boolean; null for an empty or missing value.
	 */
	public static Boolean toBoolean(String value) {
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		return Boolean.parseBoolean(value);
	}

	/**
	 * Whether the form shows a navigation bar: the form's setting, else the project's mobile
	 * definition, else the solution's; null when none of them says.
	 */
	public static Boolean hasNavigationBar(IForm form) throws Exception {
		Boolean has = toBoolean(form.getMetaForm().getHasNavigationBar());
		if (has != null) {
			return has;
		}
		for (MetaMobileDef def : mobileDefs(form.getAppProxy().getMetaFactory(), form.getMetaForm())) {
			has = def == null ? null : toBoolean(def.getHasNavigationBar());
			if (has != null) {
				return has;
			}
		}
		return null;
	}

	/**
	 * The component's own setting, else the form's, else the mobile definitions'; false when none
	 * says.
	 */
	public static boolean isDisableKeyboard(IForm form, MetaComponent meta) throws Exception {
		Boolean disable = meta == null ? null : meta.isDisableKeyboard();
		if (disable != null) {
			return disable;
		}
		return isDisableKeyboardByMobileDef(form);
	}

	/**
	 * The form's setting, else the project's mobile definition, else the solution's; false when
	 * none says.
	 */
	public static boolean isDisableKeyboardByMobileDef(IForm form) throws Exception {
		Boolean disable = form.getMetaForm().isDisableKeyboard();
		if (disable != null) {
			return disable;
		}
		for (MetaMobileDef def : mobileDefs(form.getAppProxy().getMetaFactory(), form.getMetaForm())) {
			disable = def == null ? null : def.isDisableKeyboard();
			if (disable != null) {
				return disable;
			}
		}
		return false;
	}

	/**
	 * The form's "Load" script, else the project's, else the solution's; null when none.
	 */
	public static MetaScript getLoadScript(IMetaFactory factory, MetaForm metaForm) throws Exception {
		MetaScriptCollection scripts = metaForm.getScriptCollection();
		if (scripts != null && scripts.get("Load") != null) {
			return scripts.get("Load");
		}
		for (MetaCommonDef def : commonDefs(factory, metaForm)) {
			scripts = def == null ? null : def.getScriptCollection();
			if (scripts != null && scripts.get("Load") != null) {
				return scripts.get("Load");
			}
		}
		return null;
	}

	/**
	 * The query of that key from the form, else the project's common definition, else the
	 * solution's; null when none.
	 */
	public static MetaQuery getQuery(IMetaFactory factory, String formKey, String name) throws Exception {
		MetaForm metaForm = factory.getMetaForm(formKey);
		MetaQueryCollection queries = metaForm.getQueryCollection();
		if (queries != null && queries.get(name) != null) {
			return queries.get(name);
		}
		for (MetaCommonDef def : commonDefs(factory, metaForm)) {
			queries = def == null ? null : def.getQueryCollection();
			if (queries != null && queries.get(name) != null) {
				return queries.get(name);
			}
		}
		return null;
	}

	/**
	 * The common operation (or operation collection) a form operation refers to, from the
	 * project's common definition, else the solution's; null when none.
	 */
	public static IMetaOperation getOperatorByRefKey(IMetaFactory factory, MetaForm metaForm, String refKey) throws Exception {
		for (MetaCommonDef def : commonDefs(factory, metaForm)) {
			MetaOperationCollection operations = def == null ? null : def.getOperationCollection();
			if (operations != null && operations.get(refKey) instanceof IMetaOperation) {
				return (IMetaOperation) operations.get(refKey);
			}
		}
		return null;
	}

	/**
	 * The table of that key in the form's data object, or null.
	 */
	public static MetaTable getBindingMetaTable(IMetaFactory factory, MetaForm metaForm, String tableKey) throws Exception {
		MetaDataObject dataObject = getDataObject(factory, metaForm);
		return dataObject == null ? null : dataObject.getMetaTable(tableKey);
	}

	/**
	 * Whether the solution has multi-language enabled.
	 */
	public static boolean isEnableMultiLang(IMetaFactory factory) throws Exception {
		return factory.getSolution().isEnableMultiLang();
	}

	public static boolean isEnableMultiLang(IForm form) throws Exception {
		return isEnableMultiLang(form.getAppProxy().getMetaFactory());
	}

	/**
	 * Whether the solution's mobile definition follows the system language.
	 */
	public static boolean isSysLanguage(IMetaFactory factory) throws Exception {
		MetaMobileDef def = factory.getMobileDef(null);
		return def != null && def.isSysLanguage();
	}

	/**
	 * The view of the form body to use: the one named by the form's view key, else the first
	 * view; null when the body has no views.
	 */
	public static MetaView getSupportMetaView(MetaForm metaForm) {
		MetaBody body = metaForm.getMetaBody();
		MetaViewCollection views = body == null ? null : body.getViewCollection();
		if (views == null || views.isEmpty()) {
			return null;
		}
		String viewKey = metaForm.getViewKey();
		if (!TextUtils.isEmpty(viewKey) && views.get(viewKey) != null) {
			return views.get(viewKey);
		}
		Iterator<MetaView> it = views.iterator();
		return it.next();
	}

	/**
	 * The form's full-screen type, else the project's mobile definition's, else the solution's;
	 * -1 (none) when no form is given or none says.
	 */
	public static int getFullscreenType(IAppProxy appProxy, MetaForm metaForm) throws Exception {
		if (metaForm == null) {
			return -1;
		}
		if (metaForm.getFullscreenType() != null) {
			return metaForm.getFullscreenType();
		}
		for (MetaMobileDef def : mobileDefs(appProxy.getMetaFactory(), metaForm)) {
			if (def != null && def.getFullscreenType() != null) {
				return def.getFullscreenType();
			}
		}
		return -1;
	}

	/**
	 * The form's status bar colour, else the mobile definitions'; null when no form is given or
	 * none says.
	 */
	public static String getStatusBarColor(IAppProxy appProxy, MetaForm metaForm) throws Exception {
		if (metaForm == null) {
			return null;
		}
		if (!TextUtils.isEmpty(metaForm.getStatusBarColor())) {
			return metaForm.getStatusBarColor();
		}
		for (MetaMobileDef def : mobileDefs(appProxy.getMetaFactory(), metaForm)) {
			if (def != null && !TextUtils.isEmpty(def.getStatusBarColor())) {
				return def.getStatusBarColor();
			}
		}
		return null;
	}

	/**
	 * The transition animation named by the form.
	 */
	public static String getFormAnim(IForm form) {
		return form.getMetaForm().getAnimationType();
	}

	/**
	 * Whether a PlatformType mask includes Android.
	 */
	public static boolean isSupportAndroid(int platform) {
		return (platform & PlatformType.Android) != 0;
	}
}
