/*
 * Assembles the root mule element from listener configs, API configs and flows. With an existing
 * document, its root element is reused: listener configs already declared there by name are
 * skipped, and new flows are inserted right after the last existing flow. Without one, a fresh
 * root with namespace declarations and schemaLocation is built and everything is appended. In both
 * cases listener configs flagged as from the domain are left out, and content is added as listener
 * configs, then API configs, then flows.
 */
package org.mule.soapkit.xml.generator.model.buildables;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;
import org.mule.soapkit.xml.generator.utils.NamespaceConstants;
import org.mule.soapkit.xml.generator.utils.NamespaceWithLocation;

public class MuleConfig implements XmlBuildable {

    /**
     * Namespaces declared on a fresh root, each also contributing a URI and location pair to
     * schemaLocation.
     */
    private static final List<NamespaceWithLocation> NAMESPACES = Arrays.asList(NamespaceConstants.XMLNS,
            NamespaceConstants.HTTP, NamespaceConstants.SPRING, NamespaceConstants.SOAPKIT);

    /**
     * Absent unless the four-argument constructor supplies a parsed document.
     */
    private Optional<Document> document = Optional.absent();
    private List<ApiConfig> configs;
    private List<HttpListenerConfig> httpListenerConfigs;
    private List<Flow> flows;

    public MuleConfig(Optional<Document> document, List<ApiConfig> configs, List<Flow> flows,
            List<HttpListenerConfig> httpListenerConfigs) {
        this(configs, flows, httpListenerConfigs);
        this.document = document;
    }

    public MuleConfig(List<ApiConfig> configs, List<Flow> flows, List<HttpListenerConfig> httpListenerConfigs) {
        this.configs = configs;
        this.flows = flows;
        this.httpListenerConfigs = httpListenerConfigs;
    }

    @Override
    public Element build() {
        // Since the origin, httpListenerConfigs, contains both domain
        // listenerConfigs and file listenerConfigs,
        // we filter it to only include listenerConfigs not from the domain
        final List<HttpListenerConfig> httpListenerConfigsNotInDomain = new ArrayList<HttpListenerConfig>();
        for (HttpListenerConfig httpListenerConfig : httpListenerConfigs) {
            if (!httpListenerConfig.isFromDomain()) {
                httpListenerConfigsNotInDomain.add(httpListenerConfig);
            }
        }

        final Element root;

        // If we retrieved an existing Mule document before,
        // we just copy the current root element, and we remove
        // any duplicates from httpListenerConfigs that are already declared
        // at the file we retrieved.
        if (document.isPresent()) {
            // Children are added to this element directly, so the parsed document itself is
            // changed.
            root = document.get().getRootElement();

            for (Element element : root.getChildren()) {
                if (element.getAttribute(HttpListenerConfig.NAME_ATTRIBUTE) != null
                        && HttpListenerConfig.ELEMENT_NAME.equals(element.getName())) {
                    String listenerConfigName = element.getAttribute(HttpListenerConfig.NAME_ATTRIBUTE).getValue();

                    // If we find a config listener with the same name,
                    // we remove it from httpListenerConfigs and break out of the for loop
                    httpListenerConfigs_for: for (HttpListenerConfig httpListenerConfig : httpListenerConfigsNotInDomain) {
                        if (httpListenerConfig.getName().equals(listenerConfigName)) {
                            // The break right after the removal ends the iteration, so the changed
                            // list is never iterated further, which would otherwise throw
                            // ConcurrentModificationException; only the first config with that
                            // name is removed.
                            httpListenerConfigsNotInDomain.remove(httpListenerConfig);
                            break httpListenerConfigs_for;
                        }
                    }
                }
            }
        }
        // If there is not an existing mule file, we create a root element
        // from scratch
        else {
            root = buildRootElement();
        }

        addCollectionContent(root, httpListenerConfigsNotInDomain);

        addCollectionContent(root, configs);

        if (document.isPresent()) {
            // New flows go after the last flow; with no flow in the document the index is 0, so
            // they start at content position 1.
            addCollectionContentFromIndex(root, flows, lastFlowIndex(document.get()));
        } else {
            addCollectionContent(root, flows);
        }

        return root;
    }

    private Element buildRootElement() {
        Element rootElement = new Element("mule");
        final StringBuilder builder = new StringBuilder();

        rootElement.setNamespace(NamespaceConstants.XMLNS.getNamespace());
        // The xsi namespace is declared separately because it is not in NAMESPACES but is needed
        // for the schemaLocation attribute.
        rootElement.addNamespaceDeclaration(NamespaceConstants.XSI.getNamespace());

        for (NamespaceWithLocation namespace : NAMESPACES) {
            rootElement.addNamespaceDeclaration(namespace.getNamespace());
            addLocationEntry(builder, namespace);
        }

        rootElement.addNamespaceDeclaration(NamespaceConstants.DOCUMENTATION);

        // With four namespaces the value is four space-separated URI and location pairs, ending
        // with a trailing space.
        rootElement
                .setAttribute("schemaLocation", builder.toString(), NamespaceConstants.XSI.getNamespace());

        return rootElement;
    }

    private void addLocationEntry(StringBuilder builder, NamespaceWithLocation namespaceWithLocation) {
        builder
                .append(namespaceWithLocation.getNamespace().getURI())
                .append(" ")
                .append(namespaceWithLocation.getLocation())
                .append(" ");
    }

    private void addCollectionContent(Element root, List<? extends XmlBuildable> buildables) {
        for (XmlBuildable buildable : buildables) {
            root.addContent(buildable.build());
        }
    }

    private void addCollectionContentFromIndex(Element root, List<? extends XmlBuildable> buildables, int index) {
        for (XmlBuildable buildable : buildables) {
            // Pre-increment puts the first element at index plus one and each next one after the
            // previous; for example, a last flow at position 5 gives positions 6, 7, 8.
            root.addContent(++index, buildable.build());
        }
    }

    /**
     * Get the last index of a flow element.
     */
    private int lastFlowIndex(Document doc) {
        // Positions count every content node, including whitespace text, because they are later
        // used as content indexes for insertion.
        int lastFlowIndex = 0;
        for (int i = 0; i < doc.getRootElement().getContentSize(); i++) {
            Content content = doc.getRootElement().getContent(i);
            if (content instanceof Element) {
                if (Flow.ELEMENT_NAME.equals(((Element) content).getName())) {
                    lastFlowIndex = i;
                }
            }
        }

        return lastFlowIndex;
    }
}
