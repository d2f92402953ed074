/*
 * Mutable record describing one node of a schema definition. It holds the schema and position,
 * path and name, cardinality bounds, data type and pattern, XML node kind, reference-data lookup
 * coordinates and several mode flags, plus update audit fields. It holds values only: no method
 * relates one field to another, so whoever fills the record must keep the fields consistent.
 */
package de.elrelia.com.som.db.model;

import java.util.Date;

public class SomDefinition {
	/**
	 * Candidate values for xmlNodeTypeRd. That field is a plain String, so it is not limited to
	 * these two.
	 */
	public static final String NODE_TYPE_ELEMENT = "Element";
	public static final String NODE_TYPE_ATTRIBUTE = "Attribute";

	/**
	 * definitionId and schemaId are Long ids kept as given; no link to a schema object is held.
	 */
	private Long definitionId;
	private Long schemaId;
	/**
	 * Boxed Short fields such as position, the cardinality bounds, length and the mode flags start
	 * null. Unboxing one into a short before it is set throws NullPointerException, and values
	 * above 32767 cannot be stored.
	 */
	private Short position;
	private String path;
	private String name;
	/**
	 * No check keeps cardinalityMin at or below cardinalityMax, so a record with min 2 and max 1
	 * is accepted.
	 */
	private Short cardinalityMin;
	private Short cardinalityMax;
	private String extend;
	/**
	 * Held as a String rather than a boolean, so callers compare text, and the accepted spellings
	 * are not defined here.
	 */
	private String isAbstract;
	private String xmlNodeTypeRd;
	private String dataType;
	/**
	 * Stored as raw text; nothing here compiles or validates the pattern.
	 */
	private String pattern;
	private String description;
	private Short existMode;
	private Short confMode;
	private String updateSystem;
	private Date updateDateTime;

	/**
	 * referenceDataSource, referenceDataGroup and referenceDataField are three independent
	 * Strings, and none is required when another is set.
	 */
	private String referenceDataSource;
	private String referenceDataGroup;
	private String referenceDataField;
	private Short length;
	private Short internal;

	public Long getDefinitionId() {
		return definitionId;
	}

	public void setDefinitionId(Long definitionId) {
		this.definitionId = definitionId;
	}

	public Long getSchemaId() {
		return schemaId;
	}

	public void setSchemaId(Long schemaId) {
		this.schemaId = schemaId;
	}

	public Short getPosition() {
		return position;
	}

	public void setPosition(Short position) {
		this.position = position;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Short getCardinalityMin() {
		return cardinalityMin;
	}

	public void setCardinalityMin(Short cardinalityMin) {
		this.cardinalityMin = cardinalityMin;
	}

	public Short getCardinalityMax() {
		return cardinalityMax;
	}

	public void setCardinalityMax(Short cardinalityMax) {
		this.cardinalityMax = cardinalityMax;
	}

	public String getExtend() {
		return extend;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public String getIsAbstract() {
		return isAbstract;
	}

	public void setIsAbstract(String isAbstract) {
		this.isAbstract = isAbstract;
	}

	public String getXmlNodeTypeRd() {
		return xmlNodeTypeRd;
	}

	public void setXmlNodeTypeRd(String xmlNodeTypeRd) {
		this.xmlNodeTypeRd = xmlNodeTypeRd;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Short getExistMode() {
		return existMode;
	}

	public void setExistMode(Short existMode) {
		this.existMode = existMode;
	}

	public Short getConfMode() {
		return confMode;
	}

	public void setConfMode(Short confMode) {
		this.confMode = confMode;
	}

	public String getUpdateSystem() {
		return updateSystem;
	}

	public void setUpdateSystem(String updateSystem) {
		this.updateSystem = updateSystem;
	}

	public Date getUpdateDateTime() {
		return updateDateTime;
	}

	public void setUpdateDateTime(Date updateDateTime) {
		this.updateDateTime = updateDateTime;
	}

	public String getReferenceDataSource() {
		return referenceDataSource;
	}

	public void setReferenceDataSource(String referenceDataSource) {
		this.referenceDataSource = referenceDataSource;
	}

	public String getReferenceDataGroup() {
		return referenceDataGroup;
	}

	public void setReferenceDataGroup(String referenceDataGroup) {
		this.referenceDataGroup = referenceDataGroup;
	}

	public String getReferenceDataField() {
		return referenceDataField;
	}

	public void setReferenceDataField(String referenceDataField) {
		this.referenceDataField = referenceDataField;
	}

	public Short getLength() {
		return length;
	}

	public void setLength(Short length) {
		this.length = length;
	}

	public Short getInternal() {
		return internal;
	}

	public void setInternal(Short internal) {
		this.internal = internal;
	}
}
