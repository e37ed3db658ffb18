package org.mule.soapkit.xml.generator.utils;

import org.jdom2.Namespace;

/**
 * A namespace with the location of its schema, as written in the mule root's schemaLocation.
 */
public class NamespaceWithLocation {

    private final Namespace namespace;
    private final String location;

    public NamespaceWithLocation(Namespace namespace, String location) {
        this.namespace = namespace;
        this.location = location;
    }

    public Namespace getNamespace() {
        return namespace;
    }

    public String getLocation() {
        return location;
    }
}
