package de.elrelia.com.som.db.model;

/**
 * Implemented by order-tables that contain a collection of param-rows.
 * <p>
 * The param-name is expected to identify each param.
 * <p>
 * A param-sequence is provided as well (starting by 0).
 */
public interface ParamSequence {
	String getParam();
	/**
	 * For OmOrderPositionParam this is always 0.
	 */
	Short getParamSequence();
}
