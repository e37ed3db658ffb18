package org.mule.soapkit.common.exceptions;

/**
 * Runtime exception thrown if the WSDl fails when is being loaded.
 *
 */
public class WsdlException extends RuntimeException
{

    public WsdlException(String reason) {
        super(reason);
    }

    /**
     * Keeps the underlying failure as the cause, so stack traces show it.
     */
    public WsdlException(String reason, Exception wrapped) {
        super(reason, wrapped);
    }
}
