/*
 * Wraps a handler exporter in a WSDDSpringHandler and registers it in the WSDD deployment given
 * through setDeployment. The servlet context plays no part here, so setContext does nothing.
 */
package cx.ath.kgslab.spring.axis.deployer;

import cx.ath.kgslab.spring.axis.deployment.WSDDSpringHandler;
import cx.ath.kgslab.spring.axis.exporter.AxisExporter;
import cx.ath.kgslab.spring.axis.exporter.AxisHandlerExporter;

import javax.servlet.ServletContext;

import org.apache.axis.deployment.wsdd.WSDDDeployment;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * HandlerDeployer
 * </p>
 */
public class HandlerDeployer implements Deployer {
    /** Logger */
    private static final Log logger = LogFactory.getLog(HandlerDeployer.class);

    /** WSDD Deployment Descriptor */
    private WSDDDeployment deployment = null;

    /**
     * Set deployment
     * 
     * @param deployment
     *            WSDD Deployment Descriptor instance.
     */
    public final void setDeployment(WSDDDeployment deployment) {
        this.deployment = deployment;
    }

    /**
     * @see cx.ath.kgslab.spring.axis.deployer.Deployer#deploy(cx.ath.kgslab.spring.axis.exporter.AxisExporter)
     */
    public void deploy(AxisExporter arg) {
        // Only handler exporters are accepted. Any other exporter, and null, is rejected with an
        // IllegalArgumentException that has no message.
        if (arg instanceof AxisHandlerExporter == false) {
            throw new IllegalArgumentException();
        }
        AxisHandlerExporter exporter = (AxisHandlerExporter) arg;
        // The handler entry takes the exporter's bean name as its QName and holds the exporter's
        // bean as its instance.
        WSDDSpringHandler handler = new WSDDSpringHandler(exporter);
        // setDeployment must have been called before deploy, because the entry is added straight
        // to that deployment.
        deployment.deployHandler(handler);
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer("handler deployed : ").append(handler.getQName()).toString());
        }
    }

    /**
     * @see cx.ath.kgslab.spring.axis.deployer.Deployer#setContext(javax.servlet.ServletContext)
     */
    public void setContext(ServletContext context) {
        // nothing to do
    }
}
