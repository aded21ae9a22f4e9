/*
 * Sends one form-encoded POST per doRequest call to a fixed URL and reads its JSON reply. Each
 * body starts with the session defaults from packageDefault: client id, locale, time zone,
 * optional temp id, mode, and the form parameters given through setFormParas. The caller's
 * key/value pairs from compressParas follow, and the whole body may be encrypted. Ticket id,
 * client id and cookies from the response are written back into the app data reached through
 * IAppProxy, so the next request carries them. Non-200 replies and any other failure reach the
 * caller as NetWorkException.
 */
package com.vellelia.yeslibrary.proxy;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppData;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.json.JSONUtil;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.common.tools.zip.GZIPTools;
import com.vellelia.yeslibrary.common.util.Base64;
import com.vellelia.yeslibrary.common.util.DataDecoder;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.LoginUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.proxy.encrypt.EncryptFactory;
import com.vellelia.yeslibrary.proxy.encrypt.IEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

public class Request {
	private final IAppProxy proxy;
	private final String urlString;

	/**
	 * Pieces are joined with no separator, e.g. ("base", "/servlet") gives "base/servlet".
	 */
	public Request(IAppProxy proxy, String... urlString) {
		this.proxy = proxy;
		StringBuilder sb = new StringBuilder();
		for (String s : urlString) {
			sb.append(s);
		}
		this.urlString = sb.toString();
	}

