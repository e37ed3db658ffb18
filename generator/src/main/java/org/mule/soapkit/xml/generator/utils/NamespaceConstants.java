/*
 * Holds the namespaces used in the generated Mule configuration, each paired with the schema
 * location that goes into the root's schemaLocation. DOCUMENTATION is a bare Namespace and has no
 * location.
 */
package org.mule.soapkit.xml.generator.utils;

import org.jdom2.Namespace;

public class NamespaceConstants {

    /**
     * Built without a prefix, so it is the default namespace; the tests look up unprefixed
     * elements such as flow and set-payload in it.
     */
    public static final NamespaceWithLocation XMLNS = new NamespaceWithLocation(
            Namespace.getNamespace("http://www.mulesoft.org/schema/mule/core"),
            "http://www.mulesoft.org/schema/mule/core/current/mule.xsd");

    /**
     * Has no entry in schemaLocation, so no location.
     */
    public static final NamespaceWithLocation XSI = new NamespaceWithLocation(
            Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance"), null);

    /**
     * HttpListenerConfigParser looks up listener-config children in this namespace, so a domain
     * file must use this URI for its listeners to be found.
     */
    public static final NamespaceWithLocation HTTP = new NamespaceWithLocation(
            Namespace.getNamespace("http", "http://www.mulesoft.org/schema/mule/http"),
            "http://www.mulesoft.org/schema/mule/http/current/mule-http.xsd");

    public static final NamespaceWithLocation SPRING = new NamespaceWithLocation(
            Namespace.getNamespace("spring", "http://www.springframework.org/schema/beans"),
            "http://www.springframework.org/schema/beans/spring-beans-current.xsd");

    /**
     * The tests check that the root's schemaLocation contains this location.
     */
    public static final NamespaceWithLocation SOAPKIT = new NamespaceWithLocation(
            Namespace.getNamespace("soapkit", "http://www.mulesoft.org/schema/mule/soapkit"),
            "http://www.mulesoft.org/schema/mule/soapkit/current/mule-soapkit.xsd");

    /**
     * A plain Namespace rather than a NamespaceWithLocation, so it carries no schema location.
     */
    public static final Namespace DOCUMENTATION = Namespace.getNamespace("doc",
            "http://www.mulesoft.org/schema/mule/documentation");
}
