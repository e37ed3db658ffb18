/*
 * Builds the main flow named api-main, which receives requests on an HTTP listener at
 * /service/port and hands them to the SOAPKit router. The router references the config name from
 * SoapkitApiConfig, and the listener references the chosen listener config by name.
 */
package org.mule.soapkit.xml.generator.model.buildables;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.util.List;

import org.jdom2.Element;
import org.mule.soapkit.xml.generator.utils.NamespaceConstants;

public class SoapkitFlow extends Flow implements XmlBuildable {

    private final String httpPath;
    private final String apikitSoapConfigElementName;
    private final List<HttpListenerConfig> httpListenerConfigs;

    public SoapkitFlow(String service, String port, List<HttpListenerConfig> httpListenerConfigs) {
        super("api-main");
        // For service S and port P the path is /S/P and the config ref is /S/P/api-config.
        this.httpPath = createHttpPath(service, port);
        this.apikitSoapConfigElementName = SoapkitApiConfig.createConfigElementName(service, port);
        this.httpListenerConfigs = httpListenerConfigs;
    }

    @Override
    public Element build() {
        // Unlike the base Flow, no fault payload is added; only the listener and the router are
        // children, in that order.
        return new Element(ELEMENT_NAME, NamespaceConstants.XMLNS.getNamespace()).setAttribute(
                NAME_ATTRIBUTE, flowName).addContent(httpListenerComponent()).addContent(soapkitComponent());
    }

    private Element httpListenerComponent() {
        return new Element("listener", NamespaceConstants.HTTP.getNamespace()).setAttribute("path", httpPath)
                .setAttribute(ApiConfig.CONFIG_REF, chooseHttpListenerConfig())
                .setAttribute("name", httpPath, NamespaceConstants.DOCUMENTATION);
    }

    public Element soapkitComponent() {
        return new Element("router", NamespaceConstants.SOAPKIT.getNamespace()).setAttribute(
                ApiConfig.CONFIG_REF, apikitSoapConfigElementName);
    }

    public static String createHttpPath(String service, String port) {
        return String.format("/%s/%s", service, port);
    }

    // Picks the listener config with the lowest port number
    private String chooseHttpListenerConfig() {
        // With no configs, the default listener name is used, matching what the no-argument
        // HttpListenerConfig constructor produces.
        if (httpListenerConfigs == null || httpListenerConfigs.size() == 0) {
            return HttpListenerConfig.DEFAULT_NAME;
        }

        return Ordering.natural().onResultOf(new Function<HttpListenerConfig, Integer>() {
            @Override
            public Integer apply(HttpListenerConfig httpListenerConfig) {
                // Each port must parse as an integer or Integer.valueOf throws
                // NumberFormatException; for ports 8082 and 8081 the 8081 config is chosen.
                return Integer.valueOf(httpListenerConfig.getPort());
            }
        }).nullsLast().immutableSortedCopy(httpListenerConfigs).get(0).getName();
    }

}
