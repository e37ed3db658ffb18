/*
 * Contract for model objects that render themselves as a JDOM element.
 */
package org.mule.soapkit.xml.generator.model.buildables;

import org.jdom2.Element;

public interface XmlBuildable {

    public Element build();
}
