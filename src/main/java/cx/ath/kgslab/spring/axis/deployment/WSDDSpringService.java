package cx.ath.kgslab.spring.axis.deployment;

import cx.ath.kgslab.spring.axis.SpringAxisConstants;
import cx.ath.kgslab.spring.axis.TypeMappingDefinition;
import cx.ath.kgslab.spring.axis.exporter.AxisServiceExporter;
import cx.ath.kgslab.spring.axis.register.TypeMappingRegister;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

import org.apache.axis.Handler;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.deployment.wsdd.WSDDChain;
import org.apache.axis.deployment.wsdd.WSDDConstants;
import org.apache.axis.deployment.wsdd.WSDDException;
import org.apache.axis.deployment.wsdd.WSDDRequestFlow;
import org.apache.axis.deployment.wsdd.WSDDResponseFlow;
import org.apache.axis.deployment.wsdd.WSDDService;
import org.apache.axis.description.JavaServiceDesc;
import org.apache.axis.encoding.TypeMappingDelegate;
import org.apache.axis.encoding.TypeMappingRegistry;
import org.w3c.dom.Element;

/**
 * <p>
 * WSDDSpringService
 * </p>
 */
public class WSDDSpringService extends WSDDService {
	/**
	 * Service Type
	 * RPC:Spring RPC
	 * MSG:Spring Message driven(Document)
	 */
	protected static final Map providerMapping = new HashMap();
	
	/**
	 * Named provider mapping.
	 * 
	 * RPC:Spring RPC
	 * MSG:Spring Message driven(Document)
	 */
	static {
		// Keys are the provider names accepted from an exporter or from the local part of a WSDD
		// file's provider. Any other name fails in getSpringProvider.
		providerMapping.put("RPC", SpringAxisConstants.PROVIDER_RPC);
		providerMapping.put("MSG", SpringAxisConstants.PROVIDER_MSG);
	}

	/** Exporter */
	private AxisServiceExporter serviceExporter;

	/**
	 * Create Service from serviceExporter.
	 * 
	 * @param serviceExporter
	 *            AxisService Exporter instance.
	 */
	public WSDDSpringService(AxisServiceExporter serviceExporter)
			throws WSDDException {
		super();
		this.serviceExporter = serviceExporter;
		// getName reads serviceExporter, so the field must be assigned before this call.
		String name = this.getName();

		this.setQName(new QName(name));

		// initialize axis serviceDesc
		JavaServiceDesc serviceDesc = (JavaServiceDesc) this.getServiceDesc();
		serviceDesc.setName(name);

		// create className param
		Class serviceType = serviceExporter.getBean().getClass();
		// Taken from the bean instance's runtime class, not from a declared interface.
		this.setParameter("className", serviceType.getName());

		// setup provider
		this.setProviderQName(new QName(WSDDConstants.URI_WSDD_JAVA,
				this.getSpringProvider(serviceExporter.getProvider())));
		// A message service takes the message style, as Axis gives a java:MSG service read from WSDD.
		if ("MSG".equals(serviceExporter.getProvider())) {
			serviceDesc.setStyle(Style.MESSAGE);
		}

		String[] allowedMethods = serviceExporter.getAllowedMethods();
		// allowedMethods is set when the exporter lists method names or allowed interfaces.
		this.initAllowedMethods(serviceExporter, allowedMethods);

		Object[] typeMappingDefs = serviceExporter.getTypeMappings();
		this.initTypeMappings(serviceDesc, typeMappingDefs);

		// initialize request and response flows
		Handler[] requestFlow = serviceExporter.getRequestFlow();
		// A null handler array yields an empty chain, not a missing flow.
		this.setRequestFlow((WSDDRequestFlow) this
				.initChain(new WSDDRequestFlow(), requestFlow));

		Handler[] responseFlow = serviceExporter.getResponseFlow();
		this.setResponseFlow((WSDDResponseFlow) this.initChain(
				new WSDDResponseFlow(), responseFlow));
	}

	/**
	 * Create Service from serviceExporter and existed Element.
	 * 
	 * @param serviceExporter
	 *            AxisService Exporter instance.
	 * @param serviceElement
	 *            Service Element.
	 */
	public WSDDSpringService(AxisServiceExporter serviceExporter,
			Element serviceElement) throws WSDDException {
		// Everything but the provider comes from the element; the exporter's methods, type
		// mappings and flows are not applied.
		super(serviceElement);
		this.serviceExporter = serviceExporter;
		// The provider's local part must be RPC or MSG. For example, java:RPC becomes SPRING_RPC
		// in the java providers namespace.
		String provider = this.getProviderQName().getLocalPart();
		this.setProviderQName(new QName(WSDDConstants.URI_WSDD_JAVA,
				this.getSpringProvider(provider)));
	}

	/**
	 * Initialize dataStructure from Handler array.
	 * 
	 * @param chain
	 *            Chain such as request/response flow.
	 * @param handlers
	 *            Handler array.
	 * @return Chain instance.
	 */
	private WSDDChain initChain(WSDDChain chain, Handler[] handlers) {
		if (handlers != null) {
			for (int i = 0; i < handlers.length; i++) {
				chain.addHandler(new WSDDSpringHandler(handlers[i]));
			}
		}
		return chain;
	}

