/*
 * Represents a SOAPKit config element carrying name, WSDL URL, service and port, built either from
 * values or from an existing element. The derived name is shared with SoapkitFlow, so the router's
 * config-ref matches the config element built here.
 */
package org.mule.soapkit.xml.generator.model.buildables;

import org.jdom2.Attribute;
import org.jdom2.Element;
import org.mule.soapkit.xml.generator.utils.NamespaceConstants;

public class SoapkitApiConfig implements ApiConfig {

    public static final String ELEMENT_NAME = "config";
    public static final String SOAPKIT_CONFIG_NAME = "api-config";
    public static final String NAME_ATTRIBUTE = "name";
    public static final String WSDL_ATTRIBUTE = "wsdlUrl";
    public static final String SERVICE_ATTRIBUTE = "serviceName";
    public static final String PORT_ATTRIBUTE = "portName";

    /**
     * The name is derived from service and port in the value constructor, but is read as is from
     * an element.
     */
    private String name;
    private String wsdlPath;
    private String service;
    private String port;

    public SoapkitApiConfig(String wsdlPath, String service, String port) {
        this.wsdlPath = wsdlPath;
        this.service = service;
        this.port = port;
        this.name = createConfigElementName(service, port);
    }

    /**
     * For service S and port P the name is /S/P/api-config.
     */
    public static String createConfigElementName(String service, String port) {
        return String.format("/%s/%s/%s", service, port, SOAPKIT_CONFIG_NAME);
    }

    /**
     * Used when reading a config already in a Mule file; all four attributes are required.
     */
    public SoapkitApiConfig(Element element) {

        Attribute nameAttribute = element.getAttribute(NAME_ATTRIBUTE);
        Attribute wsdlAttribute = element.getAttribute(WSDL_ATTRIBUTE);
        Attribute serviceAttribute = element.getAttribute(SERVICE_ATTRIBUTE);
        Attribute portAttribute = element.getAttribute(PORT_ATTRIBUTE);

        // Any missing attribute causes the same IllegalArgumentException, checked before any field
        // is set.
        if (wsdlAttribute == null || serviceAttribute == null || portAttribute == null ||
                nameAttribute == null) {
            throw new IllegalArgumentException("some required attributes are missing");
        }

        this.name = nameAttribute.getValue();
        this.service = serviceAttribute.getValue();
        this.wsdlPath = wsdlAttribute.getValue();
        this.port = portAttribute.getValue();
    }

    @Override
    public Element build() {

        // The output is a soapkit config element with name, wsdlUrl, serviceName and portName
        // attributes.
        return new Element(ELEMENT_NAME, NamespaceConstants.SOAPKIT.getNamespace())
                .setAttribute(NAME_ATTRIBUTE, name)
                .setAttribute(WSDL_ATTRIBUTE, wsdlPath).setAttribute(SERVICE_ATTRIBUTE, service)
                .setAttribute(PORT_ATTRIBUTE, port);
    }

    public String getPort() {
        return port;
    }

    public String getService() {
        return service;
    }

    @Override
    public String getFilePath() {
        return wsdlPath;
    }

    @Override
    public String getName() {
        return name;
    }
}
