package de.elrelia.com.som.db.dao;

import de.elrelia.com.som.ValueState;
import de.elrelia.com.som.db.GenericTypedXmlDao;
import de.elrelia.com.som.db.model.OmPsmCodeList;

import java.util.List;

import org.w3c.dom.Element;

/**
 * DAO for storage of XML portions of PSM codelists.
 *
 */
public interface OmPsmCodeListDAO extends GenericTypedXmlDao<OmPsmCodeList, String> {

    /**
     * Create a PSM code list from the given XML content.
     */
    void createList (String id, Element content, ValueState valueState, String valueComment, String source) throws Exception;
    /**
     * Create a list of PSM codes.
     *
     * @param omPsmCodeList the list of codes to create
     * @return              the newly assigned list ID
     */
    String insertList(List<OmPsmCodeList> omPsmCodeList);

	/**
	 * Selects one row by its id.
	 */
	OmPsmCodeList select(Long id);
}
