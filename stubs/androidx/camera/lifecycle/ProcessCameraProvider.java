// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX, not served): binds use cases
// to a lifecycle without a camera device. The bound camera takes focus, zoom and torch commands and reports them
// through its CameraInfo; it produces no frames (see ImageAnalysis.deliver).
package androidx.camera.lifecycle;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {

	private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

	private final List<UseCase> bound = new ArrayList<>();

	private ProcessCameraProvider() {
	}

	/** The process-wide provider, already available. */
	@NonNull
	public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
		// The future is already complete, so get() never blocks; in CameraX it completes only
		// after initialization has finished.
		return new DoneFuture<>(INSTANCE);
	}

	/**
	 * The owner and the selector are ignored and nothing is checked; CameraX requires the main
	 * thread and throws when no camera matches the selector.
	 */
	@NonNull
	public synchronized Camera bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner,
			@NonNull CameraSelector cameraSelector, @NonNull UseCase... useCases) {
		Collections.addAll(bound, useCases);
		return new NoDeviceCamera();
	}

	/** The use cases bound now, in binding order. */
	@NonNull
	public synchronized List<UseCase> getBoundUseCases() {
		return new ArrayList<>(bound);
	}

	public synchronized void unbindAll() {
		bound.clear();
	}

	private static final class NoDeviceCamera implements Camera, CameraControl, CameraInfo {
		private static final float MIN_ZOOM = 1f;
		private static final float MAX_ZOOM = 1f;
		private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(zoomState(MIN_ZOOM));
		private final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);

		private static ZoomState zoomState(final float ratio) {
			return new ZoomState() {
				@Override
				public float getZoomRatio() {
					return ratio;
				}

				@Override
				public float getMaxZoomRatio() {
					return MAX_ZOOM;
				}

				@Override
				public float getMinZoomRatio() {
					return MIN_ZOOM;
				}
			};
		}

		private static <T> void set(MutableLiveData<T> data, T value) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				data.setValue(value);
			} else {
				data.postValue(value);
			}
		}

		@NonNull
		@Override
		public CameraControl getCameraControl() {
			return this;
		}

		@NonNull
		@Override
		public CameraInfo getCameraInfo() {
			return this;
		}

		@Override
		public void startFocusAndMetering(@NonNull FocusMeteringAction action) {
			// no lens to focus
		}

		/**
		 * With minimum and maximum both 1, every ratio becomes 1; CameraX instead fails an
		 * out-of-range request and keeps the current zoom.
		 */
		@Override
		public void setZoomRatio(float ratio) {
			set(zoom, zoomState(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, ratio))));
		}

		@Override
		public void enableTorch(boolean on) {
			set(torch, on ? TorchState.ON : TorchState.OFF);
		}

		@NonNull
		@Override
		public LiveData<ZoomState> getZoomState() {
			return zoom;
		}

		@NonNull
		@Override
		public LiveData<Integer> getTorchState() {
			return torch;
		}
	}

	/** A future that already holds its value; listeners run at once on their executor. */
	private static final class DoneFuture<V> implements ListenableFuture<V> {
		private final V value;

		DoneFuture(V value) {
			this.value = value;
		}

		@Override
		public void addListener(Runnable listener, Executor executor) {
			executor.execute(listener);
		}

		@Override
		public boolean cancel(boolean mayInterruptIfRunning) {
			return false;
		}

		@Override
		public boolean isCancelled() {
			return false;
		}

		@Override
		public boolean isDone() {
			return true;
		}

		@Override
		public V get() {
			return value;
		}

		@Override
		public V get(long timeout, TimeUnit unit) {
			return value;
		}
	}
}
