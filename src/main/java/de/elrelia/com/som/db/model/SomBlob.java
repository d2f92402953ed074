/*
 * Carries one stored schema document with its id, a version pair and a checksum. Because content
 * is typed Object, a reader has to check its runtime type before using it, and the byte array is a
 * separate field rather than a view of content.
 */
package de.elrelia.com.som.db.model;

/**
 * Stored schema document. content is a String, an Oracle BLOB, or null when the bytes come in contentAsByteArray (Derby case).
 */
public class SomBlob {

	private Long blobId;
	private Object content;
	private byte[] contentAsByteArray;
	private String version;
	/**
	 * A separate Long next to the String version, so the two parts are held independently; either
	 * may be null.
	 */
	private Long minorVersion;
	private String checksum;

	public Long getBlobId() {
		return blobId;
	}

	public void setBlobId(Long blobId) {
		this.blobId = blobId;
	}

	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}

	public byte[] getContentAsByteArray() {
		return contentAsByteArray;
	}

	public void setContentAsByteArray(byte[] contentAsByteArray) {
		this.contentAsByteArray = contentAsByteArray;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Long getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(Long minorVersion) {
		this.minorVersion = minorVersion;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}
}
