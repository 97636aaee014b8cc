/*
 * Turns type descriptions into Axis type mappings, either by registering serializer and
 * deserializer factories in a TypeMappingRegistry or by building a WSDDTypeMapping. Both paths get
 * the XML QName from createQName, which writes any missing namespace and local name back into the
 * definition, and both fall back to the bean factories and the default SOAP encoding.
 */
package cx.ath.kgslab.spring.axis.register;

import cx.ath.kgslab.spring.axis.TypeMappingDefinition;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.deployment.wsdd.WSDDTypeMapping;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.TypeMappingRegistry;
import org.apache.axis.encoding.ser.BaseDeserializerFactory;
import org.apache.axis.encoding.ser.BaseSerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.utils.ClassUtils;
import org.apache.axis.wsdl.fromJava.Namespaces;
import org.apache.axis.wsdl.fromJava.Types;

public class TypeMappingRegister {

    public TypeMappingRegister() {
    }

    /**
     * A TypeMappingDefinition is used as is; a Class, a class-name String (loaded with
     * ClassUtils.forName, which can throw ClassNotFoundException) or, for any other object, its
     * runtime class is wrapped in a new definition with only the type set.
     */
    public void registerTypeMapping(TypeMappingRegistry regs,
            Object typeMapping) throws ClassNotFoundException {

        TypeMappingDefinition typeMappingDef = null;
        if (typeMapping instanceof TypeMappingDefinition) {
            typeMappingDef = (TypeMappingDefinition) typeMapping;
        } else {
            typeMappingDef = new TypeMappingDefinition();
            if (typeMapping instanceof Class) {
                typeMappingDef.setType((Class) typeMapping);
            } else if (typeMapping instanceof String) {
                typeMappingDef.setType(ClassUtils.forName((String) typeMapping));
            } else {
                typeMappingDef.setType(typeMapping.getClass());
            }
        }
        this.regist(regs, typeMappingDef);
    }

    /**
     * Builds the deployment form without touching any registry, though createQName may fill in the
     * namespace and local name on typeMappingDef.
     */
    public WSDDTypeMapping createWSDDTypeMapping(TypeMappingDefinition typeMappingDef) {
        WSDDTypeMapping wsddTypeMapping = new WSDDTypeMapping();
        wsddTypeMapping.setLanguageSpecificType(typeMappingDef.getType());
        wsddTypeMapping.setQName(this.createQName(typeMappingDef));
        if (typeMappingDef.getSerializerClass() != null) {
            wsddTypeMapping.setSerializer(typeMappingDef.getSerializerClass());
        } else {
            wsddTypeMapping.setSerializer(BeanSerializerFactory.class);
        }
        if (typeMappingDef.getDeserializerClass() != null) {
            wsddTypeMapping.setDeserializer(typeMappingDef.getDeserializerClass());
        } else {
            wsddTypeMapping.setDeserializer(BeanDeserializerFactory.class);
        }
        // Unlike regist, any non-null encoding style is copied as is, including an empty string or
        // a non-SOAP URI.
        if (typeMappingDef.getEncodingStyle() == null) {
            wsddTypeMapping.setEncodingStyle(Constants.URI_DEFAULT_SOAP_ENC);
        } else {
            wsddTypeMapping.setEncodingStyle(typeMappingDef.getEncodingStyle());
        }
        return wsddTypeMapping;
    }

    /**
     * @param regs
     */
    private void regist(TypeMappingRegistry regs,TypeMappingDefinition def) {
        QName qname = this.createQName(def);
        String encstyle = null;
        // Only a non-empty style accepted by Constants.isSOAP_ENC is kept; null, empty or any
        // other URI falls back to the default SOAP encoding.
        if (def.getEncodingStyle() != null
                && def.getEncodingStyle().length() > 0
                && Constants.isSOAP_ENC(def.getEncodingStyle())) {
            encstyle = def.getEncodingStyle();
        } else {
            encstyle = Constants.URI_DEFAULT_SOAP_ENC;
        }

        TypeMapping mapping = regs.getOrMakeTypeMapping(encstyle);
        // A type already registered with the same QName in this encoding is left as it is, so a
        // duplicate registration does nothing.
        if (!mapping.isRegistered(def.getType(), qname)) {

            Class serializer = def.getSerializerClass();
            if (serializer == null) {
                serializer = BeanSerializerFactory.class;
            }

            Class deserializer = def.getDeserializerClass();
            if (deserializer == null) {
                deserializer = BeanDeserializerFactory.class;
            }

            // Factory instances are created from the factory classes and bound to this type and
            // QName.
            mapping.register(def.getType(),qname,
                    BaseSerializerFactory.createFactory(serializer,def.getType(),qname),
                    BaseDeserializerFactory.createFactory(deserializer,def.getType(),qname));
        }
    }

    /**
     * An empty or null namespace or local name is replaced by one derived from the type's class
     * name and stored on def, so later calls reuse it; if the type is null at that point,
     * type.getName() throws NullPointerException.
     */
    public static QName createQName(TypeMappingDefinition def) {
        QName qname;
        if (def.getNamespace() == null || def.getNamespace().length() <= 0) {
            def.setNamespace(getNamespaceFromClass(def.getType()));
        }
        if (def.getLocalName() == null || def.getLocalName().length() <= 0) {
            def.setLocalName(getLocalNameFromClass(def.getType()));
        }
        // A prefix such as ns1 is kept by the three-argument QName; a null or empty prefix gives a
        // QName without one.
        if (def.getNamespacePrefix() != null
                && def.getNamespacePrefix().length() > 0) {
            qname = new QName(def.getNamespace(),def.getLocalName(),def.getNamespacePrefix());
        } else {
            qname = new QName(def.getNamespace(),def.getLocalName());
        }
        return qname;
    }
    /**
     * getNamespaceFromClass メソッドは、ネームスペースをクラスから取得します。
     * @param type Class
     * @return String
     */
    public static String getNamespaceFromClass(Class type) {
        return Namespaces.makeNamespace(type.getName());
    }
    /**
     * getLocalNameFromClass メソッドは、ローカルネームをクラスから取得します。
     * @param type Class
     * @return String
     */
    public static String getLocalNameFromClass(Class type) {
        return Types.getLocalNameFromFullName(type.getName());
    }

}
