/*
 * Stand-in for the scanner of the Jenkins ClamAV plugin, which Maven Central does not serve.
 * Written from what CheckClamAV calls; the clamd protocol is handed on to fi.solita.clamav's ClamAVClient.
 */
package org.jenkinsci.plugins.clamav.scanner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import fi.solita.clamav.ClamAVClient;
import fi.solita.clamav.ClamAVSizeLimitException;

public class ClamAvScanner {

	private final ClamAVClient client;

	public ClamAvScanner(String host, int port, int timeout) {
		client = new ClamAVClient(host, port, timeout);
	}

	/** @return true when clamd answers PING */
	public boolean ping() {
		try {
			return client.ping();
		} catch (IOException e) {
			return false;
		}
	}

	public ScanResult scan(InputStream in) {
		try {
			byte[] reply = client.scan(in);
			String message = new String(reply, StandardCharsets.US_ASCII).trim();
			if (ClamAVClient.isCleanReply(reply)) {
				return new ScanResult(ScanResult.Status.PASSED, message);
			}
			if (message.endsWith("FOUND")) {
				return new ScanResult(ScanResult.Status.INFECTED, message);
			}
			return new ScanResult(ScanResult.Status.ERROR, message);
		} catch (IOException | ClamAVSizeLimitException e) {
			// a refused stream (size limit, dropped connection) is not a verdict
			return new ScanResult(ScanResult.Status.ERROR, e.getMessage());
		}
	}

	public ScanResult scan(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return scan(in);
		} catch (IOException e) {
			return new ScanResult(ScanResult.Status.ERROR, e.getMessage());
		}
	}
}
