package com.zallavia.helper.clamavhelper;

import com.pg.helper.constant.PCHelperConstant;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jenkinsci.plugins.clamav.scanner.ClamAvScanner;
import org.jenkinsci.plugins.clamav.scanner.ScanResult;

/**
 * Static helpers for a ClamAV daemon on localhost port 3310. Each call builds its own scanner, and
 * neither scan method throws to the caller.
 */
public class CheckClamAV {

	private static Logger logger = LogManager.getLogger(CheckClamAV.class);

	/**
	 * Scans the bytes with the local ClamAV daemon, retrying on non-final results.
	 * 
	 * @param in
	 * @return boolean true if ifFileInfected ;else false.
	 */
	public static boolean isFileInfected(byte[] in) {
		boolean ifFileInfected = false;
		try {
			logger.debug("inside checkForclamAv.. ");
			ClamAvScanner scanner = new ClamAvScanner("localhost", 3310, 5000);

			boolean isclamScannerAvailable = scanner.ping();
			// Converts configured seconds to milliseconds, e.g. 3 becomes 3000.
			long delayInMillis = PCHelperConstant.getClamAvScanDelayInSec() * 1000;
			logger.debug(isclamScannerAvailable
					+ "is clam scanner Available...  ...delayInMillis..."
					+ delayInMillis);
			// If the ping fails, nothing is scanned and false is returned, so an unreachable
			// daemon reads as not infected.
			if (isclamScannerAvailable) {
				boolean retry = true;
				int retryCount = 0;
				do {
					// A new stream is needed on each attempt because the previous scan read the
					// last one to its end.
					ByteArrayInputStream inputStream = new ByteArrayInputStream(
							in);
					ScanResult result = scanner.scan(inputStream);
					logger.debug("result.getStatus ....."
							+ result.getStatus() + "  ....retryCount..."
							+ retryCount);
					if (result.getStatus() == ScanResult.Status.PASSED) {
						logger.debug("No Virus...");
						ifFileInfected = false;
						break;
					} else if (result.getStatus() == ScanResult.Status.INFECTED) {
						logger.debug("Virus found...");
						ifFileInfected = true;
						break;
					} else {
						// The sleep comes before the count, so at most four scans run. The fourth
						// inconclusive one still waits the full delay before true is returned.
						Thread.sleep(delayInMillis);
						retryCount++;
						logger.debug("inside warning .new....."
								+ result.getStatus() + "Error message..."
								+ result.getMessage());
						// after repeated inconclusive scans the content is treated as infected
						if (retryCount >= 4) {
							ifFileInfected = true;
							retry = false;
							logger.debug("ifFileInfected .......jordan.........");
						}
					}
				} while (retry);
			}

		} catch (Exception e) {
			// An InterruptedException from the sleep also lands here and yields true.
			logger.error("error to connect..." + e.getMessage());
			e.printStackTrace();
			// a scan that could not finish is treated as infected, like repeated inconclusive ones
			ifFileInfected = true;
		}
		return ifFileInfected;
	}

	/**
	 * Scans the file with the local ClamAV daemon, retrying on non-final results.
	 * 
	 * @param file
	 * @return boolean true if ifFileInfected ;else false.
	 */
	public static boolean isFileInfected(File file) {
		boolean ifFileInfected = false;
		try {
			logger.debug("inside checkForclamAv.. ");
			ClamAvScanner scanner = new ClamAvScanner("localhost", 3310, 5000);

			boolean isclamScannerAvailable = scanner.ping();
			long delayInMillis = PCHelperConstant.getClamAvScanDelayInSec() * 1000;
			logger.debug(isclamScannerAvailable
					+ "is clam scanner Available...  ...delayInMillis..."
					+ delayInMillis);
			if (isclamScannerAvailable) {
				boolean retry = true;
				int retryCount = 0;
				do {
					// Each attempt reads the file from disk again.
					ScanResult result = scanner.scan(file);
					logger.debug("result.getStatus ....." + result.getStatus());
					if (result.getStatus() == ScanResult.Status.PASSED) {
						logger.debug("No Virus...");
						ifFileInfected = false;
						break;
					} else if (result.getStatus() == ScanResult.Status.INFECTED) {
						logger.debug("Virus found...");
						ifFileInfected = true;
						break;
					} else {
						Thread.sleep(delayInMillis);
						retryCount++;
						logger.debug("inside warning .newwwwww....."
								+ result.getStatus() + "Error message..."
								+ result.getMessage());
						// after repeated inconclusive scans the file is treated as infected
						if (retryCount >= 4) {
							ifFileInfected = true;
							retry = false;
							logger.debug("ifFileInfected .......jordan........." + file.getAbsolutePath());
						}
					}
				} while (retry);
			}

		} catch (Exception e) {
			logger.error("error to connect..." + e.getMessage());
			e.printStackTrace();
			// a scan that could not finish is treated as infected, like repeated inconclusive ones
			ifFileInfected = true;
		}
		return ifFileInfected;
	}

	/**
	 * 
	 * @return true if available
	 */
	public static boolean isclamAVAvaiable() {
		// Only pings; nothing is scanned.
		ClamAvScanner scanner = new ClamAvScanner("localhost", 3310, 5000);
		boolean isclamScannerAvailable = scanner.ping();
		logger.debug(isclamScannerAvailable
				+ "is clam scanner Available.....");
		return isclamScannerAvailable;
	}
}
