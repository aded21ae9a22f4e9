// Stand-in for androidx.camera.view.PreviewView (CameraX, not served): the preview surface. With no
// camera it stays empty; it gives the surface provider, scale type and metering point factory the callers use.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {

	public enum ScaleType {
		FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END
	}

	private ScaleType scaleType = ScaleType.FILL_CENTER;
	private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
	};

	public PreviewView(@NonNull Context context) {
		this(context, null);
	}

	public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@NonNull
	public Preview.SurfaceProvider getSurfaceProvider() {
		return surfaceProvider;
	}

	public void setScaleType(@NonNull ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	@NonNull
	public ScaleType getScaleType() {
		return scaleType;
	}

	@NonNull
	public MeteringPointFactory getMeteringPointFactory() {
		return new MeteringPointFactory(getWidth(), getHeight());
	}
}
