/*
 * Command-line export that loads a Spring context from som-config.xml, takes the Codb bean named
 * codb, and writes one XML file per order id read from a text file. doit sets up the context and
 * facade, so writeOrder can run only after it. Each order's document comes from getOrderAsDocument
 * and is serialized by writeXmlFile with indentation.
 */
package de.elrelia.com.som.internal;

import de.elrelia.com.som.Codb;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.w3c.dom.Document;

public class Main {

	public static final String CODB_BEAN = "codb";

	private static final Logger LOGGER = Logger.getLogger(Main.class);

	private ApplicationContext context;

	private final static String[] CONTEXT_FILES = { "som-config.xml", };

	private Codb facade;

	public void writeXmlFile(Document doc, File file) {

		try {
			// Prepare the DOM document for writing
			Source source = new DOMSource(doc);

			// Prepare the output file
			Result result = new StreamResult(file);

			// Write the DOM document to the file
			Transformer xformer = TransformerFactory.newInstance().newTransformer();
			// INDENT asks the identity transformer to add line breaks and nesting to the output;
			// without it no whitespace is added between elements.
			xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.transform(source, result);
		} catch (TransformerConfigurationException e) {
			throw new RuntimeException(e);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}

	}

	public void writeOrder(String orderId, File file) {
		LOGGER.info(file.getAbsolutePath());
		Document som = facade.getOrderAsDocument(orderId, 1, false);
		writeXmlFile(som, file);
	}

	public void doit(String orderIdFile, String outputDir) throws IOException {

		// FileSystemXmlApplicationContext resolves som-config.xml as a file path, relative to the
		// working directory.
		context = new FileSystemXmlApplicationContext(CONTEXT_FILES);
		facade = (Codb) context.getBean(CODB_BEAN);

		Reader in = new FileReader(orderIdFile);
		LineNumberReader lnr = new LineNumberReader(in);
		try {
			// Each line is taken as one order id exactly as read, untrimmed; the output name is
			// outputDir/id.xml, so an empty line writes a file named .xml.
			String orderId = lnr.readLine();
			while (orderId != null) {
				File outFile = new File(outputDir + "/" + orderId + ".xml");
				// A failure for one order is logged and the loop moves on to the next line.
				try {
					writeOrder(orderId, outFile);
				} catch (Exception e) {
					LOGGER.error("orderId", e);
				}
				orderId = lnr.readLine();
			}
		} finally {
			// Closing the LineNumberReader also closes the wrapped FileReader.
			lnr.close();
		}
	}

	public static void main(String[] args) throws IOException {
		Main main = new Main();
		main.doit("C:/xxxx/order_ids.txt", "c:/xxxx/output");
		
	}

}
