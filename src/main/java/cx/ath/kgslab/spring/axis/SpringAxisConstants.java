package cx.ath.kgslab.spring.axis;

/**
 * <p>
 * Constants.
 * </p>
 */
public interface SpringAxisConstants {
	/** RPC Service Provider */
	public static final String PROVIDER_RPC = "SPRING_RPC";

	/** MSG Service Provider */
	public static final String PROVIDER_MSG = "SPRING_MSG";

	/** Axis Engine attribute name */
	public static final String ATTR_AXIS_ENGINE = "AxisEngine";
}
