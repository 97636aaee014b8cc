/*
 * Exposes AxisServiceExporter under this class name without adding behavior.
 */
package cx.ath.kgslab.spring.axis.server;

import cx.ath.kgslab.spring.axis.exporter.AxisServiceExporter;

public class AxisExporter  extends AxisServiceExporter  {

    public AxisExporter() {
        super();
    }
}
