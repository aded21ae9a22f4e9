/*
 * Shows one form per tab item. A TabGroup built from the meta renders a TabLayout, and a frame
 * holds the forms as child fragments of the owning form's fragment. Forms are created lazily into
 * a slot per item. Switching hides the previous fragment and adds or shows the selected one, so
 * earlier forms stay alive. Tab events are posted to the main looper, and only the last selected
 * index is handled. Each switch goes through LoginCallback: its first runnable updates curIndex
 * and commits, and select actions run only when the switch did not come from a refresh. Fragment
 * tags are the meta key followed by the form key.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.container;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.compat.TabLayout;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.container.MetaContainer;
import com.vellelia.yeslibrary.ui.app.FormFragment;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ITabIndexSelectable;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.LoginCallback;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

public class TabContainer extends BaseComponent<MetaContainer, ILinearLayoutImpl, Void> implements
									IContainer,
									TabLayout.OnTabSelectedListener,
									ITabIndexSelectable {

	/**
	 * Built in the constructor from meta.getTabGroup() and linked back with setTabContainer; it
	 * owns the TabLayout view and the tab selection state.
	 */
	private final TabGroup tabGroup;
	/**
	 * Id of the content frame; addForm uses it as the fragment container view id.
	 */
	private final int contentID;

	/**
	 * For a container key "orders" this is "__ordersTabGroup__"; loadMeta, bind and unbind use it
	 * to find the TabLayout inside impl.
	 */
	private final String tabGroupTag;

	/**
	 * Null means no tab form is shown. It is set by the first runnables of selectNewForm and
	 * selectExistForm and cleared by selectSameForm and unSelectAll.
	 */
	@Nullable
	private Integer curIndex;
	/**
	 * One slot per tab item, indexed by the tab's Integer tag; a slot stays null until
	 * selectNewForm's runnable stores the created form, and failure paths reset it to null.
	 */
	private final IForm[] forms;
	/**
	 * 非点击引起的Tab切换事件时，不应该执行selectAction
	 */
	private boolean onRefreshSelect = false;
	private final Handler handler;
	/**
	 * Latest index passed to onTabSelected. Each posted runnable compares against it, so after
	 * quick taps on 1 then 2 only the work for 2 runs.
	 */
	@Nullable
	private Integer lastSelectIndex;

	public TabContainer(MetaContainer meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
		MetaComponent metaTab = meta.getTabGroup();
		// The builder for the tab group meta must return a TabGroup, or this cast throws.
		this.tabGroup = (TabGroup) UIBuilderMap.getBuilder(metaTab).build(metaTab, form, parent);
		this.tabGroup.setTabContainer(this);
		this.contentID = AppProxyHelper.generateId();
		this.tabGroupTag = "__" + getKey() + "TabGroup__";
		// Its length is fixed from the item count here, so every tab index must stay below it.
		this.forms = new IForm[meta.getTabGroup().getItemCollection().size()];
		this.handler = new Handler(Looper.getMainLooper());
	}

	@Override
	public int getComponentType() {
		return ControlType.CONTAINER;
	}

	@Override
	public IContainer getParentContainer() {
		return this.form.getContainer();
	}

	@Override
	protected void onCreateImpl(@NonNull ILinearLayoutImpl impl) throws Exception {
		super.onCreateImpl(impl);

		impl.setOrientation(LinearLayout.VERTICAL);

		// When createView returns null, only the frame is added below.
		TabLayout tabLayout = (TabLayout) this.tabGroup.createView(impl.getContext());
		if (tabLayout != null) {
			tabLayout.setTag(this.tabGroupTag);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams
							.WRAP_CONTENT
			);
			impl.addView(tabLayout, lp);
		}

		// Zero height with weight 1 makes the frame take all vertical space the tab bar leaves.
		LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				0,
				1.0f
		);
		int direction = this.meta.getTabGroup().getDirection();
		FrameLayout frame = new FrameLayout(impl.getContext());
		frame.setId(this.contentID);
		// 方向为1时内容区放在Tab栏之前
		if (direction == 1) {
			impl.addView(frame, 0, lp);
		} else {
			impl.addView(frame, lp);
		}

		// Draws the divider drawable between the tab bar and the frame.
		impl.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		impl.setDividerDrawable(ContextCompat.getDrawable(impl.getContext(), R.drawable.tab_container_divider));
	}

	@Override
	protected void onLoadMeta(@NonNull ILinearLayoutImpl impl, MetaContainer meta) throws Exception {
		super.onLoadMeta(impl, meta);
		TabLayout tabLayout = (TabLayout) impl.findViewWithTag(this.tabGroupTag);
		this.tabGroup.loadMeta(tabLayout);
	}

	@Override
	protected void beforeRefreshImpl() {
		super.beforeRefreshImpl();
		// The tab group is refreshed before onRefreshImpl, which reads its item visibility.
		this.tabGroup.refreshImpl();
	}

	@Override
	protected void onRefreshImpl(@NonNull ILinearLayoutImpl impl) {
		super.onRefreshImpl(impl);

		// 如果是初次刷新，主动选择第一个有效的TabItem
		Integer index = null;
		// For example, if item 0 is hidden and item 1 is visible, index becomes 1; if no item is
		// visible, nothing is selected.
		if (this.curIndex == null) {
			int size = this.tabGroup.getMetaComp().getItemCollection().size();
			for (int i = 0; i < size; i++) {
				if (this.tabGroup.isTabItemVisible(i)) {
					index = i;
					break;
				}
			}
		} else {
			index = this.curIndex;
		}
		if (index != null) {
			// True only during this synchronous selectIndex. onTabSelected captures it before
			// posting, so refresh-driven switches skip postSelectAction and onTabReselected
			// ignores them.
			this.onRefreshSelect = true;
			this.selectIndex(index);
			this.onRefreshSelect = false;
		}
	}

	@Override
	protected void onBindImpl(@NonNull ILinearLayoutImpl impl) {
		super.onBindImpl(impl);
		TabLayout tabLayout = (TabLayout) impl.findViewWithTag(this.tabGroupTag);
		this.tabGroup.bindView(tabLayout);
		// Registered after bindView, and removed again in onUnBindImpl.
		tabLayout.addOnTabSelectedListener(this);
	}

	@Override
	protected void onUnBindImpl(@NonNull ILinearLayoutImpl impl) {
		super.onUnBindImpl(impl);
		this.tabGroup.unBindImpl();
		TabLayout tabLayout = (TabLayout) impl.findViewWithTag(this.tabGroupTag);
		tabLayout.removeOnTabSelectedListener(this);
	}

	// ----------------------------------------------------------------
	// no-support
	// ----------------------------------------------------------------

	@Override
	public void add(IForm form) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IForm remove(IForm form) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean supportAdd() {
		return false;
	}

	@Override
	public boolean supportRemove() {
		return false;
	}

	@Nullable
	@Override
	public IForm getCurrentForm() {
		return this.curIndex == null ? null : this.forms[this.curIndex];
	}

	@Nullable
	@Override
	public IForm getActiveForm() {
		return this.getCurrentForm();
	}

	@Override
	public int getID() {
		return this.contentID;
	}

	// ----------------------------------------------------------------
	// TabSelectListener
	// ----------------------------------------------------------------

	@Override
	// 通过Tab点击，手动Fragment Tab切换
	public void onTabSelected(TabLayout.Tab t) {
		final Fragment fgm = this.form.getAndroidProxy().getFragment();
		if (fgm == null) {
			return;
		}
		// The tab's tag is read as its item index into forms.
		final int selectIndex = (Integer) t.getTag();

		this.lastSelectIndex = selectIndex;
		// Captured now because onRefreshSelect is reset right after selectIndex returns, before
		// the posted runnable runs.
		final boolean onRefresh = this.onRefreshSelect;
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				// 异步执行，只处理最后一次选中的Tab
				if (lastSelectIndex != selectIndex) {
					return;
				}

				// No form yet means create one. The same index as the current form goes to
				// selectSameForm. Anything else shows a form already built.
				if (forms[selectIndex] == null) {
					selectNewForm(fgm, selectIndex, onRefresh);
				} else if (curIndex != null && curIndex == selectIndex) {
					selectSameForm(fgm);
				} else {
					selectExistForm(fgm, selectIndex, onRefresh);
				}
			}
		});

	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		// 如果此时ReSelect，可能并未真正进行选中前端显示的Fragment
		if (this.onRefreshSelect) {
			return;
		}
		Fragment fgm = this.form.getAndroidProxy().getFragment();
		if (fgm == null) {
			return;
		}
		int selectIndex = (Integer) tab.getTag();

		// Reselect repeats the selection when the tab has no form, or its fragment is not found
		// under the prefixed tag.
		IForm selectForm = forms[selectIndex];
		if (selectForm == null || findFragmentByTag(fgm.getChildFragmentManager(), selectForm.getKey()) == null) {
			onTabSelected(tab);
		}
	}

	// ----------------------------------------------------------------
	// ITabIndexSelectable
	// ----------------------------------------------------------------

	@Override
	public void selectIndex(int index) {
		this.tabGroup.selectIndex(index);
	}

	@Override
	public int getTabIndex() {
		return this.tabGroup.getTabIndex();
	}

	private void selectNewForm(final Fragment fgm, final int selectIndex, final boolean onRefresh) {
		try {
			// The form key comes from the tab item at selectIndex; the form gets this container
			// and the owning form's id.
			final IForm newForm = DefaultApplication
					.getAppProxy(fgm.getContext())
					.newForm(this.meta.getTabGroup().getItemCollection().get(selectIndex).getFormKey(), this, this.form.getId());
			new LoginCallback(fgm, this.form, newForm, new Runnable() {
				@Override
				public void run() {
					// The previously current form is only hidden, not removed, so its fragment and
					// state remain for later switches.
					IForm showForm = null;
					if (curIndex != null) {
						showForm = forms[curIndex];
					}
					FragmentManager fm = fgm.getChildFragmentManager();
					// The slot and curIndex change inside the runnable, so the second runnable
					// sees the old curIndex.
					forms[selectIndex] = newForm;
					curIndex = selectIndex;
					Fragment show = FormFragment.newInstance(newForm.getId());

					FragmentTransaction ft = fm.beginTransaction();
					if (showForm != null) {
						String hft = showForm.getKey();

						Fragment hf = findFragmentByTag(fm, hft);
						if (hf != null) {
							ft.hide(hf);
						}
					}
					addForm(ft, contentID, show, newForm.getKey());

					ft.commit();

					if (!onRefresh) {
						tabGroup.postSelectAction(selectIndex);
					}
				}
			}, new Runnable() {
				@Override
				public void run() {
					// The slot was never filled, so the tab stays uncreated. The bar goes back to
					// the still-current tab only if that tab is visible.
					newForm.destroy();

					// 如果加载失败，使用失败后当前的实际curTab
					if (curIndex != null && tabGroup.isTabItemVisible(curIndex)) {
						tabGroup.selectIndex(curIndex);
					}
				}
			});
		} catch (Exception e) {
			DialogHelper.showError(fgm.getActivity(), e);
		}
	}

	private void selectExistForm(final Fragment fgm, final int selectIndex, final boolean onRefresh) {
		final IForm show = forms[selectIndex];
		// Evaluated now, at call time, not when the runnable runs.
		final IForm hide = this.curIndex == null ? null : forms[this.curIndex];

		new LoginCallback(fgm, this.form, show, new Runnable() {
			@Override
			public void run() {
				curIndex = selectIndex;

				FragmentManager fm = fgm.getChildFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				if (hide != null) {
					Fragment f = findFragmentByTag(fm, hide.getKey());
					if (f != null) {
						ft.hide(f);
					}
				}
				Fragment f = findFragmentByTag(fm, show.getKey());
				// No fragment exists under the prefixed tag, so a fresh FormFragment for the
				// stored form is added.
				if (f == null) {
					Fragment showFragment = FormFragment.newInstance(show.getId());
					addForm(ft, contentID, showFragment, show.getKey());
				} else {
					ft.show(f);
				}
				ft.commit();

				if (!onRefresh) {
					tabGroup.postSelectAction(selectIndex);
				}
			}
		}, new Runnable() {
			@Override
			public void run() {
				show.destroy();
				// Clearing the slot sends the next selection of this tab to selectNewForm.
				forms[selectIndex] = null;

				// 如果加载失败，使用失败后当前的实际curTab
				if (curIndex != null) {
					tabGroup.selectIndex(curIndex);
				}
			}
		});
	}

	private void selectSameForm(final Fragment fgm) {
		final IForm showForm = this.curIndex == null ? null : this.forms[this.curIndex];
		if (showForm != null) {
			// No first runnable is given. The second one removes the fragment if found, otherwise
			// destroys the form, then clears the slot and curIndex so the tab is built anew next
			// time.
			new LoginCallback(fgm, this.form, showForm, null, new Runnable() {
				@Override
				public void run() {
					FragmentManager fm = fgm.getChildFragmentManager();
					Fragment f = findFragmentByTag(fm, showForm.getKey());
					if (f != null) {
						fm.beginTransaction().remove(f).commit();
					} else {
						showForm.destroy();
					}
					// curIndex is read when the runnable runs, not when selectSameForm was called.
					forms[curIndex] = null;
					curIndex = null;
				}
			});
		} else {
			// 该分支目前不应该存在
			throw new RuntimeException();
		}
	}

	/**
	 * Hides the shown fragment but keeps its form in forms. Selecting that tab again finds
	 * curIndex null and a filled slot, so selectExistForm shows the existing fragment.
	 */
	void unSelectAll() {
		if (this.curIndex != null && this.forms[this.curIndex] != null) {
			// 隐藏当前显示的Fragment
			Fragment fgm = this.form.getAndroidProxy().getFragment();
			if (fgm != null) {
				FragmentManager fm = fgm.getChildFragmentManager();
				Fragment curFragment = findFragmentByTag(fm, this.forms[this.curIndex].getKey());
				if (curFragment != null) {
					fm.beginTransaction().hide(curFragment).commit();
				}
			}
		}
		this.curIndex = null;
	}

	// Fragment的tag以meta.key为前缀
	private void addForm(FragmentTransaction ft, @IdRes int containerViewId, Fragment fragment,
			@Nullable String tag) {
		// Meta key "tabs" plus form key "F1" gives the tag "tabsF1"; findFragmentByTag builds the
		// same string, so both must stay in step.
		ft.add(containerViewId, fragment, meta.getKey() + tag);
	}

	private Fragment findFragmentByTag(FragmentManager fm, String tag) {
		return fm.findFragmentByTag(this.meta.getKey() + tag);
	}
}
