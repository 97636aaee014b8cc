/*
 * Contract for putting one exporter's item into a shared WSDD deployment, with a servlet context
 * available for resolving file paths.
 */
package cx.ath.kgslab.spring.axis.deployer;

import cx.ath.kgslab.spring.axis.exporter.AxisExporter;

import javax.servlet.ServletContext;

import org.apache.axis.deployment.wsdd.WSDDDeployment;

/**
 * <p>
 * Deployer
 * </p>
 */
public interface Deployer {
	public void setDeployment(WSDDDeployment deployment);

	public void setContext(ServletContext context);

	public void deploy(AxisExporter arg);
}
