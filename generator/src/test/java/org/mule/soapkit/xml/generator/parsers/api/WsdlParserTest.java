/*
 * Tests WsdlParser.create on a WSDL whose service OrdersService has the port OrdersPort.
 * Operations come back as PlaceOrder then CancelOrder, and each one gets a flow named
 * Operation:config. The config name comes from the service and port, and its file path from the
 * given relative path. An unknown service, an unknown port or an unreadable file each surfaces as
 * WsdlException.
 */
package org.mule.soapkit.xml.generator.parsers.api;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.mule.soapkit.common.exceptions.WsdlException;

public class WsdlParserTest {

    private static final String WSDL = "src/test/resources/orders.wsdl";

    @Test
    public void readsOperations() {
        WsdlParser parser = WsdlParser.create(WSDL, "orders.wsdl", "OrdersService", "OrdersPort");

        assertEquals(Arrays.asList("PlaceOrder", "CancelOrder"), parser.operationNames());
        assertEquals(Arrays.asList("PlaceOrder:/OrdersService/OrdersPort/api-config",
                "CancelOrder:/OrdersService/OrdersPort/api-config"), parser.flowNames());
        assertEquals("CancelOrder:/OrdersService/OrdersPort/api-config", parser.flows().get(1).name());
        assertEquals("/OrdersService/OrdersPort/api-config", parser.config().getName());
        // The file path is the second argument, not the location the WSDL was read from.
        assertEquals("orders.wsdl", parser.config().getFilePath());
    }

    @Test(expected = WsdlException.class)
    public void rejectsUnknownService() {
        WsdlParser.create(WSDL, "orders.wsdl", "NoService", "OrdersPort");
    }

    @Test(expected = WsdlException.class)
    public void rejectsUnknownPort() {
        WsdlParser.create(WSDL, "orders.wsdl", "OrdersService", "NoPort");
    }

    @Test(expected = WsdlException.class)
    public void rejectsUnreadableWsdl() {
        // The file does not exist, and the failure to read it must arrive as WsdlException, not as
        // the reader's own exception.
        WsdlParser.create("src/test/resources/missing.wsdl", "missing.wsdl", "OrdersService", "OrdersPort");
    }
}
