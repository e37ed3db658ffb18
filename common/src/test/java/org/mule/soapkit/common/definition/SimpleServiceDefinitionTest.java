/*
 * Tests SimpleServiceDefinition: a plain path becomes a file URL, a URL string is kept as is, the
 * port name is exposed, and a blank service or port name is refused with IllegalArgumentException.
 */
package org.mule.soapkit.common.definition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Test;

public class SimpleServiceDefinitionTest
{
    @Test
    public void resolvesFilePathOrUrl() throws Exception
    {
        SimpleServiceDefinition definition = new SimpleServiceDefinition("wsdl/orders.wsdl", "OrdersService", "OrdersPort");

        // The relative path resolves against the working directory, so the expectation is built
        // the same way.
        assertEquals(new File("wsdl/orders.wsdl").toURI().toURL(), definition.getWsdlUrl());
        assertEquals("OrdersPort", definition.getPort().get());
        assertEquals("http://localhost/orders?wsdl",
                     new SimpleServiceDefinition("http://localhost/orders?wsdl", "S", "P").getWsdlUrl().toString());
    }

    @Test
    public void rejectsBlankServiceOrPort()
    {
        // Each pair blanks one name: a whitespace-only service, then an empty port.
        String[][] names = {{" ", "OrdersPort"}, {"OrdersService", ""}};
        for (String[] name : names)
        {
            try
            {
                new SimpleServiceDefinition("orders.wsdl", name[0], name[1]);
                // Reached only if the constructor accepted the pair; the catch below swallows the
                // expected exception and the loop tries the next pair.
                fail("blank name accepted: " + name[0] + "/" + name[1]);
            }
            catch (IllegalArgumentException expected)
            {
            }
        }
    }
}
