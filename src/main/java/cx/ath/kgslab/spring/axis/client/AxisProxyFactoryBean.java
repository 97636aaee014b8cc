package cx.ath.kgslab.spring.axis.client;

/**
 * <p>
 * AxisProxyFactoryBean
 * </p>
 */
public class AxisProxyFactoryBean extends cx.ath.kgslab.spring.axis.proxy.AxisProxyFactoryBean {
}
