/*
 * Wraps the Android Bluetooth adapter for a form's script engine. Each public operation takes an
 * IExecutor and either resumes it with a result or terminates it with an exception. Status results
 * are UNSUPPORTED, DISABLE or SUCCESS, and bond queries return a BOND_* value. The adapter is
 * cached in a field, and the discovery and bond receivers are each held in one field, so a new
 * search or bond first unregisters the previous receiver, and release() clears all three.
 * Discovery events and bond changes reach the form by pushing tasks onto its chain queue. There
 * they set parameters or run the script named for START, FOUND, END, NONE, BONDING or BONDED in
 * the parsed callback string. Sending opens an RFCOMM socket inside a background job.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.device.AttachmentHelper;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Status codes are negative for failure and zero for success, for example -2 when the device has
 * no adapter. The BOND_* codes 1 to 3 are separate values returned by getBondState and written
 * into device JSON.
 */
public class BluetoothManager {
	//异常code
	public static final int UNSUPPORTED = -2;
	public static final int DISABLE = -1;
	public static final int SUCCESS = 0;

	//作为函数返回值的常量
	private static final int BOND_NONE = 1;
	public static final int BOND_BONDING = 2;
	public static final int BOND_BONDED = 3;

	//预设回调que的常量
	//开始搜索、发现蓝牙、搜索结束
	private static final String CALLBACK_START = "START";
	private static final String CALLBACK_FOUND = "FOUND";
	private static final String CALLBACK_END = "END";
	//蓝牙状态NONE、BONDING、BONDED
	private static final String CALLBACK_BOND_NONE = "NONE";
	private static final String CALLBACK_BOND_BONDING = "BONDING";
	private static final String CALLBACK_BOND_BONDED = "BONDED";

	//串口服务(SPP)的UUID，用于传输数据
	private static final UUID UUID_SEND = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/**
	 * Supplies the Android proxy whose fragment starts system requests and whose activity
	 * registers and unregisters the broadcast receivers.
	 */
	private final IForm mForm;
	/**
	 * Resolved lazily by getBluetoothAdapter and set back to null by release, so the next call
	 * looks the adapter up again.
	 */
	@Nullable
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Non-null while a search receiver is registered on the proxy's activity;
	 * releaseSearchReceiver unregisters it and clears the field.
	 */
	@Nullable
	private BroadcastReceiver mDiscoveryReceiver;
	/**
	 * Non-null while a bond receiver is registered; replaced on each bond call and cleared by
	 * releaseBondReceiver.
	 */
	@Nullable
	private BroadcastReceiver mBondReceiver;

	/**
	 * Registers nothing: receivers are only created by startSearch and bond.
	 */
	BluetoothManager(IForm form) {
		this.mForm = form;
	}

