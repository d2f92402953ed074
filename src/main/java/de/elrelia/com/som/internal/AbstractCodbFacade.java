/*
 * Implements the internal data-access interface as a thin layer over injected DAOs, which Spring
 * wires in through the setters. Each insert method first stamps the entity through setDefaults
 * with the current time, the configured update-system name and a fixed end date. It then hands the
 * entity to its DAO and returns whatever key the DAO yields. The select methods pass keys straight
 * through, and the two state-change methods call updateOldRows before inserting the new state row.
 * All DAOs and settings used by a method must be injected before that method runs.
 */
package de.elrelia.com.som.internal;

import de.elrelia.com.som.db.dao.ComSomMiscDAO;
import de.elrelia.com.som.db.dao.OmAccessNumberDAO;
import de.elrelia.com.som.db.dao.OmAddressDAO;
import de.elrelia.com.som.db.dao.OmBillingAccountDAO;
import de.elrelia.com.som.db.dao.OmCcbMasterDataDAO;
import de.elrelia.com.som.db.dao.OmCrossReferenceItemDAO;
import de.elrelia.com.som.db.dao.OmCustomerDAO;
import de.elrelia.com.som.db.dao.OmObserverRegistryDAO;
import de.elrelia.com.som.db.dao.OmOnlineAccountDAO;
import de.elrelia.com.som.db.dao.OmOrderDAO;
import de.elrelia.com.som.db.dao.OmOrderLogDAO;
import de.elrelia.com.som.db.dao.OmOrderParamDAO;
import de.elrelia.com.som.db.dao.OmOrderPosContentParamDAO;
import de.elrelia.com.som.db.dao.OmOrderPositionContentDAO;
import de.elrelia.com.som.db.dao.OmOrderPositionDAO;
import de.elrelia.com.som.db.dao.OmOrderPositionParamDAO;
import de.elrelia.com.som.db.dao.OmOrderPositionStateDAO;
import de.elrelia.com.som.db.dao.OmOrderStateDAO;
import de.elrelia.com.som.db.dao.OmReferenceDataGroupDAO;
import de.elrelia.com.som.db.dao.OmReferenceDataItemDAO;
import de.elrelia.com.som.db.dao.RdsLocalAreaCodeDAO;
import de.elrelia.com.som.db.dao.RdsSalesOrgNumberDAO;
import de.elrelia.com.som.db.dao.SomBlobDAO;
import de.elrelia.com.som.db.dao.SomDefinitionDAO;
import de.elrelia.com.som.db.dao.SomSchemaDAO;
import de.elrelia.com.som.db.dao.SomValidationRuleDAO;
import de.elrelia.com.som.db.model.EndTimeStamp;
import de.elrelia.com.som.db.model.OmAccessNumber;
import de.elrelia.com.som.db.model.OmAddress;
import de.elrelia.com.som.db.model.OmBillingAccount;
import de.elrelia.com.som.db.model.OmCcbMasterData;
import de.elrelia.com.som.db.model.OmCustomer;
import de.elrelia.com.som.db.model.OmOnlineAccount;
import de.elrelia.com.som.db.model.OmOrder;
import de.elrelia.com.som.db.model.OmOrderLog;
import de.elrelia.com.som.db.model.OmOrderPosContentParam;
import de.elrelia.com.som.db.model.OmOrderPosition;
import de.elrelia.com.som.db.model.OmOrderPositionContent;
import de.elrelia.com.som.db.model.OmOrderPositionParam;
import de.elrelia.com.som.db.model.OmOrderPositionState;
import de.elrelia.com.som.db.model.OmOrderState;
import de.elrelia.com.som.db.model.StartTimestamp;
import de.elrelia.com.som.db.model.UpdateSystem;
import de.elrelia.com.som.db.model.key.OmCcbMasterDataKey;
import de.elrelia.com.som.db.model.key.OmCustomerKey;
import de.elrelia.com.som.db.model.key.OmOrderKey;
import de.elrelia.com.som.db.model.key.OmOrderLogKey;
import de.elrelia.com.som.db.model.key.OmOrderPosContentParamKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionContentKey;
import de.elrelia.com.som.db.model.key.OmOrderPositionKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Required;

