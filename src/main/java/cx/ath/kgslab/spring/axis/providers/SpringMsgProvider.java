/*
 * Axis message provider whose service object comes from a Spring exporter instead of from
 * instantiating a class.
 */
package cx.ath.kgslab.spring.axis.providers;

import cx.ath.kgslab.spring.axis.exporter.AxisServiceExporter;

import org.apache.axis.MessageContext;
import org.apache.axis.providers.java.MsgProvider;

public class SpringMsgProvider extends MsgProvider {

    protected final AxisServiceExporter exporter;

    public SpringMsgProvider(AxisServiceExporter exporter) {
        this.exporter = exporter;
    }
    
    protected Object makeNewServiceObject(MessageContext msgContext,
            String className) {
        // className is ignored; each call returns whatever exporter.getBean() gives.
        return exporter.getBean();
    }
}
