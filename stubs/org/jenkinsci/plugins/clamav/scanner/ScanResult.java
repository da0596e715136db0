/*
 * Stand-in for the scan result of the Jenkins ClamAV plugin, which Maven Central does not serve.
 * Written from what CheckClamAV calls: a status and the daemon's message.
 */
package org.jenkinsci.plugins.clamav.scanner;

public class ScanResult {

	/** PASSED and INFECTED are final; ERROR is any other outcome, which the caller retries. */
	public enum Status {
		PASSED, INFECTED, ERROR
	}

	private final Status status;
	private final String message;

	public ScanResult(Status status, String message) {
		this.status = status;
		this.message = message;
	}

	public Status getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
