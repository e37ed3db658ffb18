/*
 * Tests SoapkitMuleConfigParser on an existing Mule configuration read from a File or an
 * InputStream: soapkit configs looked up by name, flow names in document order, listener configs
 * flagged as not from a domain, and failures on bad input.
 */
package org.mule.soapkit.xml.generator.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.mule.soapkit.xml.generator.exceptions.ParserException;

public class SoapkitMuleConfigParserTest {

    private static final String CONFIG = "/OrdersService/OrdersPort/api-config";

    @Test
    public void readsExistingConfig() throws Exception {
        File file = new File("src/test/resources/existing.xml");
        SoapkitMuleConfigParser parser = new SoapkitMuleConfigParser(file);

        assertEquals(1, parser.soapkitConfigs().size());
        assertEquals("orders.wsdl", parser.apiConfig(CONFIG).get().getFilePath());
        // An unknown config name gives an empty Optional, not an exception.
        assertFalse(parser.apiConfig("unknown").isPresent());
        assertEquals(Arrays.asList("api-main", "PlaceOrder:" + CONFIG), parser.flowNames());
        assertEquals("api-main", parser.flows().get(0).name());
        assertEquals("9090", parser.httpListenerConfigs().get(0).getPort());
        assertFalse(parser.httpListenerConfigs().get(0).isFromDomain());
        assertTrue(parser.document().isPresent());
        try (InputStream stream = new FileInputStream(file)) {
            // Both constructors must read the same flows; try-with-resources closes the stream
            // after parsing.
            assertEquals(parser.flowNames(), new SoapkitMuleConfigParser(stream).flowNames());
        }
    }

    @Test(expected = ParserException.class)
    public void rejectsMalformedXml() {
        // The root element is never closed, so parsing fails inside the constructor.
        new SoapkitMuleConfigParser(stream("<mule>"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsSoapkitConfigMissingAttribute() {
        // The config has name, serviceName and portName but lacks the wsdlUrl attribute that
        // generated configs carry.
        new SoapkitMuleConfigParser(stream("<mule xmlns:soapkit=\"http://www.mulesoft.org/schema/mule/soapkit\">"
                + "<soapkit:config name=\"c\" serviceName=\"s\" portName=\"p\"/></mule>")).soapkitConfigs();
    }

    /**
     * UTF-8 is the XML default encoding, so the bytes match what the parser assumes when no
     * declaration is present.
     */
    private static InputStream stream(String xml) {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }
}