	public Object doRequest(Object[][] paras) throws Exception {
		// A login can be redone before sending when LoginUtils reports that one is needed.
		if (LoginUtils.isNeedRetryLoginWithoutCheck()) {
			LoginUtils.loginWithoutCheck(this.proxy);
		}
		HttpURLConnection connection = null;
		Object result = null;
		OutputStream out = null; // 向服务器输出流
		InputStream in = null; // 服务器返回响应流
		ByteArrayOutputStream tmpByteArrayOut = null;
		InputStream errorStream = null;
		try {
			IAppData data = this.proxy.getAppData();
			URL url = new URL(this.urlString);
			connection = (HttpURLConnection) url.openConnection();
			SSLHelper.checkSSLTrust(this.proxy.getContext(), connection, this.urlString);
			int timeout = data.getTimeout();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestProperty("X-Requested-With", "YesRequest");
			connection.setRequestProperty("X-YES-Version", "YES1");
			connection.setRequestMethod("POST");
			connection.setRequestProperty("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
			connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded;charset=UTF-8");
			connection.setRequestProperty("accept-encoding", "gzip");

			// The stored ticket id goes out as a header; a different one sent back by the server
			// replaces it further down.
			connection.setRequestProperty("ticketid", TypeConvertor.toString(data.getTicketID()));
			IAppData appData = this.proxy.getAppData();
			if (null != appData) {
				List<String> cookies = appData.getCookies();
				if (null != cookies) {
					Iterator<String> it = cookies.iterator();
					String cookie = null;
					String tmpProp = null;
					String[] props = null;
					StringBuilder builder = new StringBuilder();
					while (it.hasNext()) {
						tmpProp = it.next();
						// Only the part before the first ';' of each stored cookie is kept, which
						// drops attributes. For example, "a=1; Path=/" is sent as "a=1;". Empty
						// parts are skipped.
						props = tmpProp.split(";", 2);
						cookie = props[0];
						if (!TextUtils.isEmpty(cookie)) {
							builder.append(cookie).append(";");
						}
					}
					connection.setRequestProperty("Cookie", builder.toString());
				}
			}

			// 发送POST请求必须设置如下两行
			connection.setDoOutput(true);
			connection.setDoInput(true);

			StringBuilder send = new StringBuilder();
			int length = paras.length;
			// packageDefault always writes locale and timezone, so the body never begins with '&'
			// and this separator is always needed before the caller's pairs.
			packageDefault(send, data);
			if (length > 0) {
				send.append('&');
			}

			String s = this.compressParas(paras);
			if (s != null && !s.isEmpty()) {
				send.append(s);
			}

			String sendString = send.toString();
			byte[] bytes = sendString.getBytes();

			// When the factory supplies an encryptor, the whole body is replaced by its encrypted
			// text, and both error and success replies are decrypted with the same instance.
			IEncrypt encrypt = EncryptFactory.getInstance().create();
			if (encrypt != null) {
				String text = encrypt.encrypt(bytes);
				bytes = text.getBytes();
			}

			// The length is taken after encryption, because the encrypted bytes are what is
			// written.
			connection.setRequestProperty("Content-length", Integer.toString(bytes.length));
			out = connection.getOutputStream();
			out.write(bytes);
			out.flush();

			// Reading a response header comes after the body is written. A non-numeric ticket id
			// makes parseInt throw, which the catch turns into a code-0 NetWorkException.
			String t = connection.getHeaderField("ticketid");
			if (!TextUtils.isEmpty(t)) {
				int ti = Integer.parseInt(t);
				if (ti != data.getTicketID()) {
					data.setTicketID(ti);
				}
			}

			String c = connection.getHeaderField("newClientID");
			if (!TextUtils.isEmpty(c)) {
				data.setClientID(c);
			}

			// For a non-200 reply, the error body is read (gunzipped if marked gzip) and
			// decrypted. If it is a JSON object with an "error" member, its error_code and
			// error_info become the exception. Otherwise the raw body is used with the HTTP code,
			// and an empty body falls back to the response message.
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				errorStream = connection.getErrorStream();
				String tmpResult;
				String contentEncoding = connection.getContentEncoding();
				if (errorStream == null) {
					tmpResult = null;
				} else if (contentEncoding != null && contentEncoding.contains("gzip")) {
					tmpResult = GZIPTools.decompress(errorStream, "UTF-8");
				} else {
					tmpByteArrayOut = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int size = errorStream.read(buffer);
					while (size > 0) {
						tmpByteArrayOut.write(buffer, 0, size);
						size = errorStream.read(buffer);
					}
					tmpResult = tmpByteArrayOut.toString();
				}
				if (tmpResult != null && !tmpResult.isEmpty()) {

					if (encrypt != null) {
						tmpResult = encrypt.decrypt(tmpResult.getBytes());
					}

					if (JSONUtil.isJSONObject(tmpResult)) {
						JSONObject json = new JSONObject(tmpResult);
						if (json.has("error")) {
							// A non-object "error" value makes this cast throw ClassCastException,
							// which ends up as a code-0 NetWorkException.
							JSONObject errorResult = (JSONObject) json.get("error");
							if (errorResult != null) {
								int error = errorResult.getInt("error_code");
								String message = null;
								if (errorResult.has("error_info")) {
									message = errorResult.getString("error_info");
								} else {
									message = this.proxy.getContext().getText(R.string.exc_network_unknow).toString();
								}
								throw new NetWorkException(error, message);
							}
						}
					}

					throw new NetWorkException(code, tmpResult);
				} else {
					String message = connection.getResponseMessage();
					throw new NetWorkException(code, message);
				}
			}

			// Set-Cookie values are added to the app data's cookie list, which the header step
			// above sends back on the next call. The key match is case-sensitive.
			Map<String, List<String>> headerFields = connection.getHeaderFields();
			if (headerFields != null) {
				String key = null;
				List<String> list = null;
				Set<Entry<String, List<String>>> entrys = headerFields.entrySet();
				Iterator<Entry<String, List<String>>> iterator = entrys.iterator();
				Entry<String, List<String>> entry = null;
				while (iterator.hasNext()) {
					entry = iterator.next();
					key = entry.getKey();
					if ("Set-Cookie".equals(key)) {
						list = entry.getValue();
						if (this.proxy.getAppData() != null) {
							this.proxy.getAppData().addCookies(list);
						}
					}
				}
			}

			in = connection.getInputStream();
			String tmpResult;
			// gzip was requested explicitly in accept-encoding, so the body is decompressed here
			// by hand when the server marks it that way.
			String contentEncoding = connection.getContentEncoding();
			if (contentEncoding != null && contentEncoding.contains("gzip")) {
				tmpResult = GZIPTools.decompress(in, "UTF-8");
			} else {
				tmpByteArrayOut = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int size = in.read(buffer);
				// Reading stops when read returns 0 or -1. ByteArrayOutputStream.toString then
				// decodes with the platform default charset.
				while (size > 0) {
					tmpByteArrayOut.write(buffer, 0, size);
					size = in.read(buffer);
				}
				tmpResult = tmpByteArrayOut.toString();
			}

			// 响应不为空
			if (tmpResult != null && !tmpResult.isEmpty()) {

				if (encrypt != null) {
					tmpResult = encrypt.decrypt(tmpResult.getBytes());
				}

				// A non-JSON reply throws JSONException and becomes a code-0 NetWorkException.
				// When "type" is present and "data" is an object, DataDecoder converts it. A null
				// decode keeps the raw JSONObject. A missing or null "data", or an empty body,
				// leaves the result null.
				JSONObject json = new JSONObject(tmpResult);
				if (json.has("data") && !json.isNull("data")) {
					result = json.get("data");
					if (result instanceof JSONObject && !json.isNull("type")) {
						int type = JavaDataType.parse(json.optString("type"));
						Object tmp = DataDecoder.decode(type, (JSONObject) result);
						if (tmp != null) {
							result = tmp;
						}
					}
				}

			}
		} catch (Exception e) {
			// NetWorkException passes through unchanged so server error codes survive. Anything
			// else is wrapped with code 0 and the localized generic network message.
			if (e instanceof NetWorkException) {
				throw e;
			} else {
				throw new NetWorkException(0, this.proxy.getContext().getText(R.string.exc_network_unknow).toString(), e);
			}
		} finally {
			// Close failures are only logged, so they never replace the result or the exception
			// being thrown. disconnect still runs afterwards.
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
				if (tmpByteArrayOut != null) {
					tmpByteArrayOut.close();
				}
				if (errorStream != null) {
					errorStream.close();
				}
			} catch (Exception i) {
				LogUtils.printStackTrace(i);
			}
			if (connection != null) {
				connection.disconnect(); // 关闭请求连接
			}
		}

