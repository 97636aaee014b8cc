package cx.ath.kgslab.spring.axis.proxy;

import cx.ath.kgslab.spring.axis.register.TypeMappingRegister;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.axis.Handler;
import org.apache.axis.SimpleChain;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.utils.JavaUtils;
import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * Spring FactoryBean whose object is a proxy implementing the service interface and
 * AxisInvocationProperties. Each call of an interface method becomes an Axis Call to the
 * endpoint, with the request and response flows as client handlers and the properties on the Call.
 */
public class AxisProxyFactoryBean implements FactoryBean, InitializingBean, InvocationHandler,
        AxisInvocationProperties {

    private Class serviceInterface = null;

    private String endpointAddress = null;

    /** TypeMappingDefinition, Class, class name or any object whose class is mapped. */
    private Object[] typeMappings = null;

    private Handler[] requestFlow = null;

    private Handler[] responseFlow = null;

    /** Properties put on each Call. */
    private final Map properties = new HashMap();

    private Service service = null;

    private Object proxy = null;

    /**
     * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
     */
    public void afterPropertiesSet() throws Exception {
        service = new Service();
        proxy = Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class[] { serviceInterface,
                AxisInvocationProperties.class }, this);
    }

    /**
     * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
     */
    public Object invoke(Object target, Method method, Object[] args) throws Throwable {
        // Methods of Object and of AxisInvocationProperties are answered by this factory.
        if (method.getDeclaringClass().isInstance(this)) {
            return method.invoke(this, args);
        }
        Call call = (Call) service.createCall();
        call.setTargetEndpointAddress(endpointAddress);
        call.setOperationName(method.getName());
        // The client handlers are held by a client-side SOAPService, as Call.setClientHandlers
        // does. The Call serializes with that service's type mapping registry, which takes its
        // encodings from a newly configured engine, so the type mappings are registered on it.
        SOAPService clientService = new SOAPService(createChain(requestFlow), null, createChain(responseFlow));
        call.setSOAPService(clientService);
        if (typeMappings != null) {
            TypeMappingRegister register = new TypeMappingRegister();
            for (int i = 0; i < typeMappings.length; i++) {
                register.registerTypeMapping(clientService.getTypeMappingRegistry(), typeMappings[i]);
            }
        }
        for (Iterator ite = properties.entrySet().iterator(); ite.hasNext();) {
            Map.Entry entry = (Map.Entry) ite.next();
            call.setProperty((String) entry.getKey(), entry.getValue());
        }
        Object result = call.invoke(args == null ? new Object[0] : args);
        return JavaUtils.convert(result, method.getReturnType());
    }

    private Handler createChain(Handler[] handlers) {
        if (handlers == null) {
            return null;
        }
        SimpleChain chain = new SimpleChain();
        for (int i = 0; i < handlers.length; i++) {
            chain.addHandler(handlers[i]);
        }
        return chain;
    }

    public Object getObject() {
        return proxy;
    }

    public Class getObjectType() {
        return serviceInterface;
    }

    public boolean isSingleton() {
        return true;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public Iterator getPropertyNames() {
        return properties.keySet().iterator();
    }

    public void setProperty(String name, Object pValue) {
        properties.put(name, pValue);
    }

    public void removeProperty(String name) {
        properties.remove(name);
    }

    public void setServiceInterface(Class serviceInterface) {
        this.serviceInterface = serviceInterface;
    }

    public void setEndpointAddress(String endpointAddress) {
        this.endpointAddress = endpointAddress;
    }

    public void setTypeMappings(Object[] typeMappings) {
        this.typeMappings = typeMappings;
    }

    public void setRequestFlow(Handler[] requestFlow) {
        this.requestFlow = requestFlow;
    }

    public void setResponseFlow(Handler[] responseFlow) {
        this.responseFlow = responseFlow;
    }
}
