/*
 * Records microphone audio to a WAV or AMR file and plays audio files, reporting progress to form
 * script callbacks. startRecord spawns a thread that captures PCM into a temp file through an
 * AudioWriter, moves the file to the attachment path and stores a RecordInfo. StopRecordJob then
 * releases the AudioRecord, joins that thread and returns the local path or the upload result. The
 * thread and the public calls share mAudioRecord, mRecordReleased, mRecordInfo and
 * mStartRecordThread. Releasing the AudioRecord ends the capture loop, and mRecordReleased decides
 * whether the file is kept or discarded. Playback reuses one MediaPlayer that is reset before each
 * file.
 */
package com.vellelia.yeslibrary.app.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.ModalCallbackUtil;
import com.vellelia.yeslibrary.device.AttachmentHelper;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.proxy.FileServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 语音管理器
 */
public class AudioManager {

	private static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC; // 录音方式

	private static final int DEFAULT_WAV_SAMPLE_RATE_IN_HZ = 44100; // 录音采样率
	private static final int DEFAULT_AMR_SAMPLE_RATE_IN_HZ = 8000; // 录音采样率

	private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO; // 录音声道
	private static final int DEFAULT_CHANNEL_NUM = 1; // 录音声道数量

	private static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT; // 音频格式
	private static final int DEFAULT_BITS_PER_SAMPLE = 16; // 音频位宽

	/**
	 * At 16 bits per sample this is 160 samples per read, which is the chunk size AmrWriter
	 * receives.
	 */
	private static final int AMR_FRAME_SIZE = 320; // 一帧字节数

	private static final String CALLBACK_BEGIN = "BEGIN";
	private static final String CALLBACK_END = "END";
	private static final String CALLBACK_SUCCESS = "SUCCESS";
	private static final String CALLBACK_ERROR = "ERROR";

	private static final String STR_WAV = "wav";
	private static final String STR_AMR = "amr";

	private static final String STR_RESOURCE = "Resource";
	private static final String STR_LOCAL = "Local";
	public static final String STR_DATA = "Data";

	private static final String TEMP_FILE_NAME = "YIGO_AUDIO_RECORD_TEMP_FILE";

	/**
	 * Held by each recording thread for its whole run, so a new capture waits until the previous
	 * one has finished cleaning up.
	 */
	private final Object mStartRecordLocked = new Object();

	@Nullable
	private AudioRecord mAudioRecord;
	@Nullable
	private MediaPlayer mMediaPlayer;

	/**
	 * Set by startRecord and read by StopRecordJob so it can join the capture thread. The thread
	 * clears it only while it still refers to itself.
	 */
	@Nullable
	private Thread mStartRecordThread;
	/**
	 * Filled by the recording thread once the file is saved, and consumed by StopRecordJob.
	 */
	@Nullable
	private RecordInfo mRecordInfo;
	/**
	 * The recording thread clears this flag when it starts. releaseRecord sets it again, and after
	 * capture the thread checks it to decide whether to discard the temp file.
	 */
	private boolean mRecordReleased = true;

	public boolean startRecord(ViewEvalContext evalContext, EvalScope evalScope, Context context, IForm form, @Nullable String fileName, @Nullable String fileType, boolean isUpload, @Nullable String tableKey, @Nullable String callback) {
		// Cancels any earlier recording first, so its thread discards its file instead of saving
		// it.
		releaseRecord();

		// With no name given, the current local time in yyyyMMddHHmmss form becomes the file name.
		if (TextUtils.isEmpty(fileName)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
			fileName = format.format(new Date());
		}

		if (TextUtils.isEmpty(fileType)) {
			fileType = STR_AMR;
		}

		// Example: name "memo" with no type gives "memo.amr".
		fileName += ("." + fileType);

		String outPath;
		// If the path cannot be resolved, the ERROR callback runs, the method returns false and no
		// thread is started.
		try {
			outPath = AttachmentHelper.getLocalAttachmentPath(form, fileName);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			performRecordCallback(evalContext, evalScope, form, callback, false);
			return false;
		}

		if (TextUtils.isEmpty(tableKey)) {
			tableKey = form.getKey();
		}

		// Any type other than amr gets 44100 Hz, including unsupported types, which fail later
		// inside the thread.
		int sampleRateInHz = fileType.equalsIgnoreCase(STR_AMR) ? DEFAULT_AMR_SAMPLE_RATE_IN_HZ : DEFAULT_WAV_SAMPLE_RATE_IN_HZ;

		Thread thread = new Thread(new StartRecordRunnable(evalContext, evalScope, context, form, DEFAULT_AUDIO_SOURCE, sampleRateInHz, DEFAULT_CHANNEL_CONFIG, DEFAULT_CHANNEL_NUM, DEFAULT_AUDIO_FORMAT, DEFAULT_BITS_PER_SAMPLE, fileName, fileType, outPath, isUpload, tableKey, callback));
		thread.start();
		mStartRecordThread = thread;
		return true;
	}

