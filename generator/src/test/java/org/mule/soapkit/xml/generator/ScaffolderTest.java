/*
 * Runs Scaffolder end to end on a test WSDL with the operations PlaceOrder and CancelOrder, and
 * checks the Mule root it returns. The tests cover the order and names of the generated children,
 * the listener chosen from a domain file, merging into an existing file and filling an empty one.
 * The config name is built from service and port as /Service/Port/api-config, and each operation
 * flow is named Operation:config.
 */
package org.mule.soapkit.xml.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mule.soapkit.xml.generator.model.buildables.SoapkitApiConfig;
import org.mule.soapkit.xml.generator.utils.NamespaceConstants;

public class ScaffolderTest {

    private static final String WSDL = "src/test/resources/orders.wsdl";
    private static final String DOMAIN = "src/test/resources/domain.xml";
    /**
     * For example, the PlaceOrder flow is named PlaceOrder:/OrdersService/OrdersPort/api-config.
     */
    private static final String CONFIG = "/OrdersService/OrdersPort/api-config";

    /**
     * Gives each test a fresh directory that is removed afterwards; only scaffoldsIntoEmptyFile
     * uses it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void scaffoldsNewConfig() {
        // With no domain file, the output carries its own listener config.
        Element root = Scaffolder.getInstance().scaffold(WSDL, "orders.wsdl", "OrdersService", "OrdersPort", null);

        assertEquals("mule", root.getName());
        assertTrue(root.getAttributeValue("schemaLocation", NamespaceConstants.XSI.getNamespace())
                .contains(NamespaceConstants.SOAPKIT.getLocation()));
        // Five children in order: listener config, soapkit config, main flow, the PlaceOrder flow,
        // then the CancelOrder flow whose payload holds the not-implemented fault.
        assertEquals(5, root.getChildren().size());
        Element listenerConfig = root.getChildren().get(0);
        assertEquals("listener-config", listenerConfig.getName());
        assertEquals("api-httpListenerConfig", listenerConfig.getAttributeValue("name"));
        assertEquals("0.0.0.0", listenerConfig.getAttributeValue("host"));
        assertEquals("8081", listenerConfig.getAttributeValue("port"));
        Element config = root.getChildren().get(1);
        assertEquals(NamespaceConstants.SOAPKIT.getNamespace(), config.getNamespace());
        assertEquals(CONFIG, config.getAttributeValue("name"));
        // wsdlUrl keeps the second scaffold argument as given, not the path the WSDL was read
        // from.
        assertEquals("orders.wsdl", config.getAttributeValue("wsdlUrl"));

        Element main = root.getChildren().get(2);
        assertEquals("api-main", main.getAttributeValue("name"));
        Element listener = main.getChild("listener", NamespaceConstants.HTTP.getNamespace());
        // The listener path is the config name without its /api-config suffix.
        assertEquals("/OrdersService/OrdersPort", listener.getAttributeValue("path"));
        assertEquals("api-httpListenerConfig", listener.getAttributeValue("config-ref"));
        assertEquals(CONFIG, main.getChild("router", NamespaceConstants.SOAPKIT.getNamespace())
                .getAttributeValue("config-ref"));
        assertEquals("PlaceOrder:" + CONFIG, root.getChildren().get(3).getAttributeValue("name"));
        // set-payload sits in the core default namespace, so it is looked up through XMLNS.
        String fault = root.getChildren().get(4).getChild("set-payload", NamespaceConstants.XMLNS.getNamespace())
                .getAttributeValue("value");
        assertTrue(fault.contains("Operation [CancelOrder:" + CONFIG + "] not implemented"));
        // faultcode and faultstring are SOAP 1.1 elements, so the envelope namespace must be SOAP 1.1 too.
        assertTrue(fault.contains("xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""));
    }

    /**
     * domain.xml lists domain-8082 before the 8081 listener, so getting domain-8081 shows that the
     * lowest port wins, not the first entry.
     */
    @Test
    public void takesTheDomainListenerWithTheLowestPort() {
        Element root = Scaffolder.getInstance().scaffold(WSDL, "orders.wsdl", "OrdersService", "OrdersPort", DOMAIN);

        // Domain listeners are referenced by name and not written into this file.
        assertTrue(root.getChildren("listener-config", NamespaceConstants.HTTP.getNamespace()).isEmpty());
        Element main = root.getChildren("flow", NamespaceConstants.XMLNS.getNamespace()).get(0);
        assertEquals("domain-8081", main.getChild("listener", NamespaceConstants.HTTP.getNamespace())
                .getAttributeValue("config-ref"));
    }

    @Test
    public void mergesIntoExistingFile() {
        // existing.xml already holds one soapkit config for this service and port, the listener
        // file-listener, the flows api-main and PlaceOrder, and a last element named after-flows.
        Element root = Scaffolder.getInstance().scaffold(new File("src/test/resources/existing.xml"), WSDL,
                new SoapkitApiConfig("orders.wsdl", "OrdersService", "OrdersPort"), DOMAIN);

        // A domain is given, yet there is still one config and one listener config: the existing
        // ones are kept and no domain listener is added.
        assertEquals(1, root.getChildren("config", NamespaceConstants.SOAPKIT.getNamespace()).size());
        List<Element> listenerConfigs = root.getChildren("listener-config", NamespaceConstants.HTTP.getNamespace());
        assertEquals(1, listenerConfigs.size());
        assertEquals("file-listener", listenerConfigs.get(0).getAttributeValue("name"));
        List<String> names = new ArrayList<>();
        for (Element child : root.getChildren()) {
            names.add(child.getAttributeValue("name"));
        }
        // Six children in all: PlaceOrder is not duplicated, and CancelOrder, the only missing
        // flow, lands after PlaceOrder and before after-flows rather than at the end.
        assertEquals(6, names.size());
        assertEquals("PlaceOrder:" + CONFIG, names.get(3));
        assertEquals("CancelOrder:" + CONFIG, names.get(4));
        assertEquals("after-flows", names.get(5));
    }

    @Test
    public void scaffoldsIntoEmptyFile() throws Exception {
        // The empty file has no root, yet a mule root comes back holding only the config and the
        // two operation flows, with no listener config or main flow.
        Element root = Scaffolder.getInstance().scaffold(folder.newFile("empty.xml"), WSDL,
                new SoapkitApiConfig("orders.wsdl", "OrdersService", "OrdersPort"));

        assertEquals("mule", root.getName());
        assertEquals(3, root.getChildren().size());
        assertEquals(CONFIG, root.getChildren().get(0).getAttributeValue("name"));
        assertEquals("PlaceOrder:" + CONFIG, root.getChildren().get(1).getAttributeValue("name"));
        assertEquals("CancelOrder:" + CONFIG, root.getChildren().get(2).getAttributeValue("name"));
    }
}
