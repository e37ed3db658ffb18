package org.mule.soapkit.common.definition;

import com.google.common.base.Optional;

import java.net.URL;

/**
 * Encapsulates the information that identifies a <wsdl:service></wsdl:service>.
 */
public interface ServiceDefinition
{
    public URL getWsdlUrl();

    /**
     * Optional here, though SimpleServiceDefinition's constructor rejects a blank service or port.
     */
    public Optional<String> getService();

    public Optional<String> getPort();

}
