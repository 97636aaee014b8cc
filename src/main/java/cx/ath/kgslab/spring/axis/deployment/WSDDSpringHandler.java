/*
 * Holds a ready-made Axis Handler as a WSDD handler entry. When Axis asks the entry for an
 * instance, it gets back that same object instead of a newly built one.
 */
package cx.ath.kgslab.spring.axis.deployment;

import cx.ath.kgslab.spring.axis.exporter.AxisHandlerExporter;
import cx.ath.kgslab.spring.axis.register.TypeMappingRegister;

import javax.xml.namespace.QName;

import org.apache.axis.ConfigurationException;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.Handler;
import org.apache.axis.deployment.wsdd.WSDDHandler;

/**
 * <p>
 * WSDDSpringHandler
 * </p>
 */
public class WSDDSpringHandler extends WSDDHandler {
    /** Handler instance */
    protected Handler handler = null;

    /**
     * Constructor
     * 
     * @param exporter
     *            Handler exporter.
     */
    public WSDDSpringHandler(AxisHandlerExporter exporter) {
        // The QName is just the exporter's bean name, with no namespace.
        this.qname = new QName(exporter.getBeanName());
        handler = exporter.getBean();
    }

    /**
     * Create WSDD Handler for pre-created Handler instance.
     * 
     * @param handler
     *            The handler instance.
     */
    public WSDDSpringHandler(Handler handler) {
        Class clazz = handler.getClass();
        // The QName is derived from the handler's class through TypeMappingRegister's namespace
        // and local-name helpers.
        this.qname = new QName(TypeMappingRegister.getNamespaceFromClass(clazz), TypeMappingRegister
                .getLocalNameFromClass(clazz));
        this.handler = handler;
    }

    /**
     * @see org.apache.axis.deployment.wsdd.WSDDHandler#makeNewInstance(org.apache.axis.EngineConfiguration)
     */
    protected Handler makeNewInstance(EngineConfiguration registry) throws ConfigurationException {
        // The registry is ignored and the held instance is returned on every call, so all users
        // share one handler object.
        return handler;
    }
}
