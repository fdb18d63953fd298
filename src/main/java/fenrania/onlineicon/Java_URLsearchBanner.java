/*
 * Fetches string lists from the banner service over SOAP. Both public methods call get_list with a
 * SOAP method name and send the current Java_ConstantsBanner.PACKAGE_NAME as the packagename
 * parameter. Each property of the response object becomes a string, kept in the order received.
 * The call blocks the calling thread, and any failure gives an empty array instead of an
 * exception.
 */
package fenrania.onlineicon;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class Java_URLsearchBanner {
	/**
	 * Built once and applied by get_list; it permits everything StrictMode checks on the thread
	 * that applies it.
	 */
	static StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	static final String NAMESPACE = "ns_banner";
	static final String URL = "http://www.banner-service.example/ws_banner.asmx?WSDL";

	// Packages of the banner's apps, less Java_ConstantsBanner.PACKAGE_NAME.
	public String[] get_app_packagename_listbanner_icon() {
		return get_list("get_app_packagename_listbanner_icon");
	}

	// Names of the same apps, in the same order.
	public String[] get_app_packagename_listbanner() {
		return get_list("get_app_packagename_listbanner");
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private String[] get_list(String METHOD_NAME) {
		// Replaces the calling thread's policy for the rest of that thread's life, not only for
		// this call.
		StrictMode.setThreadPolicy(policy);
		final String SOAP_ACTION = NAMESPACE + "/" + METHOD_NAME;
		// Create request
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		PropertyInfo packagename = new PropertyInfo();
		packagename.setName("packagename");
		// Read at call time, so PACKAGE_NAME must be set before either list is asked for.
		packagename.setValue(Java_ConstantsBanner.PACKAGE_NAME);
		request.addProperty(packagename);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				110);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		HttpTransportSE httpTransport = new HttpTransportSE(URL);
		try {
			// Failures here are only printed; the envelope is then left without a usable response,
			// and the block below ends with an empty array.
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
		// A SOAP fault, a missing body or a response that is not a SoapObject all throw inside
		// this block, and every such case lands in a catch that returns an empty array.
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
}
