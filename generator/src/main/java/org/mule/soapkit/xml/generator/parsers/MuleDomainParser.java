/*
 * Reads a Mule domain XML file from a path and keeps the HTTP listener configs found in it. The
 * constructor does all the work: it opens the file, parses it with external entities and external
 * DTD loading switched off, and hands the document to HttpListenerConfigParser.
 */
package org.mule.soapkit.xml.generator.parsers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.input.sax.XMLReaders;
import org.mule.soapkit.xml.generator.model.buildables.HttpListenerConfig;

public class MuleDomainParser {

  /**
   * Starts empty and is replaced only after a full successful parse, so any failure leaves it
   * empty.
   */
  private List<HttpListenerConfig> httpListenerConfigs = new ArrayList<>();

  public MuleDomainParser(String domainPath) {
    try (InputStream domainStream = getDomainStream(domainPath)) {
      parseMuleDomainFile(domainStream);
    } catch (Exception e) {
      // a missing or unreadable domain leaves the listener config list empty
    }
  }

  private void parseMuleDomainFile(InputStream stream) throws JDOMException, IOException {
    SAXBuilder saxBuilder = new SAXBuilder(XMLReaders.NONVALIDATING);
    saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    Document document = saxBuilder.build(stream);
    httpListenerConfigs = new HttpListenerConfigParser().parse(document);
  }

  /**
   * Returns the stored list itself, not a copy.
   */
  public List<HttpListenerConfig> getHttpListenerConfigs() {
    return httpListenerConfigs;
  }

  /**
   * Returns null for a null path instead of opening anything; a missing file throws
   * FileNotFoundException, which the constructor swallows.
   */
  private static InputStream getDomainStream(String domainPath) throws FileNotFoundException {
    InputStream domainStream = null;
    if (domainPath != null) {
      File domain = new File(domainPath);
      domainStream = new FileInputStream(domain);
    }
    return domainStream;
  }
}
