/*
 * Holds the settings of one restore request as plain fields, which JAXB binds to an XML element
 * named restore-events-element and Jackson turns into JSON. Every getter and setter only reads or
 * writes its own field, with no check or conversion, so whatever a caller sets is exactly what
 * gets serialised. Under Jackson's NON_NULL rule, a null String or FileElement is left out of the
 * JSON. The boolean and long fields are always written, as false or 0 when they were never set.
 */
package com.zallavia.paracloud.element;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.pg.element.FileElement;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Represents a restore event
 *
 */
@XmlRootElement(name = "restore-events-element")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RestoreEventsElement {

	private String actionBy;
	private String actionOnDeviceUUID;
	private String destinationDeviceUUID;
	private String destinationPath;
	/**
	 * Serialised as a nested element or object through its own type; when null it is dropped from
	 * the JSON output.
	 */
	private FileElement fileElement;
	/**
	 * The boolean flags here default to false, so a payload that omits one reads back the same as
	 * one that sends false.
	 */
	private boolean inPlaceRestore;
	private boolean suspendBackup;
	private boolean restoreDeletedFiles;
	/**
	 * Kept as a raw long; 0 is both the unset value and a real value of 0, and nothing here tells
	 * them apart.
	 */
	private long restoreDataBefore;
	private boolean restoreAllVersions;
	private String status;
	private String officePolicyName;
	private String destinationUserIdForOneDriveRestore;
	private boolean restoreLinks;
	private String componentName;
	private boolean globalSearch;
	private boolean msRestore;
	/**
	 * startDate and endDate are kept as unparsed Strings, so their format is whatever the sender
	 * used, and nothing checks that the start comes before the end.
	 */
	private String startDate;
	private String endDate;
	private String restorePointId;
	private String eventType;
	
	public String getRestorePointId() {
		return restorePointId;
	}

	/**
	 * Stored as given; no check on null, empty or format.
	 */
	public void setRestorePointId(String restorePointId) {
		this.restorePointId = restorePointId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public boolean isMsRestore() {
		return msRestore;
	}

	public void setMsRestore(boolean msRestore) {
		this.msRestore = msRestore;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	/**
	 * 
	 * @return true/false
	 */
	@XmlElement(name = "restoreLinks")
	public boolean isRestoreLinks() {
		return restoreLinks;
	}

	/**
	 * 
	 * @param restoreLinks
	 *            boolean
	 */
	public void setRestoreLinks(boolean restoreLinks) {
		this.restoreLinks = restoreLinks;
	}

	/**
	 * 
	 * @return true/false
	 */
	@XmlElement(name = "suspendBackup")
	public boolean isSuspendBackup() {
		return suspendBackup;
	}

	/**
	 * 
	 * @param suspendBackup
	 *            boolean
	 */
	public void setSuspendBackup(boolean suspendBackup) {
		this.suspendBackup = suspendBackup;
	}

	/**
	 * 
	 * @return actionBy String
	 */
	@XmlElement(name = "actionBy")
	public String getActionBy() {
		return actionBy;
	}

	/**
	 * 
	 * @param actionBy
	 *            String
	 */
	public void setActionBy(String actionBy) {
		this.actionBy = actionBy;
	}

	/**
	 * 
	 * @return actionOnDeviceUUID String
	 */
	@XmlElement(name = "actionOnDeviceUUID")
	public String getActionOnDeviceUUID() {
		return actionOnDeviceUUID;
	}

	/**
	 * 
	 * @param actionOnDeviceUUID
	 *            String
	 */
	public void setActionOnDeviceUUID(String actionOnDeviceUUID) {
		this.actionOnDeviceUUID = actionOnDeviceUUID;
	}

	/**
	 * 
	 * @return destinationDeviceUUID String
	 */
	@XmlElement(name = "destinationDeviceUUID")
	public String getDestinationDeviceUUID() {
		return destinationDeviceUUID;
	}

	/**
	 * 
	 * @param destinationDeviceUUID
	 *            String
	 */
	public void setDestinationDeviceUUID(String destinationDeviceUUID) {
		this.destinationDeviceUUID = destinationDeviceUUID;
	}

	/**
	 * 
	 * @return destinationPath String
	 */
	@XmlElement(name = "destinationPath")
	public String getDestinationPath() {
		return destinationPath;
	}

	/**
	 * 
	 * @param destinationPath
	 *            String
	 */
	public void setDestinationPath(String destinationPath) {
		this.destinationPath = destinationPath;
	}

	/**
	 * 
	 * @return true/false
	 */
	@XmlElement(name = "inPlaceRestore")
	public boolean isInPlaceRestore() {
		return inPlaceRestore;
	}

	/**
	 * 
	 * @param inPlaceRestore
	 */
	public void setInPlaceRestore(boolean inPlaceRestore) {
		this.inPlaceRestore = inPlaceRestore;
	}

	/**
	 * 
	 * @return long
	 */
	@XmlElement(name = "restoreDataBefore")
	public long getRestoreDataBefore() {
		return restoreDataBefore;
	}

	/**
	 * 
	 * @param restoreDataBefore
	 *            long millies
	 */
	public void setRestoreDataBefore(long restoreDataBefore) {
		this.restoreDataBefore = restoreDataBefore;
	}

	/**
	 * 
	 * @return true/false
	 */
	@XmlElement(name = "restoreAllVersions")
	public boolean isRestoreAllVersions() {
		return restoreAllVersions;
	}

	/**
	 * 
	 * @param restoreAllVersions
	 *            boolean
	 */
	public void setRestoreAllVersions(boolean restoreAllVersions) {
		this.restoreAllVersions = restoreAllVersions;
	}

	/**
	 * 
	 * @return FileElement
	 */
	@XmlElement(name = "fileElement")
	public FileElement getFileElement() {
		return fileElement;
	}

	/**
	 * 
	 * @param fileElement
	 *            FileElement
	 */
	public void setFileElement(FileElement fileElement) {
		this.fileElement = fileElement;
	}

	/**
	 * 
	 * @return status
	 */
	@XmlElement(name = "status")
	public String getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *            String
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Lists the fields from actionBy through globalSearch, with fileElement shown through its own
	 * toString. It omits restorePointId, startDate, endDate, msRestore and eventType, so a logged
	 * instance does not show those values.
	 */
	@Override
	public String toString() {
		return "RestoreEventsElement [actionBy=" + actionBy + ", actionOnDeviceUUID=" + actionOnDeviceUUID
				+ ", destinationDeviceUUID=" + destinationDeviceUUID + ", destinationPath=" + destinationPath
				+ ", fileElement=" + fileElement + ", inPlaceRestore=" + inPlaceRestore + ", suspendBackup="
				+ suspendBackup + ", restoreDeletedFiles=" + restoreDeletedFiles + ", restoreDataBefore="
				+ restoreDataBefore + ", restoreAllVersions=" + restoreAllVersions + ", status=" + status
				+ ", officePolicyName=" + officePolicyName + ", destinationUserIdForOneDriveRestore="
				+ destinationUserIdForOneDriveRestore + ", restoreLinks=" + restoreLinks + ", componentName="
				+ componentName + ", globalSearch=" + globalSearch + "]";
	}

	@XmlElement(name = "restoreDeletedFiles")
	public boolean isRestoreDeletedFiles() {
		return restoreDeletedFiles;
	}

	/**
	 * Plain setter; unlike the getter above it, it carries no annotation, so the binding name
	 * comes from the getter.
	 */
	public void setRestoreDeletedFiles(boolean restoreDeletedFiles) {
		this.restoreDeletedFiles = restoreDeletedFiles;
	}

	public String getOfficePolicyName() {
		return officePolicyName;
	}

	public void setOfficePolicyName(String officePolicyName) {
		this.officePolicyName = officePolicyName;
	}

	public String getDestinationUserIdForOneDriveRestore() {
		return destinationUserIdForOneDriveRestore;
	}

	public void setDestinationUserIdForOneDriveRestore(String destinationUserIdForOneDriveRestore) {
		this.destinationUserIdForOneDriveRestore = destinationUserIdForOneDriveRestore;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public boolean isGlobalSearch() {
		return globalSearch;
	}

	/**
	 * Stored as given, like every other setter in the class.
	 */
	public void setGlobalSearch(boolean globalSearch) {
		this.globalSearch = globalSearch;
	}
	

}
