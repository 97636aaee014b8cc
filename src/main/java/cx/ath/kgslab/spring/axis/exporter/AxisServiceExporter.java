package cx.ath.kgslab.spring.axis.exporter;

import org.apache.axis.Handler;
import org.springframework.beans.factory.BeanNameAware;

/**
 * Holds a bean to be exported as an Axis service under the bean name Spring assigns through
 * BeanNameAware, with the provider (RPC or MSG), an optional WSDD file and the service settings.
 */
public class AxisServiceExporter implements BeanNameAware, AxisExporter {

    private Object bean = null;

    private String beanName = null;

    /** RPC or MSG; no default. */
    private String provider = null;

    private String wsddFileName = null;

    private String[] allowedMethods = null;

    private Class[] allowedInterfaces = null;

    /** TypeMappingDefinition, Class or any object whose class is mapped. */
    private Object[] typeMappings = null;

    private Handler[] requestFlow = null;

    private Handler[] responseFlow = null;

    /* (非 Javadoc)
     * @see org.springframework.beans.factory.BeanNameAware#setBeanName(java.lang.String)
     */
    public void setBeanName(String name) {
        this.beanName = name;
    }

    public final String getBeanName() {
        return beanName;
    }

    public Object getBean() {
        return bean;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getWsddFileName() {
        return wsddFileName;
    }

    public void setWsddFileName(String wsddFileName) {
        this.wsddFileName = wsddFileName;
    }

    public String[] getAllowedMethods() {
        return allowedMethods;
    }

    public void setAllowedMethods(String[] allowedMethods) {
        this.allowedMethods = allowedMethods;
    }

    public Class[] getAllowedInterfaces() {
        return allowedInterfaces;
    }

    public void setAllowedInterfaces(Class[] allowedInterfaces) {
        this.allowedInterfaces = allowedInterfaces;
    }

    public Object[] getTypeMappings() {
        return typeMappings;
    }

    public void setTypeMappings(Object[] typeMappings) {
        this.typeMappings = typeMappings;
    }

    public Handler[] getRequestFlow() {
        return requestFlow;
    }

    public void setRequestFlow(Handler[] requestFlow) {
        this.requestFlow = requestFlow;
    }

    public Handler[] getResponseFlow() {
        return responseFlow;
    }

    public void setResponseFlow(Handler[] responseFlow) {
        this.responseFlow = responseFlow;
    }
}
