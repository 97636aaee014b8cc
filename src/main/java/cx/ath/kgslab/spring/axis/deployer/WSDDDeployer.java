/*
 * Reads the WSDD file named by a WSDD exporter, locating it through the servlet context. The
 * parsed document is then applied to the deployment given through setDeployment. Both setters must
 * be called before deploy. Any failure while opening, parsing or deploying is rethrown as
 * DeployFailedException.
 */
package cx.ath.kgslab.spring.axis.deployer;

import cx.ath.kgslab.spring.axis.DeployFailedException;
import cx.ath.kgslab.spring.axis.exporter.AxisExporter;
import cx.ath.kgslab.spring.axis.exporter.AxisWsddExporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.servlet.ServletContext;

import org.apache.axis.deployment.wsdd.WSDDDeployment;
import org.apache.axis.deployment.wsdd.WSDDDocument;
import org.apache.axis.utils.XMLUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * WSDDDeployer
 * </p>
 */
public class WSDDDeployer implements Deployer {
    /** Logger */
    private static final Log logger = LogFactory.getLog(WSDDDeployer.class);

    /** ServletContext */
    private ServletContext context = null;

    /** WSDD Deployment Descriptor */
    private WSDDDeployment deployment = null;

    /**
     * @see cx.ath.kgslab.spring.axis.deployer.Deployer#deploy(cx.ath.kgslab.spring.axis.exporter.AxisExporter)
     */
    public void deploy(AxisExporter arg) {
        // This check sits outside the try block, so a wrong exporter type surfaces as
        // IllegalArgumentException rather than being wrapped.
        if (arg instanceof AxisWsddExporter == false) {
            throw new IllegalArgumentException();
        }
        AxisWsddExporter exporter = (AxisWsddExporter) arg;
        try {
            String wsddFileName = exporter.getWsddFileName();
            // The file name is resolved against the web application through the servlet context,
            // so setContext must have been called first.
            File wsddFile = new File(context.getRealPath(wsddFileName));
            InputStream is = new FileInputStream(wsddFile);
            WSDDDocument wsddDocument = null;
            try {
                wsddDocument = new WSDDDocument(XMLUtils.newDocument(is));
            } finally {
                // The stream is closed as soon as parsing finishes or fails, before anything is
                // deployed.
                is.close();
            }
            // The parsed document is applied as a whole to the shared deployment, so a single file
            // can add several entries.
            wsddDocument.deploy(this.deployment);
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer("WSDD file deployed : ").append(wsddFile.getPath()).toString());
            }
        } catch (Exception e) {
            // Every checked or unchecked exception inside the try block becomes a
            // DeployFailedException with the original as its cause.
            throw new DeployFailedException(e);
        }
    }

    /**
     * @see cx.ath.kgslab.spring.axis.deployer.Deployer#setContext(javax.servlet.ServletContext)
     */
    public final void setContext(ServletContext context) {
        this.context = context;
    }

    /**
     * Set deployment
     * 
     * @param deployment
     *            WSDD Deployment Descriptor instance.
     */
    public void setDeployment(WSDDDeployment deployment) {
        this.deployment = deployment;
    }
}
