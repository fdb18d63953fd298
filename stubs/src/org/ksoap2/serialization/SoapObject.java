// Stand-in for the ksoap2 SOAP client library (org.ksoap2): an element with named child values,
// the request a caller builds or an element read from a reply.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<>();
    /** The text of an element read from a reply. */
    String text = "";

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    /** The i-th child value; a child element without children of its own gives its text. */
    public Object getProperty(int index) {
        Object value = properties.get(index).value;
        if (value instanceof SoapObject && ((SoapObject) value).properties.isEmpty()) {
            return ((SoapObject) value).text;
        }
        return value;
    }
}
