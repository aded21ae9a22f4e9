package com.vellelia.yeslibrary.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.AppInterface;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Trust for HTTPS calls when the app names a CA certificate (manifest
 * com_vellelia_yeslibrary_CA_CERTIFICATE_FILE, an asset): connections to https URLs then trust
 * that CA. Without it the system trust applies and nothing here changes.
 */
public class SSLHelper {

	private static boolean isHttps(String urlString) {
		return urlString != null && urlString.toLowerCase().startsWith("https");
	}

	/**
	 * A key store holding the app's CA certificate, or null when none is named.
	 */
	private static KeyStore loadTrustStore(Context context) throws Exception {
		String certificateFile = AppInterface.getCACertificateFile(context);
		if (TextUtils.isEmpty(certificateFile)) {
			return null;
		}
		InputStream in = context.getAssets().open(certificateFile);
		Certificate certificate;
		try {
			certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
		} finally {
			in.close();
		}
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		keyStore.load(null, null);
		keyStore.setCertificateEntry("ca", certificate);
		return keyStore;
	}

	/**
	 * Makes an https connection trust the app's CA certificate.
	 */
	public static void checkSSLTrust(Context context, HttpURLConnection connection, String urlString) throws Exception {
		if (!isHttps(urlString) || !(connection instanceof HttpsURLConnection)) {
			return;
		}
		KeyStore keyStore = loadTrustStore(context);
		if (keyStore == null) {
			return;
		}
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keyStore);
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, tmf.getTrustManagers(), null);
		((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
	}

	/**
	 * A client whose https scheme trusts the app's CA certificate; null for other URLs or when no
	 * certificate is named.
	 */
	public static DefaultHttpClient getHttpsClient(Context context, String urlString) throws Exception {
		if (!isHttps(urlString)) {
			return null;
		}
		KeyStore keyStore = loadTrustStore(context);
		if (keyStore == null) {
			return null;
		}
		int port = new URL(urlString).getPort();
		DefaultHttpClient client = new DefaultHttpClient();
		client.getConnectionManager().getSchemeRegistry()
				.register(new Scheme("https", new HttpClientRequest.SSLSocketFactoryEx(keyStore), port == -1 ? 443 : port));
		return client;
	}
}
