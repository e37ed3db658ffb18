/*
 * Holds one shared string constant, the "soap." prefix for header properties.
 */
package org.mule.soapkit.common;

public class SoapkitConstants
{
    public static final String SOAP_HEADERS_PROPERTY_PREFIX = "soap.";

}
