package cx.ath.kgslab.spring.axis;

/**
 * <p>
 * TypeMappingDefinition
 * </p>
 */
public class TypeMappingDefinition {
	/**
	 * This is the only field filled when WSDDSpringService builds a definition from a bare Class
	 * or object; all the others stay null.
	 */
	private Class type = null;

	private String localName = null;

	private String namespace = null;

	private String namespacePrefix = null;

	/**
	 * The serializer and deserializer are held as Class objects, not instances. This class checks
	 * none of its values, so callers must supply whatever the mapping needs.
	 */
	private Class serializerClass = null;

	private Class deserializerClass = null;

	private String encodingStyle = null;

	/**
	 * @return Returns the encodingStyle.
	 */
	public String getEncodingStyle() {
		return encodingStyle;
	}

	/**
	 * @param encodingStyle
	 *            The encodingStyle to set.
	 */
	public void setEncodingStyle(String encodingStyle) {
		this.encodingStyle = encodingStyle;
	}

	/**
	 * @return Returns the type.
	 */
	public Class getType() {
		return type;
	}

	/**
	 * @param type
	 *            The type to set.
	 */
	public void setType(Class type) {
		this.type = type;
	}

	/**
	 * @return Returns the namespace.
	 */
	public String getNamespace() {
		return namespace;
	}

	/**
	 * @param namespace
	 *            The namespace to set.
	 */
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	/**
	 * @return Returns the namespacePrefix.
	 */
	public final String getNamespacePrefix() {
		// Unlike the other accessors, the prefix getter and setter are final, so subclasses cannot
		// override them.
		return namespacePrefix;
	}

	/**
	 * @param namespacePrefix
	 *            The namespacePrefix to set.
	 */
	public final void setNamespacePrefix(String namespacePrefix) {
		this.namespacePrefix = namespacePrefix;
	}

	/**
	 * @return Returns the localName.
	 */
	public String getLocalName() {
		return localName;
	}

	/**
	 * @param localName
	 *            The localName to set.
	 */
	public void setLocalName(String localName) {
		this.localName = localName;
	}

	/**
	 * @return Returns the deserializerClass.
	 */
	public Class getDeserializerClass() {
		return deserializerClass;
	}

	/**
	 * @param deserializerClass
	 *            The deserializerClass to set.
	 */
	public void setDeserializerClass(Class deserializerClass) {
		this.deserializerClass = deserializerClass;
	}

	/**
	 * @return Returns the serializerClass.
	 */
	public Class getSerializerClass() {
		return serializerClass;
	}

	/**
	 * @param serializerClass
	 *            The serializerClass to set.
	 */
	public void setSerializerClass(Class serializerClass) {
		this.serializerClass = serializerClass;
	}
}
