/*
 * Holds the name, host, port and base path of an HTTP listener configuration and renders it as an
 * http listener-config element. Instances come either with defaults or from an existing XML
 * element. A fromDomain flag marks configs read from a domain file, so MuleConfig can reference
 * them without declaring them again.
 */
package org.mule.soapkit.xml.generator.model.buildables;

import org.apache.commons.lang.StringUtils;
import org.jdom2.Element;
import org.mule.soapkit.xml.generator.utils.NamespaceConstants;

public class HttpListenerConfig implements XmlBuildable {

    public static final String ELEMENT_NAME = "listener-config";
    public static final String DEFAULT_NAME = "api-httpListenerConfig";
    public static final String DEFAULT_HOST = "0.0.0.0";
    public static final String DEFAULT_PORT = "8081";
    public static final String NAME_ATTRIBUTE = "name";
    public static final String PORT_ATTRIBUTE = "port";
    public static final String HOST_ATTRIBUTE = "host";
    public static final String BASE_PATH_ATTRIBUTE = "basePath";

    private String name;
    private String port;
    private String host;
    private String basePath;
    /**
     * True only for configs taken from a domain; MuleConfig.build leaves those out of its output.
     */
    private Boolean fromDomain;

    public HttpListenerConfig() {
        this.port = DEFAULT_PORT;
        this.host = DEFAULT_HOST;
        this.name = DEFAULT_NAME;
        this.fromDomain = false;
    }

    public HttpListenerConfig(String basePath) {
        this();
        this.basePath = basePath;
    }

    /**
     * Constructs HttpListenerConfig based off of an XML element
     *
     * @param element
     *            HTTP Listener Config in XML
     */
    public HttpListenerConfig(Element element, Boolean fromDomain) {
        // Attributes absent from the element leave the matching field null, since
        // getAttributeValue returns null for them.
        this.name = element.getAttributeValue(NAME_ATTRIBUTE);
        this.port = element.getAttributeValue(PORT_ATTRIBUTE);
        this.host = element.getAttributeValue(HOST_ATTRIBUTE);
        this.basePath = element.getAttributeValue(BASE_PATH_ATTRIBUTE);
        this.fromDomain = fromDomain;
    }

    /**
     * Builds the HTTP configuration XML
     */
    @Override
    public Element build() {
        Element httpConfig = new Element(ELEMENT_NAME, NamespaceConstants.HTTP.getNamespace());
        httpConfig
            .setAttribute(NAME_ATTRIBUTE, name)
            .setAttribute(HOST_ATTRIBUTE, host)
            .setAttribute(PORT_ATTRIBUTE, port);

        // A blank base path or a lone slash adds nothing, so the attribute is omitted; a path such
        // as /api is written as is.
        if (StringUtils.isNotBlank(basePath) && !basePath.equals("/")) {
            httpConfig.setAttribute(BASE_PATH_ATTRIBUTE, basePath);
        }

        return httpConfig;
    }

    public String getHost() {
        return host;
    }

    public String getName() {
        return name;
    }

    public String getBasePath() {
        return basePath;
    }

    public String getPort() {
        return port;
    }

    public Boolean isFromDomain() {
        return fromDomain;
    }
}
