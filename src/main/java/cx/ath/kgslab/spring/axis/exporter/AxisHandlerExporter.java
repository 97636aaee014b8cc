/*
 * Spring bean pairing an Axis Handler with the bean name Spring assigns through BeanNameAware, so
 * the handler can be referred to by that name.
 */
package cx.ath.kgslab.spring.axis.exporter;

import org.apache.axis.Handler;
import org.springframework.beans.factory.BeanNameAware;

public class AxisHandlerExporter  implements BeanNameAware, AxisExporter {

    /**
     * Stays null until setBean is called.
     */
    private Handler bean = null;
    
    private String beanName = null;
    
    /* (非 Javadoc)
     * @see org.springframework.beans.factory.BeanNameAware#setBeanName(java.lang.String)
     */
    public void setBeanName(String name) {
        this.beanName = name;
    }
    
    /**
     * getBeanName メソッドは、beanName を返却します。
     * @return 戻り値 は String 。
     */
    public final String getBeanName() {
        return beanName;
    }

    public Handler getBean() {
        return bean;
    }

    public void setBean(Handler bean) {
        this.bean = bean;
    }
}
