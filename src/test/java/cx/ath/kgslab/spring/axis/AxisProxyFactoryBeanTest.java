/*
 * Tests the client proxies of client.xml against the server started by TestServer. It covers a
 * mapped Person bean sent with HTTP credentials, a fault for an operation the service does not
 * allow, and a password checked by the receiving side.
 */
package cx.ath.kgslab.spring.axis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cx.ath.kgslab.spring.axis.proxy.AxisInvocationProperties;

import java.util.Base64;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.junit.Test;

/** The client proxy of client.xml against services deployed by the servlet. */
public class AxisProxyFactoryBeanTest {

    @Test
    public void proxySendsMappedBeanAndProperties() throws Exception {
        Greeter greeter = (Greeter) TestServer.clientBean("greeter");
        AxisInvocationProperties properties = (AxisInvocationProperties) greeter;
        // Username and password set on the proxy become Call properties, which Axis sends as HTTP
        // Basic authentication; flowHandler on the server records the header.
        properties.setProperty(Call.USERNAME_PROPERTY, "bob");
        properties.setProperty(Call.PASSWORD_PROPERTY, "pw");
        Person person = new Person();
        person.setName("Dee");
        person.setAge(9);
        try {
            Person older = greeter.birthday(person);
            assertEquals("Dee", older.getName());
            assertEquals(10, older.getAge());
        } finally {
            // The proxy is a singleton shared by every test, so the credentials are removed in
            // finally to keep later calls from sending them.
            properties.removeProperty(Call.USERNAME_PROPERTY);
            properties.removeProperty(Call.PASSWORD_PROPERTY);
        }
        // For bob:pw the expected value is "Basic " followed by the Base64 of "bob:pw" in
        // US-ASCII, matched against the last Authorization header flowHandler saw.
        assertEquals("Basic " + Base64.getEncoder().encodeToString("bob:pw".getBytes("US-ASCII")),
                SpringAxisServletTest.handler("flowHandler").authorization);
    }

    @Test
    public void faultReachesCaller() throws Exception {
        try {
            ((Greeter) TestServer.clientBean("greeter")).secret();
            // Reaching fail means the server ran secret instead of faulting.
            fail();
        } catch (AxisFault e) {
            // expected: secret is not among the allowed methods
        }
    }

    @Test
    public void usernameTokenIsCheckedByReceiver() throws Exception {
        Greeter greeter = (Greeter) TestServer.clientBean("secureGreeter");
        AxisInvocationProperties properties = (AxisInvocationProperties) greeter;
        // The correct password is the one the server's PasswordCallback gives for alice; with
        // "wrong" the same call must fault.
        properties.setProperty(Call.PASSWORD_PROPERTY, "secret");
        assertEquals("Hello, Eve", greeter.hello("Eve"));
        properties.setProperty(Call.PASSWORD_PROPERTY, "wrong");
        try {
            greeter.hello("Eve");
            fail();
        } catch (AxisFault e) {
            // expected: the digest of a wrong password does not match
        }
    }
}
