package cx.ath.kgslab.spring.axis.exporter;

/**
 * Carries only a WSDD file name, which is null until set.
 */
public class AxisWsddExporter implements AxisExporter {

    private String wsddFileName = null;

    /**
     * getWsddFileName メソッドは、wsddFileName を返却します。
     * @return 戻り値 は String 。
     */
    public final String getWsddFileName() {
        return wsddFileName;
    }

    /**
     * setWsddFileName メソッドは、wsddFileName プロパティを設定します。
     * @param wsddFileName String 。設定する wsddFileName 。
     */
    public final void setWsddFileName(String wsddFileName) {
        this.wsddFileName = wsddFileName;
    }
    
}
