/*
 * Loads a WSDL, resolves one service and port in it, and derives from that port the operation
 * names and the flow names and flows a SOAPKit config needs, plus the config itself. Construction
 * parses the WSDL and resolves the port up front, and every later call works from the stored port
 * and names.
 */
package org.mule.soapkit.xml.generator.parsers.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;

import org.mule.soapkit.common.definition.SimpleServiceDefinition;
import org.mule.soapkit.common.utils.WsdlIntrospecterUtils;
import org.mule.soapkit.common.utils.WsdlUtils;
import org.mule.soapkit.xml.generator.model.buildables.ApiConfig;
import org.mule.soapkit.xml.generator.model.buildables.Flow;
import org.mule.soapkit.xml.generator.model.buildables.SoapkitApiConfig;

public class WsdlParser {

  private String serviceName;
  private String portName;
  private String wsdlPath;

  private SimpleServiceDefinition serviceDefinition;
  Port port;

  /**
   * serviceDefinition is assigned before initialize because getDefinition, getService and getPort
   * all read it.
   */
  private WsdlParser(String wsdlAbsolutePath, String wsdlPath, String serviceName, String portName) {
    serviceDefinition = new SimpleServiceDefinition(wsdlAbsolutePath, serviceName, portName);
    initialize(wsdlPath, serviceName, portName);
  }

  public static WsdlParser create(String wsdlLocation, SoapkitApiConfig config) {
    // The WSDL is read from wsdlLocation, while the config's file path is what config() later
    // builds the config with.
    return new WsdlParser(wsdlLocation, config.getFilePath(), config.getService(), config.getPort());
  }
  
  public static WsdlParser create(String wsdlLocation, String configLocation, String serviceName, String portName) {
    return new WsdlParser(wsdlLocation, configLocation, serviceName, portName);
  }

  private void initialize(String wsdlPath, String serviceName, String portName) {
    // Holds the config file path or configLocation passed to create, not the location the WSDL is
    // read from.
    this.wsdlPath = wsdlPath;

    this.serviceName = serviceName;
    this.portName = portName;

    Definition definition = getDefinition();
    Service service = getService(definition);

    this.port = getPort(service);
  }

  public List<String> operationNames() {
    return Arrays.asList(WsdlUtils.getOperationNames(port));
  }

  public List<String> flowNames() {
    List<String> names = new ArrayList<>();
    for (String operationName : operationNames()) {
      // Each flow name is the operation name, a colon, then the config element name built from the
      // service and port; an operation Add gives "Add:" followed by that element name.
      names.add(operationName + ":" + SoapkitApiConfig.createConfigElementName(serviceName, portName));
    }

    return names;
  }

  public List<Flow> flows() {
    List<Flow> flows = new ArrayList<>();
    for (String name : flowNames()) {
      flows.add(new Flow(name));
    }
    return flows;
  }

  public ApiConfig config() {
    return new SoapkitApiConfig(wsdlPath, serviceName, portName);
  }

  private Definition getDefinition() {
    return WsdlUtils.parseWSDL(serviceDefinition.getWsdlUrl().toString());
  }

  private Service getService(Definition definition) {
    return WsdlIntrospecterUtils.resolveService(this.serviceDefinition, definition);
  }

  private Port getPort(Service service) {
    return WsdlIntrospecterUtils.resolvePort(this.serviceDefinition, service);
  }
}
