/*
 * Exposes device features to form scripts as named functions: clipboard, phone calls, network and
 * package info, custom toasts, camera and gallery photos, image upload, location services,
 * attachments, speech recognition, device ID, contact picking, form sharing and payment.
 * getImplTable pairs each script function name with an implementation, and each implementation
 * reads its arguments by position through helpers such as getString, getInt, getBoolean, getLong
 * and getJSONObject, with a fallback value as the second argument. Many wrap their work in the
 * form's checkPermission, which takes a task or Runnable and an IOnError; on a permission error
 * most of them end the call with NoneMessageException. Functions whose checkAsync returns true
 * return at once and get their result later through the executor. That result comes from
 * permission tasks, activity-result callbacks registered with addCallback, or jobs posted with
 * AsyncJobUtils.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.pay.fun.Pay;
import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.LocationTaskService;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.IOnError;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.device.AttachmentHelper;
import com.vellelia.yeslibrary.device.CallPhoneTask;
import com.vellelia.yeslibrary.device.location.GetLastLocationTask;
import com.vellelia.yeslibrary.device.location.GetLocationTask;
import com.vellelia.yeslibrary.device.location.StartLocationServiceTask;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.app.IActivityCallback;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.internal.ShareFormSelectDialogFragment;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.image.Image;
import com.vellelia.yeslibrary.ui.form.internal.component.image.PhotoAlbumCallback;
import com.vellelia.yeslibrary.ui.form.internal.component.image.TakePhotoCallback;
import com.vellelia.yeslibrary.ui.form.internal.component.image.UploadImageJob;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.async.NoneMessageException;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceFunctionImplCluster extends BaseFunImplCluster {

    /**
     * Builds a new table on every call. Each row holds the name a script calls and the object that
     * runs it. Adding a script function means adding a row here; the inner classes other than
     * ShareFormImpl are non-static, so they can only be created from an instance of this cluster
     * such as here.
     */
    @Override
    public Object[][] getImplTable() {
        return new Object[][]{
            {"GetFromClipboard", new GetFromClipboard()}, // 从剪切板获取数据
            {"SetToClipboard", new SetToClipboard()}, // 向剪切板设置数据

            {"CallPhone", new CallPhone()},
            {"GetNetWorkInfo", new GetNetWorkInfo()},
            {"GetPackageInfo", new GetPackageInfo()}, // 获取软件包信息
            {"GetUIAgent", new GetUIAgent()},

            {"ShowToast", new ShowToast()},

            // 图片相关
            {"TakePhoto", new TakePhoto()},                 // 拍照（可选上传）
            {"TakePhotoOnly", new TakePhotoOnly()},         // 仅拍照
            {"SelectPhoto", new SelectPhoto()},             // 选择图片（可选上传）
            {"SelectPhotoOnly", new SelectPhotoOnly()},     // 仅选择图片
            {"UploadImage", new UploadImage()},

            {"PushLocationPara", new PushLocationPara()},
            {"StartLocationService", new StartLocationService()},
            {"StartLocalLocationService", new StartLocalLocationService()},
            {"StopLocationService", new StopLocationService()},

            {"GetLocation", new GetLocation()},
            {"GetLastLocation", new GetLastLocation()},

            // 附件相关
            {"DownloadAttachment", new DownloadAttachment()}, // 下载附件
            {"OpenAttachment", new OpenAttachment()},         // 打开附件
            {"UploadAttachmentOnly", new UploadAttachmentOnly()},   // 只上传附件
            {"ShareAttachment", new ShareAttachment()},             // 分享附件

            {"Speech2Text", new Speech2Text()},

            {"GetDeviceID", new GetDeviceID()},

            {"SelectContact", new SelectContact()},         // 选择联系人

            {"ShareForm", new ShareFormImpl()},             // 分享单据

            {"Pay", new Pay()},

        };
    }

    /**
     * Gets a current location once location permission is granted. Argument 0 is the provider
     * name, NETWORK_PROVIDER by default, and argument 1 is an int, 0 by default; both go to
     * GetLocationTask together with the executor, so the script's result comes from that task.
     */
    private class GetLocation extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, final IExecutor executor) throws Exception {
            context.getForm().getAndroidProxy().checkPermission(new GetLocationTask(context.getForm(), executor, this.getString(0, LocationManager.NETWORK_PROVIDER), this.getInt(1, 0)), new IOnError() {
                @Override
                public void onError(Exception e) {
                    // Ends the call as failed without a message. Every permission-guarded function
                    // here reacts this way except SelectContact, which passes the exception on.
                    executor.terminate(false, new NoneMessageException());
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION); // GPS定位
            // The true returned here is not the script's answer; the caller waits on the executor
            // because checkAsync reports the call as asynchronous.
            return true;
        }

        /**
         * Marks the call as asynchronous, so its result is whatever is later passed to
         * executor.resume or terminate rather than the value evalImpl returns.
         */
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Same permission flow as GetLocation, but GetLastLocationTask receives only the provider
     * argument (NETWORK_PROVIDER by default) and no int argument.
     */
    private class GetLastLocation extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, final IExecutor executor) throws Exception {
            context.getForm().getAndroidProxy().checkPermission(new GetLastLocationTask(context.getForm(), executor, this.getString(0, LocationManager.NETWORK_PROVIDER)), new IOnError() {
                @Override
                public void onError(Exception e) {

                    executor.terminate(false, new NoneMessageException());
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION); // GPS定位
            return true;
        }

        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Stops LocationTaskService with an explicit intent for that class. It runs synchronously,
     * asks for no permission and returns null to the script.
     */
    private class StopLocationService extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {

            Intent itStopLocationService = new Intent(context.getContext(), LocationTaskService.class);
            context.getContext().stopService(itStopLocationService);
            return null;
        }
    }

    /**
     * Argument 0 is a URL and argument 1 a JSON object; both go to StartLocationServiceTask once
     * location permission is granted.
     */
    private class StartLocationService extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, final IExecutor executor) throws Exception {
            String strUrl = getString(0);
            // A null or empty URL skips both the permission request and the service, and resumes
            // the script with false. The call is still asynchronous, so the returned true is not
            // the answer.
            if (TextUtils.isEmpty(strUrl)) {
                executor.resume(false);
                return true;
            }

            context.getForm().getAndroidProxy().checkPermission(new StartLocationServiceTask(context, executor, this.getString(0), this.getJSONObject(1)), new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION); // GPS定位
            return true;
        }

        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Variant of StartLocationService that passes a null URL, so its JSON object comes from
     * argument 0 instead of argument 1, and no empty-URL check is made before asking for
     * permission.
     */
    private class StartLocalLocationService extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, final IExecutor executor) throws Exception {
            context.getForm().getAndroidProxy().checkPermission(new StartLocationServiceTask(context, executor, null, this.getJSONObject(0)), new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION); // GPS定位
            return true;
        }

        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /** 向上传参数对象推入参数值
     * 示例：Device.PushLocationPara(key, lvalue);
     */
    private class PushLocationPara extends BaseViewFunctionImpl {

        /**
         * Puts argument 1 under key argument 0 in the app-wide location parameter object held by
         * the app data, and returns whatever that put call returns.
         */
        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {
            return context.getAppData().getLocationPara().put(this.getString(0), this.get(1));
        }
    }

    /**
     * Opens the camera for an Image component or for the form. Arguments: 0 component key, 1
     * upload flag, 2 table key (this form's key by default), 3 oid (-1 by default), 4
     * update-database flag. Arguments 1 to 4 are read only when a key is given.
     */
    private class TakePhoto extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, final IExecutor executor) throws Exception {

            // Below Android 10 (Q) the external storage write permission is requested as well as
            // CAMERA; from Q on only CAMERA is asked for.
            String permissions[] = { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissions = new String[] { Manifest.permission.CAMERA };
            }

            context.getForm().getAndroidProxy().checkPermission(new Runnable() {
                public void run() {

                    String strKey = null;

                    // The arguments are read inside the Runnable, after permission is granted. A
                    // null key selects the form-level callback below, which ignores arguments 1 to
                    // 4.
                    strKey = getString(0);

                    TakePhotoCallback takePhotoCallback;
                    if (strKey != null) {
                        Image image = ViewEvalContextHelper.findComponent(context, strKey, Image.class, name);
                        // The upload-failed icon is switched off on the target image before the
                        // new photo is taken.
                        image.setShowUploadFailedIcon(false);
                        takePhotoCallback = new TakePhotoCallback(image, context, executor);
                        takePhotoCallback.setUpload(getBoolean(1, false));
                        String tablekey = getString(2, context.getForm().getKey());
                        Long oid = getLong(3, -1L);
                        takePhotoCallback.setPath(tablekey, oid);
                        takePhotoCallback.setUpdataDB(getBoolean(4, false));
                    } else {
                        takePhotoCallback = new TakePhotoCallback(context.getForm(), context, executor);
                    }

                    // The callback holds the executor, so the script's result comes from the
                    // capture flow started here and not from this Runnable.
                    takePhotoCallback.doCmd();
                }
            }, new IOnError() {
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, permissions);

            return true;
        }

        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Always uses the form-level TakePhotoCallback, with no component, upload or path settings.
     * Argument 0, false by default, is passed to setCut.
     */
    private class TakePhotoOnly extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, final IExecutor executor) throws Exception {
            String permissions[] = { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissions = new String[] { Manifest.permission.CAMERA };
            }
            context.getForm().getAndroidProxy().checkPermission(new Runnable() {
                public void run() {
                    new TakePhotoCallback(context.getForm(), context, executor).setCut(getBoolean(0, false)).doCmd();
                }
            }, new IOnError() {
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, permissions);
            return true;
        }

        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Gallery counterpart of TakePhoto, with the same argument layout and the same null-key
     * fallback to the form, but it starts the album callback directly with no permission check.
     */
    private class SelectPhoto extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {
             String strKey = getString(0);
             PhotoAlbumCallback photoAlbumCallback;
             if ( strKey != null ) {
                 Image image = ViewEvalContextHelper.findComponent(context, strKey, Image.class, name);
                 image.setShowUploadFailedIcon(false);
                 photoAlbumCallback = new PhotoAlbumCallback(image, context, executor);
                 photoAlbumCallback.setUpload(getBoolean(1, false));
                 String strTableKey = getString(2, context.getForm().getKey());
                 Long nOid = getLong(3, -1L);
                 photoAlbumCallback.setPath(strTableKey, nOid);
                 photoAlbumCallback.setUpdateDB(getBoolean(4, false));
             } else {
                 photoAlbumCallback = new PhotoAlbumCallback(context.getForm(), context, executor);
             }
             photoAlbumCallback.doCmd();
             return true;
        }

        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Gallery counterpart of TakePhotoOnly: a form-level PhotoAlbumCallback, with argument 0
     * passed to setCut and no permission check.
     */
    private class SelectPhotoOnly extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {

            new PhotoAlbumCallback(context.getForm(), context, executor).setCut(getBoolean(0, false)).doCmd();
            return true;
        }

        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }


    /**
     * Uploads the Image component whose key is argument 0, parsing the image's current value as
     * the URI of the file to send.
     */
    private class UploadImage extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, final IExecutor executor) throws Exception {

            final Image image = ViewEvalContextHelper.findComponent(context, getString(0), Image.class, name);
            // From Android 10 on the upload starts directly; earlier versions first need
            // WRITE_EXTERNAL_STORAGE, and a refusal ends the call through the executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                exec(image, context, executor);
            } else {
                context.getForm().getAndroidProxy().checkPermission(new Runnable() {
                    public void run() {
                        exec(image, context, executor);
                    }
                }, new IOnError() {
                    @Override
                    public void onError(Exception e) {
                        executor.terminate(false, new NoneMessageException());
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            return true;
        }

        /**
         * Builds the upload job. Argument 1 is the form key (this form's key by default), 2 the
         * oid (-1), 3 the update-database flag, and 4 and 5 the compression width and height (0
         * each). The job is posted with the executor, so the script's result comes from the job.
         */
        private void exec(Image image, ViewEvalContext context, IExecutor executor) {
            image.setShowUploadFailedIcon(false);
            UploadImageJob job = new UploadImageJob(context.getForm().getAppProxy().getContext(), image, Uri.parse(image.getValue())).setFormKey(getString(1, context.getForm().getKey())).setOid(getLong(2, -1L))
                                                                                                                                      .setComponentKey(image.getKey())
                                                                                                                                      .setUpdateDB(getBoolean(3, false))
                                                                                                                                      .setCompressWidth(getInt(4, 0))
                                                                                                                                      .setCompressHeight(getInt(5, 0));
            AsyncJobUtils.postAsyncJob(context, job, executor);
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Shows a toast built from the toast_view layout. Argument 0 is the text; argument 1 is an
     * optional JSON object whose keys icon, iconPosition, position, duration and margin adjust it.
     */
    private class ShowToast extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {
            Context mCtx = context.getContext();
            String msg = getString(0);

            Toast toast = new Toast(mCtx);

            View toastView = View.inflate(mCtx, R.layout.toast_view, null);
            LinearLayoutCompat toast_emailOne_root = toastView.findViewById(R.id.toast_emailOne_root);
            AppCompatTextView textToast  = toastView.findViewById(R.id.textToast);

            // The text view is made visible only for a non-empty message; otherwise its visibility
            // stays as the layout sets it.
            if (!TextUtils.isEmpty(msg)) {
                textToast.setText(msg);
                textToast.setVisibility(View.VISIBLE);
            }

            AppCompatImageView imageToast = toastView.findViewById(R.id.imageToast);

            // Without the JSON argument, setGravity and setDuration are never called, so the Toast
            // keeps its own defaults. With it, the starting values are bottom gravity, short
            // duration and a 200 pixel vertical offset.
            JSONObject jo = this.getJSONObject(1);
            if (jo != null) {
                int nGravity = android.view.Gravity.BOTTOM;
                int nDuration = Toast.LENGTH_SHORT;
                int nYOffset = 200;
                if (jo.has("icon")) {
                    Drawable drawable = AppProxyHelper.getDrawable(context.getForm().getAppProxy(), jo.getString("icon"));

                    // The drawable is set even when the lookup returns null; only making the icon
                    // visible depends on it being found.
                    if (drawable != null) {
                        imageToast.setVisibility(View.VISIBLE);
                    }

                    imageToast.setImageDrawable(drawable);

                    // bringToFront moves the icon to the last child position of its
                    // LinearLayoutCompat parent. right does only that, top only switches the
                    // container to vertical, and bottom does both. Any other value leaves the
                    // layout unchanged.
                    if (jo.has("iconPosition")) {
                        String strPosition = jo.getString("iconPosition");
                        if (strPosition.equalsIgnoreCase("right")) {
                            imageToast.bringToFront();
                        } else if (strPosition.equalsIgnoreCase("top")) {
                            toast_emailOne_root.setOrientation(LinearLayoutCompat.VERTICAL);
                        } else if (strPosition.equalsIgnoreCase("bottom")) {
                            toast_emailOne_root.setOrientation(LinearLayoutCompat.VERTICAL);
                            imageToast.bringToFront();
                        }

                    }

                }
                // center also sets the offset to 0, while top keeps the 200 pixel offset, and
                // unknown values keep bottom. A margin entry, read next, replaces the offset for
                // any position. For example, position center with margin 20 ends as CENTER with
                // dip2px(20) as its offset.
                if (jo.has("position")) {
                    String strPosition = jo.getString("position");
                    if (strPosition.equalsIgnoreCase("center")) {
                        nGravity = android.view.Gravity.CENTER;
                        nYOffset = 0;
                    }
                    else if (strPosition.equalsIgnoreCase("top"))
                        nGravity = android.view.Gravity.TOP;
                }
                // Only the value LONG, in any letter case, selects the long duration; any other
                // value keeps the short one.
                if (jo.has("duration")) {
                    String strDuration = jo.getString("duration");
                    if (strDuration.equalsIgnoreCase("LONG"))
                        nDuration = Toast.LENGTH_LONG;
                }
                if (jo.has("margin")) {
                    nYOffset = MetricsUtil.dip2px(jo.getInt("margin"));
                }
                toast.setGravity(nGravity, 0, nYOffset);
                toast.setDuration(nDuration);
            }

            toast.setView(toastView);
            toast.show();
            return true;
        }
    }

    /**
     * Answers the constant string phone for every call, whatever the arguments.
     */
    private class GetUIAgent extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {
            return "phone";
        }

    }

    /**
     * Returns a JSON object with this app's package name, version code and version name, read from
     * the package manager with no flags.
     */
    private class GetPackageInfo extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {
            JSONObject jo = null;
            PackageInfo pi = context.getContext().getPackageManager().getPackageInfo(context.getContext().getPackageName(), 0);
            jo = new JSONObject();
            jo.put("packageName", pi.packageName);
            jo.put("versionCode", pi.versionCode);
            jo.put("versionName", pi.versionName);
            return jo;
        }
    }

    /**
     * Reads the active network from the connectivity service. With one, it returns a JSON object
     * of availability, numeric type and type name; with none, it returns null.
     */
    private class GetNetWorkInfo extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {
            JSONObject jo = new JSONObject();
            ConnectivityManager mConnectivityManager;
            mConnectivityManager = (ConnectivityManager) context.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                jo.put("Available", mNetworkInfo.isAvailable());
                jo.put("Type", mNetworkInfo.getType());
                jo.put("TypeName", mNetworkInfo.getTypeName());
                return jo;
            }

            return null;
        }

    }

    /**
     * Once CALL_PHONE is granted, CallPhoneTask receives the form, the number from argument 0 and
     * the executor, and the script's result comes from that task.
     */
    private class CallPhone extends BaseViewFunctionImpl {

        public Object evalImpl(String name, ViewEvalContext context, Object[] params, final IExecutor executor) throws Exception {

            context.getForm().getAndroidProxy().checkPermission(new CallPhoneTask(context.getForm(), this.getString(0), executor), new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(false, new NoneMessageException());
                }
            }, Manifest.permission.CALL_PHONE); // 拨打电话

            return true;
        }

        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * 复制到剪切板
     */
    private class SetToClipboard extends BaseViewFunctionImpl {

        /**
         * Argument 0 becomes a plain-text clip with a null label. If the clipboard service is
         * missing, nothing is copied, but the call still returns true.
         */
        public Object evalImpl(String name, ViewEvalContext context, Object[] params, final IExecutor executor) throws Exception {

            String strValue = getString(0);
            Context mContext = context.getAppContext().getContext();
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setPrimaryClip(ClipData.newPlainText(null, strValue));
            }

            return true;
        }

    }

    /**
     * 从剪切板获取数据
     */
    private class GetFromClipboard extends BaseViewFunctionImpl {

        /**
         * Returns the first clip item converted to text by coerceToText. An empty string is
         * returned when the service, the clip or its items are missing, so a script never receives
         * null from this function.
         */
        public Object evalImpl(String name, ViewEvalContext context, Object[] params, final IExecutor executor) throws Exception {

            Context mContext = context.getAppContext().getContext();
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                return "";
            }

            ClipData clipData = cm.getPrimaryClip();

            if (clipData == null || clipData.getItemCount() <= 0) {
                return "";
            }

            return clipData.getItemAt(0).coerceToText(mContext).toString();
        }
    }

    /**
     * Posts a DownloadAttachmentJob with the key (argument 0), URL (argument 1) and force-download
     * flag (argument 2, false by default). The job receives the executor, so the script's result
     * comes from it.
     */
    private class DownloadAttachment extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {
            String key = getString(0);
            String url = getString(1);
            boolean forceDownload = getBoolean(2, false);
            AsyncJobUtils.postAsyncJob(context, new AttachmentHelper.DownloadAttachmentJob(context.getForm(), key, url, forceDownload), executor);
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Same shape as DownloadAttachment, except that argument 2 is the isDefault flag passed to
     * OpenAttachmentJob.
     */
    private class OpenAttachment extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {
            String key = getString(0);
            String url = getString(1);
            boolean isDefault = getBoolean(2, false);
            AsyncJobUtils.postAsyncJob(context, new AttachmentHelper.OpenAttachmentJob(context.getForm(), key, url, isDefault), executor);
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Posts the job that AttachmentHelper.uploadOnlyJob builds for the key (argument 0) and URL
     * (argument 1).
     */
    private class UploadAttachmentOnly extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {
            String key = getString(0);
            String url = getString(1);
            AsyncJobUtils.postAsyncJob(context, AttachmentHelper.uploadOnlyJob(context.getForm(), key, url), executor);
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Takes only a URL (argument 0) and an isDefault flag (argument 1). It returns null instead of
     * true, but since the call is asynchronous, the script's answer still comes from the job
     * through the executor.
     */
    private class ShareAttachment extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {
            String url = getString(0);
            boolean isDefault = getBoolean(1, false);
            AsyncJobUtils.postAsyncJob(context, new AttachmentHelper.ShareAttachmentJob(context.getForm(), url, isDefault), executor);
            return null;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * Starts the platform speech recognizer in free-form mode from the form's fragment, with a
     * prompt from the app's string resources, and answers with the recognized text.
     */
    private class Speech2Text extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] params, final IExecutor executor) throws Exception {
            IForm form = context.getForm();
            Fragment fgm = form.getAndroidProxy().getFragment();
            // Without a fragment nothing can start the recognizer, so the call resumes at once
            // with an empty string and returns false.
            if (fgm == null) {
                executor.resume("");
                return false;
            }
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

            String speechToTextPrompt = fgm.getString(R.string.message_speech_to_text_prompt);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, speechToTextPrompt);
            // addCallback registers the result handler and returns a request code. The same code
            // must be passed to startActivityForResult below so the recognizer's result is routed
            // to this handler.
            int requestCode = form.getAndroidProxy().addCallback(new IActivityCallback() {
                @Override
                public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK && null != data) {
                        ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                        StringBuilder sb = new StringBuilder();
                        // All returned alternatives are joined with no separator; for example,
                        // hello and hallo give hellohallo.
                        for (String s : text) {
                            sb.append(s);
                        }
                        try {
                            executor.resume(sb.toString());
                        } catch (Exception e) {
                            executor.terminate(false, e);
                        }
                    } else {
                        // A cancelled result, or one without data, ends the call with the
                        // speech-to-text failure error and its string resource.
                        executor.terminate(false, new ViewException(ViewException.SPEECH_TO_TEXT_FAIL, new ErrorInfo(R.string.SpeechToTextFail)));
                    }
                    return true;
                }
            });
            fgm.startActivityForResult(intent, requestCode);
            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * From Android 10 on, returns the ANDROID_ID setting synchronously. Earlier versions read a
     * telephony ID in a background job after READ_PHONE_STATE is granted.
     */
    private class GetDeviceID extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] params, IExecutor executor) throws Exception {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return Settings.System.getString(context.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                context.getForm().getAndroidProxy().checkPermission(new Runnable() {
                    @Override
                    public void run() {

                        AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob() {

                            @Override
                            public Object doInBackground() throws Exception {
                                TelephonyManager telephonyManager = (TelephonyManager) context.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                                String imeiValue = null;
                                // Order of attempts: getImei, then getMeid, on Android 8 and
                                // later; getImei by reflection from 5.0 up to 8; then getDeviceId
                                // if the value is still empty. A remaining null becomes an empty
                                // string.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    imeiValue = telephonyManager.getImei();
                                    if (TextUtils.isEmpty(imeiValue)) {
                                        imeiValue = telephonyManager.getMeid();
                                    }
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    Method method = TelephonyManager.class.getMethod("getImei"); //通过反射获取隐藏方法getImei()
                                    Object value = method.invoke(telephonyManager);
                                    if (value instanceof String) {
                                        imeiValue = (String) value;
                                    }
                                }

                                if (TextUtils.isEmpty(imeiValue)) {
                                    imeiValue = telephonyManager.getDeviceId();
                                }

                                if (imeiValue == null) {
                                    imeiValue = "";
                                }

                                return imeiValue;
                            }

                        }, executor);
                    }
                }, new IOnError() {
                    @Override
                    public void onError(Exception e) {
                        executor.terminate(false, new NoneMessageException());
                    }
                }, Manifest.permission.READ_PHONE_STATE);

            }
            // On Android 10 and later this line is not reached. On earlier versions the null
            // returned here is ignored, because checkAsync makes the job's result the answer.
            return null;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            // Asynchronous only below Android 10, matching the two branches of evalImpl.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        }
    }

    /**
     * Once READ_CONTACTS is granted, opens the contact picker and resumes with a JSON object
     * holding the contact's name and a phoneNumber array.
     */
    private class SelectContact extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {

            context.getForm().getAndroidProxy().checkPermission(new Runnable() {
                @Override
                public void run() {
                    FormActivity activity = context.getForm().getAndroidProxy().getActivity();
                    Fragment fragment = context.getForm().getAndroidProxy().getFragment();

                    // Without an activity or fragment the picker cannot be started, so the call
                    // resumes with null. It ends through terminate only if resuming throws.
                    if (activity == null || fragment == null) {
                        try {
                            executor.resume(null);
                        } catch (Exception e) {
                            executor.terminate(null, e);
                        }
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    int requestCode = context.getForm().getAndroidProxy().addCallback(new IActivityCallback() {
                        @Override
                        public boolean onResult(IForm form, Fragment fgm, int requestCode, int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                Cursor phone = null;
                                try {
                                    JSONObject jo = new JSONObject();
                                    Uri contractData = data.getData();
                                    // The picked contact URI is queried through the activity, and
                                    // only the first row is read for the name and ID.
                                    Cursor cursor = activity.managedQuery(contractData, null, null, null, null);
                                    cursor.moveToFirst();

                                    int nColName = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
                                    // A missing column gives an empty string instead of an
                                    // exception.
                                    String username = nColName >= 0 ? cursor.getString(nColName) : "";
                                    jo.put("name", username);

                                    ContentResolver reContentResolver = activity.getContentResolver();
                                    int nIdColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                                    String contactId = nIdColumn >= 0 ? cursor.getString(nIdColumn) : "";

                                    JSONArray ja = new JSONArray();
                                    // Phone numbers are looked up by contact ID, and with no ID
                                    // the array stays empty. For example, a contact with two
                                    // numbers gives phoneNumber as a two-element array in the
                                    // order the query returns them.
                                    if (!TextUtils.isEmpty(contactId)) {
                                        phone = reContentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                                new String[]{contactId}, null);


                                        while (phone != null && phone.moveToNext()) {
                                            //获取联系人手机号
                                            nColName = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                            String userNumber = nColName >= 0 ? phone.getString(nColName) : "";

                                            ja.put(userNumber);
                                        }
                                    }

                                    jo.put("phoneNumber", ja);

                                    executor.resume(jo);
                                } catch (Exception e) {
                                    executor.terminate(null, e);
                                } finally {
                                    if (phone != null) {
                                        phone.close();
                                    }
                                }
                            } else {
                                // A result other than RESULT_OK ends the call with a null value
                                // and no exception.
                                executor.terminate(null, null);
                            }
                            return false;
                        }
                    });
                    fragment.startActivityForResult(intent, requestCode);
                }
            }, new IOnError() {
                @Override
                public void onError(Exception e) {
                    executor.terminate(null, e);
                }
            }, Manifest.permission.READ_CONTACTS);

            return true;
        }

        @Override
        public boolean checkAsync(String name, IEvalContext context, Object[] args) {
            return true;
        }
    }

    /**
     * ShareForm(formKey, oid, onlyText, title, description, thumbImage): opens the share dialog for
     * a form (this form's key when formKey is empty, oid -1 when absent). Plug-ins replace the
     * dialog by overriding newDialogFragment. Answers false when the form has no activity.
     */
    public static class ShareFormImpl extends BaseViewFunctionImpl {
        @Override
        public Object evalImpl(String name, ViewEvalContext context, Object[] args, IExecutor executor) throws Exception {
            IForm form = context.getForm();
            FormActivity activity = form.getAndroidProxy().getActivity();
            if (activity == null) {
                return false;
            }
            // An empty argument 0 falls back to this form's key. For example, ShareForm with an
            // empty key and oid 42 opens the dialog for this form with oid 42.
            String shareFormKey = getString(0, "");
            DialogFragment dialog = newDialogFragment(form, shareFormKey.isEmpty() ? form.getKey() : shareFormKey,
                    getLong(1, -1L), getBoolean(2, false), getString(3, ""), getString(4, ""), getString(5, ""));
            // The dialog is shown through the activity's support fragment manager under the tag
            // ShareForm.
            dialog.show(activity.getSupportFragmentManager(), "ShareForm");
            return true;
        }

        protected DialogFragment newDialogFragment(IForm form, String shareFormKey, long shareOid, boolean onlyText, String title, String description, String thumbImage) {
            return ShareFormSelectDialogFragment.newInstance(form, shareFormKey, shareOid, onlyText, title, description, thumbImage);
        }
    }
}
