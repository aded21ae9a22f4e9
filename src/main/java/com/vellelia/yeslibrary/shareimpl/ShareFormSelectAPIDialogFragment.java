/*
 * Extends the share-target dialog so that sharing to WeChat sends a web-page link through the
 * WeChat Open SDK instead of the inherited path. Text-only shares still go to the superclass.
 * Otherwise an optional thumbnail is loaded asynchronously behind a progress dialog and compressed
 * to JPEG bytes on a background job. The result is then passed to shareWeiXinAPI, which registers
 * the app id from manifest meta-data, builds the request and sends it. The progress indicator is
 * shared with the callbacks through the form's Android proxy.
 */
package com.vellelia.yeslibrary.shareimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IActivityProgress;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.app.ActivityProgressDialogImpl;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.internal.ShareFormSelectDialogFragment;
import com.vellelia.yeslibrary.ui.form.internal.imageloader.ImageLoader;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.ILog;

import java.io.ByteArrayOutputStream;

public class ShareFormSelectAPIDialogFragment extends ShareFormSelectDialogFragment {

    /**
     * Manifest meta-data key holding the WeChat app id; getWeiXinAppID reads it and falls back to
     * an empty string when it is absent.
     */
    private static final String META_WEI_XIN_APP_ID = "com_vellelia_yeslibrary_share_WEI_XIN_APP_ID";

    /**
     * Thumbnail size limit, in kilobytes, handed to ImageLoader together with the image reference.
     */
    private static final int WEI_XIN_THUMB_IMAGE_MAX_KB = 32;

