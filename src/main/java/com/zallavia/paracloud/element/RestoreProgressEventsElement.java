/*
 * Carries a snapshot of restore progress: overall and per-folder file counts, sizes, percentages,
 * the folder and item being worked on, and a separate set of rapid-restore fields. Every value is
 * set by the caller and read back unchanged. No total, count or percentage is computed here, so
 * keeping them consistent is up to whoever fills the object. It uses the same XML root name,
 * restore-events-element, as RestoreEventsElement, so the element name alone does not tell the two
 * payloads apart.
 */
package com.zallavia.paracloud.element;

import com.fasterxml.jackson.annotation.JsonInclude;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "restore-events-element")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RestoreProgressEventsElement {

	private String userName;
	private String subject;
	private String folderName;
	/**
	 * totalsize and size are independent longs with no unit fixed here; setting one does not
	 * change the other.
	 */
	private long totalsize;
	private long size;
	/**
	 * restoredFiles and totalNoOfFilesForRestore are the overall pair. For example, 30 of 120
	 * restored would match a totalRestorePct of 25, but only if the caller sets that percentage,
	 * because nothing derives it.
	 */
	private long restoredFiles;
	private long totalNoOfFilesForRestore;
	/**
	 * The per-folder counterparts of the overall counts, tied to currentFolderPath only by being
	 * set together.
	 */
	private long restoredFilesForFolder;
	private String currentFolderPath;
	private long totalNoOfRestoreFilesForFolder;
	private String deviceUUID;
	/**
	 * Percentages are longs, so they hold whole numbers only, and no range check keeps them within
	 * 0 to 100.
	 */
	private long restoredPctForFolder;
	private long totalRestorePct;
    private String batchId;
    private String rapidRestoreStatus;
    /**
     * A count separate from restoredFiles; setting one leaves the other unchanged.
     */
    private long noOfRapidRestoredFiles;
    private String currentRapidRestoreFile;
    /**
     * Defaults to false, and because it is a primitive, Jackson always writes it.
     */
    private boolean msRestore;
	
	
	public boolean isMsRestore() {
		return msRestore;
	}

	public void setMsRestore(boolean msRestore) {
		this.msRestore = msRestore;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	/**
	 * 
	 * @return restoredPctForFolder
	 */
	@XmlElement(name = "restoredPctForFolder")
	public long getRestoredPctForFolder() {
		return restoredPctForFolder;
	}

	/**
	 * 
	 * @param restoredPctForFolder
	 *            long
	 */
	public void setRestoredPctForFolder(long restoredPctForFolder) {
		// Stored as given; a negative value or one over 100 is kept as is.
		this.restoredPctForFolder = restoredPctForFolder;
	}

	/**
	 * 
	 * @return totalRestorePct
	 */
	@XmlElement(name = "totalRestorePct")
	public long getTotalRestorePct() {
		return totalRestorePct;
	}

	/**
	 * 
	 * @param totalRestorePct
	 *            long
	 */
	public void setTotalRestorePct(long totalRestorePct) {
		this.totalRestorePct = totalRestorePct;
	}

	/**
	 * 
	 * @return userName
	 */
	@XmlElement(name = "userName")
	public String getUserName() {
		return userName;
	}

	/**
	 * 
	 * @param userName
	 *            String
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * 
	 * @return subject
	 */
	@XmlElement(name = "subject")
	public String getSubject() {
		return subject;
	}

	/**
	 * 
	 * @param subject
	 *            String
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * 
	 * @return folderName
	 */
	@XmlElement(name = "folderName")
	public String getFolderName() {
		return folderName;
	}

	/**
	 * 
	 * @param folderName
	 *            String
	 */
	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	/**
	 * 
	 * @return totalsize
	 */
	@XmlElement(name = "totalsize")
	public long getTotalsize() {
		return totalsize;
	}

	/**
	 * 
	 * @param totalsize
	 *            long
	 */
	public void setTotalsize(long totalsize) {
		this.totalsize = totalsize;
	}

	/**
	 * 
	 * @return size
	 */
	@XmlElement(name = "size")
	public long getSize() {
		return size;
	}

	/**
	 * 
	 * @param size
	 *            long
	 */
	public void setSize(long size) {
		this.size = size;
	}

	/**
	 * 
	 * @return restoredFiles long
	 */
	@XmlElement(name = "restoredFiles")
	public long getRestoredFiles() {
		return restoredFiles;
	}

	/**
	 * 
	 * @param restoredFiles
	 *            long
	 */
	public void setRestoredFiles(long restoredFiles) {
		this.restoredFiles = restoredFiles;
	}

	/**
	 * 
	 * @return totalNoOfFilesForRestore
	 */
	@XmlElement(name = "totalNoOfFilesForRestore")
	public long getTotalNoOfFilesForRestore() {
		return totalNoOfFilesForRestore;
	}

	/**
	 * 
	 * @param totalNoOfFilesForRestore
	 *            long
	 */
	public void setTotalNoOfFilesForRestore(long totalNoOfFilesForRestore) {
		// Stored as given; a total of 0 is kept, so anything dividing by it must handle zero
		// itself.
		this.totalNoOfFilesForRestore = totalNoOfFilesForRestore;
	}

	/**
	 * 
	 * @return restoredFilesForFolder long
	 */
	@XmlElement(name = "restoredFilesForFolder")
	public long getRestoredFilesForFolder() {
		return restoredFilesForFolder;
	}

	/**
	 * 
	 * @param restoredFilesForFolder
	 *            long
	 */
	public void setRestoredFilesForFolder(long restoredFilesForFolder) {
		this.restoredFilesForFolder = restoredFilesForFolder;
	}

	/**
	 * 
	 * @return currentFolderPath String
	 */
	@XmlElement(name = "currentFolderPath")
	public String getCurrentFolderPath() {
		return currentFolderPath;
	}

	/**
	 * 
	 * @param currentFolderPath
	 *            String
	 */
	public void setCurrentFolderPath(String currentFolderPath) {
		this.currentFolderPath = currentFolderPath;
	}

	/**
	 * 
	 * @return totalNoOfRestoreFilesForFolder long
	 */
	@XmlElement(name = "totalNoOfRestoreFilesForFolder")
	public long getTotalNoOfRestoreFilesForFolder() {
		return totalNoOfRestoreFilesForFolder;
	}

	/**
	 * 
	 * @param totalNoOfRestoreFilesForFolder
	 *            long
	 */
	public void setTotalNoOfRestoreFilesForFolder(long totalNoOfRestoreFilesForFolder) {
		this.totalNoOfRestoreFilesForFolder = totalNoOfRestoreFilesForFolder;
	}

	/**
	 * 
	 * @return deviceUUID String
	 */
	@XmlElement(name = "deviceUUID")
	public String getDeviceUUID() {
		return deviceUUID;
	}

	/**
	 * 
	 * @param deviceUUID
	 *            String
	 */
	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	/**
	 * A free-form String with no fixed set of values; when null, it is left out of the JSON.
	 */
	public String getRapidRestoreStatus() {
		return rapidRestoreStatus;
	}

	public void setRapidRestoreStatus(String rapidRestoreStatus) {
		this.rapidRestoreStatus = rapidRestoreStatus;
	}

	public long getNoOfRapidRestoredFiles() {
		return noOfRapidRestoredFiles;
	}

	public void setNoOfRapidRestoredFiles(long noOfRapidRestoredFiles) {
		this.noOfRapidRestoredFiles = noOfRapidRestoredFiles;
	}

	public String getCurrentRapidRestoreFile() {
		return currentRapidRestoreFile;
	}

	/**
	 * Stored as given; it is unrelated to currentFolderPath, which tracks the normal restore.
	 */
	public void setCurrentRapidRestoreFile(String currentRapidRestoreFile) {
		this.currentRapidRestoreFile = currentRapidRestoreFile;
	}


}
