/*
 * Models a Mule flow by name and renders it as a placeholder flow whose payload is a SOAP fault
 * saying the operation is not implemented. Flows compare equal by exact class and name, so list
 * membership checks can skip flows that are already present.
 */
package org.mule.soapkit.xml.generator.model.buildables;

import org.jdom2.Element;
import org.mule.soapkit.xml.generator.utils.NamespaceConstants;

public class Flow implements XmlBuildable {

    public static final String ELEMENT_NAME = "flow";
    public static final String NAME_ATTRIBUTE = "name";
    /**
     * %s takes the flow name. The envelope namespace is SOAP 1.1.
     */
    public static final String DEFAULT_TEXT = "<soap:Fault xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><faultcode>soap:Server</faultcode><faultstring>Operation [%s] not implemented</faultstring></soap:Fault>";
    protected final String flowName;

    public Flow(String flowName) {
        this.flowName = flowName;
    }

    public Flow(Element element) {
        this.flowName = element.getAttributeValue(NAME_ATTRIBUTE);
    }

    @Override
    public Element build() {
        // For flow name op1 the set-payload value is a soap:Server fault whose faultstring reads
        // Operation [op1] not implemented.
        return new Element(ELEMENT_NAME, NamespaceConstants.XMLNS.getNamespace()).setAttribute(
                NAME_ATTRIBUTE, flowName).addContent(
                new Element("set-payload", NamespaceConstants.XMLNS.getNamespace()).setAttribute("value", String
                        .format(DEFAULT_TEXT, flowName)));
    }

    public String name() {
        return flowName;
    }

    @Override
    public boolean equals(Object obj) {
        // The getClass comparison means a SoapkitFlow never equals a plain Flow of the same name.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        return ((Flow) obj).name().equals(name());
    }

}
