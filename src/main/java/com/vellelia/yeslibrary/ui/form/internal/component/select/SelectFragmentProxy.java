/*
 * Shows a pop-up list for picking one or more items and writes the chosen value back to a form
 * component. onCreate finds the component from the fragment arguments and reads its current value,
 * the items and the editType. onCreateView and onViewCreated then inflate one of four layouts,
 * style it and build a single- or multi-choice adapter seeded with that value. A tap, a confirm or
 * finish button, or a dialog cancel in single mode writes the adapter's value through setComValue.
 * Cancel in multi mode and the home button close without writing.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.app.ResourceManager;
import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.RecyclerViewCompat;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;
import com.vellelia.yeslibrary.ui.css.CSSSelectViewInfo;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base for the pop-up choice lists. editType SIDESLIP builds a side-slip page and every other
 * value builds a dialog list; DROPDOWN also gets dropdown width bounds. isMulti picks a
 * multi-choice or single-choice adapter.
 */
public abstract class SelectFragmentProxy<I extends IItem, T extends Serializable, K extends BaseComponent>
		implements IPopFragmentProxy, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		SingleChoiceAdapter.OnItemClickListener, MultiChoiceAdapter.OnCheckStateListener {
	/**
	 * Key under which newBundle stores the item list and onCreate reads it back.
	 */
	private static final String EXTRA_SELECT_ITEMS = "items";

	public static final String EXTRA_SELECT_VALUE = "values";

	public static final String EXTRA_VIEW_INFO = "ViewInfo";

	public static final String EXTRA_LIST_ITEM = "ListItem";

    // 弹窗距屏幕两边距离(dp)
    private static final int DIALOG_MARGIN_LEFT_AND_RIGHT = 65;
    // 弹窗最大高度(dp)
    private static final int DIALOG_RECYCLER_VIEW_MAX_HEIGHT = 317;
    // 下拉框  最小宽度(dp)
    private static final int DROPDOWN_RECYCLER_VIEW_MIN_WIDTH = 175;
    // 下拉框  最大宽度(dp)
    private static final int DROPDOWN_RECYCLER_VIEW_MAX_WIDTH = 245;

	/**
	 * Adds the items and the "PopAnim" string on top of the form/component/row arguments. editType
	 * is not stored here, so onCreate's getInt("editType") yields 0 unless the caller puts that
	 * key itself.
	 */
	public static <I extends IItem> Bundle newBundle(int formId, @NonNull String compKey,
													 @Nullable Integer rowIndex, @NonNull ArrayList<I> items, String anim) {
		Bundle args = PopFragmentProxyHelper.newBundle(formId, compKey, rowIndex);
		args.putSerializable(EXTRA_SELECT_ITEMS, items);
		args.putString("PopAnim", anim);
		return args;
	}

	/**
	 * Set in onCreate and used later by the click and check callbacks, which receive no fragment
	 * argument.
	 */
	protected Fragment fgm;

	protected K component; // 控件对象

	protected IForm form;

	protected int editType;
	private ArrayList<I> items;
	/**
	 * The component's value when the list opens. onRecyclerViewCreated passes it to
	 * adapter.setCheck to mark the initial selection.
	 */
	@Nullable
	private T value;
	protected boolean isMulti;
	private boolean isRequired;

	/**
	 * Stays null until onViewCreated reaches onRecyclerViewCreated. The click, check and finish
	 * paths all read from it.
	 */
	protected SelectAdapter<I> adapter;

	/**
	 * Only assigned for a side-slip multi-choice page. It stays null in dialog mode.
	 */
	protected CheckBox selectAllCb;

	/**
	 * Empty until onCreateView reads it back from the container view. Child views and the adapters
	 * build their own test IDs from it.
	 */
	protected String testID = "";

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Fragment fragment, @Nullable Bundle savedInstanceState) {
		this.fgm = fragment;
		Bundle bundle = fragment.getArguments();
		if (bundle != null) {
			this.component = (K) PopFragmentProxyHelper.findComponent(fragment.getContext(), bundle);
			if (component == null) {
				return;
			}
			this.form = this.component.getForm();
			this.value = getValue();
			this.items = (ArrayList<I>) bundle.getSerializable(EXTRA_SELECT_ITEMS);
			this.isMulti = isMulti();
			this.isRequired = component.getMetaComp().isRequired();
			editType = bundle.getInt("editType");
		}
	}

	/**
	 * Picks one of four roots. Side-slip single, side-slip multi and dialog multi come from
	 * layouts. Dialog single is a bare RecyclerViewCompat, which onViewCreated then uses as the
	 * list itself.
	 */
	@Override
	public View onCreateView(Fragment fragment, LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		Activity act = fragment.getActivity();
		View view;
		if (editType == SelectEditType.SIDESLIP) {
			if (isMulti) {
				view = inflater.inflate(R.layout.component_select_sideslip_multi, container, false);
			} else {
				view = inflater.inflate(R.layout.component_select_sideslip_single, container, false);
			}
		} else {
			if (isMulti) {
				view = inflater.inflate(R.layout.component_select_list_multi, container, false);
			} else {
                view = new RecyclerViewCompat(act);
			}
		}

		// 设置 selectContainerView 的 testID
		TestIDUtils.setTestViewID(view, component, editType == SelectEditType.SIDESLIP ? "Sideslip" : "Dialog");
		// Read back after setting so later children derive their IDs from the ID the view actually
		// holds.
		this.testID = TestIDUtils.getTestViewID(view);

		return view;
	}

	@Override
	public void onViewCreated(Fragment fragment, View view, @Nullable Bundle savedInstanceState) {
	    // When no root is found, nothing below runs, so adapter is never created.
	    View rootView = AppProxyHelper.getFragmentRootView(view);
	    if (rootView == null) {
            return;
        }

        final CSSSelectViewInfo viewInfo = getSelectViewInfo();

        Drawable separator = CSSAttrsHelper.newSeparatorDrawable(fragment.getContext(), viewInfo);

        // Only a LinearLayoutCompat root can show this separator between its children. The
        // single-choice dialog root is a RecyclerView and skips this step.
        if (rootView instanceof LinearLayoutCompat) {
            ((LinearLayoutCompat) rootView).setDividerDrawable(separator);
        }
        RecyclerView rv;
        if (editType == SelectEditType.SIDESLIP) { // 侧滑界面
            rv = rootView.findViewById(R.id.select_sideslip_rv);
            CSSAttrsHelper.loadSelectViewInfo(rv, viewInfo);

            if (isMulti) { // 多选
                selectAllCb = rootView.findViewById(R.id.select_sideslip_select_all_cb);
                TextView finishTv = rootView.findViewById(R.id.select_sideslip_finish_tv);
                onSideSlipMultiViewCreated(selectAllCb, finishTv);
            }

			// 设置 List 的 testID
			TestIDUtils.setTestViewID(rv, testID, "List");
        } else { //普通
            if (isMulti) { // 多选
                rv = rootView.findViewById(R.id.select_list_multi_rv);
                LinearLayoutCompat buttonLayout = rootView.findViewById(R.id.select_list_multi_button_layout);
                TextView okTv = rootView.findViewById(R.id.select_list_multi_ok);
                TextView cancelTv = rootView.findViewById(R.id.select_list_multi_cancel);

                Drawable horizontalSeparator = CSSAttrsHelper.newSeparatorHorizontalDrawable(fragment.getContext(), viewInfo);
                buttonLayout.setDividerDrawable(horizontalSeparator);

                AttrsMap cancelButtonInfo = getCancelButtonInfo();
                AttrsMap confirmButtonInfo = getConfirmButtonInfo();
                ResourceManager manager = DefaultApplication.getAppProxy(fragment.getActivity()).getResourceManager();
                CSSViewInfo cancelViewInfo = CSSAttrsHelper.newBaseViewInfo(manager, cancelButtonInfo);
                CSSAttrsHelper.loadBaseViewInfo(cancelTv, cancelViewInfo, false);
                // The 16 and 1 passed here are the same for cancelTv, okTv and the side-slip
                // finishTv.
                CSSTextInfo cancelTextInfo = CSSAttrsHelper.newTextInfo(cancelButtonInfo, 16, 1);
                CSSAttrsHelper.loadTextInfo(cancelTv, cancelTextInfo);
                CSSViewInfo confirmViewInfo = CSSAttrsHelper.newBaseViewInfo(manager, confirmButtonInfo);
                CSSAttrsHelper.loadBaseViewInfo(okTv, confirmViewInfo, false);
                CSSTextInfo confirmTextInfo = CSSAttrsHelper.newTextInfo(confirmButtonInfo, 16, 1);
                CSSAttrsHelper.loadTextInfo(okTv, confirmTextInfo);
                okTv.setOnClickListener(this);
                cancelTv.setOnClickListener(this);

				// 设置 List 的 testID
				TestIDUtils.setTestViewID(rv, testID, "List");
				TestIDUtils.setTestViewID(okTv, testID, "OK");
				TestIDUtils.setTestViewID(cancelTv, testID, "Cancel");

            } else {
                // Single-choice dialog: the root made in onCreateView is the list, so there is no
                // button row to wire.
                rv = (RecyclerView) rootView;
            }

            // Caps the dialog list at 317dp so a long list scrolls instead of growing the dialog.
            if(rv instanceof RecyclerViewCompat) {
                int rvMaxHeight = MetricsUtil.dip2px(DIALOG_RECYCLER_VIEW_MAX_HEIGHT);
                ((RecyclerViewCompat) rv).setMaxHeight(rvMaxHeight);
            }
            CSSAttrsHelper.loadSelectViewInfo(rv, viewInfo);
        }

        // Keeps a dropdown between 175dp and 245dp wide. The maximum can only be applied to a
        // RecyclerViewCompat.
        if (editType == SelectStyle.DROPDOWN) {
            int rvMinWidth = MetricsUtil.dip2px(DROPDOWN_RECYCLER_VIEW_MIN_WIDTH);
            rv.setMinimumWidth(rvMinWidth);
            if(rv instanceof RecyclerViewCompat) {
                int rvMaxWidth = MetricsUtil.dip2px(DROPDOWN_RECYCLER_VIEW_MAX_WIDTH);
                ((RecyclerViewCompat) rv).setMaxWidth(rvMaxWidth);
            }
        }

        // Passes null for the left separator so the side-slip branch in onRecyclerViewCreated
        // builds one from the list-item style.
        onRecyclerViewCreated(fragment, rv, separator, null, viewInfo);

        // Must run after onRecyclerViewCreated, because that call is what assigns adapter.
        if (editType == SelectEditType.SIDESLIP) { // 侧滑界面
            adapter.setEmptyResourceID(R.layout.component_select_sideslip_list_empty_item);
        } else {
            adapter.setEmptyResourceID(R.layout.component_select_list_empty_item);
        }
	}

	/**
	 * Overridable list setup. Side-slip lists get a divider with a left separator plus the main
	 * one, while dialogs get the main separator only. separatorLeft is built here only when the
	 * caller passes null.
	 */
	protected void onRecyclerViewCreated(Fragment fragment, RecyclerView rv, Drawable separator, @Nullable Drawable separatorLeft, @Nullable CSSSelectViewInfo viewInfo) {
		FragmentActivity act = fragment.getActivity();
		rv.setLayoutManager(new LinearLayoutManager(act));
		CSSSelectListItem listItem = getListItem();
		RecyclerViewDivider divider;
		if (editType == SelectEditType.SIDESLIP) {
			if (separatorLeft == null) {
				separatorLeft = CSSAttrsHelper.newSeparatorLeftDrawable(act, viewInfo, listItem);
			}
			divider = new RecyclerViewDivider(separatorLeft, separator);
		} else {
			divider = new RecyclerViewDivider(separator);
		}
		rv.addItemDecoration(divider);
		if (isMulti) {
			this.adapter = new MultiChoiceAdapter<>(newUtils(), listItem, this.testID);
			// The check listener is attached only for side-slip. That is why onCheckedNumChanged
			// and onItemCountChanged only run when selectAllCb has been found.
			if (editType == SelectEditType.SIDESLIP) {
				((MultiChoiceAdapter<I>) adapter).setOnCheckListener(this);
			}
		} else {
			adapter = new SingleChoiceAdapter<>(newUtils(), listItem, this.testID, isRequired);
			((SingleChoiceAdapter<I>) adapter).setOnItemClickListener(this);
		}
		// Items must be set before setCheck, because SingleChoiceAdapter.setCheck resolves the
		// value against the adapter's list.
		adapter.setItems(items);
		adapter.setCheck(this.value);
		rv.setAdapter(adapter);
		// Item change animations are turned off below API 25.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
			//noinspection ConstantConditions
			rv.setItemAnimator(null);
		}
	}

	/**
	 * Wires the side-slip "select all" box and finish button. The check box gets a tinted check
	 * drawable, and the finish button uses the same confirm-button style as the dialog OK.
	 */
	protected void onSideSlipMultiViewCreated(CheckBox selectAllCb, TextView finishTv) {
		selectAllCb.setOnCheckedChangeListener(this);
		finishTv.setOnClickListener(this);
		Drawable selectAllDrawable = ViewAttrsUtils.getTintDrawable(fgm.getContext(),
				R.drawable.abc_btn_check_material, R.color.select_sideslip_multi_select_all_button_tint);
		selectAllCb.setCompoundDrawablesWithIntrinsicBounds(selectAllDrawable, null, null, null);
		AttrsMap confirmButtonInfo = getConfirmButtonInfo();
		ResourceManager manager = DefaultApplication.getAppProxy(fgm.getActivity()).getResourceManager();
		CSSViewInfo confirmViewInfo = CSSAttrsHelper.newBaseViewInfo(manager, confirmButtonInfo);
		CSSAttrsHelper.loadBaseViewInfo(finishTv, confirmViewInfo, false);
		CSSTextInfo confirmTextInfo = CSSAttrsHelper.newTextInfo(confirmButtonInfo, 16, 1);
		CSSAttrsHelper.loadTextInfo(finishTv, confirmTextInfo);

		// 设置 testID
        TestIDUtils.setTestViewID(selectAllCb, testID, "SelectAll");
        TestIDUtils.setTestViewID(finishTv, testID, "Finish");
    }

	@Override
	public void onActivityCreated(Fragment fragment, @Nullable Bundle savedInstanceState) {
		if (fragment instanceof DialogFragment) {
			// Only DIALOG is resized. The width is the window width minus 65dp on each side, and
			// the height wraps the content. Example: on a 1080px window where 65dp converts to
			// 130px, the width is 1080 - 260 = 820px.
			if (editType == SelectEditType.DIALOG) { // 弹窗
				Window window = ((DialogFragment) fragment).getDialog().getWindow();
				if (window != null) {
					WindowManager.LayoutParams attributes = window.getAttributes();
					attributes.width = ViewAttrsUtils.getWindowWidth(fragment.getActivity()) -
							2 * MetricsUtil.dip2px(DIALOG_MARGIN_LEFT_AND_RIGHT);
					attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
					window.setAttributes(attributes);
				}
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Fragment fragment, Menu menu, MenuInflater inflater) {

	}

	@Override
	public boolean onOptionsItemSelected(Fragment fragment, MenuItem item) {
		// Up/home on the side-slip page closes it without writing a value.
		if (item.getItemId() == android.R.id.home) {
			sideslipCancel(fragment.getActivity());
			return true;
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onDismiss(Fragment fragment, DialogInterface dialog) {

	}

    @Override
    public void onCancel(Fragment fragment, DialogInterface dialog) {
	    // Cancelling the dialog discards a multi-choice edit, but for single choice it commits the
	    // adapter's current choice. This is also the path a tapped item takes through onItemClick.
	    if (isMulti) {
            onDialogCancel(fragment);
        } else {
            onDialogFinish(fragment);
        }
    }


    @Override
	public void onStart(Fragment fragment) {

	}

	@Override
	public void onResume(Fragment fragment) {

	}

	@Override
	public void onPause(Fragment fragment) {

	}

	@Override
	public void onStop(Fragment fragment) {

	}

	@Override
	public void onDestroy(Fragment fragment) {

	}

	/**
	 * OK and Cancel dismiss the dialog after acting. Finish closes the side-slip activity after
	 * writing the value.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.select_sideslip_finish_tv) { // 侧滑界面点击结束
			sideslipFinish(fgm.getActivity());
		} else if (id == R.id.select_list_multi_ok) { // 弹窗点击确定
			onDialogFinish(fgm);
			if (fgm instanceof DialogFragment) {
				((DialogFragment) fgm).dismiss();
			}
		} else if (id == R.id.select_list_multi_cancel) { // 弹窗点击取消
			onDialogCancel(fgm);
			if (fgm instanceof DialogFragment) {
				((DialogFragment) fgm).dismiss();
			}
		}
	}

	/**
	 * Select-all box: checking marks every item and unchecking clears them all. The adapter drives
	 * this box back in onCheckedNumChanged.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 侧滑界面全选按钮
		if (adapter instanceof MultiChoiceAdapter) {
			MultiChoiceAdapter choiceAdapter = (MultiChoiceAdapter) adapter;
			if (isChecked) {
				choiceAdapter.checkAll();
			} else {
				choiceAdapter.checkNone();
			}

		}
	}

	@Override
	public void onItemClick(View view, int position) { // 单选模式 列表某一项点击
		// In a dialog, cancel() is used rather than dismiss(), so the value is written through the
		// single-choice branch of onCancel. On a side-slip page it goes straight to
		// sideslipFinish.
		if (fgm instanceof DialogFragment) {
            ((DialogFragment) fgm).getDialog().cancel();
        } else {
            Activity act = fgm.getActivity();
            sideslipFinish(act); // 走finish流程
        }
	}

	@Override
	public void onCheckedNumChanged(int checkedNum, int listCheckedNum) {
		// The listener is detached while syncing so setChecked does not loop back into checkAll or
		// checkNone. The box shows checked only when every item is checked and the list is not
		// empty. Example: 5 of 5 checked gives true, and 0 of 0 gives false.
		selectAllCb.setOnCheckedChangeListener(null);
		int itemCount = adapter.getDataSize();
		selectAllCb.setChecked(listCheckedNum == itemCount && itemCount != 0);
		selectAllCb.setOnCheckedChangeListener(this);
	}

	@Override
	public void onItemCountChanged(int itemCount) {
		// With no items, "select all" is disabled.
		selectAllCb.setEnabled(itemCount != 0);
	}

	/**
	 * @return 新建一个ItemUtils
	 */
	protected abstract IItemUtils<I> newUtils();

	private void onDialogFinish(Fragment fragment) {
		setComValue();
	}

	/**
	 * Does nothing: the component only changes through setComValue, so skipping it keeps the old
	 * value.
	 */
	private void onDialogCancel(Fragment fragment) {
	}

	protected void sideslipFinish(Activity act) {
		setComValue();
		act.finish();
	}

	/**
	 * Posts the adapter's current value for the component through a ChainTaskQueueEntry tied to
	 * the fragment, rather than setting it directly on the component.
	 */
	private void setComValue() {
		ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(fgm);
		entry.setValue(this.component, adapter.getValue(), true);
		entry.post();
	}

	protected void sideslipCancel(Activity act) {
		act.finish();
	}

	/**
	 * Builds the list container style from the subclass's getViewInfo attributes using the app's
	 * ResourceManager. This style feeds the separators and the list styling.
	 */
	@Nullable
	protected CSSSelectViewInfo getSelectViewInfo() {
		AttrsMap viewInfoAttrsMap = getViewInfo();
		IAppProxy proxy = DefaultApplication.getAppProxy(fgm.getActivity());
		ResourceManager manager = proxy.getResourceManager();
		return CSSAttrsHelper.newSelectViewInfo(manager, viewInfoAttrsMap);
	}

	/**
	 * Builds the row style from getListItemInfo. It is passed to the adapter and to the side-slip
	 * left separator.
	 */
	@Nullable
	private CSSSelectListItem getListItem() {
		AttrsMap listItemAttrsMap = getListItemInfo();
		IAppProxy proxy = DefaultApplication.getAppProxy(fgm.getActivity());
		ResourceManager manager = proxy.getResourceManager();
		return CSSAttrsHelper.newSelectListItem(manager, listItemAttrsMap);
	}

	/**
	 * @return 是否是多选
	 */
	protected abstract boolean isMulti();

	/**
	 * @return 获取控件值
	 */
	protected abstract T getValue();

	/**
	 * @return 弹窗模式取消按钮属性
	 */
	protected abstract AttrsMap getCancelButtonInfo();

	/**
	 * @return 侧滑模式多选结束按钮属性或弹窗模式确定按钮属性
	 */
	protected abstract AttrsMap getConfirmButtonInfo();

	/**
	 * @return viewInfo 属性
	 */
	protected abstract AttrsMap getViewInfo();

	/**
	 * @return listItem 属性
	 */
	protected abstract AttrsMap getListItemInfo();
}
