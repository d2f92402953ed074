/*
 * Loads text files for the SOM schema. loadByteArray returns a file's content as bytes, and load
 * parses a semicolon-separated definition file into a SomSchema with one SomDefinition per data
 * line. Both open the file with FileReader and wrap open and read errors in CodbException. Both
 * close their reader through closeGracefully, which logs a failed close instead of throwing.
 */
package de.elrelia.com.som.db;

import de.elrelia.com.som.CodbException;
import de.elrelia.com.som.db.model.SomDefinition;
import de.elrelia.com.som.db.model.SomSchema;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class SomDbUtil{
	private static final Logger LOGGER = Logger.getLogger(SomDbUtil.class);

	public static byte[] loadByteArray(final String fileName) throws CodbException {
		
		StringBuffer buffer = new StringBuffer();
		
		Reader reader = null;

		try {
			reader = new FileReader(fileName);
		} catch (FileNotFoundException e) {
			throw new CodbException(e);
		}

		BufferedReader br = new BufferedReader(reader);
		String s; 
        try {
			for (s = br.readLine(); s != null; s = br.readLine()){
			    buffer.append(s);
			    buffer.append("\n");
			}
        }
        catch (IOException e) {
			throw new CodbException(e);
		} finally {
			closeGracefully(br);
		}
		
		// Every line ends with "\n", including the last, whatever the file used. The bytes are
		// encoded with the platform charset.
		return buffer.toString().getBytes();
	}

	
	/**
	 * Each line reads
	 * path;name;cardinalityMin;cardinalityMax;xmlNodeTypeRd;extend;isAbstract;dataType;description.
	 * Lines starting with "#" and blank lines are skipped, but a "#" after leading spaces is not.
	 * Example: "a/b; item ;0;1" gives name "item", min 0, max 1 and null for the remaining fields.
	 */
	public static SomSchema load(final String fileName) throws CodbException {
			SomSchema schema = new SomSchema();
			schema.setDefinitions(new ArrayList<SomDefinition>());
			Reader reader = null;
		 
			try {
				reader = new FileReader(fileName);
			} catch (FileNotFoundException e) {
				throw new CodbException(e);
			}
	
			LineNumberReader lnr = new LineNumberReader(reader);
			String line;
			
	        try {
	        	for (line = lnr.readLine(); line != null; line = lnr.readLine()){
	        		if (line.startsWith("#") || line.trim().equals("")) continue;
	                		
					LOGGER.debug(lnr.getLineNumber()+":"+line);
					SomDefinition somDefinition = new SomDefinition();
					// split drops trailing empty fields, so "a;b;;" yields two columns and the
					// missing ones read as null; the path in column 0 is not trimmed.
					String[] columns = line.split(";");
					somDefinition.setPath(columns[0]);
					somDefinition.setName(getColumn(columns,1));
					// A non-numeric cardinality throws NumberFormatException, which is not wrapped
					// in CodbException.
					somDefinition.setCardinalityMin(getShort(getColumn(columns,2)));
					somDefinition.setCardinalityMax(getShort(getColumn(columns,3)));
					somDefinition.setXmlNodeTypeRd(getColumn(columns, 4));
					somDefinition.setExtend(getColumn(columns,5));
					somDefinition.setIsAbstract(getColumn(columns,6));
					somDefinition.setDataType(getColumn(columns, 7));
					somDefinition.setDescription(getColumn(columns,8));
					
					schema.getDefinitions().add(somDefinition);
				}
	        } catch (FileNotFoundException e) {
				throw new CodbException(e);
			} catch (IOException e) {
				throw new CodbException(e);
			}finally {
				closeGracefully(lnr);
			}
	        
			return schema;
	}

	/**
	 * Null or "" gives null; getColumn has already trimmed the text.
	 */
	private static Short getShort(final String s) {
		Short result = null;
		if ((s != null) && !s.equals("")){
			result = Short.valueOf(s); 
		}
		return result;
	}

	/**
	 * Returns the trimmed column at pos, or null when the line has fewer columns.
	 */
	private static String getColumn(final String[] columns, final int pos) {
		String result = null;
		if (columns.length>pos){
			result = columns[pos].trim();
		}
		return result;
	}

	/**
	 * Accepts null, and an IOException on close is logged, not thrown.
	 */
	public static void closeGracefully(final Reader r){
		if (r != null){
			try {
				r.close();
			} catch (IOException e) {
				LOGGER.error(e);
			}
		}
	}
}
