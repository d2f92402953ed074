/*
 * Declares a read and write pair for a Date end timestamp.
 */
package de.elrelia.com.som.db.model;

import java.util.Date;

public interface EndTimeStamp {
	void setEndTimestamp(Date endTimestamp);
	Date getEndTimestamp();
}