	/**
	 * Set allowed methods to parameter.
	 * 
	 * @param axisExporter
	 *            ServiceExporter.
	 */
	private void initAllowedMethods(AxisServiceExporter axisExporter, String[] allowedMethods) {
		// The array and the interfaces only decide whether to set the parameter. getAllowedMethod
		// re-reads both methods and interfaces from the exporter.
		Class[] allowedInterfaces = axisExporter.getAllowedInterfaces();
		if ((allowedMethods != null && allowedMethods.length > 0)
				|| (allowedInterfaces != null && allowedInterfaces.length > 0)) {
			this.setParameter("allowedMethods", this.getAllowedMethod(axisExporter));
		}
	}

	/**
	 * Retrieve and set typeMappings list and set auto method list.
	 * 
	 * @param serviceDesc
	 *            target JavaServiceDesc.
	 * @param typeMappingDefs
	 *            TypeMapping definition list.
	 */
	private void initTypeMappings(JavaServiceDesc serviceDesc, Object[] typeMappingDefs)
			throws WSDDException {
		TypeMappingRegister register = new TypeMappingRegister();

		if (typeMappingDefs != null) {
			for (int i = 0; i < typeMappingDefs.length; i++) {
				TypeMappingDefinition typeMappingDef = null;

				// A Class entry maps that class, and any other object maps its own runtime class.
				// A null entry throws NullPointerException.
				if (typeMappingDefs[i] instanceof TypeMappingDefinition) {
					typeMappingDef = (TypeMappingDefinition) typeMappingDefs[i];
				} else {
					typeMappingDef = new TypeMappingDefinition();
					if (typeMappingDefs[i] instanceof Class) {
						typeMappingDef.setType((Class) typeMappingDefs[i]);
					} else {
						typeMappingDef.setType(typeMappingDefs[i].getClass());
					}
				}
				this.addTypeMapping(register.createWSDDTypeMapping(typeMappingDef));
			}
		}

		// All type mappings are added above before initTMR builds the registry from them.
		// validateDescriptors then checks the service description.
		this.initTMR();
		this.validateDescriptors();

		TypeMappingRegistry tmr = serviceDesc.getTypeMappingRegistry();
		// Turns on automatic type mapping for the default encoding, so classes without an explicit
		// mapping can still be handled.
		TypeMapping tm = tmr.getTypeMapping(Use.DEFAULT.getEncoding());
		((TypeMappingDelegate) tm).setDoAutoTypes(true);

	}

	/**
	 * Retrieve and return service name of specified serviceExporter.
	 * 
	 * @return Service name.
	 */
	protected String getName() {
		return serviceExporter.getBeanName();
	}

	/**
	 * Retrieve Spring provider from provider name.
	 * 
	 * @param provider
	 *            Provider name.
	 * @return Provider.
	 */
	protected String getSpringProvider(String provider) throws WSDDException {
		// The lookup is case-sensitive, so "rpc" is rejected.
		String springProvider = (String) providerMapping.get(provider);

		if (springProvider == null) {
			// The exception message is only the unknown name, and it is null when no provider was
			// given.
			throw new WSDDException(provider);
		}

		return springProvider;
	}

	/**
	 * @param exporter
	 *            ServiceExporter.
	 * @return String that listed method names, delimited by spaces
	 */
	private String getAllowedMethod(AxisServiceExporter exporter) {
		Set set = new HashSet();

		String[] methods = exporter.getAllowedMethods();
		Class[] interfaces = exporter.getAllowedInterfaces();

		// Names from the list and from the interfaces are merged, and duplicates collapse in the
		// set.
		if (methods != null && methods.length > 0) {
			for (int i = 0; i < methods.length; i++) {
				set.add(methods[i]);
			}
		}
		if (interfaces != null && interfaces.length > 0) {
			for (int i = 0; i < interfaces.length; i++) {
				Class itfc = interfaces[i];

				getPublicMethodSetFromInterface(set, itfc);
			}
		}
		return createAllowedMethodsString(set);
	}

	private String createAllowedMethodsString(Set set) {
		// An empty set or an explicit "*" allows every method. For example, {"*", "foo"} gives
		// "*".
		if (set.isEmpty() || set.contains("*")) {
			return "*";
		} else {
			StringBuffer buf = new StringBuffer();

			// HashSet order is unspecified, so names come out in no fixed order, e.g. "bar foo" or
			// "foo bar".
			for (Iterator ite = set.iterator(); ite.hasNext();) {
				String method = (String) ite.next();
				buf.append(method).append(' ');
			}

			String result = buf.toString().trim();

			// Reached when the set holds only empty or blank names, e.g. {""}.
			if (result.length() > 0) {
				return result;
			} else {
				return "*";
			}
		}
	}

	private void getPublicMethodSetFromInterface(Set set, Class itfc) {
		// Classes that are not interfaces are skipped without error.
		if (itfc.isInterface()) {
			// getMethods also returns methods inherited from super-interfaces. Overloads add only
			// one name.
			Method[] mthds = itfc.getMethods();

			if (mthds != null && mthds.length > 0) {
				for (int j = 0; j < mthds.length; j++) {
					Method method = mthds[j];

					if ((method.getModifiers() & java.lang.reflect.Modifier.PUBLIC) != 0) {
						set.add(method.getName());
					}
				}
			}
		}
	}

	/**
	 * @return Returns the serviceExporter.
	 */
	public AxisServiceExporter getServiceExporter() {
		return serviceExporter;
	}
}
