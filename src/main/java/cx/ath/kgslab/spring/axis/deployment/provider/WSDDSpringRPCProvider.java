/*
 * RPC-style counterpart of the message provider: under the name from getName, deployment gets a
 * SpringRPCProvider wrapping the exporter of the WSDDSpringService being deployed.
 */
package cx.ath.kgslab.spring.axis.deployment.provider;

import cx.ath.kgslab.spring.axis.SpringAxisConstants;
import cx.ath.kgslab.spring.axis.deployment.WSDDSpringService;
import cx.ath.kgslab.spring.axis.providers.SpringRPCProvider;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.Handler;
import org.apache.axis.deployment.wsdd.WSDDProvider;
import org.apache.axis.deployment.wsdd.WSDDService;

public class WSDDSpringRPCProvider extends WSDDProvider{
	/* (非 Javadoc)
	 * @see org.apache.axis.deployment.wsdd.WSDDProvider#getName()
	 */
	public String getName() {
		return SpringAxisConstants.PROVIDER_RPC;
	}

	/* (非 Javadoc)
	 * @see org.apache.axis.deployment.wsdd.WSDDProvider#newProviderInstance(org.apache.axis.deployment.wsdd.WSDDService, org.apache.axis.EngineConfiguration)
	 */
	public Handler newProviderInstance(WSDDService service,
			EngineConfiguration registry) throws Exception {
		
		// Throws ClassCastException unless service is a WSDDSpringService; registry is ignored.
		return new SpringRPCProvider(((WSDDSpringService)service).getServiceExporter());
	}

}
