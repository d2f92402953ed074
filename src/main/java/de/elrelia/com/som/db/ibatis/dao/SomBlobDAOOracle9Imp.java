/*
 * Stores blob rows on Oracle 9 with plain JDBC, in one transaction on a connection from the data
 * source. It reserves an id from the sequence, inserts an empty_blob, locks the row with SELECT
 * FOR UPDATE and streams the bytes into the locked locator before committing. Reading by key
 * converts the BLOB into a byte array and clears the content object. Update and delete go through
 * the mapped statements.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.SomBlobDAO;
import de.elrelia.com.som.db.model.SomBlob;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.BLOB;

import org.apache.log4j.Logger;
import org.springframework.util.FileCopyUtils;

/**
 * Implementation for Oracle 9 handling, writing the BLOB content
 * through a blob locator obtained with plain JDBC statements.
 */
public class SomBlobDAOOracle9Imp extends AbstractDaoImpl<SomBlob, Long> implements SomBlobDAO {
    private static final Logger LOGGER = Logger.getLogger(SomBlobDAOOracle9Imp.class);

    public SomBlobDAOOracle9Imp() {
        super("SOM_BLOB");
    }

    /**
     * Inserts through the mapped statement in one step, without the locator sequence used below.
     */
    public Long insertOracle10(SomBlob record) {
        return (Long) getSqlMapClientTemplate().insert("SOM_BLOB.insert", record);
    }

    /**
     * Returns the id taken from the sequence. Auto-commit is switched off so that the insert, the
     * row lock and the write commit or roll back together.
     */
    @Override
    public Long insertReturningGeneratedKey(SomBlob record) {
        //--------------------------
        // Insert the row to obtain the blob locator --
        //--------------------------
        Connection con = null;
        try {
            try {
                con = getDataSource().getConnection();
                con.setAutoCommit(false);
                String NEXTVAL = "SELECT SEQ_SOM_BLOB.NEXTVAL AS ID FROM DUAL";
                String INSERT = "insert into SOM_BLOB (ID, CONTENT) values (?,empty_blob())";
                // FOR UPDATE locks the new row, which the locator needs so its content can be
                // written within this transaction.
                String SELECT_FOR_UPDATE = "SELECT CONTENT FROM SOM_BLOB WHERE ID = ? FOR UPDATE";

                PreparedStatement stm = con.prepareStatement(NEXTVAL);
                ResultSet rs = stm.executeQuery();
                Long id = null;
                // The sequence query yields one row, so the id is that row's value.
                while (rs.next()) {
                    id = rs.getLong("ID");
                }
                LOGGER.debug("insert id:" + id);
                rs.close();
                stm.close();

                stm = con.prepareStatement(INSERT);
                stm.setLong(1, id);
                stm.executeUpdate();

                //-----------------------------------
                // Retrieve the blob locator --
                //-----------------------------------

                PreparedStatement selectPstmt = con.prepareStatement(
                        SELECT_FOR_UPDATE);
                selectPstmt.setLong(1, id);

                rs = selectPstmt.executeQuery();
                BLOB oracleBlob = null;
                while (rs.next()) {
                    Blob sqlBlob = rs.getBlob("CONTENT");
                    // The cast requires the Oracle driver's own Blob class behind the JDBC
                    // interface.
                    oracleBlob = (BLOB) sqlBlob;
                }

                //------------------
                // Write BLOB
                //------------------
                FileCopyUtils.copy(record.getContentAsByteArray(), oracleBlob.getBinaryOutputStream());
                //------------------
                // finalize
                //------------------
                oracleBlob.getBinaryOutputStream().close();
                rs.close();
                selectPstmt.close();
                stm.close();
                // The commit happens only after the stream is closed, so the content written is
                // what gets persisted. On any failure the transaction is rolled back, the exception
                // is wrapped and the finally block closes the connection.
                con.commit();
                // Auto-commit is restored before the connection is closed.
                con.setAutoCommit(true);
                con.close();

                return id;
            } catch (Exception e) {
                if (con != null) {
                    try {
                        con.rollback();
                    } catch (SQLException re) {
                        LOGGER.error(re.getMessage(), re);
                    }
                }
                throw new RuntimeException(e);
            }
        } finally {
            // Closes the connection when an exception skipped the close in the try block; isClosed
            // avoids a second close after success.
            if (con != null) {
                try {
                    if (!con.isClosed()) {
                        con.close();
                    }
                } catch (SQLException e) {
                    LOGGER.error(e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public int updateByPrimaryKey(SomBlob record) {
        int rows = getSqlMapClientTemplate().update("SOM_BLOB.updateByPrimaryKey", record);
        return rows;
    }

    @Override
    public int deleteByPrimaryKey(Long id) {
        // The delete statement takes a SomBlob carrying only the id as its parameter object.
        SomBlob key = new SomBlob();
        key.setBlobId(id);
        int rows = getSqlMapClientTemplate().delete("SOM_BLOB.deleteByPrimaryKey", key);
        return rows;
    }

    /**
     * Expects the mapped content to be an Oracle BLOB, moves its bytes into the byte-array field
     * and clears the content, so callers read the byte array.
     */
    @Override
    public SomBlob selectByPrimaryKey(Long id) {
        SomBlob somBlob = (SomBlob) this.getSqlMapClientTemplate().queryForObject("SOM_BLOB.selectByPrimaryKey", id);
        // A missing id gives null.
        if (somBlob == null) {
            return null;
        }
        BLOB blob = (BLOB) somBlob.getContent();
        somBlob.setContentAsByteArray(blobToBytes(blob));
        somBlob.setContent(null);
        if (somBlob.getContentAsByteArray() != null) {
            LOGGER.debug("somBlob.getContentAsByteArray().length:" + somBlob.getContentAsByteArray().length);
        }

        return somBlob;
    }

    /**
     * Copies the stream through a 10-byte buffer, so 25 bytes are read as 10, 10 and 5. A null
     * BLOB gives null, and stream or SQL errors are rethrown unchecked.
     */
    private byte[] blobToBytes(BLOB blob) {
        byte[] returnValue = null;

        LOGGER.debug("blobToBytes blob:" + blob);
        if (blob != null) {
            try (InputStream blobStream = blob.getBinaryStream()) {
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();

                byte[] buffer = new byte[10];
                int nbytes = 0;
                while ((nbytes = blobStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, nbytes);
                }

                outStream.flush();

                returnValue = outStream.toByteArray();

                outStream.close();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        if (returnValue == null) {
            LOGGER.debug("blobToBytes returnValue == null");
        } else {
            LOGGER.debug("blobToBytes returnValue.length:" + returnValue.length);
        }

        return returnValue;
    }

    public SomBlob selectMinorVersion(String version) {
        return null;
    }

    public SomBlob selectMinorVersion(String mainVersion, Long minorVersion) {
        return null;
    }

    public Long selectByMainVersion(String mainVersion) {
        return null;
    }
}
