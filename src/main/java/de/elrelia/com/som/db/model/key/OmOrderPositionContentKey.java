package de.elrelia.com.som.db.model.key;

import java.util.Date;

/**
 * Key made of the order position content id and its start timestamp.
 */
public class OmOrderPositionContentKey {

	private String orderPositionContentId;
	/**
	 * Part of the key, so one content id can have several rows told apart by start time. The
	 * setter keeps the given Date object, so changing that object later changes the key.
	 */
	private Date startTimestamp;

	public String getOrderPositionContentId() {
		return orderPositionContentId;
	}

	public void setOrderPositionContentId(String orderPositionContentId) {
		this.orderPositionContentId = orderPositionContentId;
	}

	public Date getStartTimestamp() {
		return startTimestamp;
	}

	public void setStartTimestamp(Date startTimestamp) {
		this.startTimestamp = startTimestamp;
	}
}
