package cx.ath.kgslab.spring.axis;

/**
 * <p>
 * DeployFailedException
 * </p>
 */
public class DeployFailedException extends RuntimeException {
	/**
	 * Constructor.
	 */
	public DeployFailedException() {
		// Unchecked, so deployers can wrap checked WSDD, parsing and I/O failures without
		// declaring them in the Deployer interface.
		super();
	}

	/**
	 * Constructor.
	 * 
	 * @param message
	 *            Exception message.
	 */
	public DeployFailedException(String message) {
		super(message);
	}

	/**
	 * Constructor.
	 * 
	 * @param cause
	 *            Cause exception.
	 */
	public DeployFailedException(Throwable cause) {
		// The message is taken from the cause's toString().
		super(cause);
	}

	/**
	 * Constructor.
	 * 
	 * @param message
	 *            Exception message.
	 * @param cause
	 *            Cause exception.
	 */
	public DeployFailedException(String message, Throwable cause) {
		super(message, cause);
	}
}