	//打开蓝牙
	public void open(final IExecutor executor) {
		// Resumes with UNSUPPORTED when there is no adapter and SUCCESS when it is already on;
		// otherwise it shows the system enable request and resumes later from the activity result.
		BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter();
		//蓝牙不可用
		if (bluetoothAdapter == null) {
			this.resumeExecutor(executor, UNSUPPORTED);
		}
		//已经启用
		else if (bluetoothAdapter.isEnabled()) {
			this.resumeExecutor(executor, SUCCESS);
		} else {
			IAndroidProxy androidProxy = this.mForm.getAndroidProxy();
			Fragment fgm = androidProxy.getFragment();
			//为空返回fail
			if (fgm == null) {
				this.terminateExecutor(executor);
			} else {
				// The request code returned by addCallback is passed to startActivityForResult so
				// the result is routed back to this callback.
				int code = this.mForm.getAndroidProxy().addCallback(new IActivityCallback() {

					public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
						//打开成功
						if (resultCode == Activity.RESULT_OK) {
							BluetoothManager.this.resumeExecutor(executor, SUCCESS);
						}
						//打开失败
						else {
							// Any result other than RESULT_OK, including the user cancelling the
							// dialog, reports DISABLE.
							BluetoothManager.this.resumeExecutor(executor, DISABLE);
						}
						return true;
					}
				});
				//申请打开蓝牙
				Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				fgm.startActivityForResult(intent, code);
			}
		}
	}

	//关闭蓝牙
	public void close(final IExecutor executor) {
		// Mirrors open: no adapter gives UNSUPPORTED and an adapter already off gives SUCCESS, so
		// only an enabled adapter reaches the disable request.
		final BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter();
		//不支持时返回UNSUPPORTED，已关闭时返回成功
		if (bluetoothAdapter == null) {
			this.resumeExecutor(executor, UNSUPPORTED);
		} else if (!bluetoothAdapter.isEnabled()) {
			this.resumeExecutor(executor, SUCCESS);
		} else {
			IAndroidProxy androidProxy = this.mForm.getAndroidProxy();
			Fragment fgm = androidProxy.getFragment();
			if (fgm == null) {
				this.terminateExecutor(executor);
			} else {
				int code = this.mForm.getAndroidProxy().addCallback(new IActivityCallback() {
					public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
						//关闭成功
						if (resultCode == Activity.RESULT_OK) {
							BluetoothManager.this.resumeExecutor(executor, SUCCESS);
						}
						//关闭失败
						else {
							// A non-OK result is not taken as failure on its own: the adapter
							// state is read again, so a radio that did turn off still reports
							// SUCCESS.
							BluetoothAdapter bluetoothAdapter = BluetoothManager.this.getBluetoothAdapter();
							if (bluetoothAdapter == null) {
								BluetoothManager.this.resumeExecutor(executor, UNSUPPORTED);
							} else if (!bluetoothAdapter.isEnabled()) {
								BluetoothManager.this.resumeExecutor(executor, SUCCESS);
							} else {
								BluetoothManager.this.resumeExecutor(executor, DISABLE);
							}
						}

						return true;
					}
				});

				//申请关闭蓝牙
				Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_DISABLE");
				// Starting the request can throw, for example when no activity handles the action;
				// the adapter is then turned off directly, and a false from disable() still counts
				// as SUCCESS if the adapter already reads as off.
				try {
					fgm.startActivityForResult(intent, code);
				}catch (Exception e){
					if (bluetoothAdapter.disable()) {
						this.resumeExecutor(executor, SUCCESS);
					} else if (!bluetoothAdapter.isEnabled()) {
						this.resumeExecutor(executor, SUCCESS);
					} else {
						BluetoothManager.this.resumeExecutor(executor, DISABLE);
					}
				}
			}
		}
	}

	//蓝牙是否打开
	public void isOpen(final IExecutor executor) {
		// The checking overload resumes with UNSUPPORTED or DISABLE itself, so SUCCESS is only
		// reached when the adapter is enabled; an adapter that is off yields -1.
		BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter(executor);
		if (bluetoothAdapter == null) {
			return;
		}
		this.resumeExecutor(executor, SUCCESS);
	}

	/**
	 * A null executor is ignored; an exception thrown by resume is turned into terminate with that
	 * same exception.
	 */
	private void resumeExecutor(IExecutor executor, Object result) {
		if (executor != null) {
			try {
				executor.resume(result);
			} catch (Exception e) {
				executor.terminate(null, e);
			}
		}
	}

	/**
	 * Reports the generic Bluetooth system error; the executor must be non-null here.
	 */
	private void terminateExecutor(IExecutor executor) {
		executor.terminate(null, new ViewException(ViewException.BLUETOOTH_SYSTEM_ERROR, new ErrorInfo(R.string.BluetoothSystemError)));
	}

	@Nullable
	private BluetoothAdapter getBluetoothAdapter() {
		// The first call looks the default adapter up; later calls reuse the cached one until
		// release clears it.
		if (this.mBluetoothAdapter == null) {
			this.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
		return mBluetoothAdapter;
	}

	/**
	 * Reports the failure itself, UNSUPPORTED for no adapter and DISABLE for an adapter that is
	 * off, and returns null so callers just return; a non-null result means the adapter is
	 * enabled.
	 */
	@Nullable
	private BluetoothAdapter getBluetoothAdapter(IExecutor executor) {
		BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter();
		if (bluetoothAdapter == null) {
			this.resumeExecutor(executor, UNSUPPORTED);
			return null;
		}

		if (!bluetoothAdapter.isEnabled()) {
			this.resumeExecutor(executor, DISABLE);
			return null;
		}

		return bluetoothAdapter;
	}

	//开始搜索蓝牙
	public void startSearch(final ViewEvalContext evalContext, IExecutor executor, final EvalScope evalScope, final IForm form, @Nullable final String deviceParaKey,
			@Nullable final String deviceListParaKey, @Nullable String callback) {

		// The executor is resumed as soon as discovery starts; devices and the final list arrive
		// later through parameters and callbacks, not through the executor.
		BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter(executor);
		if (bluetoothAdapter == null) {
			return;
		}

		// Keyed by address in insertion order, so a device that is both bonded and discovered
		// appears once, at its first position, holding its latest data.
		final LinkedHashMap<String, Device> deviceMap = new LinkedHashMap<>();
		final Map<String, String> callbackMap = ModalCallbackUtil.split(callback, true);

		Activity act = this.mForm.getAndroidProxy().getActivity();
		if (act == null) {
			this.terminateExecutor(executor);
		} else {
			//关闭上次的搜索
			this.cancelSearch();

			//将所有已配对装置加入列表中
			Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
			// Bonded devices are reported first, each setting deviceParaKey and firing FOUND,
			// before discovery begins.
			if (bondedDevices != null) {
				for (BluetoothDevice bluetoothDevice : bondedDevices) {
					this.addDevice(evalContext, evalScope, form, callbackMap, deviceParaKey, bluetoothDevice, deviceMap);
				}
			}

			//在接收器中将搜索到的装置加入列表中
			IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
			filter.addAction(BluetoothDevice.ACTION_FOUND);
			filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			// Captures this call's deviceMap and callbackMap, so each search collects into a fresh
			// map.
			this.mDiscoveryReceiver = new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					// A broadcast without an action is ignored.
					if (TextUtils.isEmpty(action)) {
						return;
					}

					switch (action) {
						case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
							//搜索开始
							BluetoothManager.this.performCallback(evalContext, evalScope, form, callbackMap, CALLBACK_START);
							break;
						case BluetoothDevice.ACTION_FOUND:
							//发现device
							BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
							BluetoothManager.this.addDevice(evalContext, evalScope, form, callbackMap, deviceParaKey, bluetoothDevice, deviceMap);
							break;
						// cancelSearch runs first and unregisters this receiver, so the list is
						// published once per search; the whole map then goes to deviceListParaKey
						// and END fires.
						case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
							//搜索结束
							BluetoothManager.this.cancelSearch();
							BluetoothManager.this.addDeviceMap(evalContext, evalScope, form, callbackMap, deviceListParaKey, deviceMap);
							break;
					}
				}
			};
			// Registered before startDiscovery so the DISCOVERY_STARTED broadcast can reach it.
			act.registerReceiver(this.mDiscoveryReceiver, filter);

			// When discovery fails to start, the receiver just registered is removed before
			// terminating, so no stale receiver stays attached to the activity.
			if (bluetoothAdapter.startDiscovery()) {
				this.resumeExecutor(executor, SUCCESS);
			} else {
				this.releaseSearchReceiver();
				this.terminateExecutor(executor);
			}
		}

	}

	/**
	 * Does nothing unless all four arguments are non-null and the map holds a non-empty script for
	 * the key; the script is pushed onto the form's chain queue instead of being evaluated here.
	 */
	private void performCallback(ViewEvalContext evalContext, EvalScope evalScope, IForm form, @Nullable Map<String, String> callbackMap, String result) {
		if (evalContext != null && evalScope != null && form != null && callbackMap != null) {
			String script = callbackMap.get(result);
			if (!TextUtils.isEmpty(script)) {
				form.getChainQueue().push(new ChainEvalTask(form, evalContext, evalScope, script));
			}
		}
	}

	//将蓝牙装置放入设备map中
	private void addDevice(final ViewEvalContext evalContext, EvalScope evalScope, final IForm form, @Nullable final Map<String, String> callbackMap,
			@Nullable final String deviceParaKey, BluetoothDevice bluetoothDevice, LinkedHashMap<String, Device> deviceMap) {

		// Any exception while building the device or its JSON is logged and only that device is
		// skipped; the search goes on.
		try {
			//将装置有效信息放入device并加入map
			final Device device = this.new Device(bluetoothDevice);
			// The JSON is built now, so the queued task sets a snapshot taken when the device was
			// seen.
			final JSONObject jsonObject = device.toJSON();
			deviceMap.put(device.address, device);

			//form链中将扫描到的装置赋值
			form.getChainQueue().push(new ChainTask() {
				public IDelayDo doTask() throws Exception {
					evalContext.getForm().setParameter(deviceParaKey, jsonObject);
					return null;
				}
			});

			this.performCallback(evalContext, evalScope, form, callbackMap, CALLBACK_FOUND);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}

	}

	/**
	 * Unlike addDevice, the list parameter is set directly rather than queued; a failure is logged
	 * by its message only, and END is then not fired.
	 */
	private void addDeviceMap(final ViewEvalContext evalContext, EvalScope evalScope, IForm form, @Nullable final Map<String, String> callbackMap,
			@Nullable final String deviceListParaKey, LinkedHashMap<String, Device> deviceMap) {
		try {
			//将device list转成jsonArr
			JSONArray jsonArray = new JSONArray();
			// Iterates in the map's insertion order: bonded devices first, then devices in
			// discovery order.
			Iterator<Device> deviceIter = deviceMap.values().iterator();

			while (deviceIter.hasNext()) {
				Device device = deviceIter.next();
				JSONObject jsonObject = device.toJSON();
				jsonArray.put(jsonObject);
			}

			//将扫描到的装置列表赋值
			evalContext.getForm().setParameter(deviceListParaKey, jsonArray);
			//执行回调
			this.performCallback(evalContext, evalScope, form, callbackMap, CALLBACK_END);
		} catch (Exception e) {
			LogUtils.e(BluetoothManager.class.toString(), e.getMessage());
		}

	}

	/**
	 * Stops any search, unregisters both receivers and drops the cached adapter.
	 */
	public void release() {
		this.cancelSearch();
		this.releaseBondReceiver();
		this.mBluetoothAdapter = null;
	}

	//停止蓝牙搜索
	public void stopSearch(final IExecutor executor) {
		// The result follows cancelDiscovery's return value, and the search receiver is released
		// in either case, so no END callback or list follows a stop.
		BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter(executor);
		if (bluetoothAdapter == null) {
			return;
		}
		if (bluetoothAdapter.cancelDiscovery()) {
			this.resumeExecutor(executor, SUCCESS);
		} else {
			this.terminateExecutor(executor);
		}
		this.releaseSearchReceiver();
	}

	/**
	 * The receiver is unregistered before discovery is cancelled, so the finish broadcast caused
	 * by this cancel never reaches addDeviceMap.
	 */
	private void cancelSearch() {
		this.releaseSearchReceiver();
		if (this.mBluetoothAdapter != null && this.mBluetoothAdapter.isDiscovering()) {
			this.mBluetoothAdapter.cancelDiscovery();
		}
	}

	//解除发现蓝牙
	private void releaseSearchReceiver() {
		// Safe to call repeatedly; the field is cleared even when the activity is gone and the
		// receiver could not be unregistered.
		if (this.mDiscoveryReceiver != null) {
			Activity act = this.mForm.getAndroidProxy().getActivity();
			if (act != null) {
				act.unregisterReceiver(this.mDiscoveryReceiver);
			}
			this.mDiscoveryReceiver = null;
		}
	}

	//解除状态监听
	private void releaseBondReceiver() {
		// Same pattern as releaseSearchReceiver, for the bond-state receiver.
		if (this.mBondReceiver != null) {
			Activity act = this.mForm.getAndroidProxy().getActivity();
			if (act != null) {
				act.unregisterReceiver(this.mBondReceiver);
			}

			this.mBondReceiver = null;
		}
	}

	//是否正在搜索蓝牙
	public void isSearching(IExecutor executor) {
		// Reads only the cached adapter, so it yields false if no other call has resolved it yet;
		// it resumes with a Boolean, not a status code.
		boolean ret = this.mBluetoothAdapter != null && this.mBluetoothAdapter.isDiscovering();
		this.resumeExecutor(executor, ret);
	}

	//配对指定装置
	public void bond(final ViewEvalContext evalContext, final IExecutor executor, final EvalScope evalScope, final IForm form, String address, @Nullable String callback) {
		// A device that is already bonded or bonding resumes with SUCCESS without registering a
		// receiver.
		final BluetoothDevice device = this.getDevice(executor, address);
		if (device == null) {
			return;
		} else if (device.getBondState() != BluetoothDevice.BOND_NONE) {
			this.resumeExecutor(executor, SUCCESS);
			return;
		}

		final Map<String, String> callbackMap = ModalCallbackUtil.split(callback, true);
		Activity act = this.mForm.getAndroidProxy().getActivity();
		if (act == null) {
			this.terminateExecutor(executor);
		} else {
			// Only one bond watch exists at a time, so callbacks follow the most recent bond call.
			this.releaseBondReceiver();
			IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			this.mBondReceiver = new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (!BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
						return;
					}

					// Callbacks fire for whichever device the broadcast carries; it is not matched
					// against the address passed to bond.
					BluetoothDevice targetDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					if (targetDevice == null) {
						return;

					}
					switch (targetDevice.getBondState()) {
						case BluetoothDevice.BOND_BONDED:
							BluetoothManager.this.performCallback(evalContext, evalScope, form, callbackMap, CALLBACK_BOND_BONDED);
							break;
						case BluetoothDevice.BOND_BONDING:
							BluetoothManager.this.performCallback(evalContext, evalScope, form, callbackMap, CALLBACK_BOND_BONDING);
							break;
						case BluetoothDevice.BOND_NONE:
							BluetoothManager.this.performCallback(evalContext, evalScope, form, callbackMap, CALLBACK_BOND_NONE);
							break;
					}
				}
			};
			act.registerReceiver(this.mBondReceiver, filter);

			boolean ret;
			// createBond is public API from KITKAT on; older releases reach it by reflection, and
			// a non-Boolean return counts as false.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				ret = device.createBond();
			} else {
				//低版本通过反射调用createBond
				try {
					Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
					Object object = createBondMethod.invoke(device);
					if (object instanceof Boolean) {
						ret = (Boolean) object;
					} else {
						ret = false;
					}
				} catch (Exception e) {
					executor.terminate(null, e);
					return;
				}
			}

			// SUCCESS here only means pairing was started; the final state arrives through the
			// BONDING, BONDED or NONE callbacks.
			if (ret) {
				this.resumeExecutor(executor, SUCCESS);
			} else {
				this.terminateExecutor(executor);
			}
		}

	}

	//蓝牙配对状态
	public void getBondState(IExecutor executor, String address) {
		BluetoothDevice device = this.getDevice(executor, address);
		if (device == null) {
			return;
		}
		this.resumeExecutor(executor, this.convertBondState(device.getBondState()));
	}

	/**
	 * Maps platform states to this class's codes; for example the platform BOND_BONDED becomes 3,
	 * and any other value, including the platform BOND_NONE, becomes 1.
	 */
	private int convertBondState(int bondState) {
		int ret;
		switch (bondState) {
			case BluetoothDevice.BOND_BONDING:
				ret = BOND_BONDING;
				break;
			case BluetoothDevice.BOND_BONDED:
				ret = BOND_BONDED;
				break;
			default:
				ret = BOND_NONE;
		}
		return ret;
	}

	/**
	 * After the adapter checks, an address that getRemoteDevice rejects ends the call with
	 * INVALID_MAC_ADDRESS, and the address is included in the message.
	 */
	@Nullable
	private BluetoothDevice getDevice(IExecutor executor, String address) {
		BluetoothAdapter bluetoothAdapter = this.getBluetoothAdapter(executor);
		if (bluetoothAdapter == null) {
			return null;
		}

		try {
			return bluetoothAdapter.getRemoteDevice(address);
		} catch (Exception e) {
			executor.terminate(null, new ViewException(ViewException.INVALID_MAC_ADDRESS, new ErrorInfo(R.string.InvalidMACAddress, address)));
			return null;
		}
	}

	/**
	 * A null or empty string ends the call before the adapter is checked; otherwise the job runs
	 * asynchronously and its outcome goes to the executor through AsyncJobUtils.
	 */
	public void sendString(ViewEvalContext evalContext, IExecutor executor, String address, @Nullable String str) {
		if (TextUtils.isEmpty(str)) {
			executor.terminate(null, new NoneMessageException());
		} else {
			BluetoothDevice device = this.getDevice(executor, address);
			if (device == null) {
				return;
			}
			AsyncJobUtils.postAsyncJob(evalContext, new BluetoothManager.SendJob(device, null, str), executor);
		}
	}

	/**
	 * The path is resolved to a local file through AttachmentHelper, and a missing file ends the
	 * call before any connection is made.
	 */
	public void sendAttachment(ViewEvalContext evalContext, IExecutor executor, String address, String path) {
		BluetoothDevice device = this.getDevice(executor, address);

		if (device == null) {
			return;
		}

		Context context = evalContext.getContext();
		File file = AttachmentHelper.getLocalAttachment(context, path);
		if (!file.exists()) {
			executor.terminate(null, new RuntimeException(context.getString(R.string.message_attachment_not_found)));
		} else {
			AsyncJobUtils.postAsyncJob(evalContext, new BluetoothManager.SendJob(device, file, null), executor);
		}
	}

	/**
	 * Snapshot of a device's fields taken when it is added to the search map.
	 */
	private class Device {
		private final String name;
		private final String address;
		private final int type;
		private final int bondState;

		private Device(@NonNull BluetoothDevice device) {
			String name = device.getName();
			// A null name is stored as an empty string, so the JSON always carries a string.
			this.name = name == null ? "" : name;
			this.address = device.getAddress();
			this.type = device.getBluetoothClass().getMajorDeviceClass();
			this.bondState = device.getBondState();
		}

		/**
		 * The stored platform bond state is converted on output, so a bonded device is written
		 * with bondState 3.
		 */
		public JSONObject toJSON() throws Exception {
			JSONObject jsonObj = new JSONObject();
			JSONHelper.writeToJSON(jsonObj, "name", this.name, "");
			JSONHelper.writeToJSON(jsonObj, "address", this.address, "");
			JSONHelper.writeToJSON(jsonObj, "type", this.type, -1);
			int bondState = BluetoothManager.this.convertBondState(this.bondState);
			JSONHelper.writeToJSON(jsonObj, "bondState", bondState, -1);
			return jsonObj;
		}
	}

	/**
	 * The callers set exactly one of file and string; if both were set, the string would be sent
	 * first and then the file.
	 */
	private class SendJob extends BaseAsyncJob<Object> {
		private final BluetoothDevice mDevice;
		@Nullable
		private final File mFile;
		@Nullable
		private final String mStr;

		private SendJob(BluetoothDevice device, @Nullable File file, @Nullable String str) {
			this.mDevice = device;
			this.mFile = file;
			this.mStr = str;
		}

		@Override
		public Object doInBackground() throws Exception {
			BluetoothSocket socket = null;
			InputStream inputStream = null;
			OutputStream outputStream = null;

			try {
				// Stopping discovery here also unregisters the search receiver, so a search still
				// running ends without publishing its list.
				BluetoothManager.this.cancelSearch();
				socket = this.mDevice.createRfcommSocketToServiceRecord(BluetoothManager.UUID_SEND);
				try {
					// If connecting with the service UUID fails, the socket is closed and a new
					// one is made on RFCOMM channel 2 by reflection; a second failure falls
					// through to the outer catch.
					socket.connect();
				} catch (Exception e) {
					//连接失败时通过反射在固定通道上重新创建socket
					try {
						socket.close();
					} catch (Exception closeError) {
						LogUtils.printStackTrace(closeError);
					}
					Method method = BluetoothDevice.class.getMethod("createRfcommSocket",
							int.class);
					socket = (BluetoothSocket) method.invoke(this.mDevice, 2);
					socket.connect();
				}

				outputStream = socket.getOutputStream();
				if (this.mStr != null) {
					// Encoded with the platform default charset and flushed before any file data.
					outputStream.write(mStr.getBytes());
					outputStream.flush();
				}

				if (this.mFile != null) {
					inputStream = new BufferedInputStream(
							new FileInputStream(this.mFile));
					int bufSize = 1024;
					byte[] buffer = new byte[bufSize];

					// Each read's bytes are written and flushed until read returns -1, so a
					// 2500-byte file usually goes out in chunks of 1024, 1024 and 452.
					for (int len = 0; -1 != (len = inputStream.read(buffer, 0, bufSize));) {
						outputStream.write(buffer, 0, len);
						outputStream.flush();
					}
				}
			} catch (Exception e) {
				// Every failure, whether in connecting, reflection or I/O, is logged and rethrown
				// as BLUETOOTH_TRANSFER_ERROR without attaching the original cause.
				LogUtils.printStackTrace(e);
				throw new ViewException(ViewException.BLUETOOTH_TRANSFER_ERROR, new ErrorInfo(R.string.BluetoothTransferError));
			} finally {
				// Errors while closing are logged, not thrown, so they don't replace the job's
				// result or its exception.
				try {
					if (inputStream != null) {
						inputStream.close();
					}

					if (outputStream != null) {
						outputStream.close();
					}

					if (socket != null) {
						socket.close();
					}
				} catch (Exception e) {
					LogUtils.printStackTrace(e);
				}

			}

			// Returns 0 as the job's result once the data has been sent.
			return 0;
		}
	}
}
