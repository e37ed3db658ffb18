package org.mule.soapkit.xml.generator.parsers;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.mule.soapkit.xml.generator.model.buildables.HttpListenerConfig;
import org.mule.soapkit.xml.generator.utils.NamespaceConstants;

/**
 * Reads the HTTP listener configs of a domain; they are flagged fromDomain, so they are never
 * written.
 */
public class HttpListenerConfigParser {

    public List<HttpListenerConfig> parse(Document document) {
        List<HttpListenerConfig> httpListenerConfigs = new ArrayList<>();
        for (Element element : document.getRootElement().getChildren(HttpListenerConfig.ELEMENT_NAME,
                NamespaceConstants.HTTP.getNamespace())) {
            httpListenerConfigs.add(new HttpListenerConfig(element, true));
        }
        return httpListenerConfigs;
    }
}
