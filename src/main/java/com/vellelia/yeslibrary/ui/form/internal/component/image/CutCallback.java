/*
 * Starts the system crop activity for an image and passes the crop result back to the album or
 * camera callback it wraps. doCmd chooses the output URI, keeps it in cropUri, registers this
 * object with the form's Android proxy to get a request code, and starts the activity from the
 * fragment. onResult later hands resultCode and that same cropUri to the wrapped callback.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.io.File;

public class CutCallback implements IActivityCallback {

	@NonNull
	private final IActivityCallback object;
	private Uri cropUri;

	CutCallback(@NonNull IActivityCallback object) {
		this.object = object;
	}

	@Override
	public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
		// Only the two known callback types receive the result; any other wrapped callback yields
		// false.
		if (object instanceof PhotoAlbumCallback){
			return ((PhotoAlbumCallback) object).doResult(resultCode,cropUri);
		}else if (object instanceof TakePhotoCallback){
			return ((TakePhotoCallback) object).doResult(resultCode,cropUri);
		}
		return false;
	}

	void doCmd(Uri originalUri, IForm form, Fragment fragment, Context context, boolean isCut) {
		// When isCut is true, the crop output target is the original URI itself; otherwise it is a
		// new timestamped file under the external cache directory.
		if(isCut){
			cropUri = originalUri;
		}else{
			String cropImageName = "cut//" + System.currentTimeMillis() + ".jpg";
			File cropFile = new File(context.getExternalCacheDir(), cropImageName);
			if (!cropFile.getParentFile().exists()) {
				//noinspection ResultOfMethodCallIgnored
				cropFile.getParentFile().mkdirs();
			}
			cropUri = Uri.fromFile(cropFile);
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上的系统需要FLAG_GRANT_READ_URI_PERMISSION特权
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		intent.setDataAndType(originalUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("output", cropUri);
		intent.putExtra("noFaceDetection", true);//关闭人脸检测
		int requestCode = form.getAndroidProxy().addCallback(CutCallback.this);
		fragment.startActivityForResult(intent,requestCode);
	}
}
