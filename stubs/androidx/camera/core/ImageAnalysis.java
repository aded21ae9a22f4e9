// Stand-in for androidx.camera.core.ImageAnalysis (CameraX, not served): the analysis use case. With no
// camera it produces no frames; a frame handed to deliver() goes to the analyzer on its executor once bound.
package androidx.camera.core;

import android.util.Size;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {

	public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

	public interface Analyzer {
		void analyze(@NonNull ImageProxy image);
	}

	private Executor executor;
	private Analyzer analyzer;

	ImageAnalysis() {
	}

	public void setAnalyzer(@NonNull Executor executor, @NonNull Analyzer analyzer) {
		this.executor = executor;
		this.analyzer = analyzer;
	}

	/**
	 * Hands a frame to the analyzer, as a camera would. Returns false (and closes the frame) when no
	 * analyzer is set.
	 */
	public boolean deliver(@NonNull ImageProxy image) {
		final Executor e = executor;
		final Analyzer a = analyzer;
		if (e == null || a == null) {
			image.close();
			return false;
		}
		e.execute(() -> a.analyze(image));
		return true;
	}

	public static final class Builder {

		@NonNull
		public Builder setTargetResolution(@NonNull Size resolution) {
			return this;
		}

		@NonNull
		public Builder setBackpressureStrategy(int strategy) {
			return this;
		}

		@NonNull
		public ImageAnalysis build() {
			return new ImageAnalysis();
		}
	}
}
