// Stand-in for the ksoap2 SOAP client library (org.ksoap2): writes the request as a SOAP 1.1
// envelope (the version the app asks for) and holds the parsed reply.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** true: the parameters are written in the method's namespace, as .NET services expect. */
    public boolean dotNet;
    SoapObject bodyOut;
    /** The reply's first Body element (the method's response), a SoapFault, or null. */
    Object bodyIn;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    /** The reply's result element as a SoapObject of its child values; null when no reply came. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject response = (SoapObject) bodyIn;
        return response == null || response.properties.isEmpty() ? null : response.properties.get(0).value;
    }

    /** The request as a SOAP 1.1 envelope: the method element, each property a child element. */
    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
        String tag = dotNet ? bodyOut.name : "n0:" + bodyOut.name;
        xml.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(bodyOut.namespace)).append("\">");
        for (PropertyInfo p : bodyOut.properties) {
            xml.append('<').append(p.name).append('>')
                    .append(p.value == null ? "" : escape(p.value.toString()))
                    .append("</").append(p.name).append('>');
        }
        return xml.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
    }

    /** Reads a SOAP reply into bodyIn. */
    public void parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        while (parser.next() != XmlPullParser.START_TAG || !"Body".equals(parser.getName())
                || !ENV.equals(parser.getNamespace())) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no SOAP Body in the reply");
            }
        }
        parser.nextTag();
        SoapObject element = read(parser);
        if ("Fault".equals(element.name) && ENV.equals(element.namespace)) {
            bodyIn = new SoapFault(text(element, "faultcode"), text(element, "faultstring"));
        } else {
            bodyIn = element;
        }
    }

    /** The element the parser stands on, up to its end tag, each child element a property. */
    private static SoapObject read(XmlPullParser parser) throws XmlPullParserException, IOException {
        SoapObject element = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                PropertyInfo child = new PropertyInfo();
                child.setName(parser.getName());
                child.setValue(read(parser));
                element.addProperty(child);
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        element.text = text.toString();
        return element;
    }

    private static String text(SoapObject element, String name) {
        for (PropertyInfo p : element.properties) {
            if (name.equals(p.name)) {
                return ((SoapObject) p.value).text;
            }
        }
        return "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