/**
 * Being abstract, it leaves to subclasses whatever part of the internal interface is not
 * implemented here.
 */
public abstract class AbstractCodbFacade implements CodbInternal {

  public static final String CODB_BEAN = "codb";

  /**
   * Fixed end date that setDefaults stamps onto every EndTimeStamp entity. It is final and set
   * once in the constructor, so all inserts through one facade share the same Date instance.
   */
  private final Date endTimeStamp;

  protected String versionLike;

  /**
   * Name written into every UpdateSystem entity by setDefaults. It is read through
   * getUpdateSystem, so an override of that getter changes what is stamped.
   */
  private String updateSystem;

  /**
   * Not read in this class apart from getDefaultOrderPositionStateId, which hands it out.
   */
  protected Long defaultOrderPositionStateId;

  protected ComSomMiscDAO comSomMiscDAO;
  protected OmAccessNumberDAO omAccessNumberDAO;
  protected OmAddressDAO omAddressDAO;
  protected OmCcbMasterDataDAO omCcbMasterDataDAO;
  protected OmCustomerDAO omCustomerDAO;
  protected OmBillingAccountDAO omBillingAccountDAO;
  protected OmCrossReferenceItemDAO omCrossReferenceItemDAO;
  protected OmOnlineAccountDAO omOnlineAccountDAO;
  protected OmOrderDAO omOrderDAO;
  protected OmOrderLogDAO omOrderLogDAO;
  protected OmOrderParamDAO omOrderParamDAO;
  protected OmOrderPosContentParamDAO omOrderPosContentParamDAO;
  protected OmOrderPositionDAO omOrderPositionDAO;
  protected OmOrderPositionContentDAO omOrderPositionContentDAO;
  protected OmOrderPositionParamDAO omOrderPositionParamDAO;
  protected OmOrderPositionStateDAO omOrderPositionStateDAO;
  protected OmOrderStateDAO omOrderStateDAO;
  protected OmReferenceDataGroupDAO omReferenceDataGroupDAO;
  protected OmReferenceDataItemDAO omReferenceDataItemDAO;
  protected OmObserverRegistryDAO omObserverRegistryDAO;
  protected RdsLocalAreaCodeDAO rdsLocalAreaCodeDAO;
  protected RdsSalesOrgNumberDAO rdsSalesOrgNumberDAO;
  protected SomBlobDAO somBlobDAO;
  protected SomSchemaDAO somSchemaDAO;
  protected SomDefinitionDAO somDefinitionDAO;
  protected SomValidationRuleDAO somValidationRuleDAO;

  /**
   * ParseException is declared only because SimpleDateFormat.parse declares it; the literal
   * matches the pattern. The formatter uses the JVM default time zone, so the stored instant is
   * local midnight of that day and differs between hosts set to different zones.
   */
  public AbstractCodbFacade() throws ParseException {
    SimpleDateFormat SDF = new SimpleDateFormat("yyyy.MM.dd");
    endTimeStamp = SDF.parse("3999.12.31");
  }

  public void setComSomMiscDAO(ComSomMiscDAO comSomMiscDAO) {
    this.comSomMiscDAO = comSomMiscDAO;
  }

  @Required
  public void setOmAccessNumberDAO(OmAccessNumberDAO i_omAccessNumberDAO) {
    omAccessNumberDAO = i_omAccessNumberDAO;
  }

  @Required
  public void setOmAddressDAO(OmAddressDAO i_omAddressDAO) {
    omAddressDAO = i_omAddressDAO;
  }

  @Required
  public void setOmCcbMasterDataDAO(OmCcbMasterDataDAO i_omCcbMasterDataDAO) {
    omCcbMasterDataDAO = i_omCcbMasterDataDAO;
  }

