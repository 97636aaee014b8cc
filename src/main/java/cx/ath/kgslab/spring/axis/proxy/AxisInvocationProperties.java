package cx.ath.kgslab.spring.axis.proxy;

import java.util.Iterator;

/**
 * Named property access with get, set, list and remove operations.
 */
public interface AxisInvocationProperties {

    /**
     * getProperty メソッドは、プロパティを取得します。
     * @param name String プロパティ名
     * @return Object プロパティ
     */
    public Object getProperty(String name);

    /**
     * getPropertyNames メソッドは、プロパティ名のイテレータを取得します。
     * @return Iterator プロパティのイテレータ
     */
    public Iterator getPropertyNames();

    /**
     * setProperty メソッドは、プロパティを設定します。
     * @param name String プロパティ名
     * @param pValue Object 設定するプロパティ
     */
    public void setProperty(String name, Object pValue);

    /**
     * removeProperty メソッドは、プロパティを削除します。
     * @param name String プロパティ名
     */
    public void removeProperty(String name);

}