	private class StartRecordRunnable implements Runnable {

		private final ViewEvalContext evalContext;
		private final EvalScope evalScope;
		private final Context context;
		private final IForm form;
		private final int audioSource;
		private final int sampleRateInHz;
		private final int channelConfig;
		private final int channelNum;
		private final int audioFormat;
		private final int bitsPerSample;
		private final String fileName;
		private final String suffix;
		private final String outPath;
		private final boolean upload;
		private final String formKey;

		@Nullable
		private final String callback;

		private final Handler handler;

		private StartRecordRunnable(ViewEvalContext evalContext, EvalScope evalScope, Context context, IForm form, int audioSource, int sampleRateInHz, int channelConfig, int channelNum, int audioFormat, int bitsPerSample, String fileName, String suffix, String outPath, boolean upload, String formKey, @Nullable String callback) {
			this.evalContext = evalContext;
			this.evalScope = evalScope;
			this.context = context;
			this.form = form;

			this.audioSource = audioSource;
			this.sampleRateInHz = sampleRateInHz;
			this.channelConfig = channelConfig;
			this.channelNum = channelNum;
			this.audioFormat = audioFormat;
			this.bitsPerSample = bitsPerSample;

			this.fileName = fileName;
			this.suffix = suffix;
			this.outPath = outPath;

			this.upload = upload;
			this.formKey = formKey;

			this.callback = callback;

			// The Handler is created on the thread that calls startRecord, so that thread needs a
			// Looper, and record callbacks are posted back to it.
			this.handler = new Handler();
		}

