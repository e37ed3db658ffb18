/*
 * Parses a Mule application configuration once into a JDOM document and answers queries on it:
 * SOAPKit configs, flows, flow names and HTTP listener configs. Each query runs a fresh XPath
 * search through listElements, wraps each matching element in its model type and returns a new
 * list, so nothing is cached between calls. When there is no document, every list query returns an
 * empty list and document() returns absent. Parse failures come out as ParserException instead of
 * the checked JDOM or IO exceptions.
 */
package org.mule.soapkit.xml.generator.parsers;

import com.google.common.base.Optional;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.filter.Filters;
import org.jdom2.input.SAXBuilder;
import org.jdom2.input.sax.XMLReaders;
import org.jdom2.xpath.XPathFactory;
import org.mule.soapkit.xml.generator.exceptions.ParserException;
import org.mule.soapkit.xml.generator.model.buildables.ApiConfig;
import org.mule.soapkit.xml.generator.model.buildables.Flow;
import org.mule.soapkit.xml.generator.model.buildables.HttpListenerConfig;
import org.mule.soapkit.xml.generator.model.buildables.SoapkitApiConfig;
import org.mule.soapkit.xml.generator.utils.NamespaceConstants;

public class SoapkitMuleConfigParser implements MuleConfigParser {

    /**
     * Null only when the File constructor got a zero-length file; the stream constructor either
     * sets a parsed document or throws.
     */
    private final Document doc;

    @Deprecated
    public SoapkitMuleConfigParser(File xml) {
        SAXBuilder saxBuilder = new SAXBuilder(XMLReaders.NONVALIDATING);
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        try {
            // A zero-length file is never handed to the parser and yields a null document, so it
            // counts as having no configuration.
            doc = xml.length() != 0 ? saxBuilder.build(xml) : null;
        } catch (JDOMException | IOException e) {
            throw new ParserException("Error while parsing the " + xml.getName() + " file: " + e.getMessage(), e);
        }
    }

    public SoapkitMuleConfigParser(InputStream xml) {
        SAXBuilder saxBuilder = new SAXBuilder(XMLReaders.NONVALIDATING);
        saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        try {
            // Unlike the File constructor there is no empty-input check here, so an empty stream
            // goes straight to the parser.
            doc = saxBuilder.build(xml);
        } catch (JDOMException | IOException e) {
            throw new ParserException("Error while parsing the xml stream: " + e.getMessage(), e);
        }
    }

    public List<SoapkitApiConfig> soapkitConfigs() {
        List<SoapkitApiConfig> configs = new ArrayList<>();
        List<Element> elements = listElements("config", NamespaceConstants.SOAPKIT.getNamespace(), doc);
        for (Element element : elements) {
            configs.add(new SoapkitApiConfig(element));
        }

        return configs;
    }

    @Override
    public Optional<ApiConfig> apiConfig(String name) {
        // Linear search over a freshly built list; with duplicate names the first config in
        // document order wins, and no match gives absent.
        for (ApiConfig config : soapkitConfigs()) {
            if (config.getName().equals(name)) {
                return Optional.fromNullable(config);
            }
        }
        return Optional.absent();
    }

    @Override
    public List<Flow> flows() {
        List<Flow> flows = new ArrayList<Flow>();
        List<Element> elements = listElements("flow", NamespaceConstants.XMLNS.getNamespace(), doc);
        for (Element element : elements) {
            flows.add(new Flow(element));
        }
        return flows;
    }

    @Override
    public List<String> flowNames() {
        List<String> flows = new ArrayList<String>();
        // Derived from flows(), so names follow document order and duplicate names are kept.
        for (Flow flow : flows()) {
            flows.add(flow.name());
        }
        return flows;
    }

    @Override
    public List<HttpListenerConfig> httpListenerConfigs() {
        List<HttpListenerConfig> httpConfigs = new ArrayList<HttpListenerConfig>();
        // Only listener-config elements in the HTTP namespace are matched; same-named elements in
        // other namespaces are ignored.
        List<Element> elements = listElements("listener-config", NamespaceConstants.HTTP.getNamespace(), doc);
        for (Element element : elements) {
            httpConfigs.add(new HttpListenerConfig(element, false));
        }
        return httpConfigs;
    }

    @Override
    public Optional<Document> document() {
        return Optional.fromNullable(doc);
    }

    private List<Element> listElements(String element, Namespace namespace, Document doc) {
        // matches every non-root element with the given local name in the given namespace; an
        // empty file has no document, so nothing
        return doc == null ? new ArrayList<Element>() : XPathFactory.instance()
                .compile("//*/*[local-name()='" + element + "']", Filters.element(namespace))
                .evaluate(doc);
    }
}
