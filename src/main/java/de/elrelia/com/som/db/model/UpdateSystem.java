package de.elrelia.com.som.db.model;

import java.util.Date;

/**
 * Interface for objects which must set the updatesystem
 */
public interface UpdateSystem {

  /**
   * Sets the updatesystem in the object
   * @param updateSystem
   */
  public void setUpdateSystem(String updateSystem);
  
  /**
   * A getter is declared so callers can check whether a system name is already set before writing
   * one.
   */
  public String getUpdateSystem();

  /**
   * Sets the updatetimestamp in the object
   * @param updateDateTime
   */
  public void setUpdateDateTime(Date updateDateTime);

}
