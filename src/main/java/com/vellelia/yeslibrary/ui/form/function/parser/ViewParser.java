/*
 * Evaluates form scripts and answers the parser's questions about the form. It wraps a Parser
 * built on the shared ViewFunctionImplMap. Every entry point that takes a context fills the gaps
 * in the same order: a missing context becomes a ViewEvalContext for this form, any hack then
 * modifies that context, and a missing scope becomes a new EvalScope(null). Variable reads and
 * writes, macros, loops, functions called on objects, and object prefixes (self, parent, root,
 * container keys and heap variables) are resolved against this form, its ID lookup and the scope's
 * heap.
 */
package com.vellelia.yeslibrary.ui.form.function.parser;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.common.MetaMacro;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.parser.AsyncEvaluator;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.Heap;
import com.vellelia.yeslibrary.parser.Item;
import com.vellelia.yeslibrary.parser.Parser;
import com.vellelia.yeslibrary.parser.SyntaxTree;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEval;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IEvalEnv;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.parser.base.IFunImpl;
import com.vellelia.yeslibrary.parser.base.IHackEvalContext;
import com.vellelia.yeslibrary.parser.base.IObjectLoop;
import com.vellelia.yeslibrary.parser.exception.ParserException;
import com.vellelia.yeslibrary.parser.function.AppDataObjectFunImplMap;
import com.vellelia.yeslibrary.parser.function.DataTableFunImplMap;
import com.vellelia.yeslibrary.parser.function.DocumentFunImplMap;
import com.vellelia.yeslibrary.parser.function.JSONArrayFunImplMap;
import com.vellelia.yeslibrary.parser.function.JSONObjectFunImplMap;
import com.vellelia.yeslibrary.parser.impl.DocumentValueImpl;
import com.vellelia.yeslibrary.parser.impl.IViewValueImpl;
import com.vellelia.yeslibrary.parser.impl.JSONObjectValueImpl;
import com.vellelia.yeslibrary.parser.impl.SetValueEvalDo;
import com.vellelia.yeslibrary.parser.impl.TableValueImpl;
import com.vellelia.yeslibrary.parser.impl.ViewValueImpl;
import com.vellelia.yeslibrary.parser.impl.loop.ListViewLoop;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewParser implements IEval, IEvalEnv {
	
	/**
	 * The form that default contexts, component lookups and the default value accessor are built
	 * on.
	 */
	private IForm form;
	private Parser parser;
	/**
	 * Handles names with no object prefix, and prefixes that are not heap variables.
	 */
	private ViewValueImpl defaultValueImpl;
	
	public ViewParser(IForm form) {
		this.form = form;
		this.parser = new Parser(ViewFunctionImplMap.getViewInstance());
		this.defaultValueImpl = new ViewValueImpl(form);
	}
	
	/**
	 * Only type 0 is evaluated; any other type returns null without parsing. The context is filled
	 * in before the hack runs, so the hack always receives a non-null context.
	 */
	@Override
	public Object eval(int type, String script, IEvalContext evalContext, IHackEvalContext hack,
			IAsyncListener aSyncListener, EvalScope scope) throws Exception {
		Object result = null;
		if (type == 0) {
			SyntaxTree syntaxTree = new SyntaxTree();
			if (evalContext == null) {
				evalContext = new ViewEvalContext(this.form);
			}
			if (hack != null) {
				hack.hack(evalContext);
			}
			if (scope == null) {
				scope = new EvalScope(null);
			}
			result = this.parser.eval(this, script, syntaxTree, evalContext, aSyncListener, scope);
		}
		return result;
	}
	
	/**
	 * Parses the script now but does not run it. Instead it returns an AsyncEvaluator already
	 * bound to the context and listener, and the caller drives that evaluator. Any type other than
	 * 0 yields null.
	 */
	@Override
	public AsyncEvaluator prepare(int type, String script, IEvalContext evalContext, IHackEvalContext hack, IAsyncListener asyncListener,
			EvalScope scope) throws Exception {
		AsyncEvaluator evaluator = null;
		if (type == 0) {
			if (evalContext == null) {
				evalContext = new ViewEvalContext(this.form);
			}
			if (hack != null) {
				hack.hack(evalContext);
			}
			if (scope == null) {
				scope = new EvalScope(null);
			}
			SyntaxTree tree = new SyntaxTree();
			this.parser.parse(script, tree);
			evaluator = new AsyncEvaluator(ViewFunctionImplMap.getViewInstance(), this, tree, scope);
			evaluator.setListener(asyncListener);
			evaluator.setEvalContext(evalContext);
		}		
		return evaluator;
	}

	/**
	 * Runs a tree that has already been parsed, so it has no type check and does no parsing.
	 */
	@Override
	public Object eval(SyntaxTree tree, IEvalContext evalContext, IHackEvalContext hack, IAsyncListener aSyncListener,
			EvalScope scope) throws Exception {
		if (evalContext == null) {
			evalContext = new ViewEvalContext(this.form);
		}
		if (hack != null) {
			hack.hack(evalContext);
		}
		if (scope == null) {
			scope = new EvalScope(null);
		}
		return this.parser.eval(this, tree, evalContext, aSyncListener, scope);
	}
	
	/**
	 * Same defaults as eval, but the parser returns an IDelayDo instead of a finished value.
	 */
	@Override
	public IDelayDo evalEx(int type, String script, IEvalContext evalContext, IHackEvalContext hack,
			IAsyncListener aSyncListener, EvalScope scope) throws Exception {
		IDelayDo result = null;
		if (type == 0) {
			SyntaxTree tree = new SyntaxTree();
			if (evalContext == null) {
				evalContext = new ViewEvalContext(this.form);
			}
			if (hack != null) {
				hack.hack(evalContext);
			}
			if (scope == null) {
				scope = new EvalScope(null);
			}
			result = this.parser.evalEx(this, script, tree, evalContext, aSyncListener, scope);
		}
		return result;
	}

	/**
	 * Example: with an empty object, "id" is read from the form by the default accessor. With
	 * object "dt" holding a DataTable in the heap, a TableValueImpl is made on the first read and
	 * reused afterwards. An object name not in the heap falls back to the default accessor.
	 */
	@Override
	public Object getValue(IEvalContext evalContext, EvalScope scope, String object, String id) throws Exception {
		Object result = null;
		if (object == null || object.isEmpty() == true) {
			result = this.defaultValueImpl.getValue(this.form, (ViewEvalContext)evalContext, object, id);
		}
		else {
			Heap heap = scope.getHeap();
			if (heap.containVariable(object) == true) {
				Object var = heap.getVariable(object);
				Object para = scope.getPara(object);
				IViewValueImpl valueImpl = null;
				// The accessor is cached in the scope under the object name. Later reads use it
				// while the variable still holds a value of the type it was made for.
				if (para != null && SetValueEvalDo.fitsTarget(para, var)) {
					valueImpl = (IViewValueImpl)para;
				}
				else {
					// Only DataTable, Document and JSONObject variables get an accessor, and any
					// other type leaves valueImpl null.
					if (var instanceof DataTable) {
						valueImpl = new TableValueImpl();
					}
					else if (var instanceof Document) {
						valueImpl = new DocumentValueImpl();
					}
					else if (var instanceof JSONObject) {
						valueImpl = new JSONObjectValueImpl();
					}
					scope.addPara(object, valueImpl);
				}
				// A variable of an unsupported type is reported as error 7, with the object name.
				if (valueImpl == null) {
					throw new ParserException(7, new ErrorInfo(R.string.ValueObjectNull, object));
				}
				result = valueImpl.getValue(var, (ViewEvalContext) evalContext, object, id);
			}
			else {
				result = this.defaultValueImpl.getValue(this.form, (ViewEvalContext)evalContext, object, id);
			}
		}
		return result;
	}
	
	/**
	 * Nothing is written here. The returned SetValueEvalDo performs the write later, with the
	 * default accessor available to it.
	 */
	@Override
	public IDelayDo setValue(IEvalContext evalContext, EvalScope scope, String object, String id, Object value,
			IExecutor executor) throws Exception {
		SetValueEvalDo delayDo = new SetValueEvalDo(this.form, evalContext, executor, scope, object, id, value);
		delayDo.setDefaultValueImpl(this.defaultValueImpl);
		return delayDo;
	}
	
	@Override
	public Object checkMacro(IEvalContext evalContext, String name) throws Exception {
		Object macro = null;
		// The macro is looked up on the form of the evaluating context, which can differ from this
		// parser's form. Any other context uses this parser's form.
		IForm tempForm = evalContext instanceof ViewEvalContext ? ((ViewEvalContext)evalContext).getForm() : this.form;
		// Without a form, the lookup is skipped and null is returned.
		if (tempForm != null) {
			MetaForm metaFom = tempForm.getMetaForm();
			IMetaFactory metaFactory = tempForm.getAppProxy().getAppData().getMetaFactory();
			macro = MetaUtil.findMacro(metaFactory, metaFom, name);
		}
		return macro;
	}
	
	/**
	 * Binds the macro's declared parameters by position as variables in the caller's scope heap,
	 * then parses the macro body into a new tree. Example: parameters [a, b] with arguments [1, 2,
	 * 3] bind a=1 and b=2 and ignore the 3, while fewer arguments than parameters throw. The
	 * result is null for a null macro, empty content, or a failed parse.
	 */
	@Override
	public SyntaxTree evalMacroTree(IEvalContext evalContext, EvalScope scope, String name, Object macro, Object[] arguments, IExecutor executor) throws Exception {
		MetaMacro metaMacro = (MetaMacro)macro;
		if (metaMacro != null) {
			SyntaxTree syntaxTree = new SyntaxTree();
			String[] args = metaMacro.getArgsList();
			if (args != null && args.length > 0) {
				if (args.length > arguments.length) {
					throw new RuntimeException("宏公式(" + name + ")参数异常");
				}
				Heap heap = scope.getHeap();
				for (int i = 0; i < args.length; i++) {
					heap.addVariable(args[i], arguments[i]);	
				}
			}
			String content = metaMacro.getContent();
			// A tree is returned only when there is content and parse reports success.
			if (content != null && !content.isEmpty() && this.parser.parse(content, syntaxTree)) {
				return syntaxTree;
			}			
		}
		return null;
	}
	
	/**
	 * Runs a macro later through a form's chain queue rather than inline. The macro's result
	 * reaches parentFactor only when the chained task succeeds. Blank content returns at once and
	 * leaves parentFactor untouched.
	 */
	@Override
	public void evalMacro(Item parentFactor, IEvalContext aContext, Object macro,
			Object[] arguments) throws Exception {
		MetaMacro metaMacro = (MetaMacro)macro;
		if (metaMacro.getContent() == null || metaMacro.getContent().trim().isEmpty()) {
			return;
		}
		ViewEvalContext newContext;
		if (aContext instanceof ViewEvalContext) {
			newContext = (ViewEvalContext)aContext;
		}else{
			// A non-view context is wrapped in a context for this parser's form and kept as its
			// current context.
			IForm form = this.form;
			newContext = new ViewEvalContext(form);
			newContext.setCurrentContext(aContext);
		}
		EvalScope scope = newContext.getScope();
		if (scope == null) {
			// This fresh scope belongs only to the queued task, so the arguments bound below are
			// visible only there.
			scope = new EvalScope();
		}
		//如果有参数则将值记录到堆中
		String[] args = metaMacro.getArgsList();
		if (args != null && args.length > 0) {
			// Extra arguments are ignored, but too few throw before anything is queued.
			if (args.length > arguments.length) {
				throw new RuntimeException("宏公式(" + metaMacro.getKey() + ")参数异常");
			}
			Heap heap = scope.getHeap();
			for (int i = 0; i < args.length; i++) {
				heap.addVariable(args[i], arguments[i]);	
			}
		}
		ChainEvalTask task = new ChainEvalTask(this.form, newContext, scope, metaMacro.getContent()) {
			@Override
			public void successed(boolean resume, Object result) {
				parentFactor.setValue(result);
				super.successed(resume, result);
			}
		};
		// The task is queued on the form of the current context when that is a view context, and
		// otherwise on the context's own form.
		Object current = newContext.getCurrentContext();
		IForm chainForm = current instanceof ViewEvalContext ? ((ViewEvalContext)current).getForm() : newContext.getForm();
		chainForm.getChainQueue().push(task);
	}

	/**
	 * Only tk 0 builds a loop. Its expression is a component key, and anything after the first
	 * colon is split off, so "list1:x" loops over "list1". The split part is not used further.
	 * Case 0 falls into default, which only breaks. Components that are not lists, and any other
	 * tk, give null.
	 */
	@Override
	public IObjectLoop getLoop(IEvalContext aContext, String object, int tk, Object shellExpression) throws Exception {
		IObjectLoop objectLoop = null;
		switch(tk) {
		case 0:{
			String key = TypeConvertor.toString(shellExpression);
			int index = key.indexOf(":");
			String para = null; // TODO : 似乎没用到
			// index > 0 means a leading colon leaves the whole string as the key.
			if(index > 0){
				para = key.substring(index + 1, key.length());
				key = key.substring(0, index);
			}
			ComponentMetaData componentMetaData = this.form.getIDLookup().getMetaData(key);
			ViewEvalContext context = (ViewEvalContext) aContext;
			if(componentMetaData.isList()) {
				objectLoop = new ListViewLoop(context, ViewEvalContextHelper.findListComponent(context, key));
			}
		}
		default:
			break;
		}
		
		return objectLoop;
	}
	
	/**
	 * Parses without evaluating.
	 */
	@Override
	public SyntaxTree parser(String script) throws Exception {
		SyntaxTree ret = new SyntaxTree();
		this.parser.parse(script, ret);
		return ret;
	}
	
	/**
	 * Chooses a function map by the runtime type of the heap variable named by the object, such as
	 * a DataTable, Document, JSON object, JSON array or app data. Other types, and names not
	 * found, give null.
	 */
	@Override
	public IFunImpl evalFuncImpl(IEvalContext aContext, EvalScope scope, String object, String name) throws Exception {
		IFunImpl impl = null;
		Object v = scope.getHeap().getVariable(object);
		// The reserved names match in any case, so "Root" is retried as "root", the lowercase name
		// under which resolveObject stores the app data.
		if(v == null && (object.equalsIgnoreCase("root") || object.equalsIgnoreCase("self") || object.equalsIgnoreCase("parent"))){
			v = scope.getHeap().getVariable(object.toLowerCase());
		}
		if(v != null) {
			if (v instanceof DataTable) {
				impl = DataTableFunImplMap.getInstance().getFunctionImpl(name);
			}
			else if(v instanceof Document) {
				impl = DocumentFunImplMap.getInstance().getFunctionImpl(name);
			}
			else if (v instanceof JSONObject) {
				impl = JSONObjectFunImplMap.getInstance().getFunctionImpl(name);
			}
			else if (v instanceof JSONArray) {
				impl = JSONArrayFunImplMap.getInstance().getFunctionImpl(name);
			}
			else if (v instanceof IAppData) {
				impl = AppDataObjectFunImplMap.getInstance().getFunctionImpl(name);
			}
		}
		return impl;
	}
	
	/**
	 * Turns an object prefix into the context its members are evaluated in. Resolution is tried in
	 * this order: self, parent form, root app data, a container component's active form, and then
	 * any heap variable. If none match, the result is null.
	 */
	@Override
	public IEvalContext resolveObject(IEvalContext self, EvalScope scope, String object) throws Exception {
		IEvalContext newContext = null;
		if("self".equalsIgnoreCase(object)){
			newContext = self;
		}else if("parent".equalsIgnoreCase(object)){
			// The parent context carries on the caller's current context, unwrapped one level when
			// the caller is itself a view context.
			newContext = new ViewEvalContext(this.form.getParentForm());
			((ViewEvalContext)newContext).setCurrentContext(self instanceof ViewEvalContext ? ((ViewEvalContext)self).getCurrentContext() : self);
		}else if("root".equalsIgnoreCase(object)){
			newContext = new ViewObjectContext<IAppData>(this.form.getAppProxy().getAppData());
			// Storing root in the heap is what lets evalFuncImpl later find app data functions for
			// root.
			scope.getHeap().addVariable("root", this.form.getAppProxy().getAppData());
		}else{
			IDLookup idLookup = this.form.getIDLookup();
			IComponent component = idLookup.getHeadComponent(object);
			// 228: container component
			if(component != null && component.getComponentType() == ControlType.CONTAINER) {
				IContainer container = (IContainer) component;
			    IForm activeForm = container.getActiveForm();
			    if (activeForm == null) {
			    	throw new RuntimeException(this.form.getAppProxy().getString(R.string.exc_container_no_active_form, object));
			    }
	            ViewEvalContext viewEvalContext = new ViewEvalContext(activeForm);
	            viewEvalContext.setContainer((IContainer)component);
	            newContext = viewEvalContext;
				((ViewEvalContext)newContext).setCurrentContext(self instanceof ViewEvalContext ? ((ViewEvalContext)self).getCurrentContext() : self);
			}else{
				// Any other prefix resolves only when a heap variable of that name is non-null.
				Object v = scope.getHeap().getVariable(object);
				if(v != null){
					newContext = new ViewObjectContext<Object>(v);
				}
			}
		}
		return newContext;
	}

	@Override
	public Object evalObject(IEvalContext aContext, String object, String methodName, Object[] args) throws Exception {
		// Always null here: object calls are handled through evalFuncImpl and resolveObject
		// instead.
		return null;
	}
	
	@Override
	public void finish() {
    }
}
