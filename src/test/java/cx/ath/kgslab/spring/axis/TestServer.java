package cx.ath.kgslab.spring.axis;

import cx.ath.kgslab.spring.axis.server.SpringAxisServlet;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.ContextLoaderListener;

/** Jetty on 127.0.0.1 and a free port, joined as web.xml joins the web app; started once. */
public class TestServer {
    static ServletContextHandler context;

    private static Server server;

    private static ClassPathXmlApplicationContext client;

    public static synchronized String url(String service) throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port, which url reads back from the connector.
            server = new Server(new InetSocketAddress("127.0.0.1", 0));
            context = new ServletContextHandler();
            context.setResourceBase("target/test-classes");
            context.setInitParameter(ContextLoader.CONFIG_LOCATION_PARAM, "classpath:applicationContext.xml");
            context.addEventListener(new ContextLoaderListener());
            // Init order 1 starts the servlet with the server, after the listener has built the
            // Spring context, so the services are deployed before the first request.
            context.addServlet(SpringAxisServlet.class, "/services/*").setInitOrder(1);
            server.setHandler(context);
            server.start();
        }
        return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/services/"
                + service;
    }

    /** The proxies of client.xml, pointed at this server. */
    public static synchronized Object clientBean(String name) throws Exception {
        if (client == null) {
            // The endpoint system property is set to the base services URL, ending in a slash,
            // before client.xml is loaded.
            System.setProperty("endpoint", url(""));
            client = new ClassPathXmlApplicationContext("client.xml");
        }
        return client.getBean(name);
    }
}