    /**
     * Stores the share parameters in the fragment arguments through the inherited newBundle, so
     * Android can restore them if it recreates the fragment.
     */
    public static ShareFormSelectDialogFragment newInstance(IForm form, String shareFormKey, long shareOid, boolean onlyText, String title, String description, String thumbImage) {
        Bundle bundle = newBundle(form, shareFormKey, shareOid, onlyText, title, description, thumbImage);
        ShareFormSelectAPIDialogFragment mFragment = new ShareFormSelectAPIDialogFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * There are three routes: a text-only share uses the superclass, a share without a thumbnail
     * goes straight to the SDK, and a share with a thumbnail loads the image first, so the SDK
     * call always happens inside a callback.
     */
    @Override
    protected void shareWeiXin(final Context context, final boolean onlyText) {
        if (onlyText) {
            super.shareWeiXin(context, true);
        } else {
            if (TextUtils.isEmpty(thumbImage)) {
                shareWeiXinAPI(context, null);
            } else {
                // The progress dialog is registered on the form's proxy so the load callbacks can
                // later find it with getProgress and dismiss it.
                IActivityProgress progress = new ActivityProgressDialogImpl(getActivity());
                form.getAndroidProxy().setProgress(progress);
                progress.show(true);

                ImageLoader imageLoader = new ImageLoader(form.getAppProxy(), form.getKey(), thumbImage, 2, WEI_XIN_THUMB_IMAGE_MAX_KB, false);
                imageLoader.load(new ImageLoader.OnImageCallBack() {
                    @Override
                    public void onLoadSuccess(@Nullable Integer requestCode, @Nullable Drawable drawable) {
                        // Only a BitmapDrawable yields a bitmap; any other drawable, or null,
                        // falls back to sharing with no thumbnail.
                        final Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
                        if (null == bitmap) {
                            IActivityProgress shownProgress = form.getAndroidProxy().getProgress();
                            if (null != shownProgress) {
                                shownProgress.dismiss(true);
                            }
                            form.getAndroidProxy().setProgress(null);
                            // The context is fetched again because the callback can run after the
                            // fragment has detached; in that case the share is skipped.
                            Context newContext = getContext();
                            if (null != newContext) {
                                shareWeiXinAPI(newContext, null);
                            }
                        } else {
                            // Compression runs off the UI thread, and onPostExecute receives the
                            // byte array produced by doInBackground.
                            AsyncJobUtils.postAsync(form, new BaseAsyncJob<byte[]>() {
                                @Override
                                public byte[] doInBackground() throws Exception {
                                    byte[] thumbImage = null;
                                    try (
                                            ByteArrayOutputStream bo = new ByteArrayOutputStream()
                                    ) {
                                        // The image is encoded as JPEG at quality 100. If compress
                                        // returns false or throws, the method returns null and the
                                        // share continues without thumbnail data.
                                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bo)) {
                                            thumbImage = bo.toByteArray();
                                        }
                                    } catch (Throwable ignored) {
                                    }
                                    return thumbImage;
                                }

                                @Override
                                public Object onPostExecute(byte[] thumbImage) throws Exception {
                                    form.getAndroidProxy().setProgress(null);
                                    Context context = getContext();
                                    if (null != context) {
                                        shareWeiXinAPI(context, thumbImage);
                                    }
                                    return super.onPostExecute(thumbImage);
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onLoadFail() {
                        IActivityProgress progress = form.getAndroidProxy().getProgress();
                        if (null != progress) {
                            progress.dismiss(true);
                        }
                        form.getAndroidProxy().setProgress(null);
                        Context context = getContext();
                        if (null != context) {
                            shareWeiXinAPI(context, null);
                        }
                    }
                }, false);
            }
        }
    }

    /**
     * Each failure stage shows its own error string: registration, argument check or send. The
     * dialog is dismissed only when the SDK accepts the request.
     */
    private void shareWeiXinAPI(Context context, @Nullable byte[] thumbImage) {
        final String appId = getWeiXinAppID(context);
        IWXAPI api = newWeiXinApi(context, appId);
        if (api.registerApp(appId)) {
            // 初始化一个WXWebpageObject对象
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = this.shareFormUrl;

            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            msg.thumbData = thumbImage;

            // When title and description are both empty, the description is set to a single space
            // so the message never has both fields empty.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(description)) {
                msg.description = " ";
            }

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The id comes from AppProxyHelper.generateId and is turned into a string, giving each
            // request its own transaction value.
            req.transaction = String.valueOf(AppProxyHelper.generateId());// 用于唯一标识一个请求
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;// 发送到聊天界面  WXSceneTimeline 发送到朋友圈 WXSceneFavorite 添加到微信收藏

            // 调用api接口发送数据到微信
            if (req.checkArgs()) {
                if (api.sendReq(req)) {
                    dismiss();
                } else {
                    DialogHelper.showError(getActivity(), new RuntimeException(context.getString(R.string.WX_Request_Error)));
                }
            } else {
                DialogHelper.showError(getActivity(), new RuntimeException(context.getString(R.string.WX_Request_Paras_Error)));
            }
        } else {
            DialogHelper.showError(getActivity(), new RuntimeException(context.getString(R.string.WX_Register_Failed)));
        }
    }

    /**
     * An empty app id makes rich sharing unsupported, but a text-only share does not need the id.
     * Either way, WeChat must be installed and report at least the fixed API level below.
     */
    @Override
    protected boolean supportWeiXinShare(Context context) {
        String appId = getWeiXinAppID(context);
        if (onlyText || !TextUtils.isEmpty(appId)) {
            IWXAPI api = newWeiXinApi(context, appId);
            return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 553713665;
        } else {
            return false;
        }
    }

    private String getWeiXinAppID(Context context) {
        return AppInterface.getMetaStringValue(context, META_WEI_XIN_APP_ID, "");
    }

    /**
     * A new IWXAPI is created on every call, and its SDK logging is routed into LogUtils.
     */
    private IWXAPI newWeiXinApi(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.setLogImpl(new WeiXinLogImpl());
        return api;
    }

    /**
     * Forwards each SDK log level to the matching LogUtils method, passing the tag and message
     * through unchanged.
     */
    private static class WeiXinLogImpl implements ILog {
        @Override
        public void v(String tag, String msg) {
            LogUtils.v(tag, msg);
        }

        @Override
        public void d(String tag, String msg) {
            LogUtils.d(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            LogUtils.i(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            LogUtils.w(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            LogUtils.e(tag, msg);
        }
    }
}
