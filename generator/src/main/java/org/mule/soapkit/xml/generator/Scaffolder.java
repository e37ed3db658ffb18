package org.mule.soapkit.xml.generator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jdom2.Element;
import org.mule.soapkit.xml.generator.model.buildables.ApiConfig;
import org.mule.soapkit.xml.generator.model.buildables.Flow;
import org.mule.soapkit.xml.generator.model.buildables.HttpListenerConfig;
import org.mule.soapkit.xml.generator.model.buildables.MuleConfig;
import org.mule.soapkit.xml.generator.model.buildables.SoapkitApiConfig;
import org.mule.soapkit.xml.generator.model.buildables.SoapkitFlow;
import org.mule.soapkit.xml.generator.parsers.MuleDomainParser;
import org.mule.soapkit.xml.generator.parsers.SoapkitMuleConfigParser;
import org.mule.soapkit.xml.generator.parsers.api.WsdlParser;

/**
 * Holds no state, so getInstance hands back a fresh instance on each call and instances are
 * interchangeable.
 */
public class Scaffolder {

    private Scaffolder() {
    }

    public static Scaffolder getInstance() {
        return new Scaffolder();
    }

    /**
     * Creates a new SOAPKit compliant xml
     *
     * @param muleXml
     *            Optional XML that will be merged with the final return one
     * @param wsdlLocation
     *            Location of the WSDL file
     * @return A SOAPKit compliant xml, containing mainly 3 things: a config
     *         element, a http listener, and a flow that redirect incoming
     *         request to the SOAPKit router
     */
    public Element scaffold(File muleXml, String wsdlLocation, SoapkitApiConfig config) {
        // Same as the four-argument overload with no domain location.
        return scaffold(muleXml, wsdlLocation, config, null);
    }

    /**
     * Creates a new SOAPKit compliant xml
     *
     * @param muleXml
     *            Optional XML that will be merged with the final return one
     * @param wsdlLocation
     *            Location of the WSDL file
     * @param domainLocation
     *            Optional domain file location
     * @return A SOAPKit compliant xml, containing mainly 3 things: a config
     *         element, a http listener either from the domain or a new one, and
     *         a flow that redirect incoming request to the SOAPKit router
     */
    public Element scaffold(File muleXml, String wsdlLocation, SoapkitApiConfig config, String domainLocation) {
        final MuleDomainParser domainParser = new MuleDomainParser(domainLocation);
        List<HttpListenerConfig> domainHttpListenerConfigs = domainParser.getHttpListenerConfigs();

        final SoapkitMuleConfigParser configParser = parseMuleConfig(muleXml);
        final WsdlParser apiParser = WsdlParser.create(wsdlLocation, config);

        // The WSDL's config is added only when the existing file declares no soapkit config.
        // Otherwise the file's own configs stay and no config is added.
        List<ApiConfig> apiConfigs = configParser.soapkitConfigs().isEmpty() ?
                Collections.singletonList(apiParser.config()) : new ArrayList<ApiConfig>();

        List<HttpListenerConfig> httpListenerConfigs = configParser.httpListenerConfigs();
        // The list from the config parser is extended in place, so it must be modifiable. Domain
        // listeners are merged in only so MuleConfig can filter them out; they are never written.
        httpListenerConfigs.addAll(domainHttpListenerConfigs);

        return new MuleConfig(configParser.document(), apiConfigs,
                newFlows(apiParser, configParser.flows()), httpListenerConfigs).build();
    }

    /**
     * Creates a new SOAPKit compliant xml
     *
     * @param wsdlPath
     *            Location of the WSDL file
     * @param wsdlLocationAttribute
     *            URL that will be set in the wsdlUrl attribute of the soapkit:config
     * @param service
     *            Service name to be used in the soapkit:config and the flow it builds
     * @param port
     *            Port name to be used in the soapkit:config and the flow it builds
     * @param domainLocation
     *            Optional domain file location
     * @return A SOAPKit compliant xml, containing mainly 3 things: a config
     *         element, a http listener either from the domain or a new one, and
     *         a flow that redirect incoming request to the SOAPKit router
     */
    public Element scaffold(String wsdlPath, String wsdlLocationAttribute, String service, String port, String domainLocation) {
        final WsdlParser apiParser = WsdlParser.create(wsdlPath, wsdlLocationAttribute, service, port);
        final MuleDomainParser domainParser = new MuleDomainParser(domainLocation);
        List<HttpListenerConfig> httpListenerConfigs = domainParser.getHttpListenerConfigs();
        if (httpListenerConfigs.size() == 0) {
            httpListenerConfigs = Collections.singletonList(new HttpListenerConfig());
        }

        List<Flow> flows = new ArrayList<Flow>();
        // The main flow goes first, so it precedes the per-operation flows in the output.
        flows.add(new SoapkitFlow(service, port, httpListenerConfigs));
        flows.addAll(apiParser.flows());

        return new MuleConfig(Collections.singletonList(apiParser.config()), flows,
                httpListenerConfigs).build();
    }

    /**
     * Keeps only WSDL flows not already in the file. Flow.equals compares name and exact class, so
     * a flow of the same name in the file suppresses the generated one.
     */
    private List<Flow> newFlows(WsdlParser apiParser, List<Flow> flows) {
        final List<Flow> newFlows = new ArrayList<Flow>();

        for (Flow flow : apiParser.flows()) {
            if (!flows.contains(flow)) {
                newFlows.add(flow);
            }
        }

        return newFlows;
    }

    public SoapkitMuleConfigParser parseMuleConfig(File muleXml) {
        return new SoapkitMuleConfigParser(muleXml);
    }

}
