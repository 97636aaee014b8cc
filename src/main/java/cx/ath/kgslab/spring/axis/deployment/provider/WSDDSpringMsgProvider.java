/*
 * Plugs a Spring-backed message-style provider into Axis WSDD deployment. getName supplies the
 * provider name it is registered under, and newProviderInstance builds a SpringMsgProvider around
 * the exporter held by the service being deployed.
 */
package cx.ath.kgslab.spring.axis.deployment.provider;

import cx.ath.kgslab.spring.axis.SpringAxisConstants;
import cx.ath.kgslab.spring.axis.deployment.WSDDSpringService;
import cx.ath.kgslab.spring.axis.providers.SpringMsgProvider;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.Handler;
import org.apache.axis.deployment.wsdd.WSDDProvider;
import org.apache.axis.deployment.wsdd.WSDDService;

public class WSDDSpringMsgProvider extends WSDDProvider {

    /**
     * 
     * コンストラクタを表します。
     *
     */
    public WSDDSpringMsgProvider() {
        super();
    }

    /* (非 Javadoc)
     * @see org.apache.axis.deployment.wsdd.WSDDProvider#getName()
     */
    public String getName() {
        return SpringAxisConstants.PROVIDER_MSG;
    }

    /* (非 Javadoc)
     * @see org.apache.axis.deployment.wsdd.WSDDProvider#newProviderInstance(org.apache.axis.deployment.wsdd.WSDDService, org.apache.axis.EngineConfiguration)
     */
    public Handler newProviderInstance(WSDDService service,
            EngineConfiguration registry) throws Exception {
        // The cast requires the deployed service to be a WSDDSpringService, and any other
        // WSDDService throws ClassCastException; the registry argument is not used.
        return new SpringMsgProvider(((WSDDSpringService)service).getServiceExporter());
    }

}
