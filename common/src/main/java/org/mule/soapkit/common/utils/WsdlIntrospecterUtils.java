/*
 * Looks up, in a parsed WSDL definition, the service and then the port that a service definition
 * names, failing with WsdlException when either is absent. resolvePort takes a Service, such as
 * the one resolveService returns, so the lookup goes service first, then port.
 */
package org.mule.soapkit.common.utils;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.xml.namespace.QName;

import org.mule.soapkit.common.definition.ServiceDefinition;
import org.mule.soapkit.common.exceptions.WsdlException;

public class WsdlIntrospecterUtils
{
    /**
     * The WSDL service whose local name is the definition's service.
     */
    public static Service resolveService(ServiceDefinition serviceDefinition, Definition definition)
    {
        // An absent service name becomes null; it equals no local part, so it ends at the
        // exception below.
        String serviceName = serviceDefinition.getService().orNull();
        // Only the local part of each QName key is compared, so a same-named service in any
        // namespace matches, and the first in the map's iteration order wins.
        for (Object name : definition.getServices().keySet())
        {
            if (((QName) name).getLocalPart().equals(serviceName))
            {
                return definition.getService((QName) name);
            }
        }
        throw new WsdlException("The service " + serviceName + " is not in the WSDL " + serviceDefinition.getWsdlUrl());
    }

    /**
     * The service's port of the definition's port name.
     */
    public static Port resolvePort(ServiceDefinition serviceDefinition, Service service)
    {
        String portName = serviceDefinition.getPort().orNull();
        Port port = service.getPort(portName);
        // A null result means the service has no port of that name.
        if (port == null)
        {
            throw new WsdlException("The port " + portName + " is not in the service " + service.getQName().getLocalPart());
        }
        return port;
    }
}
