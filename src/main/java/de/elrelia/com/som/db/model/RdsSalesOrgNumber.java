/*
 * Adds the user id and date-time of the last update to the sales-org number key. The inherited key
 * identifies the row, and both audit fields start null.
 */
package de.elrelia.com.som.db.model;

import de.elrelia.com.som.db.model.key.RdsSalesOrgNumberKey;

import java.util.Date;

public class RdsSalesOrgNumber extends RdsSalesOrgNumberKey {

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
