/*
 * Extends Axis servlet startup so that, after the normal init, it deploys the Spring exporter
 * beans. It reads the Axis engine from a servlet context attribute, takes the WSDD deployment of
 * its configuration, and gets every AxisExporter bean of the web application context. For each
 * bean it picks a deployer by exporter class and deploys the bean into that shared deployment. The
 * web context must already exist when init runs, or getRequiredWebApplicationContext throws.
 */
package cx.ath.kgslab.spring.axis.server;

import cx.ath.kgslab.spring.axis.SpringAxisConstants;
import cx.ath.kgslab.spring.axis.deployer.Deployer;
import cx.ath.kgslab.spring.axis.deployer.HandlerDeployer;
import cx.ath.kgslab.spring.axis.deployer.ServiceDeployer;
import cx.ath.kgslab.spring.axis.deployer.WSDDDeployer;
import cx.ath.kgslab.spring.axis.exporter.AxisHandlerExporter;
import cx.ath.kgslab.spring.axis.exporter.AxisServiceExporter;

import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.axis.AxisEngine;
import org.apache.axis.WSDDEngineConfiguration;
import org.apache.axis.deployment.wsdd.WSDDDeployment;
import org.apache.axis.transport.http.AxisServlet;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * AxisServlet that, after Axis's own init, deploys every exporter bean of the Spring
 * WebApplicationContext (started by ContextLoaderListener) into the engine's WSDD deployment.
 */
public class SpringAxisServlet extends AxisServlet {

    /**
     * @see org.apache.axis.transport.http.AxisServlet#init()
     */
    public void init() throws ServletException {
        // Axis's own init runs first; the engine is only read from the servlet context after it.
        super.init();
        ServletContext context = getServletContext();
        AxisEngine engine = (AxisEngine) context.getAttribute(SpringAxisConstants.ATTR_AXIS_ENGINE);
        // The cast assumes the engine's configuration is WSDD based; any other configuration makes
        // init fail with ClassCastException.
        WSDDDeployment deployment = ((WSDDEngineConfiguration) engine.getConfig()).getDeployment();
        WebApplicationContext appContext = WebApplicationContextUtils.getRequiredWebApplicationContext(context);

        // Every bean assignable to AxisExporter is deployed, in the order the returned map gives.
        Iterator exporters = appContext.getBeansOfType(cx.ath.kgslab.spring.axis.exporter.AxisExporter.class)
                .values().iterator();
        while (exporters.hasNext()) {
            cx.ath.kgslab.spring.axis.exporter.AxisExporter exporter = (cx.ath.kgslab.spring.axis.exporter.AxisExporter) exporters
                    .next();
            // AxisServiceExporter goes to ServiceDeployer and AxisHandlerExporter to
            // HandlerDeployer; any other exporter goes to WSDDDeployer.
            Deployer deployer = exporter instanceof AxisServiceExporter ? new ServiceDeployer()
                    : exporter instanceof AxisHandlerExporter ? new HandlerDeployer() : new WSDDDeployer();
            // A new deployer is made for each exporter, and it gets the deployment and servlet
            // context before deploy is called.
            deployer.setDeployment(deployment);
            deployer.setContext(context);
            deployer.deploy(exporter);
        }
    }
}