  @Required
  public void setOmCustomerDAO(OmCustomerDAO i_omCustomerDAO) {
    omCustomerDAO = i_omCustomerDAO;
  }

  public void setOmBillingAccountDAO(OmBillingAccountDAO i_omBillAccDAO) {
    omBillingAccountDAO = i_omBillAccDAO;
  }

  public void setOmCrossReferenceItemDAO(OmCrossReferenceItemDAO i_omCrossReferenceItemDAO) {
    omCrossReferenceItemDAO = i_omCrossReferenceItemDAO;
  }

  @Required
  public void setOmOnlineAccountDAO(OmOnlineAccountDAO i_omOnlineAccountDAO) {
    omOnlineAccountDAO = i_omOnlineAccountDAO;
  }

  @Required
  public void setOmOrderDAO(OmOrderDAO i_omOrderDAO) {
    omOrderDAO = i_omOrderDAO;
  }

  public void setOmOrderParamDAO(OmOrderParamDAO i_omOrderParamDAO) {
    omOrderParamDAO = i_omOrderParamDAO;
  }

  @Required
  public void setOmOrderLogDAO(OmOrderLogDAO i_omOrderLogDAO) {
    omOrderLogDAO = i_omOrderLogDAO;
  }

  @Required
  public void setOmOrderPosContentParamDAO(OmOrderPosContentParamDAO i_omOrderPosContentParamDAO) {
    omOrderPosContentParamDAO = i_omOrderPosContentParamDAO;
  }

  @Required
  public void setOmOrderPositionContentDAO(OmOrderPositionContentDAO i_omOrderPositionContentDAO) {
    omOrderPositionContentDAO = i_omOrderPositionContentDAO;
  }

  @Required
  public void setOmOrderPositionDAO(OmOrderPositionDAO i_omOrderPositionDAO) {
    omOrderPositionDAO = i_omOrderPositionDAO;
  }

  @Required
  public void setOmOrderPositionParamDAO(OmOrderPositionParamDAO i_omOrderPositionParamDAO) {
    omOrderPositionParamDAO = i_omOrderPositionParamDAO;
  }

  @Required
  public void setOmOrderPositionStateDAO(OmOrderPositionStateDAO i_omOrderPositionStateDAO) {
    omOrderPositionStateDAO = i_omOrderPositionStateDAO;
  }

  public void setOmOrderStateDAO(OmOrderStateDAO i_omOrderStateDAO) {
    omOrderStateDAO = i_omOrderStateDAO;
  }

  @Required
  public void setOmReferenceDataGroupDAO(OmReferenceDataGroupDAO i_omReferenceDataGroupDAO) {
    omReferenceDataGroupDAO = i_omReferenceDataGroupDAO;
  }

  @Required
  public void setOmReferenceDataItemDAO(OmReferenceDataItemDAO i_omReferenceDataItemDAO) {
    omReferenceDataItemDAO = i_omReferenceDataItemDAO;
  }

  @Required
  public void setRdsLocalAreaCodeDAO(RdsLocalAreaCodeDAO i_RdsLocalAreaCodeDAO) {
    rdsLocalAreaCodeDAO = i_RdsLocalAreaCodeDAO;
  }

  @Required
  public void setRdsSalesOrgNumberDAO(RdsSalesOrgNumberDAO i_RdsSalesOrgNumberDAO) {
    rdsSalesOrgNumberDAO = i_RdsSalesOrgNumberDAO;
  }

  @Required
  public void setSomBlobDAO(SomBlobDAO i_somBlobDAO) {
    somBlobDAO = i_somBlobDAO;
  }

  @Required
  public void setSomSchemaDAO(SomSchemaDAO i_somSchemaDAO) {
    somSchemaDAO = i_somSchemaDAO;
  }

  @Required
  public void setSomDefinitionDAO(SomDefinitionDAO i_somDefinitionDAO) {
    somDefinitionDAO = i_somDefinitionDAO;
  }

