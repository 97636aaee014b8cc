/*
 * Marker interface for exporter beans; it adds nothing beyond Serializable.
 */
package cx.ath.kgslab.spring.axis.exporter;

import java.io.Serializable;

public interface AxisExporter extends Serializable {

}