		return result;
	}

	/**
	 * Set by the service proxies right after construction and added to every body by
	 * packageDefault.
	 */
	private Paras formParas = null;

	public void setFormParas(Paras paras) {
		this.formParas = paras;
	}

	/**
	 * Appends the default fields and returns how many were written. For example, with client id "c
	 * 1", no temp id, mode -1 and no form parameters, it writes
	 * "clientID=c+1&locale=en-US&timezone=Asia%2FShanghai" and returns 3.
	 */
	private int packageDefault(StringBuilder send, IAppData data) throws Exception {
		int count = 0;
		if (data.getClientID() != null) {
			send.append("clientID");
			send.append("=");
			String s = URLEncoder.encode(data.getClientID(), "utf-8");
			send.append(s);
			count++;
		}

		Locale locale = Locale.getDefault();

		// The '&' is needed only when clientID was written, because locale is always written next.
		if (count > 0) {
			send.append('&');
		}
		send.append("locale=");
		String s = locale.getLanguage() + "-" + locale.getCountry();

		send.append(URLEncoder.encode(s, "utf-8"));
		count++;

		// 时区
		TimeZone tz = TimeZone.getDefault();
		send.append('&');
		send.append("timezone=");
		s = tz.getID();
		send.append(URLEncoder.encode(s, "utf-8"));
		count++;

		if (data.getTempClientID() != null) {
			send.append('&');
			send.append("tmpclientid=");
			s = data.getTempClientID();
			send.append(URLEncoder.encode(s, "utf-8"));
			count++;
		}
		
		// A mode of -1 leaves the field out.
		if (data.getMode() != -1) {
			send.append('&');
			send.append("mode");
			send.append("=");
			s = URLEncoder.encode(String.valueOf(data.getMode()), "utf-8");
			send.append(s);
			count++;
		}
		
		// UsrPara
		if (this.formParas != null) {
			send.append('&');
			send.append("parameters");
			send.append("=");
			s = URLEncoder.encode(this.formParas.toJSON().toString(), "utf-8");
			send.append(s);
			count++;
		} 

		return count;
	}

	/**
	 * Each row is {key, value}. The key is used as given and the value is URL-encoded, and rows
	 * with a null value are skipped. The same raw values are also gathered into a JSON object in
	 * case the encoded string gets too long.
	 */
	private String compressParas(Object[][] paras) throws Exception {
		JSONObject json = new JSONObject();
		StringBuilder send = new StringBuilder();

		int length = paras.length;
		for (int i = 0; i < length; i++) {
			Object[] line = paras[i];

			// A null key throws NullPointerException, which doRequest turns into a code-0
			// NetWorkException.
			String key = line[0].toString();
			if (line[1] != null) {
				String value = line[1].toString();
				json.put(key, value);
				send.append(key);
				send.append("=");
				// value
				String s = URLEncoder.encode(value, "utf-8");
				send.append(s);
				if (length > 0 && i != length - 1) {
					send.append('&');
				}
			}
		}

		// 参数过长时以gzip + Base64压缩后的JSON发送
		if (send.length() != 0 && send.length() >= 30000) {
			String strJson = json.toString();
			byte[] gzip = GZIPTools.compress(strJson.getBytes());
			byte[] b64 = Base64.encode(gzip);
			String str = new String(b64);
			return "yigoData=" + URLEncoder.encode(str, "utf-8");
		} else {
			return send.toString();
		}
	}

}
