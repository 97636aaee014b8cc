/*
 * Axis RPC provider that takes its service object from the exporter passed to the constructor
 * rather than creating one from the configured class name.
 */
package cx.ath.kgslab.spring.axis.providers;

import cx.ath.kgslab.spring.axis.exporter.AxisServiceExporter;

import org.apache.axis.MessageContext;
import org.apache.axis.providers.java.RPCProvider;

public class SpringRPCProvider extends RPCProvider {

    protected final AxisServiceExporter exporter;
    
    public SpringRPCProvider(AxisServiceExporter exporter) {
        this.exporter = exporter;
    }
    
    /* (非 Javadoc)
     * @see org.apache.axis.providers.java.RPCProvider#makeNewServiceObject(org.apache.axis.MessageContext, java.lang.String)
     */
    protected Object makeNewServiceObject(MessageContext msgContext,
            String className) {
        // Both arguments are ignored, so every RPC call targets exporter.getBean().
        return exporter.getBean();
    }

}
