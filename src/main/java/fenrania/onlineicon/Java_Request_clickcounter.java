/*
 * Sends one SOAP request to the banner service's request_clickcounter method with the tapped
 * package, the package it was tapped from and a type. As an AsyncTask it does its network work in
 * doInBackground, off the main thread, so a caller constructs it and calls execute. The service's
 * answer is never read. Network and parse failures are only printed, so the caller learns nothing
 * either way.
 */
package fenrania.onlineicon;

import android.os.AsyncTask;

import java.io.IOException;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

// Reports a tap on a banner app to the banner service's click counter.
public class Java_Request_clickcounter extends AsyncTask<Void, Void, Void> {
	/**
	 * Set once by the constructor and sent as the three request properties, in this order.
	 */
	String clickedPackage, fromPackage, type;

	public Java_Request_clickcounter(String clickedPackage, String fromPackage, String type) {
		this.clickedPackage = clickedPackage;
		this.fromPackage = fromPackage;
		this.type = type;
	}

	@Override
	protected Void doInBackground(Void... params) {
		final String METHOD_NAME = "request_clickcounter";
		final String SOAP_ACTION = Java_URLsearchBanner.NAMESPACE + "/" + METHOD_NAME;
		SoapObject request = new SoapObject(Java_URLsearchBanner.NAMESPACE, METHOD_NAME);
		request.addProperty(property("clickedpackage", clickedPackage));
		request.addProperty(property("frompackage", fromPackage));
		request.addProperty(property("type", type));
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.setOutputSoapObject(request);
		// Makes ksoap2 write the request body in its .NET-compatible form; get_list sets the same
		// flag for the same service.
		envelope.dotNet = true;
		HttpTransportSE httpTransport = new HttpTransportSE(Java_URLsearchBanner.URL);
		try {
			// On IOException or XmlPullParserException the click is lost, with no retry and no
			// report back to the caller.
			httpTransport.call(SOAP_ACTION, envelope);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds one named string parameter; each of the three request properties goes through here.
	 */
	private static PropertyInfo property(String name, String value) {
		PropertyInfo info = new PropertyInfo();
		info.setName(name);
		info.setValue(value);
		return info;
	}
}