  public void setSomValidationRuleDAO(SomValidationRuleDAO i_somValidationRuleDAO) {
    somValidationRuleDAO = i_somValidationRuleDAO;
  }

  /**
   * Injected state id that this class only stores and hands out through
   * getDefaultOrderPositionStateId.
   */
  @Required
  public void setDefaultOrderPositionStateId(Long defaultOrderPositionStateId) {
    this.defaultOrderPositionStateId = defaultOrderPositionStateId;
  }

  @Required
  public void setVersionLike(String versionLike) {
    this.versionLike = versionLike;
  }

  public void setOmObserverRegistryDAO(OmObserverRegistryDAO omObserverRegistryDAO) {
    this.omObserverRegistryDAO = omObserverRegistryDAO;
  }

  /**
   * The DAO generates the access-number key and returns it as a String. setDefaults runs first so
   * the stamped fields are set before the DAO sees the object.
   */
  @Override
  public String insertAccessNumber(OmAccessNumber omAccessNumber) {
    setDefaults(omAccessNumber);
    return omAccessNumberDAO.insertReturningGeneratedKey(omAccessNumber);
  }

  @Override
  public String insertAddress(OmAddress omAddress) {
    setDefaults(omAddress);
    return omAddressDAO.insertReturningGeneratedKey(omAddress);
  }

  @Override
  public OmCcbMasterDataKey insertCcbMasterData(OmCcbMasterData omCcbMasterData) {
    setDefaults(omCcbMasterData);
    return omCcbMasterDataDAO.insert(omCcbMasterData);
  }

  /**
   * The DAO's return value is dropped, and the customer object itself is returned as its key,
   * which compiles because OmCustomer is an OmCustomerKey. Callers therefore receive the same
   * instance they passed in.
   */
  @Override
  public OmCustomerKey insertCustomer(OmCustomer omCustomer) {
    setDefaults(omCustomer);
    omCustomerDAO.insertReturningGeneratedKey(omCustomer);
    return omCustomer;
  }

  /**
   * Returns nothing, unlike the other inserts, so a caller gets no generated key from this path.
   */
  @Override
  public void insertBillingAccount(OmBillingAccount omBillingAccount) {
    setDefaults(omBillingAccount);
    omBillingAccountDAO.insert(omBillingAccount);
  }

  @Override
  public Long insertOnlineAccount(OmOnlineAccount omOnlineAccount) {
    setDefaults(omOnlineAccount);
    return omOnlineAccountDAO.insert(omOnlineAccount);
  }

  @Override
  public OmOrderKey insertOrder(OmOrder omOrder) {
    setDefaults(omOrder);
    return omOrderDAO.insert(omOrder);
  }

  @Override
  public OmOrderLogKey insertOrderLog(OmOrderLog omOrderLog) {
    setDefaults(omOrderLog);
    return omOrderLogDAO.insert(omOrderLog);
  }

  @Override
  public OmOrderPosContentParamKey insertOrderPosContentParam(OmOrderPosContentParam omOrderPosContentParam) {
    setDefaults(omOrderPosContentParam);
    return omOrderPosContentParamDAO.insert(omOrderPosContentParam);
  }

  @Override
  public OmOrderPositionKey insertOrderPosition(OmOrderPosition omOrderPosition) {
    setDefaults(omOrderPosition);
    return omOrderPositionDAO.insert(omOrderPosition);
  }

  @Override
  public OmOrderPositionContentKey insertOrderPositionContent(OmOrderPositionContent omOrderPositionContent) {
    setDefaults(omOrderPositionContent);
    return omOrderPositionContentDAO.insert(omOrderPositionContent);
  }

  /**
   * Returns an OmOrderPositionKey, the same key type as insertOrderPosition, not a key type of its
   * own.
   */
  @Override
  public OmOrderPositionKey insertOrderPositionParam(OmOrderPositionParam omOrderPositionParam) {
    setDefaults(omOrderPositionParam);
    return omOrderPositionParamDAO.insert(omOrderPositionParam);
  }

