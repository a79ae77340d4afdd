package app.network;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager whose check methods never throw, so no certificate chain is rejected. It lists no
 * accepted issuers.
 */
public class TrustAllManager implements X509TrustManager {
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
		// Trust all clients
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {
		// Trust all servers
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}
}
