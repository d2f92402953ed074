/*
 * Generic iBATIS DAO base that builds statement ids from a prefix, such as "OmOrder" giving
 * "OmOrder.insert". Before each insert, setDefaults fills timestamp and update-system fields for
 * records implementing StartTimestamp, UpdateSystem or EndTimeStamp. Lookups return the first row,
 * or null when none match; checkSingleRow and checkSingleRowKey throw when a query returns more
 * than one row.
 */
package de.elrelia.com.som.db;

import de.elrelia.com.som.CodbException;
import de.elrelia.com.som.db.model.EndTimeStamp;
import de.elrelia.com.som.db.model.StartTimestamp;
import de.elrelia.com.som.db.model.UpdateSystem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

public class AbstractDaoImpl<T, TKEY> extends SqlMapClientDaoSupport implements GenericTypedDao<T, TKEY> {

    private final static Logger LOGGER = Logger.getLogger(AbstractDaoImpl.class);
    /**
     * Namespace of the mapped statements; subclasses pass it to the constructor.
     */
    protected String prefix;

    protected AbstractDaoImpl(String prefix) {
        super();
        this.prefix = prefix;
    }

    @SuppressWarnings("unused")
    public int deleteByPrimaryKey(TKEY key) {
        return 0;
    }

    // use StartTimeStamp too determine the interface
    public void setDefaults(Object o) {
        // One Date is shared so that start and update timestamps of a record are equal.
        Date now = new Date();
        if (o instanceof StartTimestamp) {
            StartTimestamp temp = (StartTimestamp) o;
            temp.setStartTimestamp(now);
        }
        if (o instanceof UpdateSystem) {
            UpdateSystem temp = (UpdateSystem) o;
            temp.setUpdateDateTime(now);
            if (temp.getUpdateSystem() == null) {
                // Fills the update system only when unset, so a caller's value is kept.
                temp.setUpdateSystem("DEFAULT");
            }
        }
        if (o instanceof EndTimeStamp) {
            EndTimeStamp temp = (EndTimeStamp) o;
            if (temp.getEndTimestamp() == null) {
                // A missing end timestamp becomes 3999-12-31, marking the record as open ended.
                SimpleDateFormat SDF = new SimpleDateFormat("yyyy.MM.dd");
                try {
                    temp.setEndTimestamp(SDF.parse("3999.12.31"));
                } catch (ParseException e) {
                }
            }
        }
    }

    /**
     * The mapped insert statement's result is cast to TKEY, so it must return the generated key
     * type.
     */
    @SuppressWarnings("unchecked")
    public TKEY insertReturningGeneratedKey(T record) {
        setDefaults(record);
        return (TKEY) getSqlMapClientTemplate().insert(prefix + ".insert", record);
    }

    public TKEY insert(T record) {
        setDefaults(record);
        // The statement's result is discarded; callers needing the key use
        // insertReturningGeneratedKey.
        getSqlMapClientTemplate().insert(prefix + ".insert", record);
        return null;
    }

    public T selectByPrimaryKey(TKEY key) {
        // No match gives null; several matches give the first row plus an error log entry rather
        // than an exception.
        List<T> list = (List<T>) getSqlMapClientTemplate().queryForList(prefix + ".selectByPrimaryKey", key);
        T record = null;
        if (list.size() >= 1) {
            record = (T) list.get(0); // even if its null
        }
        if (list.size() > 1) {
            LOGGER.error("NOT_UNIQUE_PRIMARY_KEY " + prefix + ".selectByPrimaryKey for key=" + key);
        }
        return record;
    }

    @SuppressWarnings("unused")
    public int updateByPrimaryKey(T record) {
        return 0;
    }

    @SuppressWarnings("unused")
    public int updateByPrimaryKeySelective(T record) {
        return 0;
    }

    /**
     * SimpleDateFormat is not thread-safe, so every thread gets its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> SDF = ThreadLocal.withInitial(() -> new SimpleDateFormat(
"dd.MM.yyyy"));

    @SuppressWarnings("unused")
    protected Date getCurrentDate() {
    return new Date();
    }

    /**
     * A null end date becomes 31.12.3999 to match the open end used by setDefaults; a given date
     * is returned as is.
     */
    protected Date getCurrentEndDate(Date endDate) {
        Date returnDate = endDate;
        if (endDate == null) {
            try {
                returnDate = SDF.get().parse("31.12.3999");
            } catch (ParseException e) {
            }
        }
        return returnDate;
    }

    /**
     * check if the number of rows is 1. if there no rows returns null
     *
     * @param list
     * @return the record or null for no record
     */
    protected T checkSingleRow(List<T> list) {
        // More than one row throws TO_MANY_ROWS; an empty list gives null.
        if (list.size() > 1) {
            throw new CodbException("TO_MANY_ROWS", "TO_MANY_ROWS");
        }
        T returnValue = null;
        if (list.size() > 0) {
            returnValue = list.get(0);
        }
        return returnValue;
    }

    /**
     * se comment and source from checkSingleRow
     *
     * @param list
     */
    protected TKEY checkSingleRowKey(List<TKEY> list) {
        // Same rule for key lists: two keys throw, none gives null.
        if (list.size() > 1) {
            throw new CodbException("TO_MANY_ROWS", "TO_MANY_ROWS");
        }
        TKEY returnValue = null;
        if (list.size() > 0) {
            returnValue = list.get(0);
        }
        return returnValue;
    }
}