  /**
   * The select methods do no stamping and no checks. The result for an unknown key is whatever the
   * DAO returns.
   */
  @Override
  public OmCustomer select(OmCustomerKey key) {
    return omCustomerDAO.selectByPrimaryKey(key);
  }

  @Override
  public OmAccessNumber selectAccessNumber(String key) {
    return omAccessNumberDAO.selectByPrimaryKey(key);
  }

  @Override
  public OmAddress selectAddress(String key) {
    return omAddressDAO.selectByPrimaryKey(key);
  }

  @Override
  public OmCcbMasterData selectCcbMasterData(OmCcbMasterDataKey key) {
    return omCcbMasterDataDAO.selectByPrimaryKey(key);
  }

  @Override
  public OmOnlineAccount selectOnlineAccount(Long key) {
    return omOnlineAccountDAO.selectByPrimaryKey(key);
  }

  /**
   * Counts orders by their order id string rather than by primary key. A result above zero means
   * at least one row with that id exists.
   */
  @Override
  public Long countOrder(String orderID) {
    return omOrderDAO.countByOrderId(orderID);
  }

  @Override
  public OmOrder selectOrder(OmOrderKey key) {
    return omOrderDAO.selectByPrimaryKey(key);
  }

  @Override
  public OmOrderLog selectOrderLog(OmOrderLogKey key) {
    return omOrderLogDAO.selectByPrimaryKey(key);
  }

  @Override
  public OmOrderPosContentParam selectOrderPosContentParam(OmOrderPosContentParamKey key) {
    return omOrderPosContentParamDAO.selectByPrimaryKey(key);
  }

  @Override
  public OmOrderPosition selectOrderPosition(OmOrderPositionKey key) {
    return omOrderPositionDAO.selectByPrimaryKey(key);
  }

  @Override
  public OmOrderPositionContent selectOrderPositionContent(OmOrderPositionContentKey key) {
    return omOrderPositionContentDAO.selectByPrimaryKey(key);
  }

  @Override
  public OmOrderPositionParam selectOrderPositionParam(OmOrderPositionKey key) {
    return omOrderPositionParamDAO.selectByPrimaryKey(key);
  }

  /**
   * setDefaults reads the system name through this getter, so a subclass override changes what
   * gets stamped.
   */
  public String getUpdateSystem() {
    return updateSystem;
  }

  @Required
  public void setUpdateSystem(String updateSystem) {
    this.updateSystem = updateSystem;
  }

  /**
   * The three checks are independent, so an entity implementing several of these interfaces gets
   * all matching fields set, and any values the caller set beforehand are overwritten. One Date is
   * taken before the checks, so the start and update timestamps of the same object are equal.
   * Objects implementing none of them, and null, pass through unchanged. Example: an entity that
   * is both StartTimestamp and UpdateSystem gets startTimestamp and updateDateTime both set to
   * now, and updateSystem set to the configured name.
   */
  public void setDefaults(Object obj) {
    Date now = new Date();
    if (obj instanceof StartTimestamp) {
      StartTimestamp temp = (StartTimestamp)obj;
      temp.setStartTimestamp(now);
    }
    if (obj instanceof UpdateSystem) {
      UpdateSystem temp = (UpdateSystem)obj;
      temp.setUpdateDateTime(now);
      temp.setUpdateSystem(getUpdateSystem());
    }
    if (obj instanceof EndTimeStamp) {
      EndTimeStamp temp = (EndTimeStamp)obj;
      // Passes the shared end-date instance held by this facade, not a copy.
      temp.setEndTimestamp(getEndTimeStamp());
    }
  }

