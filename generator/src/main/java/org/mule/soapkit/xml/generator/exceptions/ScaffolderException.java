/*
 * Unchecked exception for scaffolding failures, carrying a message and optionally the underlying
 * cause.
 */
package org.mule.soapkit.xml.generator.exceptions;

public class ScaffolderException extends RuntimeException {

    public ScaffolderException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public ScaffolderException(final String message) {
        super(message);
    }

}
