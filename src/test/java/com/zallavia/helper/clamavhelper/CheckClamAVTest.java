/*
 * Runs CheckClamAV against a live clamd whose signatures flag the marker bytes, scanning both byte
 * arrays and files. The BeforeAll check fails every test early if the daemon does not answer a
 * ping. Content the daemon keeps refusing, or a scan cut short by interruption, is expected to
 * count as infected rather than clean.
 */
package com.zallavia.helper.clamavhelper;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs against the clamd that .ci/run starts with clamav/clamd.conf and its test signature. */
class CheckClamAVTest {

	private static final byte[] MARKER = "PROOFS-AND-ALGORITHMS-CLAMAV-TEST-MARKER".getBytes();
	private static final byte[] CLEAN = "an ordinary backup chunk".getBytes();

	@TempDir
	Path dir;

	@BeforeAll
	static void daemonAnswers() {
		assertTrue(CheckClamAV.isclamAVAvaiable(), "clamd must listen on localhost:3310");
	}

	@Test
	void bytesWithTheSignatureAreInfected() {
		assertFalse(CheckClamAV.isFileInfected(CLEAN));
		assertTrue(CheckClamAV.isFileInfected(MARKER));
	}

	@Test
	void filesWithTheSignatureAreInfected() throws Exception {
		File clean = Files.write(dir.resolve("clean.txt"), CLEAN).toFile();
		File marked = Files.write(dir.resolve("marked.txt"), MARKER).toFile();
		assertFalse(CheckClamAV.isFileInfected(clean));
		assertTrue(CheckClamAV.isFileInfected(marked));
	}

	@Test
	void contentRefusedOnEveryRetryIsTakenAsInfected() {
		byte[] overStreamMaxLength = new byte[2 * 1024 * 1024];
		// This expects content the daemon refuses on every retry, here 2 MiB of zeros, to be
		// reported as infected rather than clean.
		assertTrue(CheckClamAV.isFileInfected(overStreamMaxLength));
	}

	@Test
	void scanCutShortIsTakenAsInfected() throws Exception {
		byte[] overStreamMaxLength = new byte[2 * 1024 * 1024];
		File file = Files.write(dir.resolve("big.bin"), overStreamMaxLength).toFile();
		// an interrupted wait between retries ends the scan with an exception
		Thread.currentThread().interrupt();
		assertTrue(CheckClamAV.isFileInfected(overStreamMaxLength));
		Thread.currentThread().interrupt();
		// The flag is set again before the file scan so that call also meets an interrupted wait,
		// whatever the first call left behind; the file overload must fall back to infected the
		// same way.
		assertTrue(CheckClamAV.isFileInfected(file));
	}
}
