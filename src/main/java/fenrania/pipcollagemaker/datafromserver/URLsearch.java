/*
 * Calls SOAP web services through ksoap2 and turns each reply into an array of strings. Every
 * method follows the same path: allow network on the current thread, build a request with any
 * named parameters, send it in a .NET-style envelope, then copy each property of the response
 * through toString. Transport errors are only printed, and a fault or missing response yields an
 * empty array, so callers get an empty list rather than an exception in those cases.
 */
package fenrania.pipcollagemaker.datafromserver;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class URLsearch {
	/**
	 * One permit-all policy shared by all instances; each method installs it on its calling thread
	 * so StrictMode does not reject network access there.
	 */
	static StrictMode.ThreadPolicy policy =new StrictMode.ThreadPolicy.Builder().permitAll().build();

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public String[] get_url_as_asked() {
		StrictMode.setThreadPolicy(policy);
		final String NAMESPACE = "ns_wallpapersappbynamephoto";
		final String URL = "http://www.photo-service.example/wallpapersappbyname/ws_wallpapersappbynamephoto.asmx?WSDL";
		final String METHOD_NAME = "get_url_as_asked";
		final String SOAP_ACTION = "ns_wallpapersappbynamephoto/get_url_as_asked";
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		// Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		// The request must be attached before the call, which serializes the envelope.
		envelope.setOutputSoapObject(request);
		// dotNet switches ksoap2 to the parameter encoding used by .NET services.
		envelope.dotNet = true;
		HttpTransportSE httpTransport = new HttpTransportSE(URL);
		try {
			// A failed call is only printed; it leaves no response to read, which surfaces as a
			// NullPointerException below and becomes an empty array.
			httpTransport.call(SOAP_ACTION, envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		SoapObject result;
		String[] arrstr;
		try {
			result = (SoapObject) envelope.getResponse();
			// Response properties are copied in order; a reply with three items gives a
			// three-element array, and an empty reply gives length zero.
			arrstr = new String[result.getPropertyCount()];
			for (int i = 0; i < result.getPropertyCount(); i++) {
				arrstr[i] = result.getProperty(i).toString();
			}
		}

		catch (SoapFault fault) {
			// A server fault also yields an empty array, so callers cannot tell it from an empty
			// result.
			arrstr = new String[0];
		} catch (NullPointerException e) {
			Log.e("main", "null pointer " + e);
			arrstr = new String[0];
		}

		return arrstr;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public String[] get_url_as_asked(String catname, String subcatname, int pos) {
		StrictMode.setThreadPolicy(policy);
		final String NAMESPACE = "ns_pipcameraeffect";
		final String URL = "http://www.frame-service.example/ws_pipcameraeffect.asmx?WSDL";
		final String METHOD_NAME = "get_url_as_asked";
		final String SOAP_ACTION = "ns_pipcameraeffect/get_url_as_asked";
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		PropertyInfo catid = new PropertyInfo();
		catid.setName("category");
		catid.setValue(catname);
		request.addProperty(catid);
		PropertyInfo catid1 = new PropertyInfo();
		catid1.setName("subcategory");
		catid1.setValue(subcatname);
		request.addProperty(catid1);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		HttpTransportSE httpTransport = new HttpTransportSE(URL);
		try {
			httpTransport.call(SOAP_ACTION, envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		SoapObject result;
		String[] arrstr;
		try {
			result = (SoapObject) envelope.getResponse();
			arrstr = new String[result.getPropertyCount()];
			for (int i = 0; i < result.getPropertyCount(); i++) {
				arrstr[i] = result.getProperty(i).toString();
			}
		}

		catch (SoapFault fault) {
			arrstr = new String[0];
		} catch (Exception e) {
			arrstr = new String[0];
		}

		return arrstr;
	}
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public String[] get_notification_url_as_asked(String catname ) {
		StrictMode.setThreadPolicy(policy);
		final String NAMESPACE = "ns_pipcameraeffect";
		final String URL = "http://www.frame-service.example/ws_pipcameraeffect.asmx?WSDL";
		final String METHOD_NAME = "get_url_at_notification_android";
		final String SOAP_ACTION = "ns_pipcameraeffect/get_url_at_notification_android";
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		PropertyInfo catid = new PropertyInfo();
		catid.setName("category");
		catid.setValue(catname);
		request.addProperty(catid);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		HttpTransportSE httpTransport = new HttpTransportSE(URL);
		try {
			httpTransport.call(SOAP_ACTION, envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		SoapObject result;
		String[] arrstr;
		try {
			result = (SoapObject) envelope.getResponse();
			arrstr = new String[result.getPropertyCount()];
			for (int i = 0; i < result.getPropertyCount(); i++) {
				arrstr[i] = result.getProperty(i).toString();
			}
		}

		catch (SoapFault fault) {
			arrstr = new String[0];
		} catch (Exception e) {
			arrstr = new String[0];
		}

		return arrstr;
	}
	/**
	 * Requests category names for the fixed app name sampleapp, sent in a property named appname.
	 */
	public String[] get_subcategory_namelist() {
		StrictMode.setThreadPolicy(policy);
		final String NAMESPACE = "ns_wallpapersappbyname";
		final String URL = "http://www.frame-service.example/wallpapersappbyname/ws_wallpapersappbyname.asmx?WSDL";
		final String METHOD_NAME = "get_category_by_appname";
		final String SOAP_ACTION = "ns_wallpapersappbyname/get_category_by_appname";

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		PropertyInfo catid = new PropertyInfo();
		catid.setName("appname");
		catid.setValue("sampleapp");
		request.addProperty(catid);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		HttpTransportSE httpTransport = new HttpTransportSE(URL);
		try {
			httpTransport.call(SOAP_ACTION, envelope);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		SoapObject result;
		String[] arrstr;
		try {
			result = (SoapObject) envelope.getResponse();
			arrstr = new String[result.getPropertyCount()];
			for (int i = 0; i < result.getPropertyCount(); i++) {
				arrstr[i] = result.getProperty(i).toString();
			}
		}
		catch (SoapFault fault) {
			arrstr = new String[0];
		} catch (NullPointerException e) {
			arrstr = new String[0];
		}

		return arrstr;
	}

}