		@Override
		public void run() {
			synchronized (mStartRecordLocked) {
				// Marks a live capture. A releaseRecord call from now on makes this run discard
				// its file.
				mRecordReleased = false;

				AudioWriter writer = null;
				String tempFilePath = null;
				try {
					// The temp name is fixed per suffix inside the external cache directory, so
					// any leftover from an earlier run is deleted first.
					File tempFile = new File(context.getExternalCacheDir(), TEMP_FILE_NAME + "." + suffix);
					if (tempFile.exists()) {
						tempFile.delete();
					}

					tempFilePath = tempFile.getPath();

					// WAV reads use the minimum buffer size as their chunk size. AMR overrides it
					// with fixed 320-byte frames.
					int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
					int frameSize = bufferSizeInBytes;

					if (suffix.equalsIgnoreCase(STR_WAV)) {
						writer = new WavWriter(sampleRateInHz, bitsPerSample, channelNum, tempFilePath);
					} else if (suffix.equalsIgnoreCase(STR_AMR)) {
						writer = new AmrWriter(tempFilePath);
						frameSize = AMR_FRAME_SIZE;
					} else {
						// Goes to the catch block, which posts the ERROR callback.
						throw new UnsupportedOperationException();
					}

					mAudioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
					mAudioRecord.startRecording();

					// For example, when the microphone cannot be opened, this takes the error
					// path.
					if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
						throw new Exception();
					}

					// Here SUCCESS means that capture has begun. The call is posted through the
					// handler.
					if (mAudioRecord != null) {
						performRecordCallback(evalContext, evalScope, form, callback, true);
					}

					byte[] audioData = new byte[frameSize];
					// Runs until another thread releases the AudioRecord, after which getState is
					// no longer STATE_INITIALIZED. While the record is paused (stopped), the loop
					// spins without reading.
					while (mAudioRecord != null && mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
						if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
							int readSize = mAudioRecord.read(audioData, 0, frameSize);
							if (readSize > 0) {
								writer.write(audioData, readSize);
							}
						}
					}

					mAudioRecord = null;
					// releaseRecord sets this flag (cancel, a new startRecord, or a failure
					// callback). StopRecordJob releases only the AudioRecord, so the flag stays
					// false and the file is kept.
					if (mRecordReleased) {
						if (tempFile.exists()) {
							tempFile.delete();
						}
						return;
					}

					// Lets the writer finish the file before finally releases it.
					writer.onEnd();

					if (!tempFile.exists()) {
						throw new Exception();
					}

					// Any existing file at the target is replaced, and missing parent directories
					// are created.
					File outFile = AttachmentHelper.getLocalAttachment(context, outPath);
					if (outFile.exists()) {
						outFile.delete();
					}

					File parentFile = outFile.getParentFile();
					if (!parentFile.exists()) {
						parentFile.mkdirs();
					}

					// Moves the temp file to the attachment location.
					tempFile.renameTo(outFile);
					// StopRecordJob reads this after it joins this thread.
					mRecordInfo = new RecordInfo(outPath, this.upload, this.formKey);
				} catch (Exception e) {
					LogUtils.printStackTrace(e);
					// The failure callback also calls releaseRecord on the handler's thread, so a
					// later stop finds no RecordInfo.
					performRecordCallback(evalContext, evalScope, form, callback, false);

					if (tempFilePath != null) {
						File file = new File(tempFilePath);
						if (file.exists()) {
							file.delete();
						}
					}
				} finally {
					if (writer != null) {
						try {
							writer.release();
						} catch (Exception e) {
							LogUtils.printStackTrace(e);
						}
					}
					// Frees the AudioRecord on every exit, including exceptions thrown before the
					// capture loop.
					releaseAudioRecord();
					mAudioRecord = null;
					// Leaves the reference alone if a later startRecord has already replaced it
					// with a newer thread.
					if (mStartRecordThread == Thread.currentThread()) {
						mStartRecordThread = null;
					}
				}
			}
		}

		/**
		 * Shadows the outer method. It posts to the handler, so the outer version runs on the
		 * thread that created the runnable.
		 */
		private void performRecordCallback(final ViewEvalContext evalContext, final EvalScope evalScope, final IForm form, final @Nullable String callback, final boolean success) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					AudioManager.this.performRecordCallback(evalContext, evalScope, form, callback, success);
				}
			});
		}

	}

	/**
	 * Passes the saved path and the upload settings from the recording thread to StopRecordJob.
	 */
	private class RecordInfo {
		private final String filePath;
		private final boolean upload;
		private final String formKey;

		private RecordInfo(String filePath, boolean upload, String formKey) {
			this.filePath = filePath;
			this.upload = upload;
			this.formKey = formKey;
		}
	}

	public StopRecordJob newStopRecordJob(ViewEvalContext evalContext) {
		return new StopRecordJob(evalContext);
	}

	/**
	 * Stops the current recording in the background and returns its local path, or the upload
	 * result when upload was requested.
	 */
	public class StopRecordJob extends BaseAsyncJob<String> {

		private final ViewEvalContext evalContext;

		private StopRecordJob(ViewEvalContext evalContext) {
			this.evalContext = evalContext;
		}

		/**
		 * The early returns hand back the base job's default result when there is nothing to stop.
		 */
		@Override
		public String doInBackground() throws Exception {
			if (mStartRecordThread == null) {
				releaseRecord();
				return super.doInBackground();
			}

			// A null record means capture has not started yet, or has already ended or failed.
			if (mAudioRecord == null) {
				releaseRecord();
				return super.doInBackground();
			}

			// Releases only the AudioRecord, not the whole recording, so mRecordReleased stays
			// false and the thread saves the file.
			releaseAudioRecord();

			if (mStartRecordThread != null) {
				// Waits until the thread has renamed the file and set mRecordInfo.
				mStartRecordThread.join();
			}

			// Null when the thread failed or the recording was cancelled meanwhile.
			if (mRecordInfo == null) {
				releaseRecord();
				return super.doInBackground();
			}

			// These values are copied before releaseRecord clears mRecordInfo.
			String filePath = mRecordInfo.filePath;
			boolean upload = mRecordInfo.upload;
			String tableKey = mRecordInfo.formKey;

			releaseRecord();

			File recordFile = AttachmentHelper.getLocalAttachment(evalContext.getContext(), filePath);
			if (!recordFile.exists()) {
				return super.doInBackground();
			}

			if (upload) {
				IForm form = evalContext.getForm();
				IAppProxy appProxy = form.getAppProxy();

				// Uploading needs the form's data object. Without one, a MetaException is thrown.
				MetaDataObject dataObject = MetaUtil.getDataObject(appProxy.getMetaFactory(), form.getMetaForm());
				if (dataObject == null) {
					throw new MetaException(MetaException.NO_DATAOBJECT_DEFINED, new ErrorInfo(R.string.NoDataObjectDefined, form.getKey()));
				}

				// The regex replacement "\\\\" yields one backslash, so "audio/memo.amr" becomes
				// "audio\memo.amr".
				String path = filePath.replaceAll("/", "\\\\");
				return FileServiceProxyFactory.newServiceProxy(appProxy).uploadAttachmentOnly(form, tableKey, recordFile, path);
			}
			// Without upload, the local attachment path is returned.
			return filePath;
		}
	}

	public void release() {
		releaseRecord();
		releaseMediaPlayer();
	}

	public boolean pauseRecord() {
		if (mAudioRecord == null || mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
			return false;
		}
		// Halts capture but keeps the AudioRecord. The capture loop keeps spinning until resume or
		// release.
		mAudioRecord.stop();
		return true;
	}

	/**
	 * Works only from the stopped state, that is after pauseRecord.
	 */
	public boolean resumeRecord() {
		if (mAudioRecord == null || mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
			return false;
		}
		mAudioRecord.startRecording();
		return true;
	}

	/**
	 * Discards the recording: its thread deletes the temp file. Returns true only if an
	 * AudioRecord existed.
	 */
	public boolean cancelRecord() {
		return releaseRecord();
	}

	private boolean releaseRecord() {
		// Clearing the info keeps a later stop from returning this recording's file.
		mRecordReleased = true;
		mRecordInfo = null;
		return releaseAudioRecord();
	}

	/**
	 * Does not null the field, because the recording thread does that. Returns whether a record
	 * existed.
	 */
	private boolean releaseAudioRecord() {
		if (mAudioRecord != null) {
			if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				try {
					mAudioRecord.stop();
				} catch (Exception e) {
					LogUtils.printStackTrace(e);
				}
			}
			mAudioRecord.release();
			return true;
		}
		return false;
	}

	/**
	 * Fully releases the player. A later playAudio creates a new one.
	 */
	private void releaseMediaPlayer() {
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				try {
					mMediaPlayer.stop();
				} catch (Exception e) {
					LogUtils.printStackTrace(e);
				}
			}
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	/**
	 * Returns true only when playback was actually stopped. reset returns the player to idle for
	 * the next setDataSource. Clearing the listeners keeps the previous file's callbacks from
	 * firing.
	 */
	private boolean resetMediaPlayer() {
		boolean result = false;
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				try {
					mMediaPlayer.stop();
					result = true;
				} catch (Exception e) {
					LogUtils.printStackTrace(e);
				}
			}
			mMediaPlayer.reset();
			mMediaPlayer.setOnPreparedListener(null);
			mMediaPlayer.setOnErrorListener(null);
			mMediaPlayer.setOnCompletionListener(null);
		}
		return result;
	}

	/**
	 * Returns the file path, or "" when the file is missing. The Data source type throws.
	 */
	@Nullable
	public String playAudio(ViewEvalContext evalContext, EvalScope evalScope, Context context, IForm form, String path, @Nullable String sourceType, @Nullable String callback) {
		if (TextUtils.isEmpty(sourceType)) {
			sourceType = STR_RESOURCE;
		}

		File file;
		if (sourceType.equalsIgnoreCase(STR_LOCAL)) {
			file = AttachmentHelper.getLocalAttachment(evalContext.getContext(), path);
			playAudio(evalContext, evalScope, form, file, callback);
		} else if (sourceType.equalsIgnoreCase(STR_DATA)) {
			throw new UnsupportedOperationException();
		} else {
			// Any source type other than Local or Data is treated as a resource path.
			file = AppProxyHelper.getResourceFile(context, path);
			playAudio(evalContext, evalScope, form, file, callback);
		}

		// When the file is missing, playAudio has already queued the ERROR callback.
		return !file.exists() ? "" : file.getPath();
	}

	public PlayAudioJob newPlayAudioJob(ViewEvalContext evalContext, EvalScope evalScope, IForm form, String path, @Nullable String callback, @Nullable String tableKey) {
		return new PlayAudioJob(evalContext, evalScope, form, path, callback, tableKey);
	}

	/**
	 * The base job downloads the attachment, and the file is played once the download has
	 * finished.
	 */
	public class PlayAudioJob extends AttachmentHelper.DownloadAttachmentJob {

		private final ViewEvalContext evalContext;
		private final EvalScope evalScope;
		private final IForm form;

		@Nullable
		private final String callback;

		private PlayAudioJob(ViewEvalContext evalContext, EvalScope evalScope, IForm form, String path, @Nullable String callback, @Nullable String tableKey) {
			super(form, tableKey, path);
			this.evalContext = evalContext;
			this.evalScope = evalScope;
			this.form = form;
			this.callback = callback;
		}

		@Override
		public String onPostExecute(String result) throws Exception {
			// An empty result means nothing was downloaded, so there is no playback and no
			// callback.
			if (TextUtils.isEmpty(result)) {
				return result;
			}

			AudioManager.this.playAudio(evalContext, evalScope, form, new File(result), callback);
			return result;
		}
	}

	private void playAudio(final ViewEvalContext evalContext, final EvalScope evalScope, final IForm form, final @Nullable File file, final @Nullable String callback) {
		// Stops any earlier playback and detaches its listeners before the new file is loaded.
		resetMediaPlayer();
		if (file == null || !file.exists()) {
			performCallback(evalContext, evalScope, form, callback, CALLBACK_ERROR);
			return;
		}

		try {
			// Created lazily and reused. Only releaseMediaPlayer discards it.
			if (mMediaPlayer == null) {
				mMediaPlayer = new MediaPlayer();
			}

			mMediaPlayer.setDataSource(file.getPath());
			mMediaPlayer.prepare();

			// Playback starts and BEGIN fires from this listener.
			mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					performCallback(evalContext, evalScope, form, callback, CALLBACK_BEGIN);
				}
			});

			mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					resetMediaPlayer();
					performCallback(evalContext, evalScope, form, callback, CALLBACK_ERROR);
					// Returning true marks the error as handled, so MediaPlayer does not also call
					// the completion listener, and END does not follow ERROR.
					return true;
				}
			});

			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					resetMediaPlayer();
					performCallback(evalContext, evalScope, form, callback, CALLBACK_END);
				}
			});
		} catch (Exception e) {
			// A failure in setDataSource or prepare is reported as ERROR, and the player is reset.
			LogUtils.printStackTrace(e);
			resetMediaPlayer();
			performCallback(evalContext, evalScope, form, callback, CALLBACK_ERROR);
		}
	}

	/**
	 * Returns false when nothing is playing or when pause throws.
	 */
	public boolean pauseAudio() {
		if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
			return false;
		}

		try {
			mMediaPlayer.pause();
			return true;
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			return false;
		}
	}

	/**
	 * Calling start in a state that does not allow it throws IllegalStateException, which is
	 * caught here and reported as false.
	 */
	public boolean resumeAudio() {
		if (mMediaPlayer == null) {
			return false;
		}

		try {
			mMediaPlayer.start();
			return true;
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			return false;
		}
	}

	/**
	 * Returns true only if something was playing.
	 */
	public boolean stopAudio() {
		return resetMediaPlayer();
	}

	private void performRecordCallback(ViewEvalContext evalContext, EvalScope evalScope, IForm form, @Nullable String callback, boolean result) {
		// A failure tears down the recording state, so a later stop finds nothing to return.
		if (!result) {
			releaseRecord();
		}
		performCallback(evalContext, evalScope, form, callback, result ? CALLBACK_SUCCESS : CALLBACK_ERROR);
	}

	/**
	 * The callback string is split into a map keyed by status name (BEGIN, END, SUCCESS, ERROR).
	 * The script for the given status is queued on the form's chain queue. A missing entry or
	 * missing context does nothing.
	 */
	private void performCallback(ViewEvalContext evalContext, EvalScope evalScope, IForm form, @Nullable String callback, String status) {
		Map<String, String> callbackMap = ModalCallbackUtil.split(callback, true);
		if (evalContext == null || evalScope == null || form == null || callbackMap == null) {
			return;
		}

		String script = callbackMap.get(status);
		if (!TextUtils.isEmpty(script)) {
			form.getChainQueue().push(new ChainEvalTask(form, evalContext, evalScope, script));
		}
	}
}
