/*
 * Turns a WSDL location string and service and port names into a service definition. The
 * constructor resolves the location to a URL first, then initialize rejects a null URL or blank
 * names before storing them. The public setters skip these checks and store names wrapped in
 * Optional.
 */
package org.mule.soapkit.common.definition;

import com.google.common.base.Optional;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang.StringUtils;

public class SimpleServiceDefinition implements ServiceDefinition
{
    private URL wsdlUrl;
    private Optional<String> service;
    private Optional<String> port;

    public SimpleServiceDefinition(String wsdlLocation, String service, String port)
    {
        // Resolution runs before validation, so a malformed location fails with its own message
        // before the name checks run.
        initialize(resolveWsdlUrl(wsdlLocation), service, port);
    }

    private void initialize(URL wsdlUrl, String service, String port)
    {
        if (wsdlUrl == null)
        {
            throw new IllegalArgumentException("The given 'wsdlUrl' for the SimpleServiceDefinition must not be null "
                                               + "(the provided wsdl file is probably unreachable)");
        }

        // isBlank treats null, empty and whitespace-only names alike, so both Optionals are
        // present after construction until a setter receives null.
        if (StringUtils.isBlank(service))
        {
            throw new IllegalArgumentException("The 'service' attribute cannot be blank");
        }

        if (StringUtils.isBlank(port))
        {
            throw new IllegalArgumentException("The 'port' attribute cannot be blank");
        }
        setWsdlUrl(wsdlUrl);
        setService(service);
        setPort(port);
    }

    @Override
    public URL getWsdlUrl()
    {
        return wsdlUrl;
    }

    @Override
    public Optional<String> getService()
    {
        return service;
    }

    @Override
    public Optional<String> getPort()
    {
        return port;
    }

    private URL resolveWsdlUrl(String wsdlLocation)
    {
        try
        {
            // No context URL: the location is resolved on its own (URL or file path).
            return com.ibm.wsdl.util.StringUtils.getURL(null, wsdlLocation);
        }
        catch (MalformedURLException e)
        {
            // The parse failure is kept as the cause so its detail is not lost.
            throw new IllegalArgumentException("The given wsdlLocation " + wsdlLocation + " could not be mapped to an URL", e);
        }
    }

    public void setWsdlUrl(URL wsdlUrl)
    {
        this.wsdlUrl = wsdlUrl;
    }

    public void setService(String service)
    {
        // fromNullable stores null as an absent Optional instead of failing, unlike the
        // constructor path.
        this.service = Optional.fromNullable(service);
    }

    public void setPort(String port)
    {
        this.port = Optional.fromNullable(port);
    }
}
