/*
 * Calls the services that SpringAxisServlet deployed on the TestServer Jetty through plain Axis
 * Calls. It checks an RPC service with a bean mapping and request flow, a MSG service, services
 * from WSDD files, and limits by allowed methods and interfaces. It then drives ServiceDeployer
 * directly to check deploy errors and checks that each deployer refuses another kind of exporter.
 * Handler counts are read before and after each call, so the results do not depend on test order.
 */
package cx.ath.kgslab.spring.axis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cx.ath.kgslab.spring.axis.deployer.Deployer;
import cx.ath.kgslab.spring.axis.deployer.HandlerDeployer;
import cx.ath.kgslab.spring.axis.deployer.ServiceDeployer;
import cx.ath.kgslab.spring.axis.deployer.WSDDDeployer;
import cx.ath.kgslab.spring.axis.exporter.AxisExporter;
import cx.ath.kgslab.spring.axis.exporter.AxisHandlerExporter;
import cx.ath.kgslab.spring.axis.exporter.AxisServiceExporter;
import cx.ath.kgslab.spring.axis.exporter.AxisWsddExporter;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.deployment.wsdd.WSDDException;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.utils.XMLUtils;
import org.junit.Test;
import org.springframework.web.context.support.WebApplicationContextUtils;

/** Each exporter's job through SpringAxisServlet on Jetty, then the error paths. */
public class SpringAxisServletTest {

    /**
     * A fresh Call is built each time, so no type mapping registered in one test is carried into
     * another.
     */
    static Call call(String service, String operation) throws Exception {
        Call call = (Call) new Service().createCall();
        call.setTargetEndpointAddress(TestServer.url(service));
        call.setOperationName(operation);
        return call;
    }

    /**
     * url("") is called only to start the server if needed, so the Spring web context exists
     * before the bean lookup.
     */
    static Object bean(String name) throws Exception {
        TestServer.url("");
        return WebApplicationContextUtils.getWebApplicationContext(TestServer.context.getServletContext())
                .getBean(name);
    }

    static RecordingHandler handler(String name) throws Exception {
        return (RecordingHandler) bean(name);
    }

    @Test
    public void rpcServiceMapsBeanAndRunsRequestFlow() throws Exception {
        int before = handler("flowHandler").count;
        Call call = call("greeter", "birthday");
        // A plain Call has no mapping of its own, so the Person bean mapping is registered here,
        // with a namespace and local name expected to match the server's mapping.
        call.registerTypeMapping(Person.class, new QName("http://axis.spring.kgslab.ath.cx", "Person"),
                BeanSerializerFactory.class, BeanDeserializerFactory.class);
        Person person = new Person();
        person.setName("Ann");
        person.setAge(41);
        // The service adds one year, so an age of 41 comes back as 42 and the name stays the same.
        Person older = (Person) call.invoke(new Object[] { person });
        assertEquals("Ann", older.getName());
        assertEquals(42, older.getAge());
        // flowHandler is shared by all tests, so only the increase of one over the earlier count
        // is checked.
        assertEquals(before + 1, handler("flowHandler").count);
    }

    @Test
    public void msgServiceAnswersElements() throws Exception {
        // The body element holds the text quiet; the MSG service answers with a List of body
        // elements whose text is QUIET.
        SOAPBodyElement body = new SOAPBodyElement(XMLUtils.StringToElement("urn:test", "echo", "quiet"));
        List result = (List) call("echo", "echo").invoke(new Object[] { body });
        assertEquals("QUIET", ((SOAPBodyElement) result.get(0)).getAsDOM().getTextContent());
    }

    @Test
    public void wsddFileServiceUsesNamedHandler() throws Exception {
        // The lookup returns the exporter; its bean is the RecordingHandler that fileGreeter is
        // expected to run once per request.
        AxisHandlerExporter exporter = (AxisHandlerExporter) bean("namedHandler");
        int before = ((RecordingHandler) exporter.getBean()).count;
        assertEquals("Hello, Bo", call("fileGreeter", "hello").invoke(new Object[] { "Bo" }));
        assertEquals(before + 1, ((RecordingHandler) exporter.getBean()).count);
    }

    @Test
    public void wholeWsddFileIsDeployed() throws Exception {
        // plainGreeter comes wholly from a WSDD file, with no service exporter.
        assertEquals("Hello, Cy", call("plainGreeter", "hello").invoke(new Object[] { "Cy" }));
    }

    /** The allowed interface of the helloOnly service. */
    public interface Hello {
        /**
         * Has no secret method, so a service limited to this interface must refuse secret.
         */
        String hello(String name);
    }

    @Test
    public void methodOutsideAllowedMethodsOrInterfacesFaults() throws Exception {
        // hello is still reachable through the allowed interface.
        assertEquals("Hello, Di", call("helloOnly", "hello").invoke(new Object[] { "Di" }));
        String[] services = { "greeter", "helloOnly" };
        for (int i = 0; i < services.length; i++) {
            try {
                // greeter leaves secret out of its allowed methods, and helloOnly leaves it out
                // through its interface; each must fault with a string naming secret.
                call(services[i], "secret").invoke(new Object[0]);
                fail(services[i]);
            } catch (AxisFault e) {
                assertTrue(e.getFaultString(), e.getFaultString().indexOf("secret") >= 0);
            }
        }
    }

    /**
     * Runs a ServiceDeployer with only the servlet context set and expects a DeployFailedException
     * whose message contains the given text.
     */
    static void assertDeployFails(AxisServiceExporter exporter, String message) throws Exception {
        Deployer deployer = new ServiceDeployer();
        TestServer.url("");
        deployer.setContext(TestServer.context.getServletContext());
        try {
            deployer.deploy(exporter);
            fail();
        } catch (DeployFailedException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf(message) >= 0);
        }
    }

    @Test
    public void badProviderOrWsddFileFailsDeploy() throws Exception {
        AxisServiceExporter exporter = new AxisServiceExporter();
        exporter.setBeanName("bad");
        exporter.setBean(new GreeterImpl());
        // The lowercase provider rpc is expected to fail with a message holding the WSDDException
        // class name followed by ": rpc".
        exporter.setProvider("rpc");
        assertDeployFails(exporter, WSDDException.class.getName() + ": rpc");
        // With a WSDD file set and the provider unchanged, both none.wsdd and two.wsdd are
        // expected to fail with the same "wsdd file missing" text.
        exporter.setWsddFileName("/wsdd/none.wsdd");
        assertDeployFails(exporter, "wsdd file missing");
        exporter.setWsddFileName("/wsdd/two.wsdd");
        assertDeployFails(exporter, "wsdd file missing");
    }

    @Test
    public void deployersRefuseOtherExporters() {
        // Deployer i gets an exporter of another kind: ServiceDeployer a WSDD exporter,
        // HandlerDeployer a service exporter, WSDDDeployer a handler exporter. Each must throw
        // IllegalArgumentException, with no deployment or context set.
        Deployer[] deployers = { new ServiceDeployer(), new HandlerDeployer(), new WSDDDeployer() };
        AxisExporter[] others = { new AxisWsddExporter(), new AxisServiceExporter(), new AxisHandlerExporter() };
        for (int i = 0; i < deployers.length; i++) {
            try {
                deployers[i].deploy(others[i]);
                fail();
            } catch (IllegalArgumentException e) {
                // expected
            }
        }
    }
}
