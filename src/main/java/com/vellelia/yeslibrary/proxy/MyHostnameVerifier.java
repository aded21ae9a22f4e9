/*
 * Checks a TLS host name against the subject alternative names of the peer's first certificate.
 * verify returns true as soon as one string entry matches. It returns false when there are no
 * certificates, when the first is not X.509, when it has no alternative names, when nothing
 * matches, or when reading the certificate fails, in which case the error is logged.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class MyHostnameVerifier implements HostnameVerifier {
	@Override
	public boolean verify(String hostname, SSLSession sslSession) {
		try {
			Certificate[] cers = sslSession.getPeerCertificates();
			if (cers == null || cers.length <= 0) {
				return false;
			}

			Certificate cert = cers[0];
			if (cert instanceof X509Certificate) {
				X509Certificate mCert = (X509Certificate) cert;
				Collection<List<?>> subjectList = mCert.getSubjectAlternativeNames();
				if (subjectList == null) {
					return false;
				}
				for (List<?> subject : subjectList) {
					for (Object oo : subject) {
						// Each name list also holds an Integer type tag, which this instanceof
						// check skips.
						if (oo instanceof String) {
							String subject2 = (String) oo;
							// 证书中的主机名转为正则，"*" 作为通配符，只匹配单个标签内的字符
							if (matchesHostname(subject2, hostname)) {
								return true;
							}
						}
					}
				}

			} else {
				return false;
			}

		} catch (SSLPeerUnverifiedException e) {
			LogUtils.printStackTrace(e);
		} catch (CertificateParsingException e) {
			LogUtils.printStackTrace(e);
		}
		return false;
	}

	/**
	 * Each '*' becomes [^.]* and the literal pieces are quoted, so '*.host.test' matches
	 * 'a.host.test' but not 'a.b.host.test', and case is ignored. Splitting with -1 keeps empty
	 * pieces, so a leading or trailing '*' still counts.
	 */
	private static boolean matchesHostname(String pattern, String hostname) {
		if (hostname == null) {
			return false;
		}
		StringBuilder regex = new StringBuilder();
		String[] parts = pattern.split("\\*", -1);
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				regex.append("[^.]*");
			}
			if (!parts[i].isEmpty()) {
				regex.append(Pattern.quote(parts[i]));
			}
		}
		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE).matcher(hostname).matches();
	}
}
