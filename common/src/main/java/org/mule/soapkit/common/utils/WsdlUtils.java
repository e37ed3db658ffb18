package org.mule.soapkit.common.utils;

import java.util.List;

import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.mule.soapkit.common.exceptions.WsdlException;

public class WsdlUtils
{
    /**
     * Reads the WSDL at the given path or URL; a read failure is raised as WsdlException.
     */
    public static Definition parseWSDL(String location)
    {
        try
        {
            WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
            reader.setFeature("javax.wsdl.verbose", false);
            return reader.readWSDL(location);
        }
        catch (WSDLException e)
        {
            throw new WsdlException("Could not read the WSDL at " + location + ": " + e.getMessage(), e);
        }
    }

    /**
     * The names of the operations of the port's binding, in binding order.
     */
    public static String[] getOperationNames(Port port)
    {
        List<?> operations = port.getBinding().getBindingOperations();
        String[] names = new String[operations.size()];
        for (int i = 0; i < names.length; i++)
        {
            names[i] = ((BindingOperation) operations.get(i)).getName();
        }
        return names;
    }
}
