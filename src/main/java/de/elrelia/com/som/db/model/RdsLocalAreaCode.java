/*
 * Adds the last-change audit pair, user id and date-time, to its key class. The key fields come
 * from RdsLocalAreaCodeKey, and both audit fields start null.
 */
package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.model.key.RdsLocalAreaCodeKey;

import java.util.Date;

public class RdsLocalAreaCode extends RdsLocalAreaCodeKey {

    private String updateUserId;
    private Date updateDateTime;
    public Date getUpdateDateTime() {
        return updateDateTime;
    }
    public String getUpdateUserId() {
        return updateUserId;
    }
    public void setUpdateDateTime(Date lastUpdate) {
        this.updateDateTime = lastUpdate;
    }
    public void setUpdateUserId(String lastUser) {
        this.updateUserId = lastUser;
    }
}
