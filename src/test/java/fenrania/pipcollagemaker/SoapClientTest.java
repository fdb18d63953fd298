package fenrania.pipcollagemaker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;

import fenrania.pipcollagemaker.datafromserver.URLsearch;
import standin.StandInServer;

/** The frame lists (job 5) are empty when the service answers a SOAP Fault or does not answer. */
@RunWith(RobolectricTestRunner.class)
public class SoapClientTest {
    @Test
    public void faultReplyAndNoReplyGiveAnEmptyFrameList() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // The service answers a Fault for a subcategory it does not have.
            assertEquals(0, new URLsearch().get_url_as_asked("AndroidOnline", "No such", 0).length);
        } finally {
            server.stop();
        }

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        try {
            assertEquals(0, new URLsearch().get_url_as_asked("AndroidOnline", "PIP Col", 0).length);
            assertEquals(0, new URLsearch().get_subcategory_namelist().length);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
