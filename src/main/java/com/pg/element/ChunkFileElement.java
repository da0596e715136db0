/*
 * Holds one file's description as a JAXB-bound XML element: its name, paths, checksum, owning
 * device identifier, source name, size and the ordered list of chunk strings, each mapped through
 * the annotated getters. Identity rests on name and checksum alone, and hashCode and equals both
 * use just those two, so they stay consistent for hash-based collections.
 */
package com.pg.element;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@XmlRootElement(name = "chunk-file-element")
public class ChunkFileElement {

	/**
	 * Serialised inside a fileChunksList wrapper element with one file-chunks child per entry; the
	 * setter stores the list reference it is given.
	 */
	private List<String> fileChunks;
	private String fileName;
	private String fileCompletePath;
	private String md5checksum;
	private String deviceUUID;
	private String sourceFileName;
	/**
	 * Primitive, so a size never set reads as 0 rather than null.
	 */
	private long size;

	@XmlElement(name = "file-name")
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileCompletePath(String fileCompletePath) {
		this.fileCompletePath = fileCompletePath;
	}

	@XmlElement(name = "checksum")
	public String getMd5checksum() {
		return md5checksum;
	}

	public void setMd5checksum(String md5checksum) {
		this.md5checksum = md5checksum;
	}

	@XmlElementWrapper(name = "fileChunksList")
	@XmlElement(name = "file-chunks")
	public List<String> getFileChunks() {
		return fileChunks;
	}

	public void setFileChunks(List<String> fileChunks) {
		this.fileChunks = fileChunks;
	}

	@XmlElement(name = "deviceUUID")
	public String getDeviceUUID() {
		return deviceUUID;
	}

	public void setDeviceUUID(String deviceUUID) {
		this.deviceUUID = deviceUUID;
	}

	@XmlElement(name = "file-complete-path")
	public String getFileCompletePath() {
		return fileCompletePath;
	}

	@XmlElement(name = "source-file-name")
	public String getSourceFileName() {
		return sourceFileName;
	}

	public void setSourceFileName(String sourceFileName) {
		this.sourceFileName = sourceFileName;
	}
	
	@XmlElement(name = "size")
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Hashes only fileName and md5checksum, matching equals; with both null the result is 19 × 31
     * × 31 = 18259, since each null append multiplies the running total by 31 and adds nothing.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(19, 31).
			       append(this.getFileName()).
			       append(this.getMd5checksum()).
			       toHashCode();
	}
	
	/**
	 * Two elements are equal when fileName and md5checksum match, null matching null; path,
	 * chunks, device, source name and size are ignored, so the same file reported from different
	 * devices compares equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
	       		return false;
	            }
		if (!(obj instanceof ChunkFileElement)) {
	       		return false;
	            }
		if (obj == this) {
	        	return true;
	            }
		ChunkFileElement file = (ChunkFileElement) obj;
		   return new EqualsBuilder().
		       append(this.getFileName(), file.getFileName()).
		       append(this.getMd5checksum(), file.getMd5checksum()).
		       isEquals();
	}

	/**
	 * Prints only name, path and checksum, under the label FileElement.
	 */
	@Override
   public String toString() {
      return "FileElement [fileName=" + fileName + ", fileCompletePath=" + fileCompletePath
            + ", md5checksum=" + md5checksum  + "]";
   }

}
