package com.vellelia.yeslibrary.meta.form.component.control.refresh;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

/**
 * Pull-to-refresh wrapper (RefreshControl) around one root component. The RefreshHeader script
 * runs when the user pulls at the start, the RefreshFooter script when loading more at the end;
 * Orientation (OrientationType, vertical by default) is the pull direction.
 */
public class MetaRefreshControl extends MetaComponent {

	public static final String TAG_NAME = "RefreshControl";

	private int orientation = OrientationType.Vertical;

	private MetaRefreshHeader header = null;

	private MetaRefreshFooter footer = null;

	private MetaComponent rootComp = null;

	@Override
	public int getControlType() {
		return ControlType.REFRESHCONTROL;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public int getOrientation() {
		return this.orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public MetaRefreshHeader getHeader() {
		return this.header;
	}

	public void setHeader(MetaRefreshHeader header) {
		this.header = header;
	}

	public MetaRefreshFooter getFooter() {
		return this.footer;
	}

	public void setFooter(MetaRefreshFooter footer) {
		this.footer = footer;
	}

	public MetaComponent getRootComp() {
		return this.rootComp;
	}

	public void setRootComp(MetaComponent rootComp) {
		this.rootComp = rootComp;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		addAll2(list, this.rootComp, this.header, this.footer);
	}

	/**
	 * RefreshHeader and RefreshFooter are the scripts, the shared component children go to the
	 * base, and any other element is the root component (an unknown tag fails in the factory).
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaRefreshHeader.TAG_NAME.equals(tagName)) {
			this.header = new MetaRefreshHeader();
			result = this.header;
		} else if (MetaRefreshFooter.TAG_NAME.equals(tagName)) {
			this.footer = new MetaRefreshFooter();
			result = this.footer;
		} else {
			result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
			if (result == null) {
				this.rootComp = MetaComponentFactory.getInstance().newComponent(tagName);
				result = this.rootComp;
			}
		}
		return result;
	}

	/**
	 * A refresh control without a root component is an error (112), as for other one-root
	 * containers.
	 */
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		if (this.rootComp == null) {
			throw new MetaException(MetaException.NO_ROOT_CONTROL, new ErrorInfo(R.string.NoRootControl, this.key));
		}
		this.rootComp.doPostProcess(flag, callback);
	}

	@Override
	public MetaRefreshControl clone() {
		MetaRefreshControl newObject = (MetaRefreshControl) super.clone();
		newObject.setOrientation(this.orientation);
		newObject.setHeader(this.header == null ? null : this.header.clone());
		newObject.setFooter(this.footer == null ? null : this.footer.clone());
		newObject.setRootComp(this.rootComp == null ? null : this.rootComp.clone());
		return newObject;
	}

	@Override
	public MetaRefreshControl newInstance() {
		return new MetaRefreshControl();
	}
}
