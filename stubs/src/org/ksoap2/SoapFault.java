// Stand-in for the ksoap2 SOAP client library (org.ksoap2), which no registry here serves:
// the SOAP Fault a service answered, thrown by SoapSerializationEnvelope.getResponse().
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
    }
}
