/*
 * Shows an integer countdown inside a caption template and runs script hooks on click and when the
 * count ends. The number of '#' characters in the caption fixes the zero-padded width of the
 * number. The timer is obtained lazily from the form's countdown queue manager under this
 * component's id, so every entry point calls getCountDown first. Ticks and the finish event arrive
 * through the OnCountDownListener callbacks and are posted to the main thread or the view before
 * any text changes.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.CountDownView.MetaCountDownView;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.CountDown;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.ICountDownViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataInteger;

public class CountDownView extends
		BaseTextComponent<MetaCountDownView, ICountDownViewImpl, Integer> implements CountDown.OnCountDownListener {

	/**
	 * Holds one '#' for each '#' found in the caption, filled by getPosLength during construction;
	 * it is the exact text that setText replaces.
	 */
	private final StringBuilder sb = new StringBuilder();
	private final int length;
	private final Handler handler;
	@Nullable
	private CountDown countDown;

	public CountDownView(MetaCountDownView meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
		length = getPosLength();
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	protected void onBindImpl(@NonNull ICountDownViewImpl impl) {
		super.onBindImpl(impl);
		getCountDown();
		impl.setCountDown(countDown);
		impl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChainTaskQueueEntry entry = new ChainTaskQueueEntry();
				entry.setComponent(CountDownView.this);
				entry.addBaseScript(meta.getOnClick(), null, null);
				entry.post();
			}
		});
	}

	@Override
	protected void setImplValue(@NonNull ICountDownViewImpl impl, @Nullable Integer value) {
		super.setImplValue(impl, value);
		// A null value leaves the displayed text unchanged.
		if(value==null){
			return;
		}
		getCountDown();
		if (countDown != null) {
			if (countDown.isEnd() && !TextUtils.isEmpty(meta.getEndCaption())) {
				impl.setText(meta.getEndCaption());
			} else {
				// While the timer runs, the bound value does not reset it, and the view shows the
				// running count instead.
				if (countDown.isStarted()) {
					setText(countDown.getCurrentTime());
				} else {
					countDown.setCurrentTime(value);
					setText(value);
				}
			}
		}
	}

	@Override
	protected void onUnBindImpl(@NonNull ICountDownViewImpl impl) {
		super.onUnBindImpl(impl);
		impl.setOnClickListener(null);
	}

	@Override
	public int getComponentType() {
		return ControlType.COUNTDOWNVIEW;
	}

	@Override
	protected IUnitData<Integer> createUnitData() {
		return new UnitDataInteger();
	}

	public void startCountDown() {
		Integer value = getValue();
		getCountDown();
		if (countDown != null && value != null) {
			setText(countDown.getCurrentTime());
			countDown.setCurrentTime(value);
			countDown.startCountDown();
		}
	}

	public void pauseCountDown() {
		getCountDown();
		if (countDown != null) {
			countDown.PauseCountDown();
		}
	}

	public void resumeCountDown() {
		getCountDown();
		if (countDown != null) {
			countDown.resumeCountDown();
		}
	}

	private void getCountDown() {
		if (countDown == null) {
			// Registered only once; later calls reuse the same CountDown, and that instance is
			// handed to the view on each bind.
			countDown = form.getCountdownTimeQueueManager().addTime(getId(), meta.isRepeat(), meta.getMaxTime(),
					meta.getStepper(), this);
		}
	}

	@Override
	public void onFinish(CountDown countDown) {
		final ICountDownViewImpl impl = getImpl();
		if(!TextUtils.isEmpty(meta.getEndCaption()) && impl!=null){
			impl.post(new Runnable() {
	
				@Override
				public void run() {
					impl.setText(meta.getEndCaption());
				}
			});
		}
		
		// The finish script is posted through the bound view, so it is queued only while a view is
		// bound.
		if (meta.getOnFinish() != null && impl!=null) {
			impl.post(new Runnable() {
	
				@Override
				public void run() {
					ChainTaskQueueEntry entry = new ChainTaskQueueEntry();
					entry.setComponent(CountDownView.this);
					entry.addBaseScript(meta.getOnFinish(), null, null);
					entry.post();
				}
			});
		}

	}

	@Override
	public void onTick(final int time) {
		// Text changes go through the main-looper handler, so the view is updated on the UI thread
		// whatever thread delivers the tick.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				setText(time);
			}
		});
		
	}

	private void setText(Integer countDown) {
		if(countDown==null){
			return;
		}
		ICountDownViewImpl impl = getImpl();
		if(impl!=null){
			// Example: the caption "Wait ## s" gives a length of 2, so the value 7 renders as
			// "Wait 07 s"; with no '#' the caption is shown as it is.
			if(length>0){
				impl.setText(meta.getCaption()
						.replace(sb, String.format("%0" + length + "d", countDown)));
			}else{
				impl.setText(meta.getCaption());
			}
		}
	}
	private int getPosLength() {
		String posstr;
		int x = 0;
		for (int i = 0; i <= meta.getCaption().length() - 1; i++) {
			posstr = meta.getCaption().substring(i, i + 1);
			if (posstr.equals("#")) {
				x++;
				sb.append("#");
			}
		}
		return x;
	}
}
