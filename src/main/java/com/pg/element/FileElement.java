/*
 * Describes a file or folder as a JAXB XML element named file, with each getter annotated to give
 * its XML element name and each setter storing the value. Beside name, path and checksum it
 * carries metadata, modification and sharing times, size, thumbnail path, owning user and device,
 * backup and revision identifiers, and folder, existence and device flags. equals and hashCode
 * both use the folder flag, complete path, name and checksum, so instances can act as hash keys as
 * long as those four fields are not changed after insertion.
 */
package com.pg.element;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@XmlRootElement(name = "file")
public class FileElement
{
    private String  fileName;
    private String  fileCompletePath;
    private String  md5checksum;
    private String  metaData;
    /**
     * Primitive with default 0, so an element never given a timestamp, or unmarshalled without
     * modified-timestamp, reports 0; isExists likewise starts false.
     */
    private long    lastModifiedTimestamp = 0;
    private boolean isFolder;
    private boolean isExists              = false;
    /**
     * Kept as text, unlike the numeric size in ChunkFileElement, so any arithmetic or numeric
     * comparison needs the caller to parse it.
     */
    private String  size;
    private String thumbnailPath;
    private String sharedTimeStamp;
    private String fileUserOwner;
    private String fileDeviceOwner;
    private String backupId;
    private String fileRevisionId;
    private boolean isDevice;
    
    /**
     * The boolean getter isDevice with setter setDevice forms the JAXB property bound to the
     * device element.
     */
    @XmlElement(name = "device")
    public boolean isDevice() {
		return isDevice;
	}

	public void setDevice(boolean isDevice) {
		this.isDevice = isDevice;
	}

	@XmlElement(name = "file-revision-id")
    public String getFileRevisionId() {
		return fileRevisionId;
	}

	public void setFileRevisionId(String fileRevisionId) {
		this.fileRevisionId = fileRevisionId;
	}

	@XmlElement(name = "file-name")
    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }
    
    @XmlElement(name = "thumbnail-path")
    public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	/**
	 * Bound to file-path here, whereas ChunkFileElement writes its complete path as
	 * file-complete-path.
	 */
	@XmlElement(name = "file-path")
    public String getFileCompletePath()
    {
        return fileCompletePath;
    }

    public void setFileCompletePath(String fileCompletePath)
    {
        this.fileCompletePath = fileCompletePath;
    }

    @XmlElement(name = "checksum")
    public String getMd5checksum()
    {
        return md5checksum;
    }

    public void setMd5checksum(String md5checksum)
    {
        this.md5checksum = md5checksum;
    }

    @XmlElement(name = "meta-data")
    public String getMetaData()
    {
        return metaData;
    }

    public void setMetaData(String metaData)
    {
        this.metaData = metaData;
    }

    @XmlElement(name = "modified-timestamp")
    public long getLastModifiedTimestamp()
    {
        return lastModifiedTimestamp;
    }

    public void setLastModifiedTimestamp(long lastModifiedTimestamp)
    {
        this.lastModifiedTimestamp = lastModifiedTimestamp;
    }

    @XmlElement(name = "folder")
    public boolean isFolder()
    {
        return isFolder;
    }

    public void setFolder(boolean isFolder)
    {
        this.isFolder = isFolder;
    }

    @XmlElement(name = "exists")
    public boolean isExists()
    {
        return isExists;
    }

    public void setExists(boolean isExists)
    {
        this.isExists = isExists;
    }

    @XmlElement(name = "size")
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
    
    @XmlElement(name = "shared-timestamp")
    public String getSharedTimeStamp() {
		return sharedTimeStamp;
	}

	public void setSharedTimeStamp(String sharedTimeStamp) {
		this.sharedTimeStamp = sharedTimeStamp;
	}
	

	@XmlElement(name = "file-user")
    public String getFileUserOwner() {
		return fileUserOwner;
	}

	public void setFileUserOwner(String fileUserOwner) {
		this.fileUserOwner = fileUserOwner;
	}
	
	@XmlElement(name = "file-device")
	public String getFileDeviceOwner() {
		return fileDeviceOwner;
	}

	public void setFileDeviceOwner(String fileDeviceOwner) {
		this.fileDeviceOwner = fileDeviceOwner;
	}

	/**
	 * Marked optional; when the element is absent on unmarshal the field keeps its default of
	 * null.
	 */
	@XmlElement(name = "backupId", required = false)
    public String getBackupId() {
		return backupId;
	}

	public void setBackupId(String backupId) {
		this.backupId = backupId;
	}

	/**
	 * Hashes the same four fields equals compares, so equal elements always share a hash code.
	 */
	@Override
    public int hashCode() {
        return new HashCodeBuilder(19, 31).
                append(this.isFolder()).
                append(this.getFileCompletePath()).
                append(this.getFileName()).
                append(this.getMd5checksum()).
                toHashCode();
    }
    
    /**
     * Null and non-FileElement arguments, including a SyncFileElement with the same values, return
     * false before the cast; otherwise equality needs matching folder flag, path, name and
     * checksum. A file whose timestamp, size or metadata changed but whose checksum did not still
     * compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FileElement)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        FileElement file = (FileElement)obj;
        boolean isequal = 
              new EqualsBuilder().
                append(this.isFolder(), file.isFolder()).
                append(this.getFileCompletePath(), file.getFileCompletePath()).
                append(this.getFileName(), file.getFileName()).
                append(this.getMd5checksum(), file.getMd5checksum()).
                isEquals();
        return isequal;
    }

    /**
     * Leaves out thumbnail, sharing, ownership, backup, revision and device fields.
     */
    @Override
    public String toString()
    {
        return "FileElement [fileName=" + fileName + ", fileCompletePath="
                + fileCompletePath + ", md5checksum=" + md5checksum
                + ", metaData=" + metaData + ", lastModifiedTimestamp="
                + lastModifiedTimestamp + ", isFolder=" + isFolder
                + ", isExists=" + isExists  + ", size=" + size + "]";   
    }
}
