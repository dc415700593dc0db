/*
 * Builds a tree of nodes from a server answer with SAX: each start tag becomes a node attached to
 * the innermost open node, each end tag closes it, and the first element is the root. Only names,
 * attributes and nesting are kept, and text content is dropped. Callers read attributes through
 * ParserUtil and find children by name.
 */
package com.norlelix.resourcefw.service;

import com.norlelix.util.ParserUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One element of a server answer: its name, its attributes and its child elements.
 */
public class XmlNode {

    private final String name;
    private final Attributes attributes;
    private final List<XmlNode> children = new ArrayList<XmlNode>();

    private XmlNode(String name, Attributes attributes) {
        this.name = name;
        // SAX may reuse its Attributes object after the callback, so the attributes are copied
        // here.
        this.attributes = new AttributesImpl(attributes);
    }

    public static XmlNode parse(InputStream in) throws IOException {
        final LinkedList<XmlNode> open = new LinkedList<XmlNode>();
        // A one-element array lets the anonymous handler set the root.
        final XmlNode[] root = new XmlNode[1];
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
                @Override
                public void startElement(String uri, String localName, String qName, Attributes attrs) {
                    // The qualified name is stored, so getChild must be given names as they are
                    // written in the answer.
                    XmlNode node = new XmlNode(qName, attrs);
                    if (open.isEmpty()) {
                        root[0] = node;
                    } else {
                        open.getLast().children.add(node);
                    }
                    open.add(node);
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    open.removeLast();
                }
            });
        } catch (SAXException e) {
            // Malformed XML, an empty answer included, becomes an IOException, so callers treat it
            // like any failed request.
            throw new IOException("Bad answer from the server: " + e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            throw new IOException(e);
        }
        return root[0];
    }

    /**
     * A node of the given name holding these attributes, as a resource sent to the server.
     */
    public static XmlNode of(String name, Map<String, String> values) {
        AttributesImpl attributes = new AttributesImpl();
        for (Map.Entry<String, String> value : values.entrySet()) {
            // Each key serves as both local and qualified name; the node has no children.
            attributes.addAttribute("", value.getKey(), value.getKey(), "CDATA", value.getValue());
        }
        return new XmlNode(name, attributes);
    }

    public String get(String attribute) {
        return ParserUtil.getAttributeValue(attributes, attribute);
    }

    public String getUrl() {
        return ParserUtil.getUrl(attributes);
    }

    public boolean isIncluded() {
        return ParserUtil.isIncluded(attributes);
    }

    public List<XmlNode> getChildren() {
        // The live list is returned, not a copy.
        return children;
    }

    /**
     * The first child element of that name, or null.
     */
    public XmlNode getChild(String childName) {
        for (XmlNode child : children) {
            if (child.name.equals(childName)) {
                return child;
            }
        }
        return null;
    }
}
