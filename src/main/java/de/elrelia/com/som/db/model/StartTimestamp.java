package de.elrelia.com.som.db.model;

import java.util.Date;

/**
 * Interface for objects which must set the starttimestamp
 */
public interface StartTimestamp {

  /**
   * Lets shared code stamp a start time on any key that has one.
   */
  public void setStartTimestamp(Date startTimestamp);

  public Date getStartTimestamp();

}
