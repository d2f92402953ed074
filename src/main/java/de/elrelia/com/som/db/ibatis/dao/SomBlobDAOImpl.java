/*
 * Reads blob rows and turns their content into a String. After a fetch by key or by version,
 * handleSomBlob reads an Oracle BLOB chunk by chunk, or decodes the raw byte array when the
 * content object is null. Insert only logs the version fields before delegating. The main-version
 * lookup returns a single key through an inherited check.
 */
package de.elrelia.com.som.db.ibatis.dao;

import de.elrelia.com.som.db.AbstractDaoImpl;
import de.elrelia.com.som.db.dao.SomBlobDAO;
import de.elrelia.com.som.db.model.SomBlob;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import oracle.sql.BLOB;

import org.apache.log4j.Logger;

public class SomBlobDAOImpl extends AbstractDaoImpl<SomBlob, Long>
        implements SomBlobDAO {
    private static final Logger LOGGER = Logger.getLogger(SomBlobDAOImpl.class);

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected SomBlobDAOImpl() {
        super("SOM_BLOB");
    }

    @Override
    public SomBlob selectByPrimaryKey(Long key) {
        SomBlob somBlob = super.selectByPrimaryKey(key);
        handleSomBlob(somBlob);
        return somBlob;
    }

    /*
    * The content may come back as an Oracle BLOB object or,
    * when it is null, the raw bytes are used instead (Derby case).
    * Either way the content is converted to a String.
    * */
    protected void handleSomBlob(SomBlob somBlob) {
        // A null record, for example from a key that matches no row, is passed through untouched.
        if (somBlob != null) {
            Object obj = somBlob.getContent();
            logger.debug("BLOB object: " + obj);
            if (obj != null) {
                if(obj instanceof BLOB) {
                    BLOB oracleBlob = (BLOB) obj;
                    String content = oracleBlobToString(oracleBlob);
                    somBlob.setContent(content);
                } else {
                    // Content of any other type is left as it is.
                    logger.warn("BLOB type unknown: " + obj.getClass());
                }
            } else {
                // Decodes with the platform default charset; the log shows at most the first 50
                // characters, so 120 characters of content log 50.
                String content = new String(somBlob.getContentAsByteArray());
                somBlob.setContent(content);
                LOGGER.debug("Derby case, first BLOB chars: " + content.subSequence(0, Math.min(50, content.length())));
            }
        }
    }

    /**
     * Positions are 1-based and advance by the chunk size. With a length of 10000 and a chunk size
     * of 4096, reads start at 1, 4097 and 8193, and the last read returns 1808 bytes. The bytes
     * are decoded with the default charset, and IO or SQL errors are rethrown unchecked.
     */
    protected String oracleBlobToString(BLOB oracleBlob) {
        OutputStream outputStream = new ByteArrayOutputStream();
        int nBytesRead = 0;
        try {
            long nBytesWritten = oracleBlob.length();
            int bufferSize = oracleBlob.getChunkSize();
            byte[] buffer = new byte[bufferSize];
            for(long i=1; i<=nBytesWritten; i+=bufferSize) {
                nBytesRead = oracleBlob.getBytes(i, bufferSize, buffer);
                outputStream.write(buffer, 0, nBytesRead);
            }
            outputStream.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return outputStream.toString();
    }

    @Override
    public Long insert(SomBlob record) {
        LOGGER.debug("Checksum:" + record.getChecksum());
        LOGGER.debug("Version:" + record.getVersion());
        LOGGER.debug("MinorVersion:" + record.getMinorVersion());
        return super.insert(record);
    }

    /**
     * Takes only the first row of the result and ignores the rest, returning null when there is
     * none; a found row has its content converted like a fetch by key.
     */
    public SomBlob selectMinorVersion(String mainVersion, Long minorVersion) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mainVersion", mainVersion);
        params.put("minorVersion", minorVersion);
        List<SomBlob> list = getSqlMapClientTemplate().queryForList(prefix + ".selectMinorVersion", params);
        SomBlob somBlob = null;
        if(list.size() > 0) {
            somBlob = list.get(0);
            handleSomBlob(somBlob);
        }
        return somBlob;
    }

    public Long selectByMainVersion(String mainVersion) {
        List<Long> list = getSqlMapClientTemplate().queryForList(prefix + ".selectByMainVersion", mainVersion);
        Long row = checkSingleRowKey(list);
        return row;
    }

}
