package de.elrelia.com.som.db;

/**
 * Generic type dao
 *
 * @param <T> object type of entities to be stored
 * @param <TKEY> type of the primary key
 * */
public interface GenericTypedDao<T, TKEY> {

	/**
	 * Inserts an object into database, letting database generate sequenceId 
	 * 
	 * @return returns the inserted id
	 */
	public TKEY insertReturningGeneratedKey(T entity);

	/**
	 * Inserts an object into database
	 * 
	 * @return returns the inserted id
	 */
	public TKEY insert(T entity);
	/**
	 * Selects an entity from database
	 */
	public T selectByPrimaryKey(TKEY orderId);

}
