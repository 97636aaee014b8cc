/*
 * Builds a WSDDSpringService from a service exporter and registers it in the WSDD deployment. If
 * the exporter names a WSDD file, the name is resolved through the servlet context and the file is
 * parsed. The single service element under the root then seeds the service. Otherwise the service
 * is built from the exporter's settings alone. setDeployment must be called before deploy.
 * setContext is needed only when a file name is given. Failures while building the service come
 * out as DeployFailedException.
 */
package cx.ath.kgslab.spring.axis.deployer;

import cx.ath.kgslab.spring.axis.DeployFailedException;
import cx.ath.kgslab.spring.axis.deployment.WSDDSpringService;
import cx.ath.kgslab.spring.axis.exporter.AxisExporter;
import cx.ath.kgslab.spring.axis.exporter.AxisServiceExporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

import org.apache.axis.deployment.wsdd.WSDDDeployment;
import org.apache.axis.deployment.wsdd.WSDDException;
import org.apache.axis.utils.XMLUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * ServiceDeployer
 * </p>
 */
public class ServiceDeployer implements Deployer {
    /** Logger */
    private static final Log logger = LogFactory.getLog(ServiceDeployer.class);

    /** ServletContext */
    private ServletContext context = null;

    /** WSDD deployment descriptor */
    private WSDDDeployment deployment = null;

    /**
     * @see cx.ath.kgslab.spring.axis.deployer.Deployer#deploy(cx.ath.kgslab.spring.axis.exporter.AxisExporter)
     */
    public void deploy(AxisExporter arg) {
        // Only service exporters are accepted. Anything else, including null, is rejected before
        // any building starts.
        if (arg instanceof AxisServiceExporter == false) {
            throw new IllegalArgumentException();
        }
        AxisServiceExporter exporter = (AxisServiceExporter) arg;
        WSDDSpringService service = createWSDDSpringService(exporter);
        deployment.deployService(service);
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer("service deployed : ").append(service.getQName()).toString());
        }
    }

    /**
     * Create WSDD Service instance.
     * 
     * @param exporter
     *            Service Exporter.
     * @return WSDD Service.
     */
    protected WSDDSpringService createWSDDSpringService(AxisServiceExporter exporter) {
        WSDDSpringService result = null;

        try {
            String wsddFileName = exporter.getWsddFileName();

            // A null or empty name takes the exporter-only path, so the servlet context is never
            // consulted for such exporters.
            if (wsddFileName != null && wsddFileName.length() > 0) {
                // The name is mapped to a real filesystem path of the web application before it is
                // opened.
                File wsddFile = new File(context.getRealPath(wsddFileName));
                result = new WSDDSpringService(exporter, this.getServiceElement(wsddFile));
            } else {
                result = new WSDDSpringService(exporter);
            }
        } catch (WSDDException e) {
            // A checked WSDDException from either constructor is wrapped, so callers see only the
            // unchecked DeployFailedException.
            throw new DeployFailedException(e);
        }
        return result;
    }

    /**
     * Load service element from wsddFile.
     * 
     * @param wsddFile
     *            WSDD file.
     * @return Service element.
     */
    protected Element getServiceElement(File wsddFile) {
        try {
            // load wsddFile
            InputStream is = new FileInputStream(wsddFile);
            Element documentElement = null;
            try {
                // The stream is closed in the finally block whether parsing succeeds or throws.
                // The element search below works on the already parsed DOM.
                documentElement = XMLUtils.newDocument(is).getDocumentElement();
            } finally {
                is.close();
            }

            // Only direct children of the root element are examined, not deeper descendants.
            Element[] serviceElements = this.getChildElements(documentElement, "service");
            // Exactly one service child is required. Zero matches fail here, and so do two or
            // more.
            if (serviceElements.length != 1) {
                throw new DeployFailedException(new StringBuffer("wsdd file missing : ")
                        .append(wsddFile.getPath()).toString());
            }

            return serviceElements[0];
        } catch (DeployFailedException e) {
            throw e;
        } catch (Exception e) {
            // Other failures, such as a missing file or an XML parse error, are wrapped here.
            throw new DeployFailedException(e);
        }
    }

    /**
     * Search specified elements from parent.
     * 
     * @param parent
     *            Parent element.
     * @param name
     *            localname.
     * @return found elements.
     */
    protected Element[] getChildElements(Element parent, String name) {
        List result = new ArrayList();
        NodeList children = parent.getChildNodes();

        for (int i = 0; i < children.getLength(); i++) {
            Node thisNode = children.item(i);
            if (thisNode instanceof Element) {
                Element element = (Element) thisNode;

                // Matching compares the local name only, so the element's namespace and prefix do
                // not affect the result.
                if (element.getLocalName().equals(name))
                    result.add(element);
            }
        }

        // When nothing matches, the result is an empty array, not null.
        return (Element[]) result.toArray(new Element[result.size()]);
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
