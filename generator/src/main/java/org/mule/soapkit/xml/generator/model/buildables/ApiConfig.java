/*
 * Buildable API config element that exposes its file path and name.
 */
package org.mule.soapkit.xml.generator.model.buildables;

public interface ApiConfig extends XmlBuildable {

    String CONFIG_REF = "config-ref";

    String getFilePath();

    String getName();
}
