/*
 * Checks that MuleDomainParser reads the domain's HTTP listener configs in document order and
 * flags them as from the domain, and that a null or missing path yields an empty list rather than
 * an error.
 */
package org.mule.soapkit.xml.generator.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.mule.soapkit.xml.generator.model.buildables.HttpListenerConfig;

public class MuleDomainParserTest {

    @Test
    public void readsDomainListeners() {
        List<HttpListenerConfig> listeners = new MuleDomainParser("src/test/resources/domain.xml")
                .getHttpListenerConfigs();

        assertEquals(2, listeners.size());
        assertEquals("domain-8082", listeners.get(0).getName());
        assertEquals("8081", listeners.get(1).getPort());
        assertTrue(listeners.get(0).isFromDomain());
        assertTrue(new MuleDomainParser(null).getHttpListenerConfigs().isEmpty());
        assertTrue(new MuleDomainParser("src/test/resources/missing.xml").getHttpListenerConfigs().isEmpty());
    }
}
