package org.mule.soapkit.xml.generator.parsers;

import com.google.common.base.Optional;

import java.util.List;

import org.jdom2.Document;
import org.mule.soapkit.xml.generator.model.buildables.ApiConfig;
import org.mule.soapkit.xml.generator.model.buildables.Flow;
import org.mule.soapkit.xml.generator.model.buildables.HttpListenerConfig;

/**
 * Base to provide XML parsing capabilities for the supporting library.<br />
 * Specific implementors for this may be defined depending on the required features.
 * 
 * @see
 *      <ul>
 *      <li>{@link org.mule.soapkit.xml.generator.model.buildables.ApiConfig}</li>
 *      <li>{@link org.mule.soapkit.xml.generator.model.buildables.Flow}</li>
 *      <li>{@link org.mule.soapkit.xml.generator.parsers.SoapkitMuleConfigParser}</li>
 *      </ul>
 * 
 */
public interface MuleConfigParser {

    /**
     * Absence is returned as an Optional rather than null when no configuration carries the given
     * name.
     */
    Optional<ApiConfig> apiConfig(String name);

    List<Flow> flows();

    List<String> flowNames();

    List<HttpListenerConfig> httpListenerConfigs();

    /**
     * Optional because a parser may hold no parsed document at all.
     */
    Optional<Document> document();

}
