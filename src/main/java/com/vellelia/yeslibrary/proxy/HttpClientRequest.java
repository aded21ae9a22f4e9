/*
 * Sends one multipart HTTP POST to a fixed URL and interprets the reply. doRequest first runs a
 * silent login when needed. It then puts client, operator and mode fields before the caller's
 * name/value pairs and posts them with ticket and client headers. Any ticket or client id the
 * server returns is copied back into the app data. A successful upload yields decoded JSON data,
 * any other success yields the raw content stream, and server error replies become
 * NetWorkException. The last response is kept for getResponse.
 */
package com.vellelia.yeslibrary.proxy;

import android.text.TextUtils;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.MultipartEntity;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.json.JSONUtil;
import com.vellelia.yeslibrary.common.util.DataDecoder;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.LoginUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpClientRequest {

	private final String urlString;
	/**
	 * 执行代理，提供上下文和应用数据
	 */
	private final IAppProxy proxy;
	/**
	 * 上传进度监听者
	 */
	private ProgressOutputEntity.ProgressListener progressListener = null;

	/**
	 * Replaced on every doRequest, so getResponse reflects only the most recent call.
	 */
	private HttpResponse response;

	/**
	 * 构造方法
	 * 
	 * @param proxy
	 * @param urlString
	 */
	public HttpClientRequest(IAppProxy proxy, String... urlString) {
		this.proxy = proxy;
		// The pieces are joined in order with no separator added, for example a base URL and
		// "/servlet" become base/servlet.
		StringBuilder sb = new StringBuilder();
		for (String str : urlString) {
			sb.append(str);
		}
		this.urlString = sb.toString();
	}

	/**
	 * UTF-8 is used for every string part of the multipart body.
	 */
	private static final Charset charset = Charset.forName("UTF-8");

	/**
	 * 发送请求paras-数组，{"name","value"},{"tickedID",54}...
	 * 
	 * @return 数据 Object类型,值为二进制字节流 Stream或者JSON-Object和JSON-Array
	 */
	public Object doRequest(Object[][] paras) throws Exception {

		// 执行静默登录
		if (LoginUtils.isNeedRetryLoginWithoutCheck()) {
			LoginUtils.loginWithoutCheck(proxy);
		}

		Object result = null;
		Part[] part = null;
		ByteArrayOutputStream buff = null;
		try {
			boolean upload = false;
			// Three slots are reserved for clientID, operatorID and mode, so caller pair i lands
			// at part[i + 3].
			part = new Part[paras.length + 3];
			IAppData data = proxy.getAppData();
			part[0] = new StringPart("clientID", data.getClientID(), charset.name());
			part[1] = new StringPart("operatorID", data.getUserID() + "", charset.name());
			part[2] = new StringPart("mode", data.getMode() + "", charset.name());

			for (int i = 3; i < part.length; i++) {
				Object[] arg = paras[i - 3];
				// Pairs with fewer than two entries or a null value are skipped, and their slot is
				// left unset.
				if (arg.length < 2 || arg[1] == null)
					continue;
				// A File value marks the call as an upload, which changes how a successful reply
				// is read below.
				if (arg[1] instanceof File) {
					upload = true;
					part[i] = new FilePart(arg[0].toString(), (File) arg[1]);
				} else {
					String text = arg[1].toString();
					part[i] = new StringPart(arg[0].toString(), text, charset.name());
				}
			}

			DefaultHttpClient client;
			// SSLHelper may supply an HTTPS client for this URL; when it returns null, a default
			// client is used.
			if ((client = SSLHelper.getHttpsClient(proxy.getContext(), urlString)) == null) {
				client = new DefaultHttpClient();
			}
			HttpPost post = new HttpPost(urlString);
			post.setHeader("ticketid", data.getTicketID() + "");
			post.setHeader("clientID", data.getClientID());

			MultipartEntity postEntity;
			if (progressListener != null) {
				postEntity = new ProgressOutputEntity(part, progressListener);
			} else {
				postEntity = new MultipartEntity(part);
			}

			post.setEntity(postEntity);

			// 执行
			response = client.execute(post);

			HttpEntity entity = response.getEntity();

			// 服务端返回的会话Id与本地不同时，更新本地会话Id
			Header h = response.getFirstHeader("ticketid");
			// The server's ticket id replaces the local one whenever they differ; a non-numeric
			// header makes parseInt throw, which is wrapped as the generic network exception
			// below.
			if (h != null) {
				int t = Integer.parseInt(h.getValue());
				if (t != data.getTicketID())
					data.setTicketID(t);
			}
			// 服务端下发新的客户端Id时，更新本地客户端Id
			Header hc = response.getFirstHeader("newClientID");
			if (hc != null) {
				String c = hc.getValue();
				// A blank new client id leaves the local one unchanged.
				if(!TextUtils.isEmpty(c))
				data.setClientID(c);
			}
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// An upload reply is read as a JSON envelope and its data member is returned. When
				// that member is an object and a type is given, it is decoded by that type, and
				// the raw object is kept if decoding yields null.
				if (upload) {
					JSONObject json = new JSONObject(EntityUtils.toString(entity));
					if (json.has("data") && !json.isNull("data")) {
						result = json.get("data");
						if (result instanceof JSONObject && !json.isNull("type")) {
							int type = JavaDataType.parse(json.optString("type"));
							Object decodeResult = DataDecoder.decode(type, (JSONObject) result);
							if (decodeResult != null) {
								result = decodeResult;
							}
						}
					}
				} else {
					// Non-upload calls return the content stream unread; reading it is left to the
					// caller.
					result = entity.getContent();
				}
			} else {
				// A non-200 body is buffered as text. Only a JSON object with an error member
				// becomes an exception carrying error_code and error_info; any other body leaves
				// the result null.
				buff = new ByteArrayOutputStream();
				entity.writeTo(buff);
				String temRes = buff.toString();
				if (JSONUtil.isJSONObject(temRes)) {
					JSONObject json = new JSONObject(temRes);
					if (json.has("error")) {
						JSONObject error = json.getJSONObject("error");
						if (null != error) {
							int code = error.getInt("error_code");
							String message = error.has("error_info") ? error.getString("error_info") : "";
							throw new NetWorkException(code, message);
						}
					}
				}
			}
		} catch (Exception e) {
			// A NetWorkException passes through unchanged; any other failure, including JSON
			// parsing errors, is wrapped with code 0 and a localized generic message.
			if (e instanceof NetWorkException) {
				throw (NetWorkException) e;
			} else {
				throw new NetWorkException(0, proxy.getContext().getText(R.string.exc_network_unknow).toString(), e);
			}
		} finally {
			try {
				// The buffer is created only on the error path, so it may be null here.
				if (buff != null) {
					buff.close();
				}
			} catch (Exception e) {
				LogUtils.printStackTrace(e);
			}
		}
		return result;
	}

	public HttpResponse getResponse() {
		return response;
	}

	/**
	 * Builds its TLS context from trust managers initialised with the given key store, so server
	 * certificates are checked against that store.
	 */
	static class SSLSocketFactoryEx extends SSLSocketFactory {
		SSLContext sslContext = SSLContext.getInstance("TLS");

		SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			super(truststore);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
			tmf.init(truststore);
			TrustManager[] tms = tmf.getTrustManagers();
			sslContext.init(null, tms, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
				throws IOException {
			// Both overrides create sockets from the store-based TLS context instead of the parent
			// factory's.
			return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}

	/**
	 * 进度监听函数
	 * 
	 * @param progressListener
	 */
	public void setProgressListener(ProgressOutputEntity.ProgressListener progressListener) {
		// The listener takes effect only if set before doRequest, since the body type is chosen
		// when the request is built.
		this.progressListener = progressListener;
	}
}