  /**
   * updateOldRows receives the object while it still holds the previous state id; setting
   * newStateId first would hand the DAO the new value instead. The same object is then reused for
   * the insert, so the caller's instance ends up carrying newStateId.
   */
  public void changeState(OmOrderPositionState stateObject, Long newStateId) {
    omOrderPositionStateDAO.updateOldRows(stateObject);
    stateObject.setStateId(newStateId);
    omOrderPositionStateDAO.insert(stateObject);
  }

  /**
   * Unlike changeState, only the order id is passed to updateOldRows, so the current state id on
   * the object plays no part in that step. The caller's object is again mutated and inserted.
   */
  public void changeOrderState(OmOrderState orderState, Long newStateId) {
    omOrderStateDAO.updateOldRows(orderState.getOrderId());
    orderState.setStateId(newStateId);
    omOrderStateDAO.insert(orderState);
  }

  public OmObserverRegistryDAO getOmObserverRegistryDAO() {
    return omObserverRegistryDAO;
  }

  /**
   * Returns the field itself rather than a copy, so every caller shares the Date that setDefaults
   * stamps.
   */
  public Date getEndTimeStamp() {
    return endTimeStamp;
  }

  public OmOrderPositionDAO getOmOrderPositionDAO() {
    return omOrderPositionDAO;
  }

  public RdsLocalAreaCodeDAO getRdsLocalAreaCodeDAO() {
    return rdsLocalAreaCodeDAO;
  }

  public OmOrderPositionStateDAO getOmOrderPositionStateDAO() {
    return omOrderPositionStateDAO;
  }

  public OmOrderStateDAO getOmOrderStateDAO() {
    return omOrderStateDAO;
  }

  public Long getDefaultOrderPositionStateId() {
    return defaultOrderPositionStateId;
  }

  public ComSomMiscDAO getComSomMiscDAO() {
    return comSomMiscDAO;
  }

  public OmAccessNumberDAO getOmAccessNumberDAO() {
    return omAccessNumberDAO;
  }

  public OmAddressDAO getOmAddressDAO() {
    return omAddressDAO;
  }

  public OmCcbMasterDataDAO getOmCcbMasterDataDAO() {
    return omCcbMasterDataDAO;
  }

  public OmCustomerDAO getOmCustomerDAO() {
    return omCustomerDAO;
  }

  /**
   * May return null, since the billing-account setter is optional.
   */
  public OmBillingAccountDAO getOmBillingAcountDAO() {
    return omBillingAccountDAO;
  }

  public OmOnlineAccountDAO getOmOnlineAccountDAO() {
    return omOnlineAccountDAO;
  }

  public OmOrderDAO getOmOrderDAO() {
    return omOrderDAO;
  }

  public OmOrderParamDAO getOmOrderParamDAO() {
    return omOrderParamDAO;
  }

  public OmOrderLogDAO getOmOrderLogDAO() {
    return omOrderLogDAO;
  }

  public OmOrderPosContentParamDAO getOmOrderPosContentParamDAO() {
    return omOrderPosContentParamDAO;
  }

  public OmOrderPositionContentDAO getOmOrderPositionContentDAO() {
    return omOrderPositionContentDAO;
  }

  public OmOrderPositionParamDAO getOmOrderPositionParamDAO() {
    return omOrderPositionParamDAO;
  }

  public OmReferenceDataGroupDAO getOmReferenceDataGroupDAO() {
    return omReferenceDataGroupDAO;
  }

  public OmReferenceDataItemDAO getOmReferenceDataItemDAO() {
    return omReferenceDataItemDAO;
  }

  public RdsSalesOrgNumberDAO getRdsSalesOrgNumberDAO() {
    return rdsSalesOrgNumberDAO;
  }

  public SomBlobDAO getSomBlobDAO() {
    return somBlobDAO;
  }

  public SomSchemaDAO getSomSchemaDAO() {
    return somSchemaDAO;
  }

  /**
   * The cross-reference and validation-rule DAOs have setters but no getters, so only subclasses
   * reach them, through the protected fields.
   */
  public SomDefinitionDAO getSomDefinitionDAO() {
    return somDefinitionDAO;
  }
}
