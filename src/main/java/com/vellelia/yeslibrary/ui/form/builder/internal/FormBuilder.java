/*
 * Assembles a runtime Form from a MetaForm. The caller sets the parent, meta form, container and
 * app proxy, and optionally the operation state and callback list, then calls build. build fills
 * an empty Form in a fixed order: it resolves the operation state, loads localized strings when
 * the solution enables multiple languages, creates the document, builds each block's component
 * tree through UIBuilderMap, and attaches a navigation bar merged by NavigationBarBuilder. It then
 * initializes the form, checks radio groups and registers the form's id with every enclosing
 * container form. buildForm wraps the setter sequence and build in one static call.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.FormParasUtil;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaBlock;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBar;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.internal.Form;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.RadioGroup;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBar;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationAdapter;

import java.util.HashMap;
import java.util.Map;

public class FormBuilder {

	private IForm parent;
	private MetaForm metaForm;
	private IContainer container;
	/**
	 * Used only when the MetaForm's init state is Edit. Any other init state overrides it.
	 */
	private int operationState = OperationState.Edit;

	private IAppProxy appProxy;
	private Form form;

	/**
	 * Split by ModalCallbackUtil.split in loadComponent; each head component receives the entry
	 * keyed by its meta key.
	 */
	private String callbackList;

	public MetaForm getMetaForm() {
		return this.metaForm;
	}

	public void setMetaForm(MetaForm metaForm) {
		this.metaForm = metaForm;
	}

	public IForm getParent() {
		return parent;
	}

	public void setParent(IForm parent) {
		this.parent = parent;
	}

	public int getOperationState() {
		return operationState;
	}

	public void setOperationState(int operationState) {
		this.operationState = operationState;
	}

	public IContainer getContainer() {
		return container;
	}

	public void setContainer(IContainer container) {
		this.container = container;
	}

	public String getCallbackList() {
		return callbackList;
	}

	public void setCallbackList(String callbackList) {
		this.callbackList = callbackList;
	}

	public IAppProxy getAppProxy() {
		return appProxy;
	}

	public void setAppProxy(IAppProxy appProxy) {
		this.appProxy = appProxy;
	}

	/**
	 * setMetaForm must come first, because the Form constructor receives the field as it stands.
	 */
	public IForm newEmpty() {
		return new Form(this.metaForm);
	}

	/**
	 * Fills empty, or a new Form when empty is null, and returns it; a non-null argument must be a
	 * Form because it is cast. Fails with ViewException when the proxy has no app data.
	 */
	public IForm build(IForm empty) throws Exception {
		IAppData appData = this.appProxy.getAppData();
		if (appData == null) {
			throw new ViewException(ViewException.VE_NOT_NULL, new ErrorInfo(R.string.VeNotNull, new Object[0]));
		}

		// A meta init state of Edit defers to the builder's operationState, while any other init
		// state wins; with meta Edit and the default field the result is Edit.
		int opState = OperationState.Edit;
		if (this.metaForm.getInitState() == OperationState.Edit) {
			opState = this.operationState;
		} else {
			opState = this.metaForm.getInitState();
		}

		if (empty != null) {
			this.form = (Form) empty;
		} else {
			this.form = (Form) this.newEmpty();
		}

		// Parent, container, state and proxy are set on the form before any component is built or
		// the navigation bar is merged.
		this.form.setParentForm(this.parent);
		this.form.setContainer(this.container);

		this.form.setOperationState(opState);

		this.form.setAppProxy(this.appProxy);

		IMetaFactory metaFactory = appData.getMetaFactory();

		boolean enableMultiLang = metaFactory.getSolution().isEnableMultiLang();
		// The language key joins language and country with a hyphen. A string table is created on
		// the metaForm when absent so that load always has one. Each check rule's error info is
		// then replaced by a locale string looked up under "Error" with the rule's string ID,
		// passing the current info along.
		if (enableMultiLang) {
			MetaStringTable strings = metaForm.getStrings();
			if (strings == null) {
				strings = new MetaStringTable();
				metaForm.setStrings(strings);
			}
			String lang = appData.getLanguage() + "-" + appData.getCountry();
			strings.load(lang, metaFactory, metaForm.getProject().getKey(), metaForm.getKey());

			MetaUICheckRuleCollection checkRules = metaForm.getUICheckRuleCollection();
			if (checkRules != null) {
				for (MetaUICheckRule checkRule : checkRules) {
					checkRule.setErrorInfo(MetaUtil.getFormLocaleString(appProxy.getMetaFactory(), appData.getLocale(),
							metaForm.getKey(), "Error", checkRule.getStringID(), checkRule.getErrorInfo()));
				}
			}
		}

		// The document and operation adapter are in place before any component builder runs.
		this.form.newDocument();
		OperationAdapter adapter = new OperationAdapter(this.form);
		form.setOperationAdapter(adapter);

		// 创建组件
		for (int i = 0; i < this.metaForm.getMetaBody().size(); i++) {
			// Only MetaBlock entries produce components, and processMetaData runs on each block
			// root before it is built. The first root block that yields a component becomes the
			// form root; later root blocks never replace it.
			AbstractMetaObject metaObject = this.metaForm.getMetaBody().get(i);
			if (metaObject instanceof MetaBlock) {
				MetaBlock metaBlock = (MetaBlock) metaObject;
				MetaComponent metaRoot = metaBlock.getRoot();
				UIBuilderMap.getBuilder(metaRoot).processMetaData(this.form, null, metaRoot);
				BaseComponent component = this.loadComponent(null, metaRoot);
				if (metaBlock.isRoot() && component != null && this.form.getRoot() == null) {
					this.form.setRoot(component);
				}
			}
		}

		// A null answer counts as true. If none of the form, project (project key) and common
		// (null key) definitions exists, the flag becomes null rather than false; only an explicit
		// false sets false.
		Boolean hasNavigationBar = MetaUtil.hasNavigationBar(this.form);
		if (hasNavigationBar == null || hasNavigationBar) {
			MetaNavigationBar formMetaBar = this.metaForm.getMetaNavigation();
			MetaNavigationBar projectMetaBar = null;
			MetaNavigationBar commonMetaBar = null;

			IMetaFactory factory = this.form.getAppProxy().getMetaFactory();

			MetaMobileDef mobileDef = factory.getMobileDef(this.metaForm.getProject().getKey());
			if (mobileDef != null) {
				projectMetaBar = mobileDef.getNavigationBar();
			}

			mobileDef = factory.getMobileDef(null);
			if (mobileDef != null) {
				commonMetaBar = mobileDef.getNavigationBar();
			}

			if (formMetaBar == null && projectMetaBar == null && commonMetaBar == null) {
				this.form.setHasNavigationBar(null);
			} else {
				NavigationBar navigationBar = new NavigationBarBuilder(this.form,
						formMetaBar,
						projectMetaBar,
						commonMetaBar
				).build();
				this.form.setNavigationBar(navigationBar);
				this.form.setHasNavigationBar(true);

			}
		} else {
			this.form.setHasNavigationBar(false);
		}

		// Runs only after every component and the bar exist.
		form.initForm();
		FormParasUtil.processCallParas(parent, form);

		Map<String, RadioGroup> radioGroupMap = form.getGroupMap();
		if (radioGroupMap != null) {
			// Every radio group collected while building must have a head; the first group without
			// one aborts the build, with its key in the error.
			for (Map.Entry<String, RadioGroup> entry : radioGroupMap.entrySet()) {
				if (entry.getValue().getGroupHead() == null) {
					throw new ViewException(ViewException.RADIO_GROUP_NOT_DEFINE_HEAD, new ErrorInfo(R.string.RadioGroupNotDefineHead, new Object[] { entry.getKey() }));
				}
			}
		}

		registerContainerForm(this.form, this.container);

		return this.form;
	}

	/**
	 * Builds one tree, then walks every head component on the form so far, not only this tree's.
	 * Each one gets its callback by meta key and its buddy by ID. Because this runs once per
	 * block, components from earlier blocks are visited again on each later call.
	 */
	private BaseComponent loadComponent(IListComponent parent, MetaComponent meta) throws Exception {
		BaseComponent comp = (BaseComponent) UIBuilderMap.getBuilder(meta).build(meta, this.form, parent);

		HashMap<String, String> mapCallback = ModalCallbackUtil.split(this.callbackList);
		for (int i = 0; i < this.form.getLookup().getHeadComponentCount(); i++) {
			IComponent component = this.form.getLookup().getHeadComponent(i);
			MetaComponent metaComp = component.getMetaComp();
			// -------处理Callback-----
			if (mapCallback != null) {
				// HashMap.get yields null for a key with no entry, and that null is what
				// regCallback receives.
				String callback = mapCallback.get(metaComp.getKey());
				((BaseComponent) component).regCallback(callback);
			}
			// -------处理Buddy-----
			String buddyKey = metaComp.getBuddyKey();
			// The owner gets the buddy object and the buddy is only flagged; nothing is linked
			// when the key does not resolve.
			if (TextUtils.isEmpty(buddyKey) == false) {
				IComponent buddy = this.form.getIDLookup().getHeadComponent(buddyKey);
				if (buddy != null) {
					component.setBuddy(buddy);
					buddy.setBuddy(true);
				}
			}
		}

		return comp;
	}

	/**
	 * Uses the default operation state and no callback list.
	 */
	public static IForm buildForm(IAppProxy appProxy, IForm parent, MetaForm metaForm, IContainer container)
			throws Exception {
		FormBuilder builder = new FormBuilder();
		builder.setParent(parent);
		builder.setMetaForm(metaForm);
		builder.setContainer(container);
		builder.setAppProxy(appProxy);

		IForm toBuild = builder.newEmpty();
		builder.build(toBuild);
		return toBuild;
	}

	/**
	 * Walks outward: each enclosing container's form registers this form's id, then the walk
	 * recurses on that form's container until a null container ends it. Form F in container C1,
	 * whose form sits in C2, is registered by both container forms.
	 */
	private static void registerContainerForm(IForm form, @Nullable IContainer container) {
		if (container == null) {
			return;
		}
		IForm containerForm = container.getForm();
		containerForm.registerContainerFormID(form.getId());
		registerContainerForm(form, containerForm.getContainer());
	}
}
